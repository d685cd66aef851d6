/*
 * Wires MainActivity's annotated fields to its layout: the pager, tab layout, red message icon and
 * three guide overlays, each looked up by id and type-checked. The guide overlays also get
 * debouncing click listeners that forward to onViewClicked. unbind() may be called once; it nulls
 * every field and detaches the three listeners.
 */
package com.evredex.fxy.views.main;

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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three guide views are kept apart from the target's fields so unbind() can remove their
   * listeners after clearing those fields.
   */
  private View lyGuideDeviceView;

  private View lyGuideMaterialView;

  private View lyGuideMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw, so the searched layout
    // must hold all six views.
    target.apartmentMainViewPager = Utils.findRequiredViewAsType(source, R.id.apartment_main_view_pager, "field 'apartmentMainViewPager'", CustomViewPager.class);
    target.apartmentMainTabLayout = Utils.findRequiredViewAsType(source, R.id.apartment_main_tab_layout, "field 'apartmentMainTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_device, "field 'lyGuideDevice' and method 'onViewClicked'");
    target.lyGuideDevice = Utils.castView(view, R.id.ly_guide_device, "field 'lyGuideDevice'", ImageView.class);
    lyGuideDeviceView = view;
    // Taps within the debounce window are dropped, so one quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guide_material, "field 'lyGuideMaterial' and method 'onViewClicked'");
    target.lyGuideMaterial = Utils.castView(view, R.id.ly_guide_material, "field 'lyGuideMaterial'", ImageView.class);
    lyGuideMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redMessage = Utils.findRequiredViewAsType(source, R.id.red_message, "field 'redMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_mine, "field 'lyGuideMine' and method 'onViewClicked'");
    target.lyGuideMine = Utils.castView(view, R.id.ly_guide_mine, "field 'lyGuideMine'", ImageView.class);
    lyGuideMineView = view;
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
    MainActivity target = this.target;
    // target is nulled before any field, so a repeated unbind() hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apartmentMainViewPager = null;
    target.apartmentMainTabLayout = null;
    target.lyGuideDevice = null;
    target.lyGuideMaterial = null;
    target.redMessage = null;
    target.lyGuideMine = null;

    // Listeners are removed so the views no longer call back into the released activity.
    lyGuideDeviceView.setOnClickListener(null);
    lyGuideDeviceView = null;
    lyGuideMaterialView.setOnClickListener(null);
    lyGuideMaterialView = null;
    lyGuideMineView.setOnClickListener(null);
    lyGuideMineView = null;
  }
}
