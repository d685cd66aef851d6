/*
 * Binds a HorizontalExSticker's view fields to child views of a source view by resource id, and
 * clears them again. The constructors look up every view at once, and unbind releases them exactly
 * once.
 */
package com.xiaopo.flying.exsticker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.xiaopo.flying.sticker.StickerView;

public class HorizontalExSticker_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; null means the bindings are already cleared.
   */
  private HorizontalExSticker target;

  @UiThread
  public HorizontalExSticker_ViewBinding(HorizontalExSticker target) {
    // Uses the target itself as the root to search, so the target must be a View whose own
    // children carry these ids.
    this(target, target);
  }

  @UiThread
  public HorizontalExSticker_ViewBinding(HorizontalExSticker target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so
    // construction stops at the first missing view.
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    // The line views are bound as plain View, so no type check is made.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLineL = Utils.findRequiredView(source, R.id.v_line_l, "field 'mVLineL'");
    target.mVLineT = Utils.findRequiredView(source, R.id.v_line_t, "field 'mVLineT'");
    target.mVLineH = Utils.findRequiredView(source, R.id.v_line_h, "field 'mVLineH'");
    target.mVLineV = Utils.findRequiredView(source, R.id.v_line_v, "field 'mVLineV'");
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.flSticker = Utils.findRequiredViewAsType(source, R.id.fl_sticker, "field 'flSticker'", FrameLayout.class);
    target.flCanvas = Utils.findRequiredViewAsType(source, R.id.fl_canvas, "field 'flCanvas'", FrameLayout.class);
    // This id comes from com.milavel.R, not the app's own R, so the layout must use that package's
    // scrollView id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.milavel.R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalExSticker target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views.
    target.ivTheme = null;
    target.mVLine = null;
    target.mVLineL = null;
    target.mVLineT = null;
    target.mVLineH = null;
    target.mVLineV = null;
    target.stickerView = null;
    target.flSticker = null;
    target.flCanvas = null;
    target.scrollView = null;
  }
}
