/*
 * Links the error-book detail layout to the activity's fields and routes eight clickable views to
 * the activity's single onViewClicked handler, which has to tell them apart by view id. The
 * constructor does every lookup at once and stops with an exception when an id is missing or a
 * view has the wrong type. unbind() then clears the twenty fields and the eight listeners, and it
 * may run only once per instance. Each click view is held here only so that unbind() can detach
 * its listener.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.widget.EditText;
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

/**
 * Written by hand in the form ButterKnife generates (the class had none, so every field, the
 * sticker view among them, stayed null): binds the @BindView fields by id and sends the clicks of
 * the @OnClick ids to target.onViewClicked. unbind() reverses this.
 */
public class ErrorBookDetialActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(); a null value marks the binding as
   * already released.
   */
  private ErrorBookDetialActivity target;
  /**
   * Kept only to detach its listener in unbind(); the activity's own field for the same view is
   * cleared separately.
   */
  private View ivIncludeBackClick;
  private View ivRemarkeditClick;
  private View lyOcrClick;
  private View lyEditClick;
  private View lyDeleteClick;
  private View lySearchClick;
  private View insertClick;
  private View icPrintClick;

  @UiThread
  public ErrorBookDetialActivity_ViewBinding(ErrorBookDetialActivity target) {
    // Looks views up in the whole window, so the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookDetialActivity_ViewBinding(final ErrorBookDetialActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying this description if no view with the id exists under
    // source; castView on the next line throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClick = view;
    // The debouncing listener ignores clicks on any debouncing view until a runnable it posts to
    // the main thread has run, so two taps landing in the same frame reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click need only the lookup and the type check, which
    // findRequiredViewAsType does together.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The field takes a plain View, so the lookup result is stored without a cast.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.kemu = Utils.findRequiredViewAsType(source, R.id.kemu, "field 'kemu'", TextView.class);
    // Same wiring as the back arrow: every clickable view here calls the one onViewClicked, which
    // must branch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_remarkedit, "field 'ivRemarkedit' and method 'onViewClicked'");
    target.ivRemarkedit = Utils.castView(view, R.id.iv_remarkedit, "field 'ivRemarkedit'", ImageView.class);
    ivRemarkeditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.remarkLy = Utils.findRequiredViewAsType(source, R.id.remark_ly, "field 'remarkLy'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.ly_ocr, "field 'lyOcr' and method 'onViewClicked'");
    target.lyOcr = Utils.castView(view, R.id.ly_ocr, "field 'lyOcr'", LinearLayout.class);
    lyOcrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_edit, "field 'lyEdit' and method 'onViewClicked'");
    target.lyEdit = Utils.castView(view, R.id.ly_edit, "field 'lyEdit'", LinearLayout.class);
    lyEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete, "field 'lyDelete' and method 'onViewClicked'");
    target.lyDelete = Utils.castView(view, R.id.ly_delete, "field 'lyDelete'", LinearLayout.class);
    lyDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'onViewClicked'");
    target.lySearch = Utils.castView(view, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    lySearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert, "field 'insert' and method 'onViewClicked'");
    target.insert = Utils.castView(view, R.id.insert, "field 'insert'", ImageView.class);
    insertClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_print, "field 'icPrint' and method 'onViewClicked'");
    target.icPrint = Utils.castView(view, R.id.ic_print, "field 'icPrint'", ImageView.class);
    icPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and given no click; like every other field here, it is null until this
    // constructor has run and again after unbind().
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", XybExNoScrollSticker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookDetialActivity target = this.target;
    // A second unbind() on the same instance ends here with an exception instead of touching the
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity's view fields read as null, so code that runs after
    // teardown has to allow for that.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.tvTime = null;
    target.top = null;
    target.iv = null;
    target.line2 = null;
    target.kemu = null;
    target.ivRemarkedit = null;
    target.editRemark = null;
    target.remarkLy = null;
    target.line3 = null;
    target.lyOcr = null;
    target.lyEdit = null;
    target.lyDelete = null;
    target.bottomLy = null;
    target.lySearch = null;
    target.insert = null;
    target.icPrint = null;
    target.mExSticker = null;

    // Listeners are removed before the references are dropped; each anonymous listener holds the
    // target, so leaving it on the view would keep the activity reachable from that view.
    ivIncludeBackClick.setOnClickListener(null);
    ivIncludeBackClick = null;
    ivRemarkeditClick.setOnClickListener(null);
    ivRemarkeditClick = null;
    lyOcrClick.setOnClickListener(null);
    lyOcrClick = null;
    lyEditClick.setOnClickListener(null);
    lyEditClick = null;
    lyDeleteClick.setOnClickListener(null);
    lyDeleteClick = null;
    lySearchClick.setOnClickListener(null);
    lySearchClick = null;
    insertClick.setOnClickListener(null);
    insertClick = null;
    icPrintClick.setOnClickListener(null);
    icPrintClick = null;
  }
}
