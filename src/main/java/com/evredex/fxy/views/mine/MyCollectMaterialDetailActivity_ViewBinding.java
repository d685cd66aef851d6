/*
 * Connects the activity's @BindView fields and its onClick handler to the views of an inflated
 * layout, and undoes both on unbind. The constructor looks up each id once and stores the view on
 * the target. For the five clickable views it also keeps the view locally and attaches a
 * debouncing listener that forwards to target.onClick. unbind clears the target's view references
 * and detaches those listeners, and it can run only once per instance.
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

public class MyCollectMaterialDetailActivity_ViewBinding implements Unbinder {
  private MyCollectMaterialDetailActivity target;

  /**
   * Kept only so that unbind can remove the listeners; there is one for each view that has a click
   * handler.
   */
  private View ivBackClick;
  private View rightTvClick;
  private View btnAllClick;
  private View btnDeleteClick;
  private View rightIvClick;

  @UiThread
  public MyCollectMaterialDetailActivity_ViewBinding(MyCollectMaterialDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectMaterialDetailActivity_ViewBinding(final MyCollectMaterialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept locally.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    rightIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMaterialDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rightTv = null;
    target.recycleView = null;
    target.titleTv = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;
    target.rightIv = null;

    // Removing each listener stops these views from calling back into the activity after unbind.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    rightTvClick.setOnClickListener(null);
    rightTvClick = null;
    btnAllClick.setOnClickListener(null);
    btnAllClick = null;
    btnDeleteClick.setOnClickListener(null);
    btnDeleteClick = null;
    rightIvClick.setOnClickListener(null);
    rightIvClick = null;
  }
}
