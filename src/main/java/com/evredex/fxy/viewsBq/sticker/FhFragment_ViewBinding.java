/*
 * Binds FhFragment's mRvCommonGroup field to the rv_common_group RecyclerView found under the
 * given root view, and unbind clears that field again.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class FhFragment_ViewBinding implements Unbinder {
  private FhFragment target;

  @UiThread
  public FhFragment_ViewBinding(FhFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FhFragment target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
  }
}
