/*
 * Binds a ThemeToolFragment's content LinearLayout and theme RecyclerView onto its fields, and
 * clears both in unbind.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ThemeToolFragment_ViewBinding implements Unbinder {

    private ThemeToolFragment target;

    /**
     * Both lookups are required: a missing id or a view of the wrong type makes Utils throw.
     */
    @UiThread
    public ThemeToolFragment_ViewBinding(ThemeToolFragment target, View source) {
        this.target = target;

        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'",
            LinearLayout.class);
        target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'",
            RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThemeToolFragment target = this.target;
        // unbind works once: target is nulled before the fields, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlContent = null;
        target.mRvTheme = null;
    }
}
