/*
 * Binds a TableDefindActivity to its layout: the constructor resolves each required view by id
 * under a root view, assigns it to the activity's field, and connects eight clickable images
 * (back, print, save, day reduce and add, pitch reduce and add, and btnBk) to one shared
 * target.onViewClicked(View) through debounced listeners. The private View fields exist only so
 * unbind() can detach those listeners later. unbind() may run once; it nulls the activity's view
 * fields, then removes and forgets every listener, so the view tree no longer reaches the
 * activity.
 */
package com.evredex.fxy.views.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class TableDefindActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is nulled by unbind() and doubles as the already-cleared marker.
   */
  private TableDefindActivity target;

  private View ivIncludeBackView;

  private View ivPrintView;

  private View ivSaveView;

  /**
   * Each of these eight View fields mirrors one clickable target field and is assigned in the
   * constructor, then dereferenced in unbind() to remove its listener.
   */
  private View btnDayReduceView;

  private View btnDayAddView;

  private View btnPitchReduceView;

  private View btnPitchAddView;

  private View btnBkView;

  @UiThread
  public TableDefindActivity_ViewBinding(TableDefindActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableDefindActivity_ViewBinding(final TableDefindActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views, type-checked with castView, assigned to the
    // activity, and also remembered here for unbinding; a missing id throws IllegalStateException
    // quoting the description string.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tableRecycleView = Utils.findRequiredViewAsType(source, R.id.table_recycle_view, "field 'tableRecycleView'", RecyclerView.class);
    // Here table_view is bound as a HorizontalScrollView, whereas Table4Activity_ViewBinding binds
    // the same id as a ScrollView; each layout must match its own binding.
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", HorizontalScrollView.class);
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
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    // line and line2 use findRequiredView without a type check, so any View subclass is accepted
    // and only presence is enforced.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // Day and pitch each get a reduce and an add button, with the TextViews dayNum and pitchNum
    // bound between them; all four buttons report to the same onViewClicked, so the passed view is
    // what separates them.
    view = Utils.findRequiredView(source, R.id.btn_day_reduce, "field 'btnDayReduce' and method 'onViewClicked'");
    target.btnDayReduce = Utils.castView(view, R.id.btn_day_reduce, "field 'btnDayReduce'", ImageView.class);
    btnDayReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'dayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_day_add, "field 'btnDayAdd' and method 'onViewClicked'");
    target.btnDayAdd = Utils.castView(view, R.id.btn_day_add, "field 'btnDayAdd'", ImageView.class);
    btnDayAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pitch_reduce, "field 'btnPitchReduce' and method 'onViewClicked'");
    target.btnPitchReduce = Utils.castView(view, R.id.btn_pitch_reduce, "field 'btnPitchReduce'", ImageView.class);
    btnPitchReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pitchNum = Utils.findRequiredViewAsType(source, R.id.pitch_num, "field 'pitchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pitch_add, "field 'btnPitchAdd' and method 'onViewClicked'");
    target.btnPitchAdd = Utils.castView(view, R.id.btn_pitch_add, "field 'btnPitchAdd'", ImageView.class);
    btnPitchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If any lookup above has thrown, this listener and every later assignment are never made,
    // because the exception aborts the constructor.
    view = Utils.findRequiredView(source, R.id.btn_bk, "field 'btnBk' and method 'onViewClicked'");
    target.btnBk = Utils.castView(view, R.id.btn_bk, "field 'btnBk'", ImageView.class);
    btnBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four lookups carry no listeners; they are assigned only so the activity can reach
    // these views.
    target.afterImg = Utils.findRequiredViewAsType(source, R.id.after_img, "field 'afterImg'", ImageView.class);
    target.themeLy = Utils.findRequiredViewAsType(source, R.id.theme_ly, "field 'themeLy'", RelativeLayout.class);
    target.dataLy = Utils.findRequiredViewAsType(source, R.id.data_ly, "field 'dataLy'", LinearLayout.class);
    target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableDefindActivity target = this.target;
    // Reached on a second unbind(), because the first call nulled this.target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to the constructor
    // must also be added here, or the activity keeps that view after unbinding.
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
    target.logoImg = null;
    target.line = null;
    target.line2 = null;
    target.btnDayReduce = null;
    target.dayNum = null;
    target.btnDayAdd = null;
    target.btnPitchReduce = null;
    target.pitchNum = null;
    target.btnPitchAdd = null;
    target.btnBk = null;
    target.afterImg = null;
    target.themeLy = null;
    target.dataLy = null;
    target.rvTheme = null;

    // Each listener captured the final target, so detaching all eight is what actually releases
    // the activity from the views; the held references are then dropped as well.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivPrintView.setOnClickListener(null);
    ivPrintView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    btnDayReduceView.setOnClickListener(null);
    btnDayReduceView = null;
    btnDayAddView.setOnClickListener(null);
    btnDayAddView = null;
    btnPitchReduceView.setOnClickListener(null);
    btnPitchReduceView = null;
    btnPitchAddView.setOnClickListener(null);
    btnPitchAddView = null;
    btnBkView.setOnClickListener(null);
    btnBkView = null;
  }
}
