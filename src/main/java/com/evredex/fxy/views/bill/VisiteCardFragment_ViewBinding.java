/*
 * Binds VisiteCardFragment's one RecyclerView field from the given view and clears it again on
 * unbind, which may run only once.
 */
package com.evredex.fxy.views.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class VisiteCardFragment_ViewBinding implements Unbinder {
  private VisiteCardFragment target;

  @UiThread
  public VisiteCardFragment_ViewBinding(VisiteCardFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the source view has no rv_more or that view is not a
    // RecyclerView.
    target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mRvMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisiteCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMore = null;
  }
}
