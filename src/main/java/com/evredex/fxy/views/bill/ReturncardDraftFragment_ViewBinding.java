/*
 * Connects ReturncardDraftFragment to its layout. The constructor looks up each required view by
 * id and stores it in the fragment's field. Both buttons send clicks through a debouncing listener
 * to the fragment's onViewClicked. unbind clears those fields and listeners, and it may be called
 * only once.
 */
package com.evredex.fxy.views.bill;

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

public class ReturncardDraftFragment_ViewBinding implements Unbinder {
  private ReturncardDraftFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View boundBtnAllView;

  private View boundBtnDeleteView;

  @UiThread
  public ReturncardDraftFragment_ViewBinding(final ReturncardDraftFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout; the quoted text names the
    // field in that error.
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    boundBtnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    boundBtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturncardDraftFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraft = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    boundBtnAllView.setOnClickListener(null);
    boundBtnAllView = null;
    boundBtnDeleteView.setOnClickListener(null);
    boundBtnDeleteView = null;
  }
}
