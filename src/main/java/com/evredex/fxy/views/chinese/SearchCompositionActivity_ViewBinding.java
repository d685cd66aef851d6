/*
 * Binds SearchCompositionActivity's fields to views looked up by id under a root view and routes
 * clicks on four of them to onViewClicked. Each lookup throws if the id is missing or the view has
 * another type, with a message naming the field. The clickable views are kept in fields so unbind
 * can remove their listeners. unbind also nulls every bound field and may run only once per
 * binding.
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

public class SearchCompositionActivity_ViewBinding implements Unbinder {
    private SearchCompositionActivity target;

    private View view2131296447;
    private View view2131297736;
    private View view2131296450;
    private View view2131297986;

    @UiThread
    public SearchCompositionActivity_ViewBinding(SearchCompositionActivity target) {
        // Uses the window's decor view as root, so the content view must already be set; onCreate
        // calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCompositionActivity_ViewBinding(final SearchCompositionActivity target, View source) {
        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // Looked up as a plain View first, because it is needed both as a typed field and as the
        // view that gets the click listener.
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
        // Kept so unbind can detach this listener later.
        view2131296447 = view;
        // Debouncing drops clicks that come in quick succession, so a double tap reaches
        // onViewClicked once.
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
        view2131297736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
        view2131297986 = view;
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
        // Clearing target first makes a second unbind throw instead of running again.
        SearchCompositionActivity target = this.target;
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

        // Removing the listeners means these views no longer hold the anonymous listeners, which
        // refer back to the activity.
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131297986.setOnClickListener(null);
        view2131297986 = null;
    }
}
