package com.evredex.fxy.views.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Links MaterialFragment's fields to views in its layout and sends seven clicks to onViewClicked.
 * unbind reverses all of it.
 */
public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View groupTvClickView;
  private View concronTvClickView;
  private View btSeachClickView;
  private View btnMoreClickView;
  private View cancleClickView;
  private View emptyViewClickView;
  private View btnPublishClickView;

  @UiThread
  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method. castView throws if the view has another type.
    target.groupTv = Utils.castView(view = Utils.findRequiredView(source, R.id.group_tv, "field 'groupTv' and method 'onViewClicked'"), R.id.group_tv, "field 'groupTv'", TextView.class);
    groupTvClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // quick double taps do not open screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.concronTv = Utils.castView(view = Utils.findRequiredView(source, R.id.concron_tv, "field 'concronTv' and method 'onViewClicked'"), R.id.concron_tv, "field 'concronTv'", TextView.class);
    concronTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSeach = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_seach, "field 'btSeach' and method 'onViewClicked'"), R.id.bt_seach, "field 'btSeach'", ImageView.class);
    btSeachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.btnMore = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'"), R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.groupLy = Utils.findRequiredViewAsType(source, R.id.group_ly, "field 'groupLy'", LinearLayout.class);
    target.rvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'rvCommonGroup'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.concronLy = Utils.findRequiredViewAsType(source, R.id.concron_ly, "field 'concronLy'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.cancle = Utils.castView(view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'"), R.id.cancle, "field 'cancle'", ImageView.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // emptyView is declared as a plain View, so no cast is needed.
    target.emptyView = view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    emptyViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popLy = Utils.findRequiredViewAsType(source, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    target.btnPublish = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'"), R.id.btn_publish, "field 'btnPublish'", ImageView.class);
    btnPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  /**
   * A second call throws, because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means fragment code running after onDestroyView sees null views, not
    // detached ones.
    target.groupTv = null;
    target.concronTv = null;
    target.btSeach = null;
    target.tabLayout = null;
    target.btnMore = null;
    target.sortLy = null;
    target.viewpager = null;
    target.groupLy = null;
    target.rvCommonGroup = null;
    target.srCommon = null;
    target.concronLy = null;
    target.tv = null;
    target.cancle = null;
    target.labels = null;
    target.emptyView = null;
    target.popLy = null;
    target.btnPublish = null;
    target.parentLy = null;
    target.line1 = null;
    target.line2 = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment.
    groupTvClickView.setOnClickListener(null);
    groupTvClickView = null;
    concronTvClickView.setOnClickListener(null);
    concronTvClickView = null;
    btSeachClickView.setOnClickListener(null);
    btSeachClickView = null;
    btnMoreClickView.setOnClickListener(null);
    btnMoreClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    emptyViewClickView.setOnClickListener(null);
    emptyViewClickView = null;
    btnPublishClickView.setOnClickListener(null);
    btnPublishClickView = null;
  }
}
