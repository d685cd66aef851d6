/*
 * Butter Knife binding that fills the view fields of LinkA4DialogActivity from its layout. It also
 * routes clicks on six of those views to the activity's single onViewClicked handler. The
 * constructor looks up each view by id under the source root and casts it to the field's type. It
 * keeps every clickable view in a field of its own, so that unbind can later null the activity's
 * fields and detach those listeners. unbind may run only once per binding.
 */
package com.evredex.fxy.printutils;

import android.view.View;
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

public class LinkA4DialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LinkA4DialogActivity target;

  /**
   * Views that get click listeners are kept here as well, because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View btnScanView;

  private View titleLyView;

  private View contentLyView;

  private View emptyLyView;

  private View btnResearchView;

  private View btnBackView;

  @UiThread
  public LinkA4DialogActivity_ViewBinding(LinkA4DialogActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkA4DialogActivity_ViewBinding(final LinkA4DialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Views with click handlers are first found as plain View and then cast. This keeps one
    // reference that can be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", LinearLayout.class);
    btnScanView = view;
    // All six listeners call the same onViewClicked with the clicked view, so the handler has to
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnRfesh is bound to R.id.btn_refesh and gets no click listener here.
    target.btnRfesh = Utils.findRequiredViewAsType(source, R.id.btn_refesh, "field 'btnRfesh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_ly, "field 'titleLy' and method 'onViewClicked'");
    target.titleLy = Utils.castView(view, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    titleLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.content_ly, "field 'contentLy' and method 'onViewClicked'");
    target.contentLy = Utils.castView(view, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    contentLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_ly, "field 'emptyLy' and method 'onViewClicked'");
    target.emptyLy = Utils.castView(view, R.id.empty_ly, "field 'emptyLy'", RelativeLayout.class);
    emptyLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lyTimeout and lyBluee are bound for display only, with no click handling.
    target.lyTimeout = Utils.findRequiredViewAsType(source, R.id.ly_timeout, "field 'lyTimeout'", LinearLayout.class);
    target.lyBluee = Utils.findRequiredViewAsType(source, R.id.ly_bluee, "field 'lyBluee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_research, "field 'btnResearch' and method 'onViewClicked'");
    target.btnResearch = Utils.castView(view, R.id.btn_research, "field 'btnResearch'", TextView.class);
    btnResearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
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
    LinkA4DialogActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the layout's views.
    target.title = null;
    target.btnScan = null;
    target.btnRfesh = null;
    target.titleLy = null;
    target.searchLy = null;
    target.recyclerMenu = null;
    target.contentLy = null;
    target.emptyLy = null;
    target.lyTimeout = null;
    target.lyBluee = null;
    target.btnResearch = null;
    target.btnBack = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity;
    // without this the views would keep the activity reachable.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    titleLyView.setOnClickListener(null);
    titleLyView = null;
    contentLyView.setOnClickListener(null);
    contentLyView = null;
    emptyLyView.setOnClickListener(null);
    emptyLyView = null;
    btnResearchView.setOnClickListener(null);
    btnResearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
