/*
 * Attaches one debouncing click listener to each view id in CLICK_IDS, and each listener forwards
 * the clicked view to the activity's onViewClicked. The views are kept in clickViews, in the same
 * order as the ids, so unbind can detach each listener. The constructor must run after the layout
 * is set; unbind may run only once.
 */
package com.evredex.fxy.viewA4;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Routes the clicks of the activity's @OnClick list to onViewClicked (the activity finds its
 * fields itself in initView); unbind() removes the listeners again.
 */
public class PrePrintNewActivity_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.btn_num_add, R.id.iv_include_back, R.id.btn_print,
      R.id.check_all, R.id.ly_size, R.id.btn_num_reduce, R.id.ly_hor, R.id.ly_ver, R.id.ly_auto,
      R.id.print_page_zd, R.id.print_page_lx, R.id.print_mode_imgtext, R.id.print_mode_ruihua,
      R.id.print_nd1, R.id.tv_printset, R.id.print_nd2, R.id.print_nd3, R.id.tv_pageset};

  private PrePrintNewActivity target;
  /**
   * Same index as CLICK_IDS; filled by the constructor, emptied by unbind.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public PrePrintNewActivity_ViewBinding(PrePrintNewActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePrintNewActivity_ViewBinding(final PrePrintNewActivity target, View source) {
    this.target = target;
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A missing id throws here, so the layout must supply every one.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener drops a repeat tap that arrives before the previous one has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (int i = 0; i < clickViews.length; i++) {
      // Each listener holds the activity, so it is removed from the view and the view slot is
      // cleared.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
