/*
 * Connects SearchWordActivity's annotated fields to the views in its layout and sends clicks on
 * the cancel, clear and delete views to its onViewClicked. The constructor looks up each view by
 * id and casts it, assigning the result straight into the activity's fields. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind nulls each field and listener
 * and may run only once.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class SearchWordActivity_ViewBinding implements Unbinder {
  private SearchWordActivity target;

  private View cancleClickView;
  private View clearClickView;
  private View deleteClickView;

  @UiThread
  public SearchWordActivity_ViewBinding(SearchWordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWordActivity_ViewBinding(final SearchWordActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", RelativeLayout.class);
    // For clickable views the raw view is looked up first, so the same reference can be cast into
    // the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    cancleClickView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, which tells the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.history_recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'history_recycleView'", RecyclerView.class);
    target.searchTagLy = Utils.findRequiredViewAsType(source, R.id.search_tag_ly, "field 'searchTagLy'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultRecycle = Utils.findRequiredViewAsType(source, R.id.result_recycle, "field 'resultRecycle'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchLy = null;
    target.btnCancle = null;
    target.btnClear = null;
    target.history_recycleView = null;
    target.searchTagLy = null;
    target.ivSearch = null;
    target.tvDelete = null;
    target.resultRecycle = null;
    target.srCommon = null;

    // Listeners are removed before the stored references are dropped, so the views no longer hold
    // the activity through these anonymous click listeners.
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
