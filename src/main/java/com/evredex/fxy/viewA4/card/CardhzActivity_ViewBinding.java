/*
 * Connects CardhzActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id in the given root, casts it to the field's type and assigns it
 * into the activity. It attaches a debouncing click listener to the back, print and image views,
 * each forwarding to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.evredex.fxy.viewA4.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class CardhzActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  private CardhzActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View ivIncludeBackView;

  private View ivIncludeRightView;

  private View imgZmView;

  @UiThread
  public CardhzActivity_ViewBinding(CardhzActivity target) {
    // With no root given, the window's decor view is searched, covering the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardhzActivity_ViewBinding(final CardhzActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the id is absent from the layout, so
    // renaming a view id requires updating the binding.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has moved on,
    // so double taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    ivIncludeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_zm, "field 'imgZm' and method 'onViewClicked'");
    target.imgZm = Utils.castView(view, R.id.img_zm, "field 'imgZm'", ImageView.class);
    imgZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", ScrollView.class);
    target.printImgZm = Utils.findRequiredViewAsType(source, R.id.print_img_zm, "field 'printImgZm'", ImageView.class);
    target.preLy = Utils.findRequiredViewAsType(source, R.id.pre_ly, "field 'preLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardhzActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.imgZm = null;
    target.printLy = null;
    target.printImgZm = null;
    target.preLy = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivIncludeRightView.setOnClickListener(null);
    ivIncludeRightView = null;
    imgZmView.setOnClickListener(null);
    imgZmView = null;
  }
}
