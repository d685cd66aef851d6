/*
 * Wires a BihuaActivity to the views of its layout. The constructor finds each required view by
 * id, stores it in the activity's fields, and gives the back and right icons debounced click
 * listeners that both call the activity's onViewClicked. The binding keeps its own references to
 * those two clickable views so unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners, and may run only once: a second call throws.
 */
package com.evredex.fxy.views.chinese;

import android.view.View;
import android.webkit.WebView;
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

public class BihuaActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind has run; that null is how a repeated unbind is
     * detected.
     */
    private BihuaActivity target;

    private View viewIvIncludeBack;

    private View viewIvIncludeRight;

    @UiThread
    public BihuaActivity_ViewBinding(BihuaActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BihuaActivity_ViewBinding(final BihuaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string only
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        viewIvIncludeBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
        target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        viewIvIncludeRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BihuaActivity target = this.target;
        // Checking before clearing makes a second unbind fail at once instead of calling methods
        // on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.recycleView = null;
        target.webView = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        viewIvIncludeBack.setOnClickListener(null);
        viewIvIncludeBack = null;
        viewIvIncludeRight.setOnClickListener(null);
        viewIvIncludeRight = null;
    }
}
