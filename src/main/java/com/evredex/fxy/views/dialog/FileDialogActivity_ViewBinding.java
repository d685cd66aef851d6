/*
 * Connects FileDialogActivity's title and two button fields to its layout and sends clicks on
 * btn_next and btn_cancle to onViewClicked, which tells them apart by view id; unbind reverses
 * this. The one-argument constructor searches the whole activity window, so it must run after
 * setContentView.
 */
package com.evredex.fxy.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class FileDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private FileDialogActivity target;

  /**
   * The two button views are kept so unbind can detach their listeners after the target's fields
   * are set to null.
   */
  private View viewBtnNext;

  private View viewBtnCancle;

  @UiThread
  public FileDialogActivity_ViewBinding(FileDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDialogActivity_ViewBinding(final FileDialogActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    // The view is passed through to the handler, because onViewClicked switches on its id.
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    viewBtnCancle = view;
    // The debouncing listener drops a click that follows right after another, so a double tap does
    // not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDialogActivity target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnNext = null;
    target.btnCancle = null;

    // Detaching both listeners stops the buttons from keeping the activity reachable through the
    // anonymous listeners.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
  }
}
