/*
 * Wires InsertDialogActivity's bound fields and its click handler to the dialog layout, and
 * releases them in unbind. The three views named in @OnClick (toggle row, cancel and confirm) each
 * get a debouncing listener that calls onViewClicked. The title and the check icon are only
 * assigned to fields. unbind nulls the fields, removes the three listeners, and fails if it is
 * called a second time.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class InsertDialogActivity_ViewBinding implements Unbinder {
  private InsertDialogActivity target;

  /**
   * References to the click views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View unNoticeClickView;

  private View dialogCancelClickView;

  private View dialogConfirmClickView;

  @UiThread
  public InsertDialogActivity_ViewBinding(InsertDialogActivity target) {
    // Uses the window's decor view as the lookup root, which finds the dialog's views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertDialogActivity_ViewBinding(final InsertDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_notice, "field 'unNotice' and method 'onViewClicked'");
    target.unNotice = Utils.castView(view, R.id.un_notice, "field 'unNotice'", LinearLayout.class);
    unNoticeClickView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    dialogConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertDialogActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unNotice = null;
    target.dialogCancel = null;
    target.dialogConfirm = null;
    target.ivNotice = null;

    // Removing the listeners stops these views from calling back into the unbound activity.
    unNoticeClickView.setOnClickListener(null);
    unNoticeClickView = null;
    dialogCancelClickView.setOnClickListener(null);
    dialogCancelClickView = null;
    dialogConfirmClickView.setOnClickListener(null);
    dialogConfirmClickView = null;
  }
}
