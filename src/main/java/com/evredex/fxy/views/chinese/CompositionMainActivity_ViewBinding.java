/*
 * Wires a CompositionMainActivity to its layout. The constructor finds each required view by id
 * and assigns it to the activity's field. The back, search, excellent, material and more views
 * also get debounced click listeners that all call the activity's single onViewClicked. The
 * binding keeps its own references to those five clickable views so unbind can detach their
 * listeners. unbind clears the activity's six fields and the five listeners, and throws if it is
 * called a second time.
 */
package com.evredex.fxy.views.chinese;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class CompositionMainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
     */
    private CompositionMainActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View viewBack;

    private View viewSearchLy;

    private View viewExcellentLy;

    private View viewMeterialLy;

    private View viewMoreLy;

    @UiThread
    public CompositionMainActivity_ViewBinding(CompositionMainActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompositionMainActivity_ViewBinding(final CompositionMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; castView checks the view's type, and its
        // description string appears only in error messages.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
        target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
        viewSearchLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.excellent_ly, "field 'excellentLy' and method 'onViewClicked'");
        target.excellentLy = Utils.castView(view, R.id.excellent_ly, "field 'excellentLy'", LinearLayout.class);
        viewExcellentLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.meterial_ly, "field 'meterialLy' and method 'onViewClicked'");
        target.meterialLy = Utils.castView(view, R.id.meterial_ly, "field 'meterialLy'", LinearLayout.class);
        viewMeterialLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_ly, "field 'moreLy' and method 'onViewClicked'");
        // moreLy is cast as a RelativeLayout, unlike the LinearLayout views above, so the layout
        // must declare this view with that type.
        target.moreLy = Utils.castView(view, R.id.more_ly, "field 'moreLy'", RelativeLayout.class);
        viewMoreLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // recycleView gets no click handler, so no extra reference is kept for it.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompositionMainActivity target = this.target;
        // Throws on a second unbind instead of calling methods on references that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.searchLy = null;
        target.excellentLy = null;
        target.meterialLy = null;
        target.moreLy = null;
        target.recycleView = null;

        // Removing each listener drops the anonymous listener's reference to the activity held by
        // the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchLy.setOnClickListener(null);
        viewSearchLy = null;
        viewExcellentLy.setOnClickListener(null);
        viewExcellentLy = null;
        viewMeterialLy.setOnClickListener(null);
        viewMeterialLy = null;
        viewMoreLy.setOnClickListener(null);
        viewMoreLy = null;
    }
}
