/*
 * Implements the image browser's ImageEngine by treating the string as a drawable resource name,
 * looking up its id in the app's own package and setting it on the view.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.ImageEngine;

public class DrawableEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String resId, ImageView imageView, View progress) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int resID = context.getResources().getIdentifier(resId, "drawable", appInfo.packageName);
        imageView.setImageResource(resID);
    }
}
