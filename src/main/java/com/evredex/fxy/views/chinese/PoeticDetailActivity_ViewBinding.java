/*
 * Binds the views of PoeticDetailActivity through ButterKnife. The constructor finds each id under
 * a root view and casts it into the activity's field. It gives the back, print, normal,
 * font_reduce and font_add views debouncing click listeners that all call the activity's
 * onViewClicked(View). Those five views are kept in this binder's own fields, so unbind() can
 * detach their listeners after nulling the activity's thirteen view fields. unbind() may run only
 * once.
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

public class PoeticDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to reject a repeated call.
   */
  private PoeticDetailActivity target;

  /**
   * backView and the four fields after it exist only so unbind() can clear their click listeners.
   */
  private View backView;

  private View printView;

  private View normalView;

  private View fontReduceView;

  private View fontAddView;

  /**
   * Uses the decor view as the lookup root, which contains the bound ids only after the activity
   * has called setContentView.
   */
  @UiThread
  public PoeticDetailActivity_ViewBinding(PoeticDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoeticDetailActivity_ViewBinding(final PoeticDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Forwards to onViewClicked, which switches on the view id, so each clickable view must keep
    // the id the activity's switch expects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", TextView.class);
    normalView = view;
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
    view = Utils.findRequiredView(source, R.id.font_add, "field 'fontAdd' and method 'onViewClicked'");
    target.fontAdd = Utils.castView(view, R.id.font_add, "field 'fontAdd'", ImageView.class);
    fontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a second call throws. It then nulls the activity's fields and removes
   * the five listeners, which capture the activity, before dropping the retained views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PoeticDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.print = null;
    target.name = null;
    target.auth = null;
    target.content = null;
    target.ly1 = null;
    target.introduction = null;
    target.ly2 = null;
    target.contentLy = null;
    target.normal = null;
    target.fontReduce = null;
    target.fontAdd = null;

    backView.setOnClickListener(null);
    backView = null;
    printView.setOnClickListener(null);
    printView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    fontReduceView.setOnClickListener(null);
    fontReduceView = null;
    fontAddView.setOnClickListener(null);
    fontAddView = null;
  }
}
