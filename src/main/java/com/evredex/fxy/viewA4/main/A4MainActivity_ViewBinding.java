/*
 * Assigns the A4MainActivity view fields from views found by id under a root view, and routes
 * clicks on the three guide images to onViewClicked; unbind undoes both. Each required lookup
 * carries a message naming its field, so a missing or mistyped view fails at bind time rather than
 * on first use.
 */
package com.evredex.fxy.viewA4.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evredex.fxy.R;
import com.yuyh.library.imgsel.widget.CustomViewPager;

public class A4MainActivity_ViewBinding implements Unbinder {
  private com.evredex.fxy.viewA4.main.A4MainActivity target;

  private View view7f0903f4;

  private View view7f0903f7;

  private View view7f0903f8;

  @UiThread
  public A4MainActivity_ViewBinding(com.evredex.fxy.viewA4.main.A4MainActivity target) {
    // With no root given, the window's decor view is searched, which covers the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4MainActivity_ViewBinding(com.evredex.fxy.viewA4.main.A4MainActivity target,
      View source) {
    this.target = target;

    View view;
    target.apartmentMainViewPager = Utils.findRequiredViewAsType(source, R.id.apartment_main_view_pager, "field 'apartmentMainViewPager'", CustomViewPager.class);
    target.apartmentMainTabLayout = Utils.findRequiredViewAsType(source, R.id.apartment_main_tab_layout, "field 'apartmentMainTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_device, "field 'lyGuideDevice' and method 'onViewClicked'");
    target.lyGuideDevice = Utils.castView(view, R.id.ly_guide_device, "field 'lyGuideDevice'", ImageView.class);
    // The view is kept here so that unbind can detach its listener later.
    view7f0903f4 = view;
    // DebouncingOnClickListener drops a click that arrives in the same frame as an earlier one, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guide_material, "field 'lyGuideMaterial' and method 'onViewClicked'");
    target.lyGuideMaterial = Utils.castView(view, R.id.ly_guide_material, "field 'lyGuideMaterial'", ImageView.class);
    view7f0903f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redMessage = Utils.findRequiredViewAsType(source, R.id.red_message, "field 'redMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_mine, "field 'lyGuideMine' and method 'onViewClicked'");
    target.lyGuideMine = Utils.castView(view, R.id.ly_guide_mine, "field 'lyGuideMine'", ImageView.class);
    view7f0903f8 = view;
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
    A4MainActivity target = this.target;
    // A second unbind throws, because the first one clears target. Removing the listeners below
    // stops the views from keeping a path back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apartmentMainViewPager = null;
    target.apartmentMainTabLayout = null;
    target.lyGuideDevice = null;
    target.lyGuideMaterial = null;
    target.redMessage = null;
    target.lyGuideMine = null;

    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0903f7.setOnClickListener(null);
    view7f0903f7 = null;
    view7f0903f8.setOnClickListener(null);
    view7f0903f8 = null;
  }
}
