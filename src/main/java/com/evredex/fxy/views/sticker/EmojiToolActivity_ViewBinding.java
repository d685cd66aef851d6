/*
 * Binds views from an EmojiToolActivity layout to the activity's fields and sends clicks on seven
 * of them to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id under a source view and casts it to the field's declared type. It also keeps its own
 * reference to each clickable view so that unbind can later remove the listener. unbind clears the
 * activity's fields, detaches those listeners and drops the activity reference, and it can succeed
 * only once per binding.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class EmojiToolActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs; a null value marks the binding as already cleared.
     */
    private EmojiToolActivity target;
    /**
     * This and the next six fields hold the clickable views only so that unbind can remove their
     * listeners; non-clickable views get no such field.
     */
    private View view7f090088;
    private View view7f0904c4;
    private View view7f0905a1;
    private View view7f0900e4;
    private View view7f09012c;
    private View view7f090502;
    private View view7f09059a;

    @UiThread
    public EmojiToolActivity_ViewBinding(EmojiToolActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmojiToolActivity_ViewBinding(final EmojiToolActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message that findRequiredView
        // throws when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout that changes the
        // widget type fails here at bind time.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f090088 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same method, which has to tell the seven sources
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.office_tv, "field 'officeTv' and method 'onViewClicked'");
        target.officeTv = Utils.castView(view, R.id.office_tv, "field 'officeTv'", TextView.class);
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sc_tv, "field 'scTv' and method 'onViewClicked'");
        target.scTv = Utils.castView(view, R.id.sc_tv, "field 'scTv'", TextView.class);
        view7f0905a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one step and keeps no extra reference.
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
        view7f0900e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
        target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
        view7f09012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
        target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
        view7f090502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // LabelsView comes from a third-party library, so the layout element must use that class
        // for the cast to succeed.
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
        target.officeLy = Utils.findRequiredViewAsType(source, R.id.office_ly, "field 'officeLy'", LinearLayout.class);
        target.scTabLayout = Utils.findRequiredViewAsType(source, R.id.sc_tabLayout, "field 'scTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.sc_btn_more, "field 'scBtnMore' and method 'onViewClicked'");
        target.scBtnMore = Utils.castView(view, R.id.sc_btn_more, "field 'scBtnMore'", ImageView.class);
        view7f09059a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scSortLy = Utils.findRequiredViewAsType(source, R.id.sc_sort_ly, "field 'scSortLy'", LinearLayout.class);
        // This second RecyclerView and its tab layout, sort row and labels are bound separately
        // from rvEmoji and its controls above.
        target.scEmoji = Utils.findRequiredViewAsType(source, R.id.sc_emoji, "field 'scEmoji'", RecyclerView.class);
        target.scLy = Utils.findRequiredViewAsType(source, R.id.sc_ly, "field 'scLy'", LinearLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.scLabels = Utils.findRequiredViewAsType(source, R.id.sc_labels, "field 'scLabels'", LabelsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before the field is cleared, so the reference is still
        // usable for nulling the activity's fields.
        EmojiToolActivity target = this.target;
        // A second call to unbind lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the activity from holding on to the view hierarchy
        // after unbind.
        target.back = null;
        target.officeTv = null;
        target.scTv = null;
        target.titleLy = null;
        target.rvEmoji = null;
        target.tabLayout = null;
        target.btnMore = null;
        target.sortLy = null;
        target.cancle = null;
        target.popLy = null;
        target.labels = null;
        target.officeLy = null;
        target.scTabLayout = null;
        target.scBtnMore = null;
        target.scSortLy = null;
        target.scEmoji = null;
        target.scLy = null;
        target.tv = null;
        target.scLabels = null;

        // Each anonymous listener captures the activity, so removing the listeners breaks the
        // reference from the views back to the activity.
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
        view7f0905a1.setOnClickListener(null);
        view7f0905a1 = null;
        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
        view7f09012c.setOnClickListener(null);
        view7f09012c = null;
        view7f090502.setOnClickListener(null);
        view7f090502 = null;
        view7f09059a.setOnClickListener(null);
        // After this line, the binding holds no references to either the activity or its views.
        view7f09059a = null;
    }
}
