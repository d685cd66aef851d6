/*
 * Binds ReturnCardFragment's mRvMore from the fragment's view and sets it back to null in unbind;
 * unbind may run only once, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.evredex.fxy.views.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ReturnCardFragment_ViewBinding implements Unbinder {
  private ReturnCardFragment target;

  @UiThread
  public ReturnCardFragment_ViewBinding(ReturnCardFragment target, View source) {
    this.target = target;

    target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mRvMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMore = null;
  }
}
