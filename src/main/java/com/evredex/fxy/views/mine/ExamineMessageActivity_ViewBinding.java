/*
 * Looks up the header, list and swipe-refresh views of an ExamineMessageActivity inside a root
 * view and stores them in the activity's fields. It then routes debounced clicks on the back icon
 * to the activity's onViewClicked. The one-argument constructor passes the window's decor view as
 * that root. unbind reverses the work, nulling each field and detaching the click listener, and
 * can succeed only once per binding object.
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

public class ExamineMessageActivity_ViewBinding implements Unbinder {
    private ExamineMessageActivity target;

    /**
     * Kept only so unbind can detach the back icon's click listener after the activity's field has
     * been cleared.
     */
    private View ivIncludeBackView;

    @UiThread
    public ExamineMessageActivity_ViewBinding(ExamineMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamineMessageActivity_ViewBinding(final ExamineMessageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw, and the quoted text names the field and the method
        // for that error.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        ivIncludeBackView = view;
        // Debouncing drops clicks that follow too soon after the previous one, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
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
        ExamineMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views makes a second unbind hit the check above and throw.
        this.target = null;

        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.recycleView = null;
        target.srCommon = null;

        ivIncludeBackView.setOnClickListener(null);
        ivIncludeBackView = null;
    }
}
