/*
 * Connects PracticeActivity's annotated fields to views in its layout and routes clicks on the
 * level row, both pane toggles and the back button to onViewClicked. The constructor finds each
 * view by id and casts it to the field's type. unbind reverses this, clearing every field and
 * listener, and refuses a second call.
 */
package com.evredex.fxy.views.subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class PracticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PracticeActivity target;

  /**
   * Views that carry click listeners are kept so that unbind can remove the listeners later.
   */
  private View view7f0903f1;

  private View view7f0906fd;

  private View view7f0906ff;

  private View view7f09068a;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an error naming the field when the id is missing or the view has the
    // wrong type.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_greed, "field 'lyGreed' and method 'onViewClicked'");
    target.lyGreed = Utils.castView(view, R.id.ly_greed, "field 'lyGreed'", LinearLayout.class);
    view7f0903f1 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables it, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zj, "field 'tvZj' and method 'onViewClicked'");
    target.tvZj = Utils.castView(view, R.id.tv_zj, "field 'tvZj'", TextView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zsd, "field 'tvZsd' and method 'onViewClicked'");
    target.tvZsd = Utils.castView(view, R.id.tv_zsd, "field 'tvZsd'", TextView.class);
    view7f0906ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", RelativeLayout.class);
    target.zjLy = Utils.findRequiredViewAsType(source, R.id.zj_ly, "field 'zjLy'", LinearLayout.class);
    target.zsdTabLayout = Utils.findRequiredViewAsType(source, R.id.zsd_tabLayout, "field 'zsdTabLayout'", TabLayout.class);
    target.zsdSortLy = Utils.findRequiredViewAsType(source, R.id.zsd_sort_ly, "field 'zsdSortLy'", LinearLayout.class);
    target.zsdViewpager = Utils.findRequiredViewAsType(source, R.id.zsd_viewpager, "field 'zsdViewpager'", ViewPager.class);
    target.zsdLy = Utils.findRequiredViewAsType(source, R.id.zsd_ly, "field 'zsdLy'", LinearLayout.class);
    // The back button has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f09068a = view;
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
    PracticeActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.lyGreed = null;
    target.tvZj = null;
    target.tvZsd = null;
    target.titleLy = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;
    target.parentLy = null;
    target.zjLy = null;
    target.zsdTabLayout = null;
    target.zsdSortLy = null;
    target.zsdViewpager = null;
    target.zsdLy = null;

    // Listeners are removed so that these views no longer reach the activity through their
    // callbacks.
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f0906ff.setOnClickListener(null);
    view7f0906ff = null;
    view7f09068a.setOnClickListener(null);
    view7f09068a = null;
  }
}
