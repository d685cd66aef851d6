/*
 * Sets each bound view field of EnglishCompositionActivity from views found under a root. It sends
 * clicks on back, grade_ly, pop_ly and search_ly to the activity's onViewClicked through
 * debouncing listeners, which ignore repeated taps within a short time. The one-argument
 * constructor uses the window's decor view as the root. unbind nulls the fields and removes the
 * four listeners, and only its first call succeeds.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class EnglishCompositionActivity_ViewBinding implements Unbinder {
  private EnglishCompositionActivity target;

  /**
   * view1 to view4 hold back, grade_ly, pop_ly and search_ly so unbind can detach their listeners.
   * search_ly has no field of its own, so its view4 is the only reference unbind has to it.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  @UiThread
  public EnglishCompositionActivity_ViewBinding(EnglishCompositionActivity target) {
    // The decor view covers the whole window, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishCompositionActivity_ViewBinding(final EnglishCompositionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id produces an
    // error message that points at both.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.back, "field 'ivIncludeBack'", ImageView.class);
    view1 = view;
    // All four clickable views share onViewClicked, which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.grade_ly, "field 'gradeLy' and method 'onViewClicked'");
    target.gradeLy = Utils.castView(view, R.id.grade_ly, "field 'gradeLy'", LinearLayout.class);
    view2 = view;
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
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search_ly is only a click target, so it is found but not cast or stored in a field.
    view = Utils.findRequiredView(source, R.id.search_ly, "method 'onViewClicked'");
    view4 = view;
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
    EnglishCompositionActivity target = this.target;
    // target is nulled just below, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.gradeTitle = null;
    target.ivGrade = null;
    target.gradeLy = null;
    target.topLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.labels = null;
    target.popLy = null;

    // Removing the listeners releases the anonymous listeners and the activity reference they
    // captured.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
