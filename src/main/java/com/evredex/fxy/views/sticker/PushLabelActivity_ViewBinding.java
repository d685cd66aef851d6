/*
 * Binds PushLabelActivity's views: the constructor finds each view by id under a root view, casts
 * it into the activity's fields, and routes clicks on the back and push views to onViewClicked.
 * unbind reverses this once by clearing the fields and both click listeners.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class PushLabelActivity_ViewBinding implements Unbinder {
  private PushLabelActivity target;

  private View imgBackView;
  private View btnPushView;

  @UiThread
  public PushLabelActivity_ViewBinding(PushLabelActivity target) {
    // Uses the window's decor view as root, so it works only after setContentView has inflated the
    // layout, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushLabelActivity_ViewBinding(final PushLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", TextView.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.lableImg = Utils.findRequiredViewAsType(source, R.id.lable_img, "field 'lableImg'", ImageView.class);
    target.lableName = Utils.findRequiredViewAsType(source, R.id.lable_name, "field 'lableName'", EditText.class);
    target.lableSize = Utils.findRequiredViewAsType(source, R.id.lable_size, "field 'lableSize'", TextView.class);
    target.sortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_spinner, "field 'sortSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushLabelActivity target = this.target;
    // target is nulled next, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnPush = null;
    target.titleLy = null;
    target.lableImg = null;
    target.lableName = null;
    target.lableSize = null;
    target.sortSpinner = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
  }
}
