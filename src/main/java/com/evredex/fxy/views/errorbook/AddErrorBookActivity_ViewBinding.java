/*
 * Binds the layout's views into AddErrorBookActivity's annotated fields, routes clicks on four of
 * them to its onViewClicked, and undoes all of this in unbind. The constructor looks up each view
 * under the source view and keeps the four clickable ones in fields, so unbind can later clear
 * their listeners. unbind may run only once; a second call throws.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class AddErrorBookActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    private AddErrorBookActivity target;
    /**
     * Clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f0902f2;
    private View view7f0906e8;
    private View view7f090059;
    private View view7f0903f3;

    @UiThread
    public AddErrorBookActivity_ViewBinding(AddErrorBookActivity target) {
        // Uses the window's decor view as the root, so the content view must be set first, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddErrorBookActivity_ViewBinding(final AddErrorBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the described field and method when the id
        // is absent, and castView checks the type. The debounced listener passes the clicked view
        // to onViewClicked, which dispatches on its id.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
        target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);

        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view7f0906e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_class, "field 'addClass' and method 'onViewClicked'");
        target.addClass = Utils.castView(view, R.id.add_class, "field 'addClass'", TextView.class);
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_guide_add, "field 'lyGuideAdd' and method 'onViewClicked'");
        target.lyGuideAdd = Utils.castView(view, R.id.ly_guide_add, "field 'lyGuideAdd'", ImageView.class);
        view7f0903f3 = view;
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
        AddErrorBookActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references, so the views are no longer reachable through it
        // after unbinding.
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.titleLy = null;
        target.ly1 = null;
        target.ly2 = null;
        target.editRemark = null;
        target.labels = null;
        target.tvRightTitle = null;
        target.addClass = null;
        target.lyGuideAdd = null;

        // Detaches each listener, since each one holds the target, before dropping the view
        // reference.
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f0906e8.setOnClickListener(null);
        view7f0906e8 = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
        view7f0903f3.setOnClickListener(null);
        view7f0903f3 = null;
    }
}
