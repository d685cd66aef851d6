/*
 * Connects OcrPicCutActivity to its layout. The constructor finds each required view under a root
 * view and fills the activity's fields. It gives the close and ok buttons debounced listeners that
 * both call onViewClicked(View), and unbind() undoes all of this once.
 */
package com.evredex.fxy.views.ocr;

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

public class OcrPicCutActivity_ViewBinding implements Unbinder {
  private OcrPicCutActivity target;

  /**
   * Kept so unbind() can clear the close button's listener; the next field does the same for the
   * ok button.
   */
  private View view7f0900c3;

  private View view7f0900ed;

  @UiThread
  public OcrPicCutActivity_ViewBinding(OcrPicCutActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in the activity's onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrPicCutActivity_ViewBinding(final OcrPicCutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with a message naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrPicCutActivity target = this.target;
    // target is nulled before the fields are cleared, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnClose = null;
    target.btnOk = null;
    target.activityShowPic = null;

    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
