/*
 * Builds filled GradientDrawable shapes (rectangle, rounded rectangle, circle and oval) with a
 * requested intrinsic size. Each is coloured opaque black when isNotRecord is true and fully
 * transparent otherwise. Each call returns a new drawable, so changing one never affects another.
 */
package com.evredex.fxy.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class PolygonDrawUtil {
    /**
     * 矩形
     *
     * @param width
     * @param height
     * @return
     */
    public static Drawable drawRagtangle(int width, int height, boolean isNotRecord) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        // setSize only sets the intrinsic size reported to layouts; the drawn size follows
        // whatever bounds the drawable is given.
        gd.setSize(width, height);
        if (isNotRecord) {
            // Six hex digits parse as opaque black, while the eight-digit form below has alpha 00
            // and draws nothing visible.
            gd.setColor(Color.parseColor("#000000"));
        } else {
            gd.setColor(Color.parseColor("#00000000"));
        }
        return gd;
    }

    public static Drawable drawRagtangle(int width, int height, int corner, boolean isNotRecord) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setSize(width, height);
        // Radius in pixels, applied equally to all four corners.
        gd.setCornerRadius(corner);
        if (isNotRecord) {
            gd.setColor(Color.parseColor("#000000"));
        } else {
            gd.setColor(Color.parseColor("#00000000"));
        }
        return gd;
    }

    /**
     * 圆形
     *
     * @param width
     * @return
     */
    public static Drawable drawCircle(int width, boolean isNotRecord) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.OVAL); //椭圆
        // Equal width and height make the oval a circle whenever its bounds are also square.
        gd.setSize(width, width);
        if (isNotRecord) {
            gd.setColor(Color.parseColor("#000000"));
        } else {
            gd.setColor(Color.parseColor("#00000000"));
        }
        return gd;
    }

    public static Drawable drawOval(int width, int height, boolean isNotRecord) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.OVAL); //椭圆
        gd.setSize(width, height);
        if (isNotRecord) {
            gd.setColor(Color.parseColor("#000000"));
        } else {
            gd.setColor(Color.parseColor("#00000000"));
        }
        return gd;
    }
}
