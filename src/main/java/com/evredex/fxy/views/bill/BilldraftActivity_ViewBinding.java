/*
 * Wires BilldraftActivity's annotated fields to views found by id and routes clicks on five of
 * them to its onViewClicked. The clickable views are also kept in fields here, so unbind can
 * remove their listeners after nulling the activity's fields.
 */
package com.evredex.fxy.views.bill;

import android.view.View;
import android.widget.ImageView;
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

public class BilldraftActivity_ViewBinding implements Unbinder {
  private BilldraftActivity target;

  /**
   * Kept only so unbind can clear the listeners set on these views.
   */
  private View ivBackView;

  private View draftTvView;

  private View historyTvView;

  private View btnEditView;

  private View btnCancleView;

  @UiThread
  public BilldraftActivity_ViewBinding(BilldraftActivity target) {
    // With no view given, the window's decor view is the search root, so the content view must be
    // set first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BilldraftActivity_ViewBinding(final BilldraftActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and throws if the layout lacks the id; castView then throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four clickable views follow the same pattern, and onViewClicked tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.draft_tv, "field 'draftTv' and method 'onViewClicked'");
    target.draftTv = Utils.castView(view, R.id.draft_tv, "field 'draftTv'", TextView.class);
    draftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onViewClicked'");
    target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
    historyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound without click handlers.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilldraftActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.draftTv = null;
    target.historyTv = null;
    target.btnEdit = null;
    target.btnCancle = null;
    target.titleLy = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;

    // Clearing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    draftTvView.setOnClickListener(null);
    draftTvView = null;
    historyTvView.setOnClickListener(null);
    historyTvView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
