/*
 * Connects views in the notes main screen's layout to fields of NotesMainActivity and sends taps
 * on five of them to target.onViewClicked. The binding keeps the activity and each clickable view,
 * so unbind can later null the activity's fields and remove every listener. The expected order is
 * to construct once after the content view is set, then call unbind once. A second unbind throws
 * IllegalStateException.
 */
package com.evredex.fxy.views.errorbook;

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

public class NotesMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. The null value written there is what marks the binding
   * as already cleared.
   */
  private NotesMainActivity target;

  /**
   * The clickable views are stored here as well as in the activity. This lets unbind detach their
   * listeners after it has nulled the activity's fields.
   */
  private View manageView;

  private View ivIncludeBackView;

  private View cancleView;

  private View btnAddView;

  private View btnXpcView;

  @UiThread
  public NotesMainActivity_ViewBinding(NotesMainActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesMainActivity_ViewBinding(final NotesMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted description names the field in that exception.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", ImageView.class);
    manageView = view;
    // DebouncingOnClickListener drops taps that come in the same frame after an accepted tap. This
    // applies across all debounced views, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is wired for btn_xpc. No activity field is assigned, so it has no entry
    // in the field-clearing part of unbind.
    view = Utils.findRequiredView(source, R.id.btn_xpc, "method 'onViewClicked'");
    btnXpcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesMainActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail fast instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.manage = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.cancle = null;
    target.btnAdd = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener classes.
    manageView.setOnClickListener(null);
    manageView = null;
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnXpcView.setOnClickListener(null);
    btnXpcView = null;
  }
}
