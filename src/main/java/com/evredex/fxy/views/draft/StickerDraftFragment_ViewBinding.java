/*
 * Binds StickerDraftFragment's fields and click handlers to views in the inflated layout, and
 * releases them in unbind. The constructor looks up each id in source and assigns the matching
 * field; Utils throws when a required view is missing or has the wrong type. btn_all and
 * btn_delete also get listeners that forward to onViewClicked. unbind nulls the fields, removes
 * both listeners and throws if called a second time.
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

public class StickerDraftFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private StickerDraftFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View btnAllClickView;

  private View btnDeleteClickView;

  @UiThread
  public StickerDraftFragment_ViewBinding(final StickerDraftFragment target, View source) {
    this.target = target;

    View view;
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerDraftFragment target = this.target;
    // A second unbind throws here instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraft = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;
    target.tvSelect = null;
    target.tvSelectNum = null;

    // Detaching the listeners drops their references to the fragment.
    btnAllClickView.setOnClickListener(null);
    btnAllClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
  }
}
