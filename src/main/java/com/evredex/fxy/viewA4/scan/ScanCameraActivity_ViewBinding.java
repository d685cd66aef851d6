/*
 * Connects ScanCameraActivity's annotated fields and click method to its layout. The constructor
 * looks up each id in the source view, casts it, and stores it in the target's field. For the
 * three clickable ids it also attaches a listener that forwards to onViewClicked, and it keeps
 * those views so unbind can detach the listeners. unbind clears every field and listener, and a
 * second call throws.
 */
package com.evredex.fxy.viewA4.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ScanCameraActivity_ViewBinding implements Unbinder {
  private ScanCameraActivity target;

  private View view7f09028e;

  private View view7f090129;

  private View view7f0900f9;

  /**
   * Searches the window's decor view, so it must run after setContentView, as onCreate does.
   * findRequiredView throws when an id is missing from the layout.
   */
  @UiThread
  public ScanCameraActivity_ViewBinding(ScanCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCameraActivity_ViewBinding(final ScanCameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view7f09028e = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so fast double taps on the shutter reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_close, "field 'cameraClose' and method 'onViewClicked'");
    target.cameraClose = Utils.castView(view, R.id.camera_close, "field 'cameraClose'", ImageView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handler and are only looked up, checked for type, and assigned.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.preImg = Utils.findRequiredViewAsType(source, R.id.pre_img, "field 'preImg'", ImageView.class);
    target.homecameraBottomRelative = Utils.findRequiredViewAsType(source, R.id.homecamera_bottom_relative, "field 'homecameraBottomRelative'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.lyImglist = Utils.findRequiredViewAsType(source, R.id.ly_imglist, "field 'lyImglist'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCameraActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCamera = null;
    target.cameraClose = null;
    target.framelayout = null;
    target.surfaceView = null;
    target.preImg = null;
    target.homecameraBottomRelative = null;
    target.tvNum = null;
    target.lyImglist = null;
    target.btnPrint = null;

    // Removing the listeners means the views no longer hold a reference to the released activity.
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
