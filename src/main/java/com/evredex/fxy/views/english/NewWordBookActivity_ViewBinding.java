/*
 * Binds the activity's back, recycle_view, manage and right views by id and routes clicks on back,
 * manage and right to onViewClicked; unbind reverses this so the activity's views and listeners
 * are released.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class NewWordBookActivity_ViewBinding implements Unbinder {
    private NewWordBookActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view7f090088;
    private View view7f090462;
    private View view7f09056b;

    @UiThread
    public NewWordBookActivity_ViewBinding(NewWordBookActivity target) {
        // Binds against the window's decor view, so each id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWordBookActivity_ViewBinding(final NewWordBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f090088 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
        // reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
        target.manage = Utils.castView(view, R.id.manage, "field 'manage'", ImageView.class);
        view7f090462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
        view7f09056b = view;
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
        NewWordBookActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.recycleView = null;
        target.manage = null;
        target.right = null;

        // Clearing the listeners stops the views from holding a reference to the activity.
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f090462.setOnClickListener(null);
        view7f090462 = null;
        view7f09056b.setOnClickListener(null);
        view7f09056b = null;
    }
}
