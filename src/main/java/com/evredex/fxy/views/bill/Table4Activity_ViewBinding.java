/*
 * Wires a Table4Activity to its layout: the constructor looks up each required view by resource id
 * under a root view, stores it in the matching field of the activity, and attaches a debounced
 * click listener to the back, print and save icons. Every click from those three icons goes to the
 * single target.onViewClicked(View). unbind() reverses this once by nulling the activity's view
 * fields and detaching the three listeners, and the instance cannot be reused after that.
 */
package com.evredex.fxy.views.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.HorizontalGridView;
import com.google.android.material.tabs.TabLayout;

public class Table4Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, so it also marks whether the bindings have
   * already been cleared.
   */
  private Table4Activity target;

  /**
   * Kept only so unbind() can remove the click listener; the same View is also stored in
   * target.ivIncludeBack, and ivPrintView and ivSaveView follow the same pattern.
   */
  private View ivIncludeBackView;

  private View ivPrintView;

  private View ivSaveView;

  @UiThread
  public Table4Activity_ViewBinding(Table4Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Table4Activity_ViewBinding(final Table4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // under source, and castView then checks that the view is an ImageView; the raw View is kept
    // separately for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind() detaches it. Back, print and save all call the same onViewClicked, so only
    // the passed view tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tableRecycleView = Utils.findRequiredViewAsType(source, R.id.table_recycle_view, "field 'tableRecycleView'", RecyclerView.class);
    // Here table_view is bound as a vertical ScrollView; if the layout declares another class, the
    // type check fails while binding.
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", ScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HorizontalGridView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.etBubbleContent = Utils.findRequiredViewAsType(source, R.id.et_bubble_content, "field 'etBubbleContent'", EditText.class);
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    ivPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editLimit = Utils.findRequiredViewAsType(source, R.id.edit_limit, "field 'editLimit'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Table4Activity target = this.target;
    // A second unbind() ends here, because the first call nulled this.target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.tableRecycleView = null;
    target.tableView = null;
    target.gridView = null;
    target.linearLayout1 = null;
    target.scrollView = null;
    target.etBubbleContent = null;
    target.editLy = null;
    target.tablayout = null;
    target.bottomLy = null;
    target.ivPrint = null;
    target.ivSave = null;
    target.editLimit = null;
    target.topImg = null;

    // Removing the listeners drops their captured references to the activity, which nulling the
    // fields alone would not do.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivPrintView.setOnClickListener(null);
    ivPrintView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
