/*
 * Connects a TextPrintActivity to its views. Each of the four toolbar views is looked up, stored
 * in the activity's field with its type, and given a debounced listener that passes the click to
 * onViewClicked. The tab bar and the pager are stored without listeners. unbind() undoes this
 * once, nulling the fields and removing the four listeners.
 */
package com.evredex.fxy.views.textprint;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;
import com.yuyh.library.imgsel.widget.CustomViewPager;

public class TextPrintActivity_ViewBinding implements Unbinder {
  private TextPrintActivity target;

  private View ivBackClick;
  private View llDraftClick;
  private View llSaveClick;
  private View llPrintClick;

  /**
   * Searches the whole window, using the decor view as the root.
   */
  @UiThread
  public TextPrintActivity_ViewBinding(TextPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing or wrongly typed view throws, naming the field and, for clickable views,
   * onViewClicked.
   */
  @UiThread
  public TextPrintActivity_ViewBinding(final TextPrintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // Repeat clicks that arrive before the previous one is handled are dropped, so a double tap on
    // save or print runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onViewClicked'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", ImageView.class);
    llDraftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", ImageView.class);
    llSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onViewClicked'");
    target.llPrint = Utils.castView(view, R.id.ll_print, "field 'llPrint'", ImageView.class);
    llPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  /**
   * A second call throws, because target is already null. Detaching the listeners keeps any
   * toolbar view that outlives this binding from calling into an activity whose fields are now
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llDraft = null;
    target.llSave = null;
    target.llPrint = null;
    target.tabLayout = null;
    target.viewpager = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llDraftClick.setOnClickListener(null);
    llDraftClick = null;
    llSaveClick.setOnClickListener(null);
    llSaveClick = null;
    llPrintClick.setOnClickListener(null);
    llPrintClick = null;
  }
}
