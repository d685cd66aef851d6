/*
 * Binds Table3Activity's views by resource id and wires its back, print and save icons to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view
 * under a root view (the window's decor view by default) and casts it to the field's type. For the
 * three icons it also keeps the view in a private field and installs a click listener. unbind may
 * run only once: it clears the activity's fields, then detaches those listeners and drops the
 * stored views.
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

public class Table3Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private Table3Activity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are gone.
   */
  private View view7f0902f2;

  private View view7f09030f;

  private View view7f090319;

  @UiThread
  public Table3Activity_ViewBinding(Table3Activity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Table3Activity_ViewBinding(final Table3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    // Back, print and save all call the same onViewClicked, which tells them apart by view id; the
    // debouncing base class ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one step and throws when
    // the view is missing or of another type.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tableRecycleView = Utils.findRequiredViewAsType(source, R.id.table_recycle_view, "field 'tableRecycleView'", RecyclerView.class);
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
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLimit = Utils.findRequiredViewAsType(source, R.id.edit_limit, "field 'editLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Table3Activity target = this.target;
    // A second unbind throws rather than clearing twice.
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

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
  }
}
