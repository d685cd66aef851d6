/*
 * Connects TranslateActivity's annotated fields to views found under a root view, and routes taps
 * on eight of them to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. Each clickable view is also kept in its own field, so that unbind can detach
 * its listener after nulling every bound field on the activity.
 */
package com.evredex.fxy.views.main;

import android.view.View;
import android.webkit.WebView;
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

import com.evredex.fxy.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private TranslateActivity target;

  /**
   * This and the following view fields hold the clickable views so unbind can remove their
   * listeners; non-clickable views are not kept here.
   */
  private View view7f0902f2;

  private View view7f0902f3;

  private View view7f0900c2;

  private View view7f09011b;

  private View view7f0904d1;

  private View view7f09069f;

  private View view7f090499;

  private View view7f09049a;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description in the message.
    // castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call, and are not stored
    // on this binding.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.inputTxt = Utils.findRequiredViewAsType(source, R.id.input_txt, "field 'inputTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_translate, "field 'btnTranslate' and method 'onViewClicked'");
    target.btnTranslate = Utils.castView(view, R.id.btn_translate, "field 'btnTranslate'", TextView.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.outputTxt = Utils.findRequiredViewAsType(source, R.id.output_txt, "field 'outputTxt'", EditText.class);
    target.lyResult = Utils.findRequiredViewAsType(source, R.id.ly_result, "field 'lyResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.original_ly, "field 'originalLy' and method 'onViewClicked'");
    target.originalLy = Utils.castView(view, R.id.original_ly, "field 'originalLy'", LinearLayout.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transto_ly, "field 'transtoLy' and method 'onViewClicked'");
    target.transtoLy = Utils.castView(view, R.id.transto_ly, "field 'transtoLy'", LinearLayout.class);
    view7f09069f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOraginal = Utils.findRequiredViewAsType(source, R.id.tv_oraginal, "field 'tvOraginal'", TextView.class);
    target.tvTransto = Utils.findRequiredViewAsType(source, R.id.tv_transto, "field 'tvTransto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_oraginal, "field 'musicOraginal' and method 'onViewClicked'");
    target.musicOraginal = Utils.castView(view, R.id.music_oraginal, "field 'musicOraginal'", ImageView.class);
    view7f090499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_transto, "field 'musicTransto' and method 'onViewClicked'");
    target.musicTransto = Utils.castView(view, R.id.music_transto, "field 'musicTransto'", ImageView.class);
    view7f09049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding no longer references the
    // activity even if a later step fails.
    this.target = null;

    // Nulling the activity's fields means that using any bound view after unbind throws a
    // NullPointerException.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.inputTxt = null;
    target.btnClear = null;
    target.btnTranslate = null;
    target.outputTxt = null;
    target.lyResult = null;
    target.originalLy = null;
    target.transtoLy = null;
    target.tvOraginal = null;
    target.tvTransto = null;
    target.musicOraginal = null;
    target.musicTransto = null;
    target.webView = null;
    target.number = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer keep it reachable.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f090499.setOnClickListener(null);
    view7f090499 = null;
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
  }
}
