/*
 * Connects BqEmojiToolActivity's annotated fields to views in its layout, and routes five
 * clickable views to its single onViewClicked handler, which switches on view id. The one-argument
 * constructor uses the window's decor view as the search root. The clickable views are kept in
 * fields so that unbind can remove their listeners after clearing every target field.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class BqEmojiToolActivity_ViewBinding implements Unbinder {
  private BqEmojiToolActivity target;

  /**
   * Held only so unbind can detach the click listener; the other four click-view fields serve the
   * same role.
   */
  private View backClickView;

  private View btnMoreClickView;

  private View cancleClickView;

  private View popLyClickView;

  private View scBtnMoreClickView;

  @UiThread
  public BqEmojiToolActivity_ViewBinding(BqEmojiToolActivity target) {
    // Searching from the decor view covers the whole content set by setContentView, so this works
    // once the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BqEmojiToolActivity_ViewBinding(final BqEmojiToolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every id bound here must exist in
    // activity_bqemoji_tool, or ButterKnife.bind fails in onCreate.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, on a
    // mismatch.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself with a posted
    // reset, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click methods are looked up and cast in one step.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.officeLy = Utils.findRequiredViewAsType(source, R.id.office_ly, "field 'officeLy'", LinearLayout.class);
    target.scTabLayout = Utils.findRequiredViewAsType(source, R.id.sc_tabLayout, "field 'scTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.sc_btn_more, "field 'scBtnMore' and method 'onViewClicked'");
    target.scBtnMore = Utils.castView(view, R.id.sc_btn_more, "field 'scBtnMore'", ImageView.class);
    scBtnMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scSortLy = Utils.findRequiredViewAsType(source, R.id.sc_sort_ly, "field 'scSortLy'", LinearLayout.class);
    target.scEmoji = Utils.findRequiredViewAsType(source, R.id.sc_emoji, "field 'scEmoji'", RecyclerView.class);
    target.scLy = Utils.findRequiredViewAsType(source, R.id.sc_ly, "field 'scLy'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.scLabels = Utils.findRequiredViewAsType(source, R.id.sc_labels, "field 'scLabels'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BqEmojiToolActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleLy = null;
    target.rvEmoji = null;
    target.tabLayout = null;
    target.btnMore = null;
    target.sortLy = null;
    target.cancle = null;
    target.popLy = null;
    target.labels = null;
    target.officeLy = null;
    target.scTabLayout = null;
    target.scBtnMore = null;
    target.scSortLy = null;
    target.scEmoji = null;
    target.scLy = null;
    target.tv = null;
    target.scLabels = null;

    // Removing the listeners drops the anonymous classes that capture the activity as target, so
    // the views no longer reach it.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnMoreClickView.setOnClickListener(null);
    btnMoreClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    popLyClickView.setOnClickListener(null);
    popLyClickView = null;
    scBtnMoreClickView.setOnClickListener(null);
    scBtnMoreClickView = null;
  }
}
