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

/**
 * Links the fragment's fields to its views and routes both button clicks to onViewClicked.
 */
public class BillDraftFragment_ViewBinding implements Unbinder {
  private BillDraftFragment target;

  private View btnAllView;
  private View btnDeleteView;

  @UiThread
  public BillDraftFragment_ViewBinding(final BillDraftFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has a different type.
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    // Kept so unbind can detach the listener.
    btnAllView = view;
    // Ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDraftFragment target = this.target;
    // A second unbind fails immediately instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment holding views after its view is destroyed.
    target.rvDraft = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
