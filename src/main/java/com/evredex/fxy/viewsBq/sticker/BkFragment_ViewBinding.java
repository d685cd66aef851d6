/*
 * Looks up the RecyclerView for BkFragment's mRvCommonGroup field from the given root view, then
 * clears that field again on unbind.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class BkFragment_ViewBinding implements Unbinder {
  private BkFragment target;

  @UiThread
  public BkFragment_ViewBinding(BkFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
  }
}
