/*
 * Connects PicCutActivity's annotated fields to views found under a root view and routes clicks on
 * close, confirm and rotate to its single onViewClicked. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops a click that arrives right after another. unbind undoes
 * every assignment and listener and may run only once.
 */
package com.evredex.fxy.viewA4.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.evredex.fxy.R;

public class PicCutActivity_ViewBinding implements Unbinder {
  private PicCutActivity target;

  private View btnCloseView;

  private View btnOkView;

  private View rotateView;

  @UiThread
  public PicCutActivity_ViewBinding(PicCutActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicCutActivity_ViewBinding(final PicCutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type; the quoted text names the field in that
    // error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    // The clicked views are kept so unbind can remove their listeners later.
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", LinearLayout.class);
    // Rotate has a click method but no field, so its view is held only here.
    view = Utils.findRequiredView(source, R.id.rotate, "method 'onViewClicked'");
    rotateView = view;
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
    PicCutActivity target = this.target;
    // A second call fails here because the first one nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnClose = null;
    target.btnOk = null;
    target.activityShowPic = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
  }
}
