/*
 * Connects FileSearchActivity's @BindView fields and its @OnClick handler to the views in its
 * layout, and undoes that in unbind. The constructor looks up each required view under the source
 * view and assigns it to the activity field. Taps on the delete and cancel views are routed to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners, and it may
 * run only once.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.view.View;
import android.widget.EditText;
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

public class FileSearchActivity_ViewBinding implements Unbinder {
  private FileSearchActivity target;

  private View tvDeleteClickView;

  private View btnCancleClickView;

  @UiThread
  public FileSearchActivity_ViewBinding(FileSearchActivity target) {
    // With no source view given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSearchActivity_ViewBinding(final FileSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. It is also kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    tvDeleteClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.searchEdit = null;
    target.tvDelete = null;
    target.searchLy = null;
    target.btnCancle = null;
    target.recycleView = null;

    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    btnCancleClickView.setOnClickListener(null);
    btnCancleClickView = null;
  }
}
