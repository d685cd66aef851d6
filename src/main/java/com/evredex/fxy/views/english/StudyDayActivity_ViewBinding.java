/*
 * Attaches StudyDayActivity's layout to its fields. btn_back_day, btn_print and back are found,
 * cast to their declared classes and given debounced listeners that all call onViewClicked(View).
 * The calendar, its layout, the list and the current-day text get fields only. unbind() undoes
 * both, and only once.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/** ButterKnife's binding of StudyDayActivity (the generated class was missing): its views and clicks. */
public class StudyDayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check there uses it to reject a second call.
   */
  private StudyDayActivity target;

  private View btnBackDayView;

  private View btnPrintView;

  private View backView;

  /**
   * Defaults the search root to the decor view, which holds the views only after setContentView.
   */
  @UiThread
  public StudyDayActivity_ViewBinding(StudyDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyDayActivity_ViewBinding(final StudyDayActivity target, View source) {
    this.target = target;

    View view;
    // btnBackDay is bound as a RelativeLayout, so btn_back_day in the layout must be that class or
    // castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_back_day, "field 'btnBackDay' and method 'onViewClicked'");
    target.btnBackDay = Utils.castView(view, R.id.btn_back_day, "field 'btnBackDay'", RelativeLayout.class);
    btnBackDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar views are CalendarView and CalendarLayout from the com.haibin.calendarview
    // library. A missing or retyped one fails binding with an IllegalStateException that names the
    // field.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nowDay = Utils.findRequiredViewAsType(source, R.id.now_day, "field 'nowDay'", TextView.class);
    target.calendarLy = Utils.findRequiredViewAsType(source, R.id.calendarLy, "field 'calendarLy'", CalendarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackDay = null;
    target.btnPrint = null;
    target.calendarView = null;
    target.recyclerView = null;
    target.back = null;
    target.nowDay = null;
    target.calendarLy = null;

    // Listeners are removed last, through the kept view references, because the target's own
    // fields are already null by this point. Removing them drops each listener's hold on the
    // activity.
    btnBackDayView.setOnClickListener(null);
    btnBackDayView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
