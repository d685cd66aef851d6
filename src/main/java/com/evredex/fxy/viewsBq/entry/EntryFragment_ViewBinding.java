/*
 * Connects EntryFragment's two view fields to the views with the matching ids under a given root
 * view, and clears them again. The constructor throws if either view is missing or has the wrong
 * type. unbind nulls both fields and works only once; a second call throws IllegalStateException.
 */
package com.evredex.fxy.viewsBq.entry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class EntryFragment_ViewBinding implements Unbinder {
  private EntryFragment target;

  @UiThread
  public EntryFragment_ViewBinding(EntryFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
