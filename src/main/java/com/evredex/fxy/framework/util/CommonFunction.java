package com.evredex.fxy.framework.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shared popup set-up.
 */
public class CommonFunction {
    private static final CommonFunction INSTANCE = new CommonFunction();

    public static CommonFunction getInstance() {
        return INSTANCE;
    }

    /**
     * Shows view in a full-width popup over parent's window and dims the activity behind it to
     * alpha until the popup is dismissed.
     *
     * @param bottom    1: the popup sits at the bottom of the window
     * @param top       1 (and bottom 0): at the top; otherwise it is centred
     * @param center    1: centred and as tall as the window
     * @param alpha     window alpha behind the popup, 0..1
     * @param focusable true: the popup takes focus (text input, back key closes it)
     */
    public PopupWindow InitPopupWindow(final Activity activity, View view, View parent, int bottom, int top,
                                       int center, float alpha, boolean focusable) {
        int height = center == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(activity, alpha);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        int gravity;
        if (bottom == 1) {
            gravity = Gravity.BOTTOM;
        } else if (top == 1) {
            gravity = Gravity.TOP;
        } else {
            gravity = Gravity.CENTER;
        }
        popupWindow.showAtLocation(parent, gravity, 0, 0);
        return popupWindow;
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        if (alpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
