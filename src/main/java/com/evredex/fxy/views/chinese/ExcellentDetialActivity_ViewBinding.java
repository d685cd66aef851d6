/*
 * Wires ExcellentDetialActivity's layout to its fields and to its click handling. The constructor
 * looks up each required view by id, checks it against the field's class and stores it on the
 * target. It also gives five clickable views a debounced listener that calls the target's
 * onViewClicked(View). unbind() reverses this by emptying the fields and detaching the listeners,
 * and it may run only once.
 */
package com.evredex.fxy.views.chinese;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/** ButterKnife's binding of ExcellentDetialActivity (the generated class was missing): its views and clicks. */
public class ExcellentDetialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private ExcellentDetialActivity target;

  /**
   * Each clickable view is kept here as well as on the target, because unbind() clears the
   * target's fields before it removes the listeners from these.
   */
  private View backView;

  private View fontAddView;

  private View fontReduceView;

  private View printView;

  private View normalView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; otherwise every required lookup fails.
   */
  @UiThread
  public ExcellentDetialActivity_ViewBinding(ExcellentDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentDetialActivity_ViewBinding(final ExcellentDetialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field in its message, if the id is
    // absent under source or the view is not of the stated class. A layout change that drops or
    // retypes one of these views therefore fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All five listeners send the click to the same onViewClicked(View), so that method has to
    // tell the buttons apart by the view it is passed. The debouncing base class drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.printTv = Utils.findRequiredViewAsType(source, R.id.print_tv, "field 'printTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.font_add, "field 'fontAdd' and method 'onViewClicked'");
    target.fontAdd = Utils.castView(view, R.id.font_add, "field 'fontAdd'", ImageView.class);
    fontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_reduce, "field 'fontReduce' and method 'onViewClicked'");
    target.fontReduce = Utils.castView(view, R.id.font_reduce, "field 'fontReduce'", ImageView.class);
    fontReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherLy = Utils.findRequiredViewAsType(source, R.id.teacher_ly, "field 'teacherLy'", LinearLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.teacherLyPre = Utils.findRequiredViewAsType(source, R.id.teacher_ly_pre, "field 'teacherLyPre'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", TextView.class);
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views ending in Pre form a second set alongside name, auth, teacher, content and
    // comment, and they get fields only, with no click listeners.
    target.namePre = Utils.findRequiredViewAsType(source, R.id.name_pre, "field 'namePre'", TextView.class);
    target.authPre = Utils.findRequiredViewAsType(source, R.id.auth_pre, "field 'authPre'", TextView.class);
    target.teacherPre = Utils.findRequiredViewAsType(source, R.id.teacher_pre, "field 'teacherPre'", TextView.class);
    target.contentPre = Utils.findRequiredViewAsType(source, R.id.content_pre, "field 'contentPre'", TextView.class);
    target.commentPre = Utils.findRequiredViewAsType(source, R.id.comment_pre, "field 'commentPre'", TextView.class);
    target.ly1Pre = Utils.findRequiredViewAsType(source, R.id.ly1_pre, "field 'ly1Pre'", ScrollView.class);
    target.icPrintNum = Utils.findRequiredViewAsType(source, R.id.ic_print_num, "field 'icPrintNum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind() throw instead of nulling the
    // fields twice.
    this.target = null;

    target.back = null;
    target.title = null;
    target.printTv = null;
    target.scrollView = null;
    target.name = null;
    target.auth = null;
    target.teacher = null;
    target.content = null;
    target.comment = null;
    target.fontAdd = null;
    target.fontReduce = null;
    target.print = null;
    target.teacherLy = null;
    target.ly1 = null;
    target.teacherLyPre = null;
    target.normal = null;
    target.namePre = null;
    target.authPre = null;
    target.teacherPre = null;
    target.contentPre = null;
    target.commentPre = null;
    target.ly1Pre = null;
    target.icPrintNum = null;

    // Each anonymous listener captured target, so detaching the listeners stops a view that
    // outlives the activity from keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    fontAddView.setOnClickListener(null);
    fontAddView = null;
    fontReduceView.setOnClickListener(null);
    fontReduceView = null;
    printView.setOnClickListener(null);
    printView = null;
    normalView.setOnClickListener(null);
    normalView = null;
  }
}
