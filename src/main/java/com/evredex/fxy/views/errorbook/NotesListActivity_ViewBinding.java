/*
 * Binds the notes list screen's views onto the activity's fields and routes clicks from nine views
 * to a single onViewClicked. The constructor resolves each view by id under a root view, casts it
 * to the field's widget type, and stores each clickable view in its own field. unbind nulls all
 * bound activity fields and removes those nine listeners, and it may be called only once. The same
 * wiring serves the list, title bar, edit bar, preview panels, and the source, time and label
 * filters.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public class NotesListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it stays non-null from construction until unbind, and null
   * means the bindings were cleared.
   */
  private NotesListActivity target;

  /**
   * Each numbered view field holds one clickable view, the back icon in this case, so that unbind
   * can remove its listener. Its name does not follow the layout order.
   */
  private View view380;

  private View view95;

  private View view350;

  private View view336;

  private View view401;

  private View view828;

  private View view822;

  private View view1416;

  private View view1425;

  @UiThread
  public NotesListActivity_ViewBinding(NotesListActivity target) {
    // This overload uses the window's decor view as the root, which requires the activity's
    // content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesListActivity_ViewBinding(final NotesListActivity target, View source) {
    this.target = target;

    View view;
    // If any required id is absent or has another type, construction throws an error that names
    // the field from this string, and no later field is bound.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view380 = view;
    // Every listener forwards to the same onViewClicked, so the activity tells the sources apart
    // by the passed view's id. The debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target parameter is final so that this anonymous listener can capture it. The
        // listener keeps the activity reachable until unbind clears it.
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    // Select-all and delete-all live inside the edit bar bound above, but each needs its own
    // listener field.
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onViewClicked'");
    target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", ImageView.class);
    view828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "field 'btnDeleteAll' and method 'onViewClicked'");
    target.btnDeleteAll = Utils.castView(view, R.id.btn_delete_all, "field 'btnDeleteAll'", ImageView.class);
    view822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manage, "field 'ivManage' and method 'onViewClicked'");
    target.ivManage = Utils.castView(view, R.id.iv_manage, "field 'ivManage'", ImageView.class);
    view336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    view1416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview section binds three WebViews and their containers. None of these is clickable,
    // so none needs a stored view.
    target.hintViewPre = Utils.findRequiredViewAsType(source, R.id.hint_view_pre, "field 'hintViewPre'", WebView.class);
    target.hintLyPre = Utils.findRequiredViewAsType(source, R.id.hint_ly_pre, "field 'hintLyPre'", LinearLayout.class);
    target.answerViewPre = Utils.findRequiredViewAsType(source, R.id.answer_view_pre, "field 'answerViewPre'", WebView.class);
    target.answerLyPre = Utils.findRequiredViewAsType(source, R.id.answer_ly_pre, "field 'answerLyPre'", LinearLayout.class);
    target.resultLyPre = Utils.findRequiredViewAsType(source, R.id.result_ly_pre, "field 'resultLyPre'", LinearLayout.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.preView = Utils.findRequiredViewAsType(source, R.id.pre_view, "field 'preView'", ScrollView.class);
    target.contentLyPre = Utils.findRequiredViewAsType(source, R.id.content_ly_pre, "field 'contentLyPre'", LinearLayout.class);
    target.preViewContent = Utils.findRequiredViewAsType(source, R.id.pre_view_content, "field 'preViewContent'", LinearLayout.class);
    // The cancel text and the source and time rows are the remaining clickable views. Each one is
    // cast to its field type and kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_cancle, "field 'rightCancle' and method 'onViewClicked'");
    target.rightCancle = Utils.castView(view, R.id.right_cancle, "field 'rightCancle'", TextView.class);
    view1425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sourceTitle = Utils.findRequiredViewAsType(source, R.id.source_title, "field 'sourceTitle'", TextView.class);
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.source_ly, "field 'sourceLy' and method 'onViewClicked'");
    target.sourceLy = Utils.castView(view, R.id.source_ly, "field 'sourceLy'", LinearLayout.class);
    view350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'timeTitle'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.time_ly, "field 'timeLy' and method 'onViewClicked'");
    target.timeLy = Utils.castView(view, R.id.time_ly, "field 'timeLy'", LinearLayout.class);
    view95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.popLy = Utils.findRequiredViewAsType(source, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    // btn_move is bound only for its click handler, with no activity field, so this stored view is
    // its only reference in this binding.
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'onViewClicked'");
    view401 = view;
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
    NotesListActivity target = this.target;
    // A repeated unbind throws at this point, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so even if a later step throws, a retry
    // reports that the bindings are already cleared.
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected after the activity is
    // destroyed. Code that reads these fields after unbind will see null.
    target.recycleView = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.srCommon = null;
    target.editLy = null;
    target.btnSelectAll = null;
    target.btnDeleteAll = null;
    target.ivManage = null;
    target.printPre = null;
    target.hintViewPre = null;
    target.hintLyPre = null;
    target.answerViewPre = null;
    target.answerLyPre = null;
    target.resultLyPre = null;
    target.scrollViewPre = null;
    target.contentViewPre = null;
    target.preView = null;
    target.contentLyPre = null;
    target.preViewContent = null;
    target.rightCancle = null;
    target.sourceTitle = null;
    target.ivSource = null;
    target.sourceLy = null;
    target.timeTitle = null;
    target.ivTime = null;
    target.timeLy = null;
    target.topLy = null;
    target.labels = null;
    target.popLy = null;

    // Each listener is removed before its stored view is nulled. The order covers every view that
    // got a listener in the constructor, btn_move included.
    view380.setOnClickListener(null);
    view380 = null;
    view828.setOnClickListener(null);
    view828 = null;
    view822.setOnClickListener(null);
    view822 = null;
    view336.setOnClickListener(null);
    view336 = null;
    view1416.setOnClickListener(null);
    view1416 = null;
    view1425.setOnClickListener(null);
    view1425 = null;
    view350.setOnClickListener(null);
    view350 = null;
    view95.setOnClickListener(null);
    view95 = null;
    view401.setOnClickListener(null);
    view401 = null;
  }
}
