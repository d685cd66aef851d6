/*
 * Connects OcrCameraActivity to its layout. The constructor looks up each required view under a
 * root view and stores the widgets in the activity's fields. It also attaches debounced click
 * listeners that all forward to the one onViewClicked(View) method, which must tell the source
 * apart by id. The view references held here exist so that unbind() can later detach those
 * listeners and null the activity's fields.
 */
package com.evredex.fxy.views.ocr;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class OcrCameraActivity_ViewBinding implements Unbinder {
  private OcrCameraActivity target;

  /**
   * Kept so unbind() can remove this view's click listener; the next three fields serve the same
   * purpose for the other clickable views.
   */
  private View view7f09021c;

  private View view7f09028e;

  private View view7f090129;

  private View view7f0900dd;

  @UiThread
  public OcrCameraActivity_ViewBinding(OcrCameraActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrCameraActivity_ViewBinding(final OcrCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent from
    // the layout, rather than returning null.
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
    target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_close, "field 'cameraClose' and method 'onViewClicked'");
    target.cameraClose = Utils.castView(view, R.id.camera_close, "field 'cameraClose'", ImageView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are looked up and cast in one call and get no listener, so unbind() only
    // nulls their fields.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_imglist, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrCameraActivity target = this.target;
    // The first call clears target, so a second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLight = null;
    target.imgCamera = null;
    target.cameraClose = null;
    target.framelayout = null;
    target.surfaceView = null;

    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
