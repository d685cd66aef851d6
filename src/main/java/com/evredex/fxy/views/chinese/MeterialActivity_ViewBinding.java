/*
 * Connects views in a MeterialActivity layout to the activity's fields, and sends clicks on seven
 * of them to the activity's single onViewClicked handler. The constructor finds each view by id
 * under a root view, casts it to the widget type of the field, and stores it on the target. For
 * each clickable view it also keeps its own reference and attaches a debouncing listener. unbind
 * undoes this: it clears the target's sixteen view fields, detaches the seven listeners and drops
 * its references, and it can succeed only once per binding.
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

public class MeterialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MeterialActivity target;

  /**
   * This and the six other click-view fields are held apart from the target's fields, so unbind
   * can still detach each listener after the target's field has been nulled.
   */
  private View ivIncludeBackClickView;

  private View ivIncludeRightClickView;

  private View tvIncludeRightClickView;

  private View gradeLyClickView;

  private View popLyClickView;

  private View btnAllClickView;

  private View printPreClickView;

  @UiThread
  public MeterialActivity_ViewBinding(MeterialActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's hierarchy can be
    // found; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterialActivity_ViewBinding(final MeterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error; castView then checks the view against the declared widget type.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClickView = view;
    // The debouncing listener collapses rapid repeated clicks, then passes the clicked view on, so
    // one onViewClicked can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call, and no extra reference is
    // kept for them.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    ivIncludeRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    tvIncludeRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sort_title, "field 'sortTitle'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    // A layout container, not just a widget, is made clickable here and shares the same handler as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.grade_ly, "field 'gradeLy' and method 'onViewClicked'");
    target.gradeLy = Utils.castView(view, R.id.grade_ly, "field 'gradeLy'", LinearLayout.class);
    gradeLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    printPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup above throws, the fields assigned before it stay set on the target.
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterialActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity stop holding views from a layout it no longer
    // uses.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.sortTitle = null;
    target.ivSort = null;
    target.gradeLy = null;
    target.topLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.labels = null;
    target.popLy = null;
    target.btnAll = null;
    target.printPre = null;
    target.bottomLy = null;

    // Each listener captured the final target parameter, so detaching it removes the view's path
    // back to the activity before the reference here is dropped.
    ivIncludeBackClickView.setOnClickListener(null);
    ivIncludeBackClickView = null;
    ivIncludeRightClickView.setOnClickListener(null);
    ivIncludeRightClickView = null;
    tvIncludeRightClickView.setOnClickListener(null);
    tvIncludeRightClickView = null;
    gradeLyClickView.setOnClickListener(null);
    gradeLyClickView = null;
    popLyClickView.setOnClickListener(null);
    popLyClickView = null;
    btnAllClickView.setOnClickListener(null);
    btnAllClickView = null;
    printPreClickView.setOnClickListener(null);
    printPreClickView = null;
  }
}
