/*
 * Interprets touch events on a camera preview. The first finger down starts a gesture, and a
 * second finger turns it into a pinch that steps the camera zoom on each move. Lifting the last
 * finger of a gesture that never had a second finger focuses on that spot. Focusing maps the touch
 * to the camera's focus-area coordinates, starts an auto-focus pass and shows a square marker in
 * the given frame until that pass ends. startDistance and focusMark carry state between events, so
 * one instance serves one preview.
 */
package com.evredex.fxy.views.ocr;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;

/**
 * Touches on a camera preview: one finger focuses on the touched spot (marked by a square in the
 * given frame), two fingers pinch to zoom.
 */
public class CameraEventUtil {

    private static final int FOCUS_MARK_SIZE = 120;
    private static final int FOCUS_AREA_HALF = 100;

    /**
     * Finger spread at the last pinch step; 0 means no second finger has come down in this
     * gesture.
     */
    private float startDistance;
    private View focusMark;

    /**
     * Returns true even when there is no camera or the view has no size yet, so the preview keeps
     * receiving the rest of the gesture.
     */
    public boolean touchFocusAndZoom(MotionEvent event, Camera camera, int width, int height, FrameLayout frameLayout) {
        if (camera == null || width <= 0 || height <= 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDistance = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float now = distance(event);
                    // Zooms one step per move event in the direction the spread changed, then
                    // measures the next move against this spread.
                    zoom(camera, now > startDistance);
                    startDistance = now;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a plain tap focuses; lifting after a pinch does not.
                if (startDistance == 0) {
                    focusAt(camera, event.getX(), event.getY(), width, height, frameLayout);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static void zoom(Camera camera, boolean in) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null || !parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom() + (in ? 1 : -1);
        // A step below 0 or past the maximum is dropped, so zoom stops at its ends.
        if (zoom >= 0 && zoom <= parameters.getMaxZoom()) {
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    private void focusAt(Camera camera, float x, float y, int width, int height, FrameLayout frameLayout) {
        showFocusMark(frameLayout, x, y);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
            // Focus areas run from -1000 to 1000 over the preview.
            int cx = clamp((int) (x / width * 2000 - 1000));
            int cy = clamp((int) (y / height * 2000 - 1000));
            // For a 1080 px wide view, x = 540 gives cx = 0 and the area spans -100 to 100; x =
            // 1080 gives cx = 1000, and the right edge is clamped to 1000, so areas at the border
            // are narrower.
            Rect area = new Rect(clamp(cx - FOCUS_AREA_HALF), clamp(cy - FOCUS_AREA_HALF),
                    clamp(cx + FOCUS_AREA_HALF), clamp(cy + FOCUS_AREA_HALF));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            camera.setParameters(parameters);
        }
        try {
            // Stops any focus pass still running so the new pass can start at once.
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    hideFocusMark();
                }
            });
        } catch (RuntimeException e) {
            hideFocusMark();
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    private void showFocusMark(FrameLayout frameLayout, float x, float y) {
        if (frameLayout == null) {
            return;
        }
        // Removes an earlier marker first, so at most one square is on screen.
        hideFocusMark();
        GradientDrawable square = new GradientDrawable();
        square.setStroke(3, Color.WHITE);
        focusMark = new View(frameLayout.getContext());
        focusMark.setBackground(square);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FOCUS_MARK_SIZE, FOCUS_MARK_SIZE);
        params.leftMargin = (int) x - FOCUS_MARK_SIZE / 2;
        params.topMargin = (int) y - FOCUS_MARK_SIZE / 2;
        frameLayout.addView(focusMark, params);
    }

    private void hideFocusMark() {
        // The field is cleared even when the marker was never attached, so a later show starts
        // fresh.
        if (focusMark != null && focusMark.getParent() instanceof FrameLayout) {
            ((FrameLayout) focusMark.getParent()).removeView(focusMark);
        }
        focusMark = null;
    }
}
