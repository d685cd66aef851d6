/*
 * Icon handler that passes each move event to StickerView.zoomStickerX and, on release, tells the
 * view's operation listener, if one is set, that zooming of the current sticker finished; a press
 * does nothing.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * The icon event that scale.
 *
 */
public class HorizontalIconEvent implements StickerIconEvent {
  @Override
  public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(StickerView stickerView, MotionEvent event) {
    stickerView.zoomStickerX(event);
  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event) {
    if (stickerView.getOnStickerOperationListener() != null) {
      stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
    }

  }
}
