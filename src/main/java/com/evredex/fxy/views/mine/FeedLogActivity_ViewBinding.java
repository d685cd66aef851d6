/*
 * Binds FeedLogActivity's seven view fields to views found under a root view. Clicks on the back
 * button and the two tab labels go to onViewClicked, which tells them apart by id. unbind reverses
 * this once: it clears the activity's fields, removes the three listeners and drops its own
 * references, and throws if called again.
 */
package com.evredex.fxy.views.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class FeedLogActivity_ViewBinding implements Unbinder {
  private FeedLogActivity target;

  /**
   * Kept so unbind can still remove the listeners after it has cleared the activity's matching
   * fields.
   */
  private View backViewRef;
  private View bugTvViewRef;
  private View optimizeTvViewRef;

  @UiThread
  public FeedLogActivity_ViewBinding(FeedLogActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedLogActivity_ViewBinding(final FeedLogActivity target, View source) {
    this.target = target;

    View view;
    // A missing id under source makes findRequiredView throw with the quoted field description, so
    // a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bug_tv, "field 'bugTv' and method 'onViewClicked'");
    target.bugTv = Utils.castView(view, R.id.bug_tv, "field 'bugTv'", TextView.class);
    bugTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optimize_tv, "field 'optimizeTv' and method 'onViewClicked'");
    target.optimizeTv = Utils.castView(view, R.id.optimize_tv, "field 'optimizeTv'", TextView.class);
    optimizeTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLogActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of touching
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.bugTv = null;
    target.optimizeTv = null;
    target.titleLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.recycleView2 = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that captured target.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    bugTvViewRef.setOnClickListener(null);
    bugTvViewRef = null;
    optimizeTvViewRef.setOnClickListener(null);
    optimizeTvViewRef = null;
  }
}
