/*
 * Connects a TextOrientationFragment to its layout. The constructor looks up each required view
 * under the given root and stores it in the fragment's field with the expected type. Clicks on
 * eight views go to the fragment's single onViewClicked handler, which tells them apart by the
 * clicked view. Those clickable views are also kept in this object's own fields so that unbind()
 * can detach their listeners later. unbind() may run only once; afterwards the fragment's fields
 * are null and none of the eight views calls back into it.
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
import com.evredex.fxy.views.sticker.CustomSeekBar;

public class TextOrientationFragment_ViewBinding implements Unbinder {
  private TextOrientationFragment target;

  /**
   * These are the eight views that get click listeners. unbind() reads them to remove those
   * listeners, so each one is set in the constructor before it can be cleared.
   */
  private View scrollViewClick;
  private View ivFontClick;
  private View ivFontReduceClick;
  private View ivFontAddClick;
  private View btnA4Click;
  private View btnA5Click;
  private View btnCustomizeClick;
  private View contentLyClick;

  /**
   * Lookups run in order, and the first id missing under source throws an exception whose message
   * names the field or method.
   */
  @UiThread
  public TextOrientationFragment_ViewBinding(final TextOrientationFragment target, View source) {
    this.target = target;

    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'onViewClicked'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    scrollViewClick = view;
    // The listener is debounced: a click arriving before the previous one has been handled is
    // dropped, so a double tap runs onViewClicked once. Every listener here passes on the clicked
    // view, and the fragment branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    target.ivFont = Utils.castView(view, R.id.iv_font, "field 'ivFont'", ImageView.class);
    ivFontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.ivTitleFont = Utils.findRequiredViewAsType(source, R.id.iv_title_font, "field 'ivTitleFont'", ImageView.class);
    // This view is bound without a cast, so lineTitleFont is a plain View of whatever type the
    // layout declares.
    target.lineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'lineTitleFont'");
    view = Utils.findRequiredView(source, R.id.iv_font_reduce, "field 'ivFontReduce' and method 'onViewClicked'");
    target.ivFontReduce = Utils.castView(view, R.id.iv_font_reduce, "field 'ivFontReduce'", ImageView.class);
    ivFontReduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails with an exception if the layout declares a view of another type under
    // sb_font.
    target.sbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'sbFont'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_font_add, "field 'ivFontAdd' and method 'onViewClicked'");
    target.ivFontAdd = Utils.castView(view, R.id.iv_font_add, "field 'ivFontAdd'", ImageView.class);
    ivFontAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rvTypeface'", RecyclerView.class);
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", NestedScrollView.class);
    target.lyAttributes = Utils.findRequiredViewAsType(source, R.id.ly_attributes, "field 'lyAttributes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_a4, "field 'btnA4' and method 'onViewClicked'");
    target.btnA4 = Utils.castView(view, R.id.btn_a4, "field 'btnA4'", TextView.class);
    btnA4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_a5, "field 'btnA5' and method 'onViewClicked'");
    target.btnA5 = Utils.castView(view, R.id.btn_a5, "field 'btnA5'", TextView.class);
    btnA5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customize, "field 'btnCustomize' and method 'onViewClicked'");
    target.btnCustomize = Utils.castView(view, R.id.btn_customize, "field 'btnCustomize'", TextView.class);
    btnCustomizeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content_ly gets a click listener but no field, so the fragment can react to taps on it
    // without holding a reference.
    view = Utils.findRequiredView(source, R.id.content_ly, "method 'onViewClicked'");
    contentLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling this.target first makes a second call throw "Bindings already cleared." before it
   * could reach the already nulled click views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextOrientationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEdit = null;
    target.scrollView = null;
    target.ivFont = null;
    target.bottomLy = null;
    target.ivTitleFont = null;
    target.lineTitleFont = null;
    target.ivFontReduce = null;
    target.sbFont = null;
    target.ivFontAdd = null;
    target.rvTypeface = null;
    target.llFont = null;
    target.lyAttributes = null;
    target.btnA4 = null;
    target.btnA5 = null;
    target.btnCustomize = null;

    // Removing the listeners keeps a view that outlives this binding from calling onViewClicked on
    // a fragment whose fields are now null.
    scrollViewClick.setOnClickListener(null);
    scrollViewClick = null;
    ivFontClick.setOnClickListener(null);
    ivFontClick = null;
    ivFontReduceClick.setOnClickListener(null);
    ivFontReduceClick = null;
    ivFontAddClick.setOnClickListener(null);
    ivFontAddClick = null;
    btnA4Click.setOnClickListener(null);
    btnA4Click = null;
    btnA5Click.setOnClickListener(null);
    btnA5Click = null;
    btnCustomizeClick.setOnClickListener(null);
    btnCustomizeClick = null;
    contentLyClick.setOnClickListener(null);
    contentLyClick = null;
  }
}
