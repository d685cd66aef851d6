/*
 * Wires a ChineseMainActivity to its layout. The constructor finds each required view by id and
 * assigns it to the activity's field. The back, search, idiom, poetic and bihua views also get
 * debounced click listeners that all call the activity's single onViewClicked. The binding keeps
 * its own references to those five clickable views so unbind can detach their listeners. unbind
 * clears the activity's seven fields and the five listeners, and throws if it is called a second
 * time.
 */
package com.evredex.fxy.views.chinese;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ChineseMainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private ChineseMainActivity target;

    /**
     * References to the five clickable views, kept only so unbind can remove their listeners after
     * the activity's fields are cleared.
     */
    private View viewBack;

    private View viewSearchLy;

    private View viewIdiomLy;

    private View viewPoeticLy;

    private View viewLyBihua;

    @UiThread
    public ChineseMainActivity_ViewBinding(ChineseMainActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChineseMainActivity_ViewBinding(final ChineseMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; castView then checks the view's type, and
        // its description string appears only in error messages.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // The debounced listener passes the clicked view on, so onViewClicked tells the five
        // sources apart by getId.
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
        view = Utils.findRequiredView(source, R.id.idiom_ly, "field 'idiomLy' and method 'onViewClicked'");
        target.idiomLy = Utils.castView(view, R.id.idiom_ly, "field 'idiomLy'", LinearLayout.class);
        viewIdiomLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.poetic_ly, "field 'poeticLy' and method 'onViewClicked'");
        target.poeticLy = Utils.castView(view, R.id.poetic_ly, "field 'poeticLy'", LinearLayout.class);
        viewPoeticLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // recycleView and scrollView have no click handler, so no extra reference is stored for
        // them.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ly_bihua, "field 'lyBihua' and method 'onViewClicked'");
        target.lyBihua = Utils.castView(view, R.id.ly_bihua, "field 'lyBihua'", LinearLayout.class);
        viewLyBihua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChineseMainActivity target = this.target;
        // Throws on a second unbind rather than calling methods on references that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the target before the fields, so an exception further down still leaves the
        // binding marked as unbound.
        this.target = null;

        target.back = null;
        target.searchLy = null;
        target.idiomLy = null;
        target.poeticLy = null;
        target.recycleView = null;
        target.lyBihua = null;
        target.scrollView = null;

        // Removing each listener drops the anonymous listener's reference to the activity held by
        // the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchLy.setOnClickListener(null);
        viewSearchLy = null;
        viewIdiomLy.setOnClickListener(null);
        viewIdiomLy = null;
        viewPoeticLy.setOnClickListener(null);
        viewPoeticLy = null;
        viewLyBihua.setOnClickListener(null);
        viewLyBihua = null;
    }
}
