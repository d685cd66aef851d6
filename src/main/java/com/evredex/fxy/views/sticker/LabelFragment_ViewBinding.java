/*
 * Finds the RecyclerView and SwipeRefreshLayout by id under the fragment's root view and stores
 * them in LabelFragment's fields. Both lookups throw if the view is missing or has another class.
 * unbind() nulls both fields and throws IllegalStateException when it is called a second time.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  @UiThread
  public LabelFragment_ViewBinding(LabelFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any repeated call meets the guard above.
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
