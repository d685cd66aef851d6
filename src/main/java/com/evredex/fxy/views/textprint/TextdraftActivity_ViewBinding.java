/*
 * Connects TextdraftActivity to its layout: each required view is found under a root view, cast,
 * and stored in the activity's matching field. Each of the seven clickable views also gets a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind later nulls those
 * fields, removes the listeners, and can run only once.
 */
package com.evredex.fxy.views.textprint;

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

public class TextdraftActivity_ViewBinding implements Unbinder {
    private TextdraftActivity target;
    /**
     * Kept so unbind can detach the click listeners; one field for each clickable view, in binding
     * order.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;

    @UiThread
    public TextdraftActivity_ViewBinding(TextdraftActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextdraftActivity_ViewBinding(final TextdraftActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method if the id is not in
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // Debouncing drops a quick repeated click, so one tap cannot trigger onClick twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draft_tv, "field 'draftTv' and method 'onClick'");
        target.draftTv = Utils.castView(view, R.id.draft_tv, "field 'draftTv'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onClick'");
        target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in one call and get no listener.
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
        target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextdraftActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.ivBack = null;
        target.draftTv = null;
        target.historyTv = null;
        target.btnEdit = null;
        target.btnCancle = null;
        target.titleLy = null;
        target.line = null;
        target.rvDraft = null;
        target.rvHistory = null;
        target.btnAll = null;
        target.btnDelete = null;
        target.editLy = null;

        // Removing each listener drops the views' references to the activity through the
        // forwarding callbacks.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
    }
}
