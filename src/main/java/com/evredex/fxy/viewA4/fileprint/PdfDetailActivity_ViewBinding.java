/*
 * Connects PdfDetailActivity to its layout: it assigns each annotated view field and routes clicks
 * on the back, help and print buttons to onViewClicked. The clickable views are also kept here, so
 * unbind can detach their listeners and clear the activity's fields.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfDetailActivity_ViewBinding implements Unbinder {
  private PdfDetailActivity target;

  private View viewIncludeBack;

  private View viewHelp;

  private View viewPrint;

  @UiThread
  public PdfDetailActivity_ViewBinding(PdfDetailActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfDetailActivity_ViewBinding(final PdfDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message, so
    // a layout without one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // Debouncing filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.PDFView = Utils.findRequiredViewAsType(source, R.id.PDFView, "field 'PDFView'", PDFView.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.page_num, "field 'pageNum'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.ly_fp = Utils.findRequiredViewAsType(source, R.id.ly_fp, "field 'ly_fp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfDetailActivity target = this.target;
    // A second unbind is rejected, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivHelp = null;
    target.ivPrint = null;
    target.titleLy = null;
    target.PDFView = null;
    target.pageNum = null;
    target.emptyView = null;
    target.ly_fp = null;

    // Removing the listeners ensures the views no longer call into the activity after unbinding.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
