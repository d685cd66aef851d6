/*
 * Wires the image-crop screen's views onto the activity's fields and sends clicks on its two
 * buttons to the activity's onViewClicked. The constructor finds each view by id under a root view
 * and casts it to the field's widget type. It keeps the two clickable views so that unbind can
 * later detach their listeners. unbind then nulls every bound field and may run only once per
 * binding.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.isseiaoki.simplecropview.CropImageView;

public class FastSearchPicCutActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private FastSearchPicCutActivity target;

  /**
   * Print button, kept only so unbind can remove its click listener.
   */
  private View view1405;

  /**
   * Close button, kept only so unbind can remove its click listener.
   */
  private View view740;

  @UiThread
  public FastSearchPicCutActivity_ViewBinding(FastSearchPicCutActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastSearchPicCutActivity_ViewBinding(final FastSearchPicCutActivity FastSearchPicCutActivityFastSearchPic, View source) {
    this.target = FastSearchPicCutActivityFastSearchPic;

    View view;
    // The quoted description is used only in the error that ButterKnife raises when the id is
    // missing or the view is not of the given class.
    FastSearchPicCutActivityFastSearchPic.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", LinearLayout.class);
    FastSearchPicCutActivityFastSearchPic.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    FastSearchPicCutActivityFastSearchPic.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view740 = view;
    // A debouncing listener ignores rapid repeated taps, so one burst of taps on close triggers a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and print both call the same handler, so the activity must branch on the clicked
        // view's id.
        FastSearchPicCutActivityFastSearchPic.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    FastSearchPicCutActivityFastSearchPic.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    view1405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FastSearchPicCutActivityFastSearchPic.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastSearchPicCutActivity FastSearchPicCutActivityFastSearchPic = this.target;
    // Calling unbind a second time fails loudly instead of running on fields that were already
    // cleared.
    if (FastSearchPicCutActivityFastSearchPic == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    FastSearchPicCutActivityFastSearchPic.activityShowPic = null;
    FastSearchPicCutActivityFastSearchPic.cropImageView = null;
    FastSearchPicCutActivityFastSearchPic.btnClose = null;
    FastSearchPicCutActivityFastSearchPic.btnPrint = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view740.setOnClickListener(null);
    view740 = null;
    view1405.setOnClickListener(null);
    view1405 = null;
  }
}
