/*
 * Connects a TextNormalFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it in the fragment's matching field. For thirteen clickable image
 * views it also attaches a debounced listener that forwards the click to the fragment's
 * onViewClicked, and keeps that view in its own field. unbind is meant to be called once after
 * construction: it nulls the fragment's view fields and detaches those thirteen listeners, and a
 * second call throws.
 */
package com.evredex.fxy.views.textprint;

import android.view.View;
import android.widget.EditText;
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
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.google.android.material.tabs.TabLayout;

public class TextNormalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private TextNormalFragment target;

  /**
   * Each of these thirteen fields holds a view that got a click listener; they are kept here
   * because unbind has to reach the views after the fragment's own fields are already null.
   */
  private View view7f0902ea;

  private View view7f0902ca;

  private View view7f0902f5;

  private View view7f09033b;

  private View view7f090336;

  private View view7f090333;

  private View view7f0902ec;

  private View view7f0902eb;

  private View view7f0902c1;

  private View view7f0902c0;

  private View view7f0902c2;

  private View view7f090353;

  private View view7f090571;

  /**
   * Must run on the UI thread, with source as the root of the fragment's inflated layout. Every
   * lookup is required, so an id absent from source makes the call throw part way, leaving the
   * fields bound before it already set on the fragment.
   */
  @UiThread
  public TextNormalFragment_ViewBinding(final TextNormalFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched as a plain View first, so the same reference can be
    // cast into the fragment's typed field and also saved for unbind.
    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    // line is declared as a plain View, so no cast is needed and any view type at that id is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The description string names both the field and the click method; the lookup uses it in its
    // error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView; any other type makes it throw
    // instead of storing a wrong object in the field.
    target.ivFont = Utils.castView(view, R.id.iv_font, "field 'ivFont'", ImageView.class);
    view7f0902ea = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on iv_font calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so onViewClicked has to tell the buttons
        // apart by the id of v. The anonymous listener captures target, which ties the fragment to
        // the view until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bold, "field 'ivBold' and method 'onViewClicked'");
    target.ivBold = Utils.castView(view, R.id.iv_bold, "field 'ivBold'", ImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_italic, "field 'ivItalic' and method 'onViewClicked'");
    target.ivItalic = Utils.castView(view, R.id.iv_italic, "field 'ivItalic'", ImageView.class);
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_underline, "field 'ivUnderline' and method 'onViewClicked'");
    target.ivUnderline = Utils.castView(view, R.id.iv_underline, "field 'ivUnderline'", ImageView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field, with no click handling, use the typed lookup in a single step
    // and are not saved in this object.
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_font, "field 'ivTitleFont' and method 'onViewClicked'");
    target.ivTitleFont = Utils.castView(view, R.id.iv_title_font, "field 'ivTitleFont'", ImageView.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'lineTitleFont'");
    view = Utils.findRequiredView(source, R.id.iv_title_align, "field 'ivTitleAlign' and method 'onViewClicked'");
    target.ivTitleAlign = Utils.castView(view, R.id.iv_title_align, "field 'ivTitleAlign'", ImageView.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineTitleAlign = Utils.findRequiredView(source, R.id.line_title_align, "field 'lineTitleAlign'");
    view = Utils.findRequiredView(source, R.id.iv_font_reduce, "field 'ivFontReduce' and method 'onViewClicked'");
    target.ivFontReduce = Utils.castView(view, R.id.iv_font_reduce, "field 'ivFontReduce'", ImageView.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_add, "field 'ivFontAdd' and method 'onViewClicked'");
    target.ivFontAdd = Utils.castView(view, R.id.iv_font_add, "field 'ivFontAdd'", ImageView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The typed lookup checks the class as well, so rv_typeface must be a RecyclerView and ll_font
    // a NestedScrollView in the layout.
    target.rvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rvTypeface'", RecyclerView.class);
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_align_left, "field 'ivAlignLeft' and method 'onViewClicked'");
    target.ivAlignLeft = Utils.castView(view, R.id.iv_align_left, "field 'ivAlignLeft'", ImageView.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_center, "field 'ivAlignCenter' and method 'onViewClicked'");
    target.ivAlignCenter = Utils.castView(view, R.id.iv_align_center, "field 'ivAlignCenter'", ImageView.class);
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_right, "field 'ivAlignRight' and method 'onViewClicked'");
    target.ivAlignRight = Utils.castView(view, R.id.iv_align_right, "field 'ivAlignRight'", ImageView.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", ScrollView.class);
    target.lyAttributes = Utils.findRequiredViewAsType(source, R.id.ly_attributes, "field 'lyAttributes'", LinearLayout.class);
    // The two indentation buttons follow the same pattern as the alignment buttons above: field,
    // saved view, then a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.left_indentation, "field 'leftIndentation' and method 'onViewClicked'");
    target.leftIndentation = Utils.castView(view, R.id.left_indentation, "field 'leftIndentation'", ImageView.class);
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_indentation, "field 'rightIndentation' and method 'onViewClicked'");
    target.rightIndentation = Utils.castView(view, R.id.right_indentation, "field 'rightIndentation'", ImageView.class);
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mSbFont gets only its field here; no listener is attached, so any reaction to the seek bar
    // has to be set up by the fragment itself.
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no view references, so a layout that is torn down is not
    // kept alive through these fields.
    target.top = null;
    target.textEdit = null;
    target.line = null;
    target.ivFont = null;
    target.ivBold = null;
    target.ivItalic = null;
    target.ivUnderline = null;
    target.bottomLy = null;
    target.ivTitleFont = null;
    target.lineTitleFont = null;
    target.ivTitleAlign = null;
    target.lineTitleAlign = null;
    target.ivFontReduce = null;
    target.ivFontAdd = null;
    target.rvTypeface = null;
    target.llFont = null;
    target.ivAlignLeft = null;
    target.ivAlignCenter = null;
    target.ivAlignRight = null;
    target.textView2 = null;
    target.lineTab = null;
    target.llAlign = null;
    target.lyAttributes = null;
    target.leftIndentation = null;
    target.rightIndentation = null;
    target.mSbFont = null;
    target.scrollView = null;

    // Listeners are removed through the saved views, because the fragment's fields were nulled
    // just above. Each removed listener held the fragment, so leaving it in place would keep the
    // fragment reachable from a view that lives on.
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
  }
}
