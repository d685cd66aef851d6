/*
 * Connects the cache screen's layout to CacheActivity: fifteen views become activity fields, and
 * four of them, the back arrow and the ly_img, ly_draft and ly_font rows, forward their clicks to
 * onViewClicked. All binding happens in the constructor. unbind() later nulls every field and
 * detaches the four listeners, and it may be called only once.
 */
package com.evredex.fxy.views.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Written by hand in the form ButterKnife generates (the class had none): binds the @BindView
 * fields by id and sends the clicks of the @OnClick ids to target.onViewClicked. unbind() reverses this.
 */
public class CacheActivity_ViewBinding implements Unbinder {
  private CacheActivity target;

  /**
   * One field per clickable view, held only so unbind() can remove its listener; the other bound
   * views need nothing kept here.
   */
  private View viewIvIncludeBack;

  private View viewLyDraft;

  private View viewLyImg;

  private View viewLyFont;

  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    // Uses the window's decor view as the search root, which only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    // If iv_include_back is missing, or the castView check finds another type, an
    // IllegalStateException with this description stops the binding.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // Taps that come in before the debouncing listener's posted re-enable runs are dropped, so
    // onViewClicked sees one click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text and image views the activity only reads or updates; none of them gets a listener,
    // including the right-hand title views.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // The three rows differ only in id; onViewClicked receives the row view itself and must tell
    // them apart by that id.
    view = Utils.findRequiredView(source, R.id.ly_img, "field 'lyImg' and method 'onViewClicked'");
    target.lyImg = Utils.castView(view, R.id.ly_img, "field 'lyImg'", RelativeLayout.class);
    viewLyImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_draft, "field 'lyDraft' and method 'onViewClicked'");
    target.lyDraft = Utils.castView(view, R.id.ly_draft, "field 'lyDraft'", RelativeLayout.class);
    viewLyDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_font, "field 'lyFont' and method 'onViewClicked'");
    target.lyFont = Utils.castView(view, R.id.ly_font, "field 'lyFont'", RelativeLayout.class);
    viewLyFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three cache text views and the right1 to right3 images are bound for display only.
    target.imgCache = Utils.findRequiredViewAsType(source, R.id.img_cache, "field 'imgCache'", TextView.class);
    target.fontCache = Utils.findRequiredViewAsType(source, R.id.font_cache, "field 'fontCache'", TextView.class);
    target.draftCache = Utils.findRequiredViewAsType(source, R.id.draft_cache, "field 'draftCache'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'right1'", ImageView.class);
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
    target.right3 = Utils.findRequiredViewAsType(source, R.id.right3, "field 'right3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.lyImg = null;
    target.lyDraft = null;
    target.lyFont = null;
    target.imgCache = null;
    target.fontCache = null;
    target.draftCache = null;
    target.tv = null;
    target.right1 = null;
    target.right2 = null;
    target.right3 = null;

    // The listeners capture target, so they are removed rather than left on views that may outlive
    // the activity.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewLyDraft.setOnClickListener(null);
    viewLyDraft = null;
    viewLyImg.setOnClickListener(null);
    viewLyImg = null;
    viewLyFont.setOnClickListener(null);
    viewLyFont = null;
  }
}
