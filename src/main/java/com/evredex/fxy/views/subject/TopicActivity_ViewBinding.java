/*
 * Connects TopicActivity's view fields and click handling to its layout through ButterKnife. The
 * constructor looks up 33 views by id into the activity's fields and gives eight views a debounced
 * click listener. Each listener forwards the clicked view to onViewClicked(View), so that one
 * method must tell the buttons apart by the view it receives. Each clickable view is also kept in
 * a private field here, so unbind() can drop its listener after nulling every bound field.
 */
package com.evredex.fxy.views.subject;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to detach listeners after the activity's references are nulled.
   */
  private View ivBackView;

  private View btnPrintView;

  private View rightCancleView;

  private View btnRefreshView;

  private View printPreView;

  private View btnResetView;

  private View btnComfirmView;

  private View btnTjView;

  /**
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * content view when this runs.
   */
  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is absent, and castView
    // throws if the view has another type; lookups run in order, so a failure leaves the later
    // fields unset.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced with ButterKnife's listener: a second click on this or any other debounced view,
    // arriving before the previous click has been handled, is dropped, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the view that was clicked, so the single handler can tell which of the eight
        // views fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_cancle, "field 'rightCancle' and method 'onViewClicked'");
    target.rightCancle = Utils.castView(view, R.id.right_cancle, "field 'rightCancle'", TextView.class);
    rightCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step, with no listener and no private copy kept
    // here.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chapterLy = Utils.findRequiredViewAsType(source, R.id.chapter_ly, "field 'chapterLy'", RelativeLayout.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    // print_pre follows the same pattern as the buttons above: field, retained view and forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    printPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", RelativeLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.recycleViewPre = Utils.findRequiredViewAsType(source, R.id.recycle_view_pre, "field 'recycleViewPre'", RecyclerView.class);
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    // Seven LabelsView fields are bound by reference only; no listener is attached to them here.
    target.subjectZtLabels = Utils.findRequiredViewAsType(source, R.id.subject_zt_labels, "field 'subjectZtLabels'", LabelsView.class);
    target.subjectTypeLabels = Utils.findRequiredViewAsType(source, R.id.subject_type_labels, "field 'subjectTypeLabels'", LabelsView.class);
    target.degreeLabels = Utils.findRequiredViewAsType(source, R.id.degree_labels, "field 'degreeLabels'", LabelsView.class);
    target.gradeLabels = Utils.findRequiredViewAsType(source, R.id.grade_labels, "field 'gradeLabels'", LabelsView.class);
    target.typeLabels = Utils.findRequiredViewAsType(source, R.id.type_labels, "field 'typeLabels'", LabelsView.class);
    target.yearLabels = Utils.findRequiredViewAsType(source, R.id.year_labels, "field 'yearLabels'", LabelsView.class);
    target.proviceLabels = Utils.findRequiredViewAsType(source, R.id.provice_labels, "field 'proviceLabels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", TextView.class);
    btnComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seachView = Utils.findRequiredViewAsType(source, R.id.seach_view, "field 'seachView'", LinearLayout.class);
    // The drawer and the views below it are bound by reference only.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.contentViewBjb = Utils.findRequiredViewAsType(source, R.id.content_view_bjb, "field 'contentViewBjb'", WebView.class);
    target.scrollViewBjb = Utils.findRequiredViewAsType(source, R.id.scrollView_bjb, "field 'scrollViewBjb'", ScrollView.class);
    target.subjectContent = Utils.findRequiredViewAsType(source, R.id.subject_content, "field 'subjectContent'", RelativeLayout.class);
    target.subjectNum = Utils.findRequiredViewAsType(source, R.id.subject_num, "field 'subjectNum'", TextView.class);
    target.hRecycleView = Utils.findRequiredViewAsType(source, R.id.h_recycle_view, "field 'hRecycleView'", RecyclerView.class);
    target.lyH = Utils.findRequiredViewAsType(source, R.id.ly_h, "field 'lyH'", RelativeLayout.class);
    // btn_tj has a click handler but no activity field, so its view lives only in btnTjView and
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_tj, "method 'onViewClicked'");
    btnTjView = view;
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
    TopicActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of running again on released
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 33 bound fields are nulled so the activity holds no views after unbinding.
    target.ivBack = null;
    target.btnPrint = null;
    target.rightCancle = null;
    target.subjectName = null;
    target.title = null;
    target.btnRefresh = null;
    target.chapterLy = null;
    target.topLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.printPre = null;
    target.printLy = null;
    target.ly1 = null;
    target.recycleViewPre = null;
    target.contentViewPre = null;
    target.scrollViewPre = null;
    target.subjectZtLabels = null;
    target.subjectTypeLabels = null;
    target.degreeLabels = null;
    target.gradeLabels = null;
    target.typeLabels = null;
    target.yearLabels = null;
    target.proviceLabels = null;
    target.btnReset = null;
    target.btnComfirm = null;
    target.seachView = null;
    target.drawerLayout = null;
    target.contentViewBjb = null;
    target.scrollViewBjb = null;
    target.subjectContent = null;
    target.subjectNum = null;
    target.hRecycleView = null;
    target.lyH = null;

    // Each of the eight listeners captured the activity, so removing them stops the retained views
    // from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    rightCancleView.setOnClickListener(null);
    rightCancleView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    printPreView.setOnClickListener(null);
    printPreView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnComfirmView.setOnClickListener(null);
    btnComfirmView = null;
    btnTjView.setOnClickListener(null);
    btnTjView = null;
  }
}
