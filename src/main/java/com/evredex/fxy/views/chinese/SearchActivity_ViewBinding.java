/*
 * Connects a SearchActivity to its views. The constructor looks up each view by id, stores it in
 * the matching field of the activity, and sends clicks on the cancel, search area, clear and
 * delete views to onViewClicked. unbind undoes this by clearing every field and listener, and it
 * may run only once. The one-argument constructor searches from the activity window's decor view.
 */
package com.evredex.fxy.views.chinese;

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

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the activity's fields
   * are cleared.
   */
  private View view7f0900bf;

  private View view7f0905c8;

  private View view7f0900c2;

  private View view7f0906c2;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing makes the lookup fail, with the quoted text naming the
    // field.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    view7f0900bf = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotLabels = Utils.findRequiredViewAsType(source, R.id.hot_labels, "field 'hotLabels'", LabelsView.class);
    target.historyLabels = Utils.findRequiredViewAsType(source, R.id.history_labels, "field 'historyLabels'", LabelsView.class);
    target.searchTagLy = Utils.findRequiredViewAsType(source, R.id.search_tag_ly, "field 'searchTagLy'", LinearLayout.class);
    target.resultRecycle = Utils.findRequiredViewAsType(source, R.id.result_recycle, "field 'resultRecycle'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", RelativeLayout.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    view7f0906c2 = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.btnCancle = null;
    target.hotLabels = null;
    target.historyLabels = null;
    target.searchTagLy = null;
    target.resultRecycle = null;
    target.mSrCommon = null;
    target.searchLy = null;
    target.btnClear = null;
    target.tvDelete = null;

    // Removing the listeners stops a clicked view from calling back into the activity after
    // unbind.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0906c2.setOnClickListener(null);
    view7f0906c2 = null;
  }
}
