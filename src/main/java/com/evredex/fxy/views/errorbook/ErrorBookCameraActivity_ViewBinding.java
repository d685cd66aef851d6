/*
 * Binds ErrorBookCameraActivity's annotated fields to views found by id and routes clicks on five
 * of them to its onViewClicked. The constructor looks up each view under the given root and
 * assigns it straight into the activity's package-visible fields. It keeps the clickable views so
 * unbind can detach their listeners. unbind clears both the activity's fields and its own
 * references, and may be called only once.
 */
package com.evredex.fxy.views.errorbook;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ErrorBookCameraActivity_ViewBinding implements Unbinder {
  private ErrorBookCameraActivity target;

  private View flashLightView;

  private View imgCameraView;

  private View cameraCloseView;

  private View imglistView;

  private View ctbView;

  @UiThread
  public ErrorBookCameraActivity_ViewBinding(ErrorBookCameraActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookCameraActivity_ViewBinding(final ErrorBookCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
    target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
    flashLightView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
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
    // Views with no click handler are looked up and cast in one step.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.btn_imglist, "field 'btnImglist' and method 'onViewClicked'");
    target.btnImglist = Utils.castView(view, R.id.btn_imglist, "field 'btnImglist'", ImageView.class);
    imglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homecameraBottomRelative = Utils.findRequiredViewAsType(source, R.id.homecamera_bottom_relative, "field 'homecameraBottomRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ctb, "field 'btnCtb' and method 'onViewClicked'");
    target.btnCtb = Utils.castView(view, R.id.btn_ctb, "field 'btnCtb'", ImageView.class);
    ctbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeLy = Utils.findRequiredViewAsType(source, R.id.notice_ly, "field 'noticeLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookCameraActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLight = null;
    target.imgCamera = null;
    target.cameraClose = null;
    target.framelayout = null;
    target.surfaceView = null;
    target.btnImglist = null;
    target.homecameraBottomRelative = null;
    target.btnCtb = null;
    target.noticeLy = null;

    // Detaching the listeners drops their references to the activity, and nulling the views ends
    // this binding's hold on the layout.
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    cameraCloseView.setOnClickListener(null);
    cameraCloseView = null;
    imglistView.setOnClickListener(null);
    imglistView = null;
    ctbView.setOnClickListener(null);
    ctbView = null;
  }
}
