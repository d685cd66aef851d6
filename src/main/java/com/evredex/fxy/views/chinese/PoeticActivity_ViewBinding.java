/*
 * Wires a PoeticActivity to its layout through ButterKnife. The constructor looks up each view by
 * resource id under a root view, casts it to the declared widget type and stores it in the
 * activity's fields. For nine of those views it also installs a debouncing click listener that
 * forwards to the activity's single onViewClicked(View) handler. Each clickable view is kept in a
 * private field of this binder so unbind() can later detach its listener. unbind() must be called
 * exactly once after construction; it nulls the activity's view fields, clears the listeners and
 * rejects a second call.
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

public class PoeticActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind(); unbind() treats a null
   * here as proof that bindings were already cleared.
   */
  private PoeticActivity target;

  /**
   * view7f0902f2 and the eight fields after it each keep one clickable view for a single purpose:
   * letting unbind() remove that view's click listener.
   */
  private View view7f0902f2;

  private View view7f0902f3;

  private View view7f0906d1;

  private View view7f090600;

  private View view7f090083;

  private View view7f0901cc;

  private View view7f090502;

  private View view7f0900b9;

  private View view7f09051b;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view, or the required lookups below find nothing and throw.
   */
  @UiThread
  public PoeticActivity_ViewBinding(PoeticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in layout order. findRequiredView and findRequiredViewAsType throw when an
   * id is absent under source, and castView throws when the found view is not of the expected
   * class. The quoted field and method text becomes part of that error, so a layout change that
   * drops or retypes one of these ids fails at bind time.
   */
  @UiThread
  public PoeticActivity_ViewBinding(final PoeticActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first looked up untyped, so the same View instance can be cast into the
    // activity field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    // All nine listeners call the same target.onViewClicked, which has to tell them apart by view
    // id; target is final so these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_ly, "field 'sortLy' and method 'onViewClicked'");
    target.sortLy = Utils.castView(view, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    view7f090600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_ly, "field 'authLy' and method 'onViewClicked'");
    target.authLy = Utils.castView(view, R.id.auth_ly, "field 'authLy'", LinearLayout.class);
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynasty_ly, "field 'dynastyLy' and method 'onViewClicked'");
    target.dynastyLy = Utils.castView(view, R.id.dynasty_ly, "field 'dynastyLy'", LinearLayout.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound from here with a single typed lookup are display-only and get no listener.
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sort_title, "field 'sortTitle'", TextView.class);
    target.authTitle = Utils.findRequiredViewAsType(source, R.id.auth_title, "field 'authTitle'", TextView.class);
    target.dynastyTitle = Utils.findRequiredViewAsType(source, R.id.dynasty_title, "field 'dynastyTitle'", TextView.class);
    // labels must be a LabelsView from the com.donkingliang.labels library in the layout, or the
    // typed lookup throws.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.ivDynasty = Utils.findRequiredViewAsType(source, R.id.iv_dynasty, "field 'ivDynasty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
  }

  /**
   * Reads target into a local before clearing the field, so a second call sees null and throws
   * instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PoeticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its view hierarchy, and any later
    // use of these fields in the activity sees null.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.sortLy = null;
    target.authLy = null;
    target.dynastyLy = null;
    target.srCommon = null;
    target.recycleView = null;
    target.topLy = null;
    target.sortTitle = null;
    target.authTitle = null;
    target.dynastyTitle = null;
    target.labels = null;
    target.popLy = null;
    target.ivSort = null;
    target.ivAuth = null;
    target.ivDynasty = null;
    target.btnAll = null;
    target.printPre = null;
    target.bottomLy = null;

    // Listeners are removed from the retained views because each anonymous listener holds the
    // activity; only then are the retained references dropped.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
    view7f090600.setOnClickListener(null);
    view7f090600 = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
  }
}
