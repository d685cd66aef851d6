/*
 * Attaches a debouncing click listener to each of the six ids in CLICK_IDS and forwards each click
 * to BrandStickerActivity.onClick. The views are kept in matching order so unbind can detach them.
 */
package com.evredex.fxy.viewA4.brand;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Routes the clicks of the activity's @OnClick list to onClick (the activity finds its fields
 * itself); unbind() removes the listeners again.
 */
public class BrandStickerActivity_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.ll_print, R.id.ll_save, R.id.iv_back, R.id.size_h,
      R.id.size_w, R.id.ly_size};

  private BrandStickerActivity target;
  /**
   * Index i holds the view for CLICK_IDS[i]; unbind sets each slot to null.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public BrandStickerActivity_ViewBinding(BrandStickerActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandStickerActivity_ViewBinding(final BrandStickerActivity target, View source) {
    this.target = target;
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Throws if the layout lacks any of these ids.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the first unbind does the work; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (int i = 0; i < clickViews.length; i++) {
      // Removing the listener drops its hold on the activity.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
