/*
 * Connects FastSearchCameraActivity's annotated fields to the views in its layout and routes
 * clicks on its four buttons to onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type and, for the buttons, sets a debouncing click listener; unbind undoes all of
 * this and may run only once.
 */
package com.evredex.fxy.views.errorbook;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Keeps the target and the four clickable views so unbind can detach their listeners later.
 */
public class FastSearchCameraActivity_ViewBinding implements Unbinder {
    private FastSearchCameraActivity target;

    private View imgCameraView;
    private View flashLightView;
    private View btnImglistView;
    private View cameraCloseView;

    @UiThread
    public FastSearchCameraActivity_ViewBinding(FastSearchCameraActivity target) {
        // Binding an activity searches its whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastSearchCameraActivity_ViewBinding(final FastSearchCameraActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an IllegalStateException naming the field when the id is missing
        // or the view has the wrong type, so a layout mismatch shows up at bind time.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
        target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        imgCameraView = view;
        // DebouncingOnClickListener drops further clicks on any such listener until the main
        // thread runs the re-enable it posts after the first, so only the first of
        // near-simultaneous clicks reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
        target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
        flashLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_imglist, "field 'btnImglist' and method 'onViewClicked'");
        target.btnImglist = Utils.castView(view, R.id.btn_imglist, "field 'btnImglist'", ImageView.class);
        btnImglistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_close, "field 'cameraClose' and method 'onViewClicked'");
        target.cameraClose = Utils.castView(view, R.id.camera_close, "field 'cameraClose'", ImageView.class);
        cameraCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.homecameraBottomRelative = Utils.findRequiredViewAsType(source, R.id.homecamera_bottom_relative, "field 'homecameraBottomRelative'", RelativeLayout.class);
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastSearchCameraActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.imgCamera = null;
        target.flashLight = null;
        target.btnImglist = null;
        target.cameraClose = null;
        target.homecameraBottomRelative = null;
        target.framelayout = null;

        // Listeners are removed from the views kept at bind time, so the views no longer reference
        // the activity.
        imgCameraView.setOnClickListener(null);
        imgCameraView = null;
        flashLightView.setOnClickListener(null);
        flashLightView = null;
        btnImglistView.setOnClickListener(null);
        btnImglistView = null;
        cameraCloseView.setOnClickListener(null);
        cameraCloseView = null;
    }
}
