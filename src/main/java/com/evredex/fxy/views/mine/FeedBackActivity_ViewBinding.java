/*
 * Connects FeedBackActivity's view fields to the views in an inflated layout and sends clicks on
 * nine of them to the activity's single onViewClicked handler. The two-argument constructor looks
 * up each view by id under the given root and stores it in the activity's field. For each
 * clickable view it also keeps its own reference, so unbind can detach the listener later. unbind
 * is meant to run once, after construction: it clears the activity's fields first, then removes
 * the listeners through those references.
 */
package com.evredex.fxy.views.mine;

import android.view.View;
import android.widget.EditText;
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

import com.evredex.fxy.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FeedBackActivity target;

  /**
   * Views that received a click listener, kept apart from the activity's fields because unbind
   * clears those fields before it removes the listeners through these references.
   */
  private View ivIncludeBackViewRef;
  private View ivIncludeRightViewRef;
  private View bugLyViewRef;
  private View optimizeLyViewRef;
  private View setNameDeleteViewRef;
  private View typeLyViewRef;
  private View emptyViewRef;
  private View cancleViewRef;
  private View tvMachineViewRef;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, because the same view object is
    // cast into the field and also stored in its ViewRef.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackViewRef = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The handler receives the clicked view
    // and has to tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener need no ViewRef, since unbind only has to clear their field.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    ivIncludeRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.bugSelect = Utils.findRequiredViewAsType(source, R.id.bug_select, "field 'bugSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bug_ly, "field 'bugLy' and method 'onViewClicked'");
    target.bugLy = Utils.castView(view, R.id.bug_ly, "field 'bugLy'", LinearLayout.class);
    bugLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optimizeSelect = Utils.findRequiredViewAsType(source, R.id.optimize_select, "field 'optimizeSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.optimize_ly, "field 'optimizeLy' and method 'onViewClicked'");
    target.optimizeLy = Utils.castView(view, R.id.optimize_ly, "field 'optimizeLy'", LinearLayout.class);
    optimizeLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setPhoneEdit = Utils.findRequiredViewAsType(source, R.id.set_phone_edit, "field 'setPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_name_delete, "field 'setNameDelete' and method 'onViewClicked'");
    target.setNameDelete = Utils.castView(view, R.id.set_name_delete, "field 'setNameDelete'", ImageView.class);
    setNameDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ly, "field 'typeLy' and method 'onViewClicked'");
    target.typeLy = Utils.castView(view, R.id.type_ly, "field 'typeLy'", LinearLayout.class);
    typeLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvSelectImg = Utils.findRequiredViewAsType(source, R.id.tv_select_img, "field 'tvSelectImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    // emptyView is stored as a plain View, so no cast is made and a view of any type with this id
    // is accepted.
    target.emptyView = view;
    emptyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modeRecycleView = Utils.findRequiredViewAsType(source, R.id.mode_recycle_view, "field 'modeRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_machine, "field 'tvMachine' and method 'onViewClicked'");
    target.tvMachine = Utils.castView(view, R.id.tv_machine, "field 'tvMachine'", TextView.class);
    tvMachineViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against a second call: target is set to null just below, so the next call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references to the view hierarchy once
    // unbinding is done.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.bugSelect = null;
    target.bugLy = null;
    target.optimizeSelect = null;
    target.optimizeLy = null;
    target.setPhoneEdit = null;
    target.setNameDelete = null;
    target.typeLy = null;
    target.textEdit = null;
    target.textNumber = null;
    target.recycleView = null;
    target.tvSelectImg = null;
    target.emptyView = null;
    target.modeRecycleView = null;
    target.cancle = null;
    target.bottomLy = null;
    target.tvMachine = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener that captured target. These references are non-null here because the
    // constructor assigned every one of them.
    ivIncludeBackViewRef.setOnClickListener(null);
    ivIncludeBackViewRef = null;
    ivIncludeRightViewRef.setOnClickListener(null);
    ivIncludeRightViewRef = null;
    bugLyViewRef.setOnClickListener(null);
    bugLyViewRef = null;
    optimizeLyViewRef.setOnClickListener(null);
    optimizeLyViewRef = null;
    setNameDeleteViewRef.setOnClickListener(null);
    setNameDeleteViewRef = null;
    typeLyViewRef.setOnClickListener(null);
    typeLyViewRef = null;
    emptyViewRef.setOnClickListener(null);
    emptyViewRef = null;
    cancleViewRef.setOnClickListener(null);
    cancleViewRef = null;
    tvMachineViewRef.setOnClickListener(null);
    tvMachineViewRef = null;
  }
}
