/*
 * Connects UpdataPrintActivity's annotated fields to the views of its layout, and routes clicks on
 * the back icon and the update button to onViewClicked. The one-argument constructor binds against
 * the activity's decor view, and the two-argument one does the actual lookups. unbind later clears
 * every field and both listeners, after which this binding cannot be used again.
 */
package com.evredex.fxy.views.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class UpdataPrintActivity_ViewBinding implements Unbinder {
  private UpdataPrintActivity target;

  /**
   * The two click-bearing views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View btnUpdataView;

  @UiThread
  public UpdataPrintActivity_ViewBinding(UpdataPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPrintActivity_ViewBinding(final UpdataPrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click arriving too soon after the previous one, so rapid
    // taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.nowVersion = Utils.findRequiredViewAsType(source, R.id.now_version, "field 'nowVersion'", TextView.class);
    target.lyFont = Utils.findRequiredViewAsType(source, R.id.ly_font, "field 'lyFont'", RelativeLayout.class);
    target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", TextView.class);
    target.lyImg = Utils.findRequiredViewAsType(source, R.id.ly_img, "field 'lyImg'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_updata, "field 'btnUpdata' and method 'onViewClicked'");
    // castView checks that the view is a TextView and throws with the field description if it is
    // not.
    target.btnUpdata = Utils.castView(view, R.id.btn_updata, "field 'btnUpdata'", TextView.class);
    btnUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPrintActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.tv = null;
    target.nowVersion = null;
    target.lyFont = null;
    target.newVersion = null;
    target.lyImg = null;
    target.content = null;
    target.btnUpdata = null;

    // Removing the listeners drops the views' references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    btnUpdataView.setOnClickListener(null);
    btnUpdataView = null;
  }
}
