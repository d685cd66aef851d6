/*
 * Connects CustomActivity's back arrow and code image to its onViewClicked handler, and detaches
 * both on unbind. Neither view goes into an activity field. Each is kept here only so unbind can
 * remove its listener, and calling unbind a second time throws.
 */
package com.evredex.fxy.views.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class CustomActivity_ViewBinding implements Unbinder {
  private CustomActivity target;

  private View viewIncludeBack;

  private View viewCode;

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivity_ViewBinding(final CustomActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_include_back is absent under source, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'onViewClicked'");
    viewCode = view;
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
    CustomActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
  }
}
