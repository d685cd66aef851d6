/*
 * Connects a BQMainActivity to its views. It looks up the pager, the tab bar, the badge and three
 * guide images by id, and sends clicks on the guide images to onViewClicked. The three clickable
 * views are also kept here, so unbind can remove their listeners after clearing the activity's
 * fields. unbind may run only once.
 */
package com.evredex.fxy.viewsBq.main;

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

public class BQMainActivity_ViewBinding implements Unbinder {
  private BQMainActivity target;

  private View lyGuideDeviceView;

  private View lyGuideLogView;

  private View lyGuideMineView;

  @UiThread
  public BQMainActivity_ViewBinding(BQMainActivity target) {
    // With no source given, the whole window decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BQMainActivity_ViewBinding(final BQMainActivity target, View source) {
    this.target = target;

    View view;
    target.apartmentMainViewPager = Utils.findRequiredViewAsType(source, R.id.apartment_main_view_pager, "field 'apartmentMainViewPager'", CustomViewPager.class);
    target.apartmentMainTabLayout = Utils.findRequiredViewAsType(source, R.id.apartment_main_tab_layout, "field 'apartmentMainTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_device, "field 'lyGuideDevice' and method 'onViewClicked'");
    target.lyGuideDevice = Utils.castView(view, R.id.ly_guide_device, "field 'lyGuideDevice'", ImageView.class);
    lyGuideDeviceView = view;
    // Debounced like the other guide images, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redMessage = Utils.findRequiredViewAsType(source, R.id.red_message, "field 'redMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_log, "field 'lyGuideLog' and method 'onViewClicked'");
    target.lyGuideLog = Utils.castView(view, R.id.ly_guide_log, "field 'lyGuideLog'", ImageView.class);
    lyGuideLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    BQMainActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apartmentMainViewPager = null;
    target.apartmentMainTabLayout = null;
    target.lyGuideDevice = null;
    target.redMessage = null;
    target.lyGuideLog = null;
    target.lyGuideMine = null;

    // Uses the saved views because the activity's fields were nulled just above; clearing the
    // references then leaves the binding holding no views.
    lyGuideDeviceView.setOnClickListener(null);
    lyGuideDeviceView = null;
    lyGuideLogView.setOnClickListener(null);
    lyGuideLogView = null;
    lyGuideMineView.setOnClickListener(null);
    lyGuideMineView = null;
  }
}
