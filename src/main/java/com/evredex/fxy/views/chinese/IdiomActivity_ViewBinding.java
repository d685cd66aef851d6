/*
 * Connects an IdiomActivity to its views. The constructor looks up each view by id under a root
 * view, casts it and stores it in the activity's fields. For nine of those views it also installs
 * a click listener that forwards to target.onViewClicked, and keeps the raw view in this object so
 * unbind can detach the listener later. unbind clears all 22 activity fields and the nine
 * listeners, and works only once: a second call throws. Bind on the UI thread after the layout is
 * in place, since every lookup is required.
 */
package com.evredex.fxy.views.chinese;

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

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class IdiomActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private IdiomActivity target;

  /**
   * The raw views with listeners are kept here as well as in the activity's fields, so unbind can
   * still reach them after it has nulled those fields.
   */
  private View ivIncludeBackViewRef;

  private View ivIncludeRightViewRef;

  private View tvIncludeRightViewRef;

  private View popLyViewRef;

  private View rateLyViewRef;

  private View themeLyViewRef;

  private View numberLyViewRef;

  private View btnAllViewRef;

  private View printPreViewRef;

  @UiThread
  public IdiomActivity_ViewBinding(IdiomActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. Call
    // this only after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdiomActivity_ViewBinding(final IdiomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. Clickable views are fetched as plain View first, so that one instance
    // is cast into the field, stored in the ref and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackViewRef = view;
    // The debouncing listener drops a click that comes too soon after another one, then calls the
    // single onViewClicked handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call, and only the activity
    // field holds them.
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
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    tvIncludeRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rateTitle = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'rateTitle'", TextView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'ivRate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rate_ly, "field 'rateLy' and method 'onViewClicked'");
    target.rateLy = Utils.castView(view, R.id.rate_ly, "field 'rateLy'", LinearLayout.class);
    rateLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.theme_ly, "field 'themeLy' and method 'onViewClicked'");
    target.themeLy = Utils.castView(view, R.id.theme_ly, "field 'themeLy'", LinearLayout.class);
    themeLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberTitle = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'numberTitle'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.number_ly, "field 'numberLy' and method 'onViewClicked'");
    target.numberLy = Utils.castView(view, R.id.number_ly, "field 'numberLy'", LinearLayout.class);
    numberLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    printPreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so the check above fails on
    // any later call.
    IdiomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // content.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.srCommon = null;
    target.recycleView = null;
    target.topLy = null;
    target.labels = null;
    target.popLy = null;
    target.rateTitle = null;
    target.ivRate = null;
    target.rateLy = null;
    target.themeTitle = null;
    target.ivTheme = null;
    target.themeLy = null;
    target.numberTitle = null;
    target.ivNumber = null;
    target.numberLy = null;
    target.btnAll = null;
    target.printPre = null;
    target.bottomLy = null;

    // Listeners are detached before the refs are dropped. Each anonymous listener captures target,
    // so a listener left on a view would keep the activity reachable from the view tree.
    ivIncludeBackViewRef.setOnClickListener(null);
    ivIncludeBackViewRef = null;
    ivIncludeRightViewRef.setOnClickListener(null);
    ivIncludeRightViewRef = null;
    tvIncludeRightViewRef.setOnClickListener(null);
    tvIncludeRightViewRef = null;
    popLyViewRef.setOnClickListener(null);
    popLyViewRef = null;
    rateLyViewRef.setOnClickListener(null);
    rateLyViewRef = null;
    themeLyViewRef.setOnClickListener(null);
    themeLyViewRef = null;
    numberLyViewRef.setOnClickListener(null);
    numberLyViewRef = null;
    btnAllViewRef.setOnClickListener(null);
    btnAllViewRef = null;
    printPreViewRef.setOnClickListener(null);
    printPreViewRef = null;
  }
}
