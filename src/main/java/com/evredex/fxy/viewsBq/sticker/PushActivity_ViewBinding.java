/*
 * Wires PushActivity's fields to views found under a root view: the title bar, label image, name
 * input, size and paper texts, two spinners and the type layout. The back image, the push button
 * and the two type texts all share one handler, onViewClicked(View), which gets the clicked view
 * so it can tell them apart. Each of these four views gets a debouncing listener and is also kept
 * in a field of its own, so unbind can detach it later. unbind nulls every bound field first, then
 * removes the four listeners, and throws if it is called a second time.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it clears the
   * listeners through these references.
   */
  private View imgBackClickable;
  private View btnPushClickable;
  private View typeMouldClickable;
  private View typeJdylClickable;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    // The decor view of the activity window is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    // A view that also has a click method is looked up once with findRequiredView and then cast,
    // so the same instance receives both the field and the listener. Plain fields use
    // findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", TextView.class);
    btnPushClickable = view;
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
    target.lablePager = Utils.findRequiredViewAsType(source, R.id.lable_pager, "field 'lablePager'", TextView.class);
    // Both spinners are only bound here, with no listener attached, so any selection handling is
    // left to the activity.
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.sortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_spinner, "field 'sortSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.type_mould, "field 'typeMould' and method 'onViewClicked'");
    target.typeMould = Utils.castView(view, R.id.type_mould, "field 'typeMould'", TextView.class);
    typeMouldClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_jdyl, "field 'typeJdyl' and method 'onViewClicked'");
    target.typeJdyl = Utils.castView(view, R.id.type_jdyl, "field 'typeJdyl'", TextView.class);
    typeJdylClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any required id is missing from the layout, construction stops at that lookup, leaving
    // the fields after it unset.
    target.lyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'lyType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnPush = null;
    target.titleLy = null;
    target.lableImg = null;
    target.lableName = null;
    target.lableSize = null;
    target.lablePager = null;
    target.typeSpinner = null;
    target.sortSpinner = null;
    target.typeMould = null;
    target.typeJdyl = null;
    target.lyType = null;

    // Each listener captures target, so each one is removed to stop these views from keeping the
    // activity reachable. The same pattern repeats for all four clickable views.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    btnPushClickable.setOnClickListener(null);
    btnPushClickable = null;
    typeMouldClickable.setOnClickListener(null);
    typeMouldClickable = null;
    typeJdylClickable.setOnClickListener(null);
    typeJdylClickable = null;
  }
}
