/*
 * Connects ScrapPaperActivity's layout to the activity. Each required view is looked up by id
 * under the source view, cast to its field type and stored on the target. Each clickable view also
 * gets a debouncing listener that forwards to target.onClick. The binding keeps its own reference
 * to each clickable view, so unbind can still detach those listeners after it has nulled the
 * activity's fields. Construction needs the layout already in place, because a missing id throws,
 * and unbind works only once.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Binds ScrapPaperActivity's views to its fields and sends the clicks of seven of them to its
 * onClick. unbind clears all of it.
 */
public class ScrapPaperActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private ScrapPaperActivity target;

  /**
   * Only clickable views are kept here, so their listeners can be removed in unbind after the
   * activity's fields are already cleared.
   */
  private View ivBackView;
  private View draftTvView;
  private View historyTvView;
  private View btnEditView;
  private View btnCancleView;
  private View btnAllView;
  private View btnDeleteView;

  @UiThread
  public ScrapPaperActivity_ViewBinding(ScrapPaperActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrapPaperActivity_ViewBinding(final ScrapPaperActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message thrown when this id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores further taps until the main thread has handled the pending
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_tv, "field 'draftTv' and method 'onClick'");
    target.draftTv = Utils.castView(view, R.id.draft_tv, "field 'draftTv'", TextView.class);
    draftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onClick'");
    target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
    historyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views take no clicks, so only the activity field is set and the binding keeps no
    // reference to them.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrapPaperActivity target = this.target;
    // A repeated unbind throws here instead of doing nothing, because the cleared target can no
    // longer be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so the binding counts as unbound even if
    // a later step throws.
    this.target = null;

    target.ivBack = null;
    target.draftTv = null;
    target.historyTv = null;
    target.btnEdit = null;
    target.btnCancle = null;
    target.titleLy = null;
    target.line = null;
    target.rvDraft = null;
    target.rvHistory = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    draftTvView.setOnClickListener(null);
    draftTvView = null;
    historyTvView.setOnClickListener(null);
    historyTvView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
