/*
 * Scales ViewPager pages between 0.8 and full size by their distance from the centre, and nudges
 * side pages inward by a few pixels.
 */
package com.evredex.fxy.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        // Scale falls linearly with distance: 0 gives 1.0, 0.5 or -0.5 gives 0.9, and 1 or -1
        // gives 0.8.
        if (position <= 1)  {
            float scale = MIN_SCALE+ (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scale);
            if (position > 0) {
                view.setTranslationX(-scale * 2);
            }else if(position < 0){
                view.setTranslationX(scale * 2);
            }
            view.setScaleY(scale);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
