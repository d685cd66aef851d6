/*
 * Binds SearchMaterialActivity to its layout: each annotated field gets the view with the matching
 * id, cast to the field's type. Four of those views also get click listeners that forward to the
 * activity's onViewClicked, which tells them apart by view id. unbind reverses all of it, nulling
 * the fields and detaching the listeners, and may run only once.
 */
package com.evredex.fxy.views.material;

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

public class SearchMaterialActivity_ViewBinding implements Unbinder {
  private SearchMaterialActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them.
   */
  private View btnCancleView;

  private View searchLyView;

  private View btnClearView;

  private View tvDeleteView;

  @UiThread
  public SearchMaterialActivity_ViewBinding(SearchMaterialActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has
    // installed the layout, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMaterialActivity_ViewBinding(final SearchMaterialActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, naming the given field, when the id is absent from the
    // layout, so a missing view fails at bind time rather than later.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // Looked up once and used both for the field and for the listener; castView checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before handing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.hotLabels = Utils.findRequiredViewAsType(source, R.id.hot_labels, "field 'hotLabels'", LabelsView.class);
    target.historyLabels = Utils.findRequiredViewAsType(source, R.id.history_labels, "field 'historyLabels'", LabelsView.class);
    target.searchTagLy = Utils.findRequiredViewAsType(source, R.id.search_tag_ly, "field 'searchTagLy'", LinearLayout.class);
    target.resultRecycle = Utils.findRequiredViewAsType(source, R.id.result_recycle, "field 'resultRecycle'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", RelativeLayout.class);
    searchLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    tvDeleteView = view;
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
    SearchMaterialActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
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
    target.ivSearch = null;
    target.tvDelete = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    searchLyView.setOnClickListener(null);
    searchLyView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
