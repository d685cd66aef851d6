/*
 * Binds SearchCompositionActivity's annotated view fields by looking each id up under a root view,
 * and routes clicks on four of them to onViewClicked; unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as the root. Each required lookup throws when
 * the id is missing or the view has the wrong type. The four clickable views are kept in their own
 * fields so unbind can detach their listeners.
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

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class SearchCompositionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private SearchCompositionActivity target;

    /**
     * The four clickable views are held only so unbind can remove their listeners.
     */
    private View view7f0900bf;
    private View view7f0905c8;
    private View view7f0900c2;
    private View view7f0906c2;

    @UiThread
    public SearchCompositionActivity_ViewBinding(SearchCompositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCompositionActivity_ViewBinding(final SearchCompositionActivity target, View source) {
        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // This lookup's description names both the field and the method, because the view is also
        // wired for clicks.
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
        view7f0900bf = view;
        // Every clickable view passes itself to onViewClicked, whose switch dispatches on the
        // view's id; the debouncing listener filters out rapid repeated clicks.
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
        // ivSearch is bound but gets no click handler.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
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
        SearchCompositionActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before fields are nulled, so a later call hits the check above.
        this.target = null;

        // Nulling every bound field leaves the activity holding no references to these views.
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

        // Each listener references the activity, so removing them also drops the views' references
        // back to it.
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
