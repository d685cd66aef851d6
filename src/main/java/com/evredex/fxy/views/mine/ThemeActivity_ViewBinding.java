/*
 * Fills ThemeActivity's view fields from its layout and routes taps on the back icon and the
 * confirm text into onClick. Every lookup happens in the constructor, so a missing id or a view of
 * the wrong type throws at bind time. unbind() clears the fields and detaches the two listeners,
 * and a second call throws.
 */
package com.evredex.fxy.views.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  /**
   * Kept only so unbind() can detach the back icon's listener.
   */
  private View ivIncludeBackView;

  /**
   * Kept only so unbind() can detach the confirm text's listener.
   */
  private View tvIncludeRightView;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onClick'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // Taps that arrive before the main thread runs the listener's re-enable step are dropped, so a
    // fast double tap on confirm saves and toasts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onClick'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    tvIncludeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the layout around it only need lookup and type checks here; ThemeActivity
    // attaches their listeners itself.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.mViewPager = null;
    target.llLayout = null;

    // Listeners were set only on the two clickable views, so only those two are detached.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    tvIncludeRightView.setOnClickListener(null);
    tvIncludeRightView = null;
  }
}
