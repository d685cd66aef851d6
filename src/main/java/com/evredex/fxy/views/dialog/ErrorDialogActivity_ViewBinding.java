/*
 * Connects ErrorDialogActivity's icon and message fields to its layout and routes clicks on
 * btn_next to the no-argument onViewClicked; unbind reverses this. Each lookup throws if the id is
 * missing or has the wrong type, with the field name in the message. The one-argument constructor
 * searches the whole activity window, so it must run after setContentView.
 */
package com.evredex.fxy.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ErrorDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private ErrorDialogActivity target;

  /**
   * Kept so unbind can detach the listener after the target's btnNext field is set to null.
   */
  private View viewBtnNext;

  @UiThread
  public ErrorDialogActivity_ViewBinding(ErrorDialogActivity target) {
    // The decor view is the window root, so every id in the dialog layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorDialogActivity_ViewBinding(final ErrorDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    // The debouncing listener drops a click that follows right after another, so a double tap does
    // not start two RFID requests or two finish calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view argument is dropped because the target method takes no parameters.
        target.onViewClicked();
      }
    });
    // These views have no click handler; they are only looked up, checked for type and assigned.
    target.ivEroorDc = Utils.findRequiredViewAsType(source, R.id.iv_eroor_dc, "field 'ivEroorDc'", ImageView.class);
    target.ivEroorWd = Utils.findRequiredViewAsType(source, R.id.iv_eroor_wd, "field 'ivEroorWd'", ImageView.class);
    target.ivEroorZz = Utils.findRequiredViewAsType(source, R.id.iv_eroor_zz, "field 'ivEroorZz'", ImageView.class);
    target.ivEroorKg = Utils.findRequiredViewAsType(source, R.id.iv_eroor_kg, "field 'ivEroorKg'", ImageView.class);
    target.tvKaigai = Utils.findRequiredViewAsType(source, R.id.tv_kaigai, "field 'tvKaigai'", TextView.class);
    target.tvQuezhi = Utils.findRequiredViewAsType(source, R.id.tv_quezhi, "field 'tvQuezhi'", TextView.class);
    target.tvDcLow = Utils.findRequiredViewAsType(source, R.id.tv_dc_low, "field 'tvDcLow'", TextView.class);
    target.tvDcBad = Utils.findRequiredViewAsType(source, R.id.tv_dc_bad, "field 'tvDcBad'", TextView.class);
    target.tvWdHigh = Utils.findRequiredViewAsType(source, R.id.tv_wd_high, "field 'tvWdHigh'", TextView.class);
    target.tvWdLow = Utils.findRequiredViewAsType(source, R.id.tv_wd_low, "field 'tvWdLow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDialogActivity target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.ivEroorDc = null;
    target.ivEroorWd = null;
    target.ivEroorZz = null;
    target.ivEroorKg = null;
    target.tvKaigai = null;
    target.tvQuezhi = null;
    target.tvDcLow = null;
    target.tvDcBad = null;
    target.tvWdHigh = null;
    target.tvWdLow = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // anonymous listener.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
