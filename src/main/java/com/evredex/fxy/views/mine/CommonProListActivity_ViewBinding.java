/*
 * Binds views from CommonProListActivity's layout into its fields and sends clicks on five of them
 * to its single onViewClicked(View) handler. The constructor finds each id under a root view and
 * casts it into the activity's field. For each clickable view it also keeps the view in a private
 * field, so unbind can detach the listener later. unbind must run once, after construction: it
 * clears the target's fields, detaches and nulls each stored listener, and a second call throws
 * because target is already null.
 */
package com.evredex.fxy.views.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CommonProListActivity_ViewBinding implements Unbinder {
  private CommonProListActivity target;

  private View viewIncludeBack;

  private View viewFeedback;

  private View viewLyHelp;

  private View viewLyLog;

  private View viewLyAppHelp;

  @UiThread
  public CommonProListActivity_ViewBinding(CommonProListActivity target) {
    // The whole window is searched from its decor view, so the activity must already have called
    // setContentView, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProListActivity_ViewBinding(final CommonProListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted description in its message, if the id is absent
    // under source. So every id here must exist in the layout, and the description names both the
    // field and the handler the view serves.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. It then passes the view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    viewLyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_log, "field 'lyLog' and method 'onViewClicked'");
    target.lyLog = Utils.castView(view, R.id.ly_log, "field 'lyLog'", LinearLayout.class);
    viewLyLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    // ly_app_help gets a click handler but no activity field, so unbind only has to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_app_help, "method 'onViewClicked'");
    viewLyAppHelp = view;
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
    CommonProListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.recycleView = null;
    target.titleLy = null;
    target.feedback = null;
    target.lyHelp = null;
    target.lyLog = null;
    target.srCommon = null;

    // Each listener is removed because the anonymous class captures the activity through target.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewLyHelp.setOnClickListener(null);
    viewLyHelp = null;
    viewLyLog.setOnClickListener(null);
    viewLyLog = null;
    viewLyAppHelp.setOnClickListener(null);
    viewLyAppHelp = null;
  }
}
