package com.evredex.fxy.tools;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View animations.
 */
public class AnimationUtil {

    /** Slides a view in from below its own height to its place. */
    public static TranslateAnimation bottomToTop() {
        TranslateAnimation a = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        return a;
    }
}
