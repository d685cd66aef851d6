/*
 * Connects PzCameraActivity to its layout. It finds each view by id, stores five of them in the
 * activity's fields, and sends clicks on four views to onViewClicked through debouncing listeners.
 * unbind later undoes all of this. The constructor has to run after the activity's content view is
 * set, because findRequiredView looks the ids up in the view tree.
 */
package com.evredex.fxy.viewA4.brand;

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

public class PzCameraActivity_ViewBinding implements Unbinder {
  private PzCameraActivity target;

  /**
   * The clicked views are kept here only so that unbind can take their listeners off.
   */
  private View view7f09021c;

  private View view7f09028e;

  private View view7f090129;

  private View view7f0900dd;

  @UiThread
  public PzCameraActivity_ViewBinding(PzCameraActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PzCameraActivity_ViewBinding(final PzCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and puts the description string into
    // the error message.
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
    target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
    view7f09021c = view;
    // DebouncingOnClickListener drops a click that comes too soon after the last one, so a fast
    // double tap calls onViewClicked once.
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
    // These two views are bound as fields only, with no click handling.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // btn_imglist has no field; only its click listener is bound.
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
    PzCameraActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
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
