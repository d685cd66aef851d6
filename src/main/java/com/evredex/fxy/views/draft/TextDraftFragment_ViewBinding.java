/*
 * Binds a TextDraftFragment's view fields to views found under a given root and sends clicks on
 * btn_all and btn_delete to the fragment's onViewClicked. The constructor fills the fields and
 * sets the listeners. unbind clears the same fields and removes both listeners. unbind works only
 * once, because it nulls target and a second call throws.
 */
package com.evredex.fxy.views.draft;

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

public class TextDraftFragment_ViewBinding implements Unbinder {
  private TextDraftFragment target;

  /**
   * Holds the btn_all view so unbind can still detach its listener after the fragment's btnAll
   * field has been set to null.
   */
  private View view1;

  /**
   * Holds the btn_delete view for the same reason as view1.
   */
  private View view2;

  @UiThread
  public TextDraftFragment_ViewBinding(final TextDraftFragment target, View source) {
    this.target = target;

    View view;
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    // The description string names both the field and the click method, so a missing btn_delete or
    // btn_all id produces an error message that points at both.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view1 = view;
    // Both buttons share one handler, so onViewClicked must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDraftFragment target = this.target;
    // target is nulled just below, so a repeated unbind reaches this check and fails instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraft = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;
    target.tvSelect = null;
    target.tvSelectNum = null;

    // Removing the listeners drops the anonymous listeners, and with them the views' reference to
    // the fragment captured as target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
