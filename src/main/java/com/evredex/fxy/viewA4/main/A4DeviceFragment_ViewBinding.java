/*
 * Looks up each id in CLICKS under source and gives it a debouncing listener that calls the
 * fragment's onViewClicked with the tapped view. The views are kept in clickViews, in the same
 * order as the ids. unbind clears the target and detaches every listener; it may run only once.
 */
package com.evredex.fxy.viewA4.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Wires each tile of A4DeviceFragment named in its @OnClick to onViewClicked and keeps each view
 * so unbind can detach its listener.
 */
public class A4DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Every id must exist under source, or the constructor throws while looking it up.
   */
  private static final int[] CLICKS = {R.id.btn_study, R.id.head_ly, R.id.btn_work, R.id.ly_file, R.id.ly_scan,
      R.id.ly_tpdy, R.id.ly_sjhy, R.id.ly_xst, R.id.ly_english, R.id.ly_book, R.id.ly_china, R.id.ly_zssk, R.id.ly_zt,
      R.id.ly_mzzq, R.id.ly_ksxl, R.id.ly_work_file, R.id.ly_work_scan, R.id.ly_work_zj, R.id.ly_work_fp,
      R.id.ly_work_pdffp, R.id.ly_work_web, R.id.tv_morefile, R.id.ly_work_tpdy, R.id.ly_stxl, R.id.ly_yuzw, R.id.ly_hyzw};

  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private A4DeviceFragment target;

  private final View[] clickViews = new View[CLICKS.length];

  /**
   * Unlike an activity binding, there is no single-argument form; the caller supplies the view
   * tree to search.
   */
  @UiThread
  public A4DeviceFragment_ViewBinding(final A4DeviceFragment target, View source) {
    this.target = target;

    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      // The listener holds the fragment, which is why unbind must detach it.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only the listeners are removed; the array still holds the views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
