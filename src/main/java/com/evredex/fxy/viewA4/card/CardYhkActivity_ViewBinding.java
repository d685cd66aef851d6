/*
 * Binds CardYhkActivity's annotated fields and click handler to its layout's views, and releases
 * them on unbind. Each id is looked up, cast to the field's type and assigned. The four clickable
 * views get a debouncing listener that calls onViewClicked. unbind nulls the fields, detaches the
 * listeners, and refuses a second call.
 */
package com.evredex.fxy.viewA4.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class CardYhkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CardYhkActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners once the activity's fields
   * are cleared.
   */
  private View ivIncludeBackView;

  private View ivIncludeRightView;

  private View imgZmView;

  private View imgFmView;

  @UiThread
  public CardYhkActivity_ViewBinding(CardYhkActivity target) {
    // Searches from the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardYhkActivity_ViewBinding(final CardYhkActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent, using the description in the message; castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener discards a click arriving while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    ivIncludeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_zm, "field 'imgZm' and method 'onViewClicked'");
    target.imgZm = Utils.castView(view, R.id.img_zm, "field 'imgZm'", ImageView.class);
    imgZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm, "field 'imgFm' and method 'onViewClicked'");
    target.imgFm = Utils.castView(view, R.id.img_fm, "field 'imgFm'", ImageView.class);
    imgFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", ScrollView.class);
    target.printImgZm = Utils.findRequiredViewAsType(source, R.id.print_img_zm, "field 'printImgZm'", ImageView.class);
    target.printImgFm = Utils.findRequiredViewAsType(source, R.id.print_img_fm, "field 'printImgFm'", ImageView.class);
    target.preLy = Utils.findRequiredViewAsType(source, R.id.pre_ly, "field 'preLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardYhkActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.imgZm = null;
    target.imgFm = null;
    target.printLy = null;
    target.printImgZm = null;
    target.printImgFm = null;
    target.preLy = null;

    // Detaching the listeners keeps the views from calling the released activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivIncludeRightView.setOnClickListener(null);
    ivIncludeRightView = null;
    imgZmView.setOnClickListener(null);
    imgZmView = null;
    imgFmView.setOnClickListener(null);
    imgFmView = null;
  }
}
