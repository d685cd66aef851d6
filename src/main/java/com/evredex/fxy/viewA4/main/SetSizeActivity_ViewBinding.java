/*
 * Connects SetSizeActivity's view fields to views looked up by id in a layout, and routes clicks
 * on the back icon and the save button to onViewClicked. The two clickable views are kept in
 * fields so unbind can later remove their listeners. unbind also nulls every bound field and may
 * run only once per binding object.
 */
package com.evredex.fxy.viewA4.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class SetSizeActivity_ViewBinding implements Unbinder {
  private SetSizeActivity target;

  private View ivIncludeBackView;

  private View btnSaveView;

  @UiThread
  public SetSizeActivity_ViewBinding(SetSizeActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSizeActivity_ViewBinding(final SetSizeActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method so that an error about a missing view can point to
    // them.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // Both listeners call the same method, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.setNameEdit = Utils.findRequiredViewAsType(source, R.id.set_name_edit, "field 'setNameEdit'", EditText.class);
    target.tvm = Utils.findRequiredViewAsType(source, R.id.tvm, "field 'tvm'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labelsDw = Utils.findRequiredViewAsType(source, R.id.labels_dw, "field 'labelsDw'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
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
    SetSizeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.setNameEdit = null;
    target.tvm = null;
    target.labels = null;
    target.labelsDw = null;
    target.btnSave = null;

    // Detaching the listeners drops their references to the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
