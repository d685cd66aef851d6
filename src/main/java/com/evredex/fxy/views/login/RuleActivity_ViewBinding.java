/*
 * Connects RuleActivity's annotated fields to views in its layout and routes clicks on the back
 * icon to onViewClicked; unbind() undoes both. The one-argument constructor searches the window's
 * decor view, the two-argument one any given root.
 */
package com.evredex.fxy.views.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  /**
   * Kept so unbind() can detach the click listener from the back icon.
   */
  private View ivIncludeBackView;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the
    // searched layout must contain all five views.
    target.htmlWebView = Utils.findRequiredViewAsType(source, R.id.html_web_view, "field 'htmlWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail the check above instead of nulling twice.
    this.target = null;

    target.htmlWebView = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;

    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
  }
}
