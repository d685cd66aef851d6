/*
 * Connects CourseDraftFragment's view fields to views in its layout and sends clicks on btn_all
 * and btn_delete to onViewClicked. unbind clears those fields and listeners again, and the
 * fragment's unbinder field holds this object between the two.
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

public class CourseDraftFragment_ViewBinding implements Unbinder {
  private CourseDraftFragment target;

  private View btnAllView;
  private View btnDeleteView;

  @UiThread
  public CourseDraftFragment_ViewBinding(final CourseDraftFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout, so the layout must contain
    // all four views.
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllView = view;
    // The debouncing listener drops rapid repeat clicks and passes the view on, so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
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
    CourseDraftFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraft = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    // Removing the listeners drops the views' references back to the fragment.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
