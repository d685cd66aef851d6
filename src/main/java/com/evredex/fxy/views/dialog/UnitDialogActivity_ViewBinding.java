/*
 * The constructor finds each view under the given root, checks its type and stores it on the
 * activity. unbind() later nulls those fields and removes the two click listeners, and it throws
 * if called a second time.
 */
package com.evredex.fxy.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Binds recycleView, cancle and comfirm, and sends clicks on both buttons to onViewClicked(View).
 */
public class UnitDialogActivity_ViewBinding implements Unbinder {
  private UnitDialogActivity target;

  private View cancleView;

  private View comfirmView;

  @UiThread
  public UnitDialogActivity_ViewBinding(UnitDialogActivity target) {
    // Searches the window's decor view, so call it only after setContentView has run; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitDialogActivity_ViewBinding(final UnitDialogActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // findRequiredView throws IllegalStateException when the id is missing, so the layout must
    // contain both cancle and comfirm. Both listeners are debounced.
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comfirm, "field 'comfirm' and method 'onViewClicked'");
    target.comfirm = Utils.castView(view, R.id.comfirm, "field 'comfirm'", TextView.class);
    comfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat unbind() fail fast.
    this.target = null;

    target.recycleView = null;
    target.cancle = null;
    target.comfirm = null;

    // Removing the listeners releases the target that each one captured.
    cancleView.setOnClickListener(null);
    cancleView = null;
    comfirmView.setOnClickListener(null);
    comfirmView = null;
  }
}
