/*
 * Connects MouldFragment to its layout. The constructor finds the list and refresh views under the
 * source view and assigns them to the fragment's fields, and unbind clears those fields again.
 * unbind can run only once, because target is already null on a second call and that call throws.
 */
package com.evredex.fxy.viewsBq.mould;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class MouldFragment_ViewBinding implements Unbinder {
  private MouldFragment target;

  @UiThread
  public MouldFragment_ViewBinding(MouldFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
