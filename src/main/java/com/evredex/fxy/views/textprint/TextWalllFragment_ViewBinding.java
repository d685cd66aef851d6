/*
 * Binds the fragment's view fields by looking up each id in the inflated view and checking its
 * type, and routes clicks on the font, italic, vertical and horizontal buttons to onViewClicked
 * through debouncing listeners. unbind reverses this: it nulls every field, detaches the four
 * click listeners, and throws IllegalStateException when called a second time. ButterKnife.bind in
 * the fragment finds this class by its name, and the fragment keeps the result as its Unbinder and
 * calls unbind in onDestroyView, after which its view fields are null.
 */
package com.evredex.fxy.views.textprint;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.VerticalTextView;

public class TextWalllFragment_ViewBinding  implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TextWalllFragment target;
    /**
     * The four clickable views are kept so unbind can remove their listeners from the same
     * objects.
     */
    private View view7f0902ea;
    private View view7f0902f5;
    private View view7f090446;
    private View view7f0903fe;

    @UiThread
    public TextWalllFragment_ViewBinding(final TextWalllFragment target, View source) {
        this.target = target;
        // A missing id or a view of another type throws here, so the layout has to contain all
        // these ids with matching types.
        target.textEdit = Utils.findRequiredViewAsType(
                source, R.id.text_edit, "field 'textEdit'", EditText.class);
        target.showText = Utils.findRequiredViewAsType(
                source, R.id.show_text, "field 'showText'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The description names both the field and the handler method and is used in the error
        // message if the view is missing.
        view7f0902ea = Utils.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
        target.ivFont = Utils.castView(view7f0902ea,
                R.id.iv_font, "field 'ivFont'", ImageView.class);
        // The debouncing listener drops repeated clicks that come in quick succession, so
        // onViewClicked does not run twice for one tap.
        view7f0902ea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0902f5 = Utils.findRequiredView(source, R.id.iv_italic, "field 'ivItalic' and method 'onViewClicked'");
        target.ivItalic = Utils.castView(view7f0902f5,
                R.id.iv_italic, "field 'ivItalic'", ImageView.class);
        view7f0902f5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090446 = Utils.findRequiredView(source, R.id.ly_vertical, "field 'lyVertical' and method 'onViewClicked'");
        target.lyVertical = Utils.castView(view7f090446,
                R.id.ly_vertical, "field 'lyVertical'", ImageView.class);
        view7f090446.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0903fe = Utils.findRequiredView(source, R.id.ly_horizontal, "field 'lyHorizontal' and method 'onViewClicked'");
        target.lyHorizontal = Utils.castView(view7f0903fe,
                R.id.ly_horizontal, "field 'lyHorizontal'", ImageView.class);
        view7f0903fe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are bound as fields only, with no click handlers.
        target.bottomLy = Utils.findRequiredViewAsType(
                source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
        target.ivTitleFont = Utils.findRequiredViewAsType(
                source, R.id.iv_title_font, "field 'ivTitleFont'", ImageView.class);
        target.lineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'lineTitleFont'");
        target.rvTypeface = Utils.findRequiredViewAsType(
                source, R.id.rv_typeface, "field 'rvTypeface'", RecyclerView.class);
        target.llFont = Utils.findRequiredViewAsType(
                source, R.id.ll_font, "field 'llFont'", NestedScrollView.class);
        target.lyAttributes = Utils.findRequiredViewAsType(
                source, R.id.ly_attributes, "field 'lyAttributes'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(
                source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        target.showTextVertival = Utils.findRequiredViewAsType(
                source, R.id.show_text_vertival, "field 'showTextVertival'", VerticalTextView.class);
        target.line2 = Utils.findRequiredViewAsType(
                source, R.id.line2, "field 'line2'", ImageView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextWalllFragment target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textEdit = null;
        target.showText = null;
        target.line = null;
        target.ivFont = null;
        target.ivItalic = null;
        target.lyVertical = null;
        target.lyHorizontal = null;
        target.bottomLy = null;
        target.ivTitleFont = null;
        target.lineTitleFont = null;
        target.rvTypeface = null;
        target.llFont = null;
        target.lyAttributes = null;
        target.scrollView = null;
        target.showTextVertival = null;
        target.line2 = null;
        target.textNumber = null;
        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        view7f0902ea.setOnClickListener(null);
        view7f0902ea = null;
        view7f0902f5.setOnClickListener(null);
        view7f0902f5 = null;
        view7f090446.setOnClickListener(null);
        view7f090446 = null;
        view7f0903fe.setOnClickListener(null);
        view7f0903fe = null;
    }
}
