/*
 * Binds FansActivity's header, RecyclerView and SwipeRefreshLayout fields to views found by id
 * under a root view. It also sends debounced back-icon clicks to FansActivity.onViewClicked, which
 * finishes the screen. Binding from the activity alone uses its window decor view as the root.
 * unbind must be called at most once: it nulls the target and every bound field and removes the
 * click listener, and a later call throws IllegalStateException.
 */
package com.evredex.fxy.views.mine;

import android.view.View;
import android.widget.ImageView;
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

public class FansActivity_ViewBinding implements Unbinder {
    private FansActivity target;

    /**
     * Held apart from the activity's field so the listener can be removed during unbind.
     */
    private View ivIncludeBackView;

    @UiThread
    public FansActivity_ViewBinding(FansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansActivity_ViewBinding(final FansActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.iv_include_back is absent from the root, and the message text names what
        // needed it.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        ivIncludeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup also checks the view's class and throws on a mismatch.
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.recycleView = null;
        target.srCommon = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivIncludeBackView.setOnClickListener(null);
        ivIncludeBackView = null;
    }
}
