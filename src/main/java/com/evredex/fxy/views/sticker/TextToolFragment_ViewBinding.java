/*
 * Binds the views of a TextToolFragment layout onto the fragment's fields and sends clicks on
 * eleven image buttons to the fragment's single onClick(View) method. The constructor looks up
 * each id under the source view, casts it to the field's type and stores it on the target. Each
 * clickable view is also kept in a private field of this class. unbind may run only once, after
 * construction: it nulls the target's fields, then removes the stored listeners, and a second call
 * throws.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class TextToolFragment_ViewBinding implements Unbinder {

    /**
     * The fragment that receives the views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private TextToolFragment target;
    /**
     * Each of these private fields holds one clickable view so unbind can remove its listener
     * after the target's matching field has already been nulled.
     */
    private View titleFontView;
    private View titleAlignView;
    private View titleBubbleView;
    private View alignLeftView;
    private View alignCenterView;
    private View alignRightView;
    private View boldView;
    private View italicView;
    private View underlineView;
    private View fontReduceView;
    private View fontAddView;

    /**
     * Runs on the UI thread. Every lookup is required: if an id is missing under source, or its
     * view has the wrong type, Utils throws and binding stops partway, leaving the earlier fields
     * already set.
     */
    @UiThread
    public TextToolFragment_ViewBinding(final TextToolFragment target, View source) {
        this.target = target;

        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'",
            LinearLayout.class);
        // The description names both the field and the method, so a failure message says which
        // binding needs this id.
        View view = Utils.findRequiredView(source, R.id.iv_title_font, "field 'mIvTitleFont' and method 'onClick'");
        target.mIvTitleFont = Utils.castView(view, R.id.iv_title_font, "field 'mIvTitleFont'", ImageView.class);
        titleFontView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap reaches onClick once. All eleven buttons call the same target method, which must
        // tell them apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_align, "field 'mIvTitleAlign' and method 'onClick'");
        target.mIvTitleAlign = Utils.castView(view, R.id.iv_title_align, "field 'mIvTitleAlign'", ImageView.class);
        titleAlignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_bubble, "field 'mIvTitleBubble' and method 'onClick'");
        target.mIvTitleBubble = Utils.castView(view, R.id.iv_title_bubble, "field 'mIvTitleBubble'", ImageView.class);
        titleBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no listener use findRequiredViewAsType, which finds and casts in one call and
        // keeps no private copy.
        target.mLlFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'mLlFont'",
            NestedScrollView.class);
        // The font seek bar is cast to CustomSeekBar, so the layout must use that class for
        // sb_font or the cast fails here.
        target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
        target.mLlAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'mLlAlign'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_align_left, "field 'mIvAlignLeft' and method 'onClick'");
        target.mIvAlignLeft = Utils.castView(view, R.id.iv_align_left, "field 'mIvAlignLeft'", ImageView.class);
        alignLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_center, "field 'mIvAlignCenter' and method 'onClick'");
        target.mIvAlignCenter = Utils.castView(view, R.id.iv_align_center, "field 'mIvAlignCenter'", ImageView.class);
        alignCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_right, "field 'mIvAlignRight' and method 'onClick'");
        target.mIvAlignRight = Utils.castView(view, R.id.iv_align_right, "field 'mIvAlignRight'", ImageView.class);
        alignRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bold, "field 'mIvBold' and method 'onClick'");
        target.mIvBold = Utils.castView(view, R.id.iv_bold, "field 'mIvBold'", ImageView.class);
        boldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_italic, "field 'mIvItalic' and method 'onClick'");
        target.mIvItalic = Utils.castView(view, R.id.iv_italic, "field 'mIvItalic'", ImageView.class);
        italicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_underline, "field 'mIvUnderline' and method 'onClick'");
        target.mIvUnderline = Utils.castView(view, R.id.iv_underline, "field 'mIvUnderline'", ImageView.class);
        underlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'",
            RecyclerView.class);
        target.mRvBubble = Utils.findRequiredViewAsType(source, R.id.rv_bubble, "field 'mRvBubble'",
            RecyclerView.class);
        // The three title underline views are bound as plain View with no cast, so any view type
        // in the layout is accepted.
        target.mLineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'mLineTitleFont'");
        target.mLineTitleAlign = Utils.findRequiredView(source, R.id.line_title_align, "field 'mLineTitleAlign'");
        target.mLineTitleBubble = Utils.findRequiredView(source, R.id.line_title_bubble, "field 'mLineTitleBubble'");
        // The font size buttons follow the same pattern as the title and style buttons: find,
        // cast, keep a copy, attach a debounced click to onClick.
        view = Utils.findRequiredView(source, R.id.iv_font_reduce, "field 'ivFontReduce' and method 'onClick'");
        target.ivFontReduce = Utils.castView(view, R.id.iv_font_reduce, "field 'ivFontReduce'", ImageView.class);
        fontReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_font_add, "field 'ivFontAdd' and method 'onClick'");
        target.ivFontAdd = Utils.castView(view, R.id.iv_font_add, "field 'ivFontAdd'", ImageView.class);
        fontAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // The last binding is a TabLayout; like every lookup here, a missing line_tab throws.
        target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    }

    /**
     * Clears every view reference and click listener so the fragment holds no views and no button
     * can call back into it afterwards. Subclasses that override this must call it.
     */
    @CallSuper
    @Override
    public void unbind() {
        TextToolFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the check above catches any later call even if
        // clearing fails midway.
        this.target = null;

        target.mLlContent = null;
        target.mIvTitleFont = null;
        target.mIvTitleAlign = null;
        target.mIvTitleBubble = null;
        target.mLlFont = null;
        target.mSbFont = null;
        target.mLlAlign = null;
        target.mIvAlignLeft = null;
        target.mIvAlignCenter = null;
        target.mIvAlignRight = null;
        target.mIvBold = null;
        target.mIvItalic = null;
        target.mIvUnderline = null;
        target.mRvTypeface = null;
        target.mRvBubble = null;
        target.mLineTitleFont = null;
        target.mLineTitleAlign = null;
        target.mLineTitleBubble = null;
        target.ivFontReduce = null;
        target.ivFontAdd = null;
        target.textView2 = null;
        target.lineTab = null;

        // Uses the private copies because the target's fields for these buttons were already
        // nulled above; the listener is removed before the reference is dropped.
        titleFontView.setOnClickListener(null);
        titleFontView = null;
        titleAlignView.setOnClickListener(null);
        titleAlignView = null;
        titleBubbleView.setOnClickListener(null);
        titleBubbleView = null;
        alignLeftView.setOnClickListener(null);
        alignLeftView = null;
        alignCenterView.setOnClickListener(null);
        alignCenterView = null;
        alignRightView.setOnClickListener(null);
        alignRightView = null;
        boldView.setOnClickListener(null);
        boldView = null;
        italicView.setOnClickListener(null);
        italicView = null;
        underlineView.setOnClickListener(null);
        underlineView = null;
        fontReduceView.setOnClickListener(null);
        fontReduceView = null;
        fontAddView.setOnClickListener(null);
        fontAddView = null;
    }
}
