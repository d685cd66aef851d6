/*
 * Wires TopicDetailActivity's annotated fields and click handler to the views of its layout, and
 * undoes that wiring on unbind. The constructor looks up each id under a root view, checks its
 * type and stores it in the activity's field. For the six clickable ids it also attaches a
 * listener that forwards to onViewClicked. Those six views are kept in fields of their own so that
 * unbind can detach the listeners after clearing the activity's references.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * One instance per bind: target is the activity while bound and becomes null after unbind.
 */
public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Each of these six fields holds one clickable view so its listener can be removed later; only
   * unbind reads them.
   */
  private View view7f0902f2;

  private View view7f09010a;

  private View view7f0900f9;

  private View view7f0904a7;

  private View view7f090223;

  private View view7f090221;

  /**
   * Uses the window's decor view as root, so it must run after setContentView or the required
   * lookups fail.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and
    // castView throws when the view has the wrong type. The description string names the field and
    // method in those messages.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run. This keeps a quick double tap on save or print from starting two captures and two
    // navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable fields are looked up and type-checked in one call, with no listener.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btnSc' and method 'onViewClicked'");
    target.btnSc = Utils.castView(view, R.id.btn_sc, "field 'btnSc'", ImageView.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.subjectType = Utils.findRequiredViewAsType(source, R.id.subject_type, "field 'subjectType'", TextView.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.analysisView = Utils.findRequiredViewAsType(source, R.id.analysis_view, "field 'analysisView'", WebView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", WebView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly3, "field 'ly3'", LinearLayout.class);
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.contentLyPre = Utils.findRequiredViewAsType(source, R.id.content_ly_pre, "field 'contentLyPre'", LinearLayout.class);
    target.analysisViewPre = Utils.findRequiredViewAsType(source, R.id.analysis_view_pre, "field 'analysisViewPre'", WebView.class);
    target.analysisLyPre = Utils.findRequiredViewAsType(source, R.id.analysis_ly_pre, "field 'analysisLyPre'", LinearLayout.class);
    target.resultViewPre = Utils.findRequiredViewAsType(source, R.id.result_view_pre, "field 'resultViewPre'", WebView.class);
    target.resultLyPre = Utils.findRequiredViewAsType(source, R.id.result_ly_pre, "field 'resultLyPre'", LinearLayout.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.subjectTypePre = Utils.findRequiredViewAsType(source, R.id.subject_type_pre, "field 'subjectTypePre'", TextView.class);
    target.degreePre = Utils.findRequiredViewAsType(source, R.id.degree_pre, "field 'degreePre'", TextView.class);
    target.typePre = Utils.findRequiredViewAsType(source, R.id.type_pre, "field 'typePre'", TextView.class);
    target.timePre = Utils.findRequiredViewAsType(source, R.id.time_pre, "field 'timePre'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    target.contentViewBjb = Utils.findRequiredViewAsType(source, R.id.content_view_bjb, "field 'contentViewBjb'", WebView.class);
    target.scrollViewBjb = Utils.findRequiredViewAsType(source, R.id.scrollView_bjb, "field 'scrollViewBjb'", ScrollView.class);
    // The three zoom controls share onViewClicked with the title buttons; the switch on view id
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", TextView.class);
    view7f0904a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_reduce, "field 'fontReduce' and method 'onViewClicked'");
    target.fontReduce = Utils.castView(view, R.id.font_reduce, "field 'fontReduce'", ImageView.class);
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_add, "field 'fontAdd' and method 'onViewClicked'");
    target.fontAdd = Utils.castView(view, R.id.font_add, "field 'fontAdd'", ImageView.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once: target is nulled first, so a second call hits the state check and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout's views.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.btnSc = null;
    target.btnPrint = null;
    target.titleLy = null;
    target.subjectType = null;
    target.degree = null;
    target.type = null;
    target.time = null;
    target.analysisView = null;
    target.resultView = null;
    target.ly2 = null;
    target.ly3 = null;
    target.contentViewPre = null;
    target.contentLyPre = null;
    target.analysisViewPre = null;
    target.analysisLyPre = null;
    target.resultViewPre = null;
    target.resultLyPre = null;
    target.scrollViewPre = null;
    target.subjectTypePre = null;
    target.degreePre = null;
    target.typePre = null;
    target.timePre = null;
    target.contentView = null;
    target.contentViewBjb = null;
    target.scrollViewBjb = null;
    target.normal = null;
    target.fontReduce = null;
    target.fontAdd = null;

    // Detaching each listener removes the anonymous listener's reference to target before the held
    // view is released.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}
