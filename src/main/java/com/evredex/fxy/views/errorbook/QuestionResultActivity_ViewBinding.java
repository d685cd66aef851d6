/*
 * Connects QuestionResultActivity's back and right icons, tab layout and view pager to its fields,
 * and sends taps on both icons to onViewClicked through debounced listeners. The two clickable
 * views are also kept here, so unbind can null the activity's four fields, detach both listeners
 * and mark the binding cleared. Calling unbind a second time throws IllegalStateException.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class QuestionResultActivity_ViewBinding implements Unbinder {
  private QuestionResultActivity target;

  /**
   * These are kept separately from the activity's fields so their listeners can still be removed
   * after those fields are nulled.
   */
  private View ivIncludeBackView;

  private View ivIncludeRightView;

  @UiThread
  public QuestionResultActivity_ViewBinding(QuestionResultActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionResultActivity_ViewBinding(final QuestionResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only looked up, with no listener. A missing or wrongly typed view throws with this
    // description.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    ivIncludeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionResultActivity target = this.target;
    // Nulling target before clearing fields makes any later unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tabLayout = null;
    target.ivIncludeRight = null;
    target.viewpager = null;

    // Detaching the listeners drops their references to the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivIncludeRightView.setOnClickListener(null);
    ivIncludeRightView = null;
  }
}
