/*
 * Connects the back button and the two copy buttons of ZsActivity's layout to its onViewClicked
 * method, and keeps each view so unbind can detach its listener again. Every handler passes the
 * clicked view, so onViewClicked tells the three apart by id.
 */
package com.evredex.fxy.views.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Written by hand in the form ButterKnife generates (the class had none): binds the @OnClick ids
 * to target.onViewClicked. ZsActivity looks up its own fields with findViewById.
 */
public class ZsActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime and null after unbind, which is how a second unbind is
   * detected.
   */
  private ZsActivity target;

  private View viewIvIncludeBack;

  private View viewCopyWx;

  private View viewCopyEmail;

  @UiThread
  public ZsActivity_ViewBinding(ZsActivity target) {
    // The window's decor view is the root, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsActivity_ViewBinding(final ZsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the method the view was needed
    // for.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIvIncludeBack = view;
    // ButterKnife's debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_wx, "method 'onViewClicked'");
    viewCopyWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_email, "method 'onViewClicked'");
    viewCopyEmail = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewCopyWx.setOnClickListener(null);
    viewCopyWx = null;
    viewCopyEmail.setOnClickListener(null);
    viewCopyEmail = null;
  }
}
