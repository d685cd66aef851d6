/*
 * Assigns MaterialContentFragment's RecyclerView and SwipeRefreshLayout fields from the given root
 * view and clears them again in unbind. Each lookup throws if its id is missing or has another
 * view type, and unbind throws if it is called a second time. The fragment creates the binding
 * through ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package com.evredex.fxy.views.material;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class MaterialContentFragment_ViewBinding implements Unbinder {
  private MaterialContentFragment target;

  @UiThread
  public MaterialContentFragment_ViewBinding(MaterialContentFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.srCommon = null;
  }
}
