/*
 * Wires MyMaterialActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the activity field with a type check, and for the five
 * clickable views installs a listener that forwards to onViewClicked. The one-argument constructor
 * searches the window's decor view, so setContentView must already have run. unbind reverses all
 * of this once, nulling the activity's fields and detaching the listeners.
 */
package com.evredex.fxy.views.mine;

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

public class MyMaterialActivity_ViewBinding implements Unbinder {
  private MyMaterialActivity target;

  /**
   * The clickable views are kept here as well, because unbind nulls the activity's fields and
   * still needs these views to detach their listeners.
   */
  private View viewIvBack;

  private View viewRightTv;

  private View viewRightIv;

  private View viewBtnAll;

  private View viewBtnDelete;

  @UiThread
  public MyMaterialActivity_ViewBinding(MyMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMaterialActivity_ViewBinding(final MyMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a message naming the field
    // and method that needed it. castView then checks the view's class against the declared field
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single step.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    viewRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    viewBtnAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    viewBtnDelete = view;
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
    MyMaterialActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleView = null;
    target.titleLy = null;
    target.titleTv = null;
    target.rightTv = null;
    target.rightIv = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    // Listeners are removed from the kept views so they no longer hold a reference back to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewRightIv.setOnClickListener(null);
    viewRightIv = null;
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
