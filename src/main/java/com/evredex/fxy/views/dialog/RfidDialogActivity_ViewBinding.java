/*
 * ButterKnife binding for RfidDialogActivity that fills title and btnNext, sends taps on btnNext
 * to onViewClicked, and reverses both in unbind.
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

public class RfidDialogActivity_ViewBinding implements Unbinder {
  private RfidDialogActivity target;

  /**
   * The clicked view is kept here so unbind can remove its listener even though target.btnNext has
   * been nulled.
   */
  private View btnNextView;

  @UiThread
  public RfidDialogActivity_ViewBinding(RfidDialogActivity target) {
    // Searches the activity window's decor view, which holds the content set by setContentView, so
    // binding must happen after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfidDialogActivity_ViewBinding(final RfidDialogActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RfidDialogActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
