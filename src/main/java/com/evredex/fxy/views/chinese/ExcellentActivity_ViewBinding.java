/*
 * Binds the views of an ExcellentActivity layout onto the activity's fields and routes clicks on
 * nine of them to a single handler. Construction looks up each required id under a root view,
 * casts it to the expected widget type and stores it on the target. Each clickable view gets a
 * debouncing listener that calls target.onViewClicked with the clicked view, so the activity
 * decides what to do by the view's id. unbind reverses this: it nulls every bound field, detaches
 * the nine listeners and can run only once per binding.
 */
package com.evredex.fxy.views.chinese;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class ExcellentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null as its already-cleared marker.
   */
  private ExcellentActivity target;

  /**
   * Each view7f field keeps one clicked view so unbind can remove its listener later; there are
   * nine, matching the nine setOnClickListener calls.
   */
  private View view7f080294;

  private View view7f080411;

  private View view7f0803df;

  private View view7f080399;

  private View view7f0803ed;

  private View view7f080396;

  private View view7f0802fc;

  private View view7f080114;

  private View view7f080313;

  @UiThread
  public ExcellentActivity_ViewBinding(ExcellentActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentActivity_ViewBinding(final ExcellentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of widget type
    // fails here rather than later.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f080294 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view, so the
    // handler's switch on id sees one click per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler use findRequiredViewAsType, which combines
    // the lookup and the cast.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view7f080411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    view7f0803df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views such as titleLy are bound only to fields and have no stored view or
    // listener to undo in unbind.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.grade_ly, "field 'gradeLy' and method 'onViewClicked'");
    target.gradeLy = Utils.castView(view, R.id.grade_ly, "field 'gradeLy'", LinearLayout.class);
    view7f080399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.theme_ly, "field 'themeLy' and method 'onViewClicked'");
    target.themeLy = Utils.castView(view, R.id.theme_ly, "field 'themeLy'", LinearLayout.class);
    view7f0803ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberTitle = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'numberTitle'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.number_ly, "field 'numberLy' and method 'onViewClicked'");
    target.numberLy = Utils.castView(view, R.id.number_ly, "field 'numberLy'", LinearLayout.class);
    view7f080396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // popLy, btnAll and printPre follow the same pattern as the header views: field, stored view,
    // listener to the shared handler.
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    view7f0802fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    view7f080313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomLy is the last required view; a missing id anywhere above stops construction with an
    // exception before later fields are set.
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity.
    ExcellentActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after the binding is
    // released.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.gradeTitle = null;
    target.ivGrade = null;
    target.gradeLy = null;
    target.themeTitle = null;
    target.ivTheme = null;
    target.themeLy = null;
    target.numberTitle = null;
    target.ivNumber = null;
    target.numberLy = null;
    target.topLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.labels = null;
    target.popLy = null;
    target.btnAll = null;
    target.printPre = null;
    target.bottomLy = null;

    // Removing each listener drops the anonymous class's reference to the activity; the view
    // fields are then nulled so this binding no longer holds them.
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
    view7f080411.setOnClickListener(null);
    view7f080411 = null;
    view7f0803df.setOnClickListener(null);
    view7f0803df = null;
    view7f080399.setOnClickListener(null);
    view7f080399 = null;
    view7f0803ed.setOnClickListener(null);
    view7f0803ed = null;
    view7f080396.setOnClickListener(null);
    view7f080396 = null;
    view7f0802fc.setOnClickListener(null);
    view7f0802fc = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080313.setOnClickListener(null);
    view7f080313 = null;
  }
}
