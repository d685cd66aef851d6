package com.evredex.fxy.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.evredex.fxy.glide.GlideCircleTransform;

import java.io.File;

/**
 * Glide loading of network images into image views. A null context means the image view's own.
 */
public class NetWorkImageLoader {

    public static void loadNetworkImage(Context context, String url, ImageView imageView) {
        Context ctx = context != null ? context : imageView.getContext();
        Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    public static void loadCircularImage(Context context, String url, ImageView imageView) {
        Context ctx = context != null ? context : imageView.getContext();
        Glide.with(ctx).load(url).asBitmap().transform(new GlideCircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    public static void loadCircularImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Context ctx = context != null ? context : imageView.getContext();
        Glide.with(ctx).load(url).asBitmap().transform(new GlideCircleTransform(ctx))
                .placeholder(placeholder).error(error)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    /**
     * Downloads url into Glide's disk cache and returns the local file path, or null on failure.
     * Blocks, so it must run off the main thread.
     */
    public static String getPath(Context context, String url) {
        try {
            File file = Glide.with(context.getApplicationContext()).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            return file == null ? null : file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
