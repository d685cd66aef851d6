/*
 * Wires the Table2Activity layout into the activity: the constructor looks up each required view
 * by id, casts it to the field's class and stores it in the target, while the back, print and save
 * icons also get a debounced listener that calls the activity's shared onViewClicked. The binding
 * keeps its own references to those three clickable views, so unbind can detach their listeners
 * after clearing the activity's fields. The fields are usable only after construction, and unbind
 * may run once; a second call throws.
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

/**
 * Binds the views of Table2Activity to its fields and routes clicks on the back, print and save
 * icons to onViewClicked; unbind() undoes both.
 */
public class Table2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private Table2Activity target;

  /**
   * Held apart from the target's own field so unbind can still remove this listener after that
   * field is cleared.
   */
  private View ivIncludeBackView;

  private View ivPrintView;

  private View ivSaveView;

  @UiThread
  public Table2Activity_ViewBinding(Table2Activity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Table2Activity_ViewBinding(final Table2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener ignores a click that follows another too soon, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three icons reach this same method, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    // Lookup and cast in one step; a missing view or one of another class throws with this field
    // name.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Table2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it before anything else makes a second unbind fail the null check above.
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

    // Listeners come off before the references are dropped, so views that outlive the binding no
    // longer call into the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivPrintView.setOnClickListener(null);
    ivPrintView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
