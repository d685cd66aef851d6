/*
 * Implements the image browser's ImageEngine with Glide: the URL is loaded as a bitmap with its
 * source cached on disk and no animation, and a default logo is shown when loading fails.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evredex.fxy.R;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView, View progress) {

        // Both listener callbacks return false, so Glide still shows the error drawable on failure
        // or sets the bitmap on success. Both callbacks hide progress, so it must be non-null.
        Glide.with(context)
                .load(imageUrl).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .error(R.drawable.ic_logo_defalut)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
    }

}
