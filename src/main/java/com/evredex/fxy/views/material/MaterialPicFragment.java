/*
 * Shows one image from a URL in a zoomable SubsamplingScaleImageView. The URL travels through the
 * fragment arguments; loading waits for the first layout pass so the view's width is known. Glide
 * then delivers the bitmap at its original size, it is rescaled to the view's content width, and
 * the result is handed to the zoom view.
 */
package com.evredex.fxy.views.material;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evredex.fxy.R;

public class MaterialPicFragment extends Fragment {

    /**
     * Key for the URL in the arguments bundle.
     */
    private static final String URL = "URL";

    /**
     * Storing the URL in arguments instead of a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static Fragment create(String url) {
        MaterialPicFragment fragment = new MaterialPicFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    private SubsamplingScaleImageView ivPic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_material_pic, container, false);
        ivPic = (SubsamplingScaleImageView) view.findViewById(R.id.iv_pic);
        // A custom minimum scale of 1.0 stops zooming out below the rescaled bitmap's own size.
        ivPic.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        ivPic.setMinScale(1.0f);
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the empty view is returned.
        if (bundle != null) {
            try {
                // The view's width is 0 before layout, so the load is deferred until the first
                // global layout.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the load run once, not on every later
                        // layout pass.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // In Glide 3 a target size of Integer.MIN_VALUE means the original size,
                        // so the bitmap is not downsampled before rescaling.
                        Glide.with(getActivity())
                                .load(bundle.getString(URL))
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                                        try {
                                            // scale the bitmap to the view's content width
                                            int imageWidth = bitmap.getWidth();
                                            int imageHeight = bitmap.getHeight();
                                            // Example: a 1080 px view with no padding and a 540 px
                                            // image gives 2.0, i.e. a 1080 px wide result.
                                            float scaleWidth = ((float) (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight())) / imageWidth;
                                            // Reusing the width factor keeps the aspect ratio.
                                            float scaleHeight = scaleWidth;
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(scaleWidth, scaleHeight);
                                            // The final true enables filtering for smoother
                                            // scaling.
                                            Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true);
                                            // The initial state requests scale 0.5 centred on the
                                            // origin with no rotation.
                                            ivPic.setImage(ImageSource.bitmap(bm), new ImageViewState(0.5f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                        } catch (Exception e) {
                                            // Any failure here is only printed, leaving the view
                                            // without an image.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
