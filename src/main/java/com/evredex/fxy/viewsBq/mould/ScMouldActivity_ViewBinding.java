/*
 * Connects ScMouldActivity to its layout. The one-argument constructor uses the window's decor
 * view as the search root and passes it to the two-argument constructor. That constructor assigns
 * the back button, title views, list and refresh layout to the activity's fields. The back button
 * gets a click listener that forwards to onViewClicked, and the button is kept in a field so
 * unbind can remove that listener later. unbind sets every field to null and can run only once,
 * because a second call finds target already null and throws.
 */
package com.evredex.fxy.viewsBq.mould;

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

public class ScMouldActivity_ViewBinding implements Unbinder {
  private ScMouldActivity target;

  /**
   * Holds the back button only so unbind can remove its click listener.
   */
  private View view7f0902c5;

  @UiThread
  public ScMouldActivity_ViewBinding(ScMouldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScMouldActivity_ViewBinding(final ScMouldActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902c5 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so rapid taps on back reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScMouldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleLy = null;
    target.mRvCommonGroup = null;
    target.mSrCommon = null;

    // Removes the listener, which holds the activity, before the reference to the button is
    // dropped.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
