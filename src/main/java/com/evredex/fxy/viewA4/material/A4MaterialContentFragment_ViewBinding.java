/*
 * Links the fragment's grid field to its layout for ButterKnife. The constructor looks up
 * rv_common_group in the given view and assigns it, failing if it is absent. unbind() nulls both
 * the field and the stored target, so a second call throws IllegalStateException.
 */
package com.evredex.fxy.viewA4.material;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class A4MaterialContentFragment_ViewBinding implements Unbinder {
  private A4MaterialContentFragment target;

  @UiThread
  public A4MaterialContentFragment_ViewBinding(A4MaterialContentFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A4MaterialContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
  }
}
