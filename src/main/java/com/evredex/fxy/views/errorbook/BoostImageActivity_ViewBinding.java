/*
 * Connects BoostImageActivity's fields and click handler to its layout. The constructor looks up
 * each bound view by id and assigns it to the activity's field. For the five clickable views it
 * also keeps the view and installs a listener that forwards to onViewClicked. unbind() reverses
 * this once by nulling the activity fields, detaching the listeners and dropping its own
 * references; a second call throws IllegalStateException.
 */
package com.evredex.fxy.views.errorbook;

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
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;

public class BoostImageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private BoostImageActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View ivIncludeBackView;

  private View icPrintView;

  private View lyErrorbookView;

  private View lyEditView;

  private View lyGuideErrorView;

  @UiThread
  public BoostImageActivity_ViewBinding(BoostImageActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostImageActivity_ViewBinding(final BoostImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_print, "field 'icPrint' and method 'onViewClicked'");
    target.icPrint = Utils.castView(view, R.id.ic_print, "field 'icPrint'", ImageView.class);
    icPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_errorbook, "field 'lyErrorbook' and method 'onViewClicked'");
    target.lyErrorbook = Utils.castView(view, R.id.ly_errorbook, "field 'lyErrorbook'", LinearLayout.class);
    lyErrorbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_edit, "field 'lyEdit' and method 'onViewClicked'");
    target.lyEdit = Utils.castView(view, R.id.ly_edit, "field 'lyEdit'", LinearLayout.class);
    lyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.noticeLy = Utils.findRequiredViewAsType(source, R.id.notice_ly, "field 'noticeLy'", LinearLayout.class);
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", XybExNoScrollSticker.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_error, "field 'lyGuideError' and method 'onViewClicked'");
    target.lyGuideError = Utils.castView(view, R.id.ly_guide_error, "field 'lyGuideError'", ImageView.class);
    lyGuideErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostImageActivity target = this.target;
    // A repeated unbind fails here immediately rather than later on the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.icPrint = null;
    target.titleLy = null;
    target.lyErrorbook = null;
    target.lyEdit = null;
    target.noticeLy = null;
    target.mExSticker = null;
    target.lyGuideError = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    icPrintView.setOnClickListener(null);
    icPrintView = null;
    lyErrorbookView.setOnClickListener(null);
    lyErrorbookView = null;
    lyEditView.setOnClickListener(null);
    lyEditView = null;
    lyGuideErrorView.setOnClickListener(null);
    lyGuideErrorView = null;
  }
}
