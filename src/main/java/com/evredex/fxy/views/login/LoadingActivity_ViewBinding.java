/*
 * Binds LoadingActivity's views by resource id using ButterKnife and sends clicks on the ad image
 * and the countdown text to onViewClicked. The constructor fills the activity's fields, and unbind
 * clears them and detaches both listeners, which it can do only once.
 */
package com.evredex.fxy.views.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View viewAdImg;

  private View viewTimeTv;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.lyNormal = Utils.findRequiredViewAsType(source, R.id.ly_normal, "field 'lyNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onViewClicked'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    viewAdImg = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    viewTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adBottom = Utils.findRequiredViewAsType(source, R.id.ad_bottom, "field 'adBottom'", ImageView.class);
    target.adLy = Utils.findRequiredViewAsType(source, R.id.ad_ly, "field 'adLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.lyNormal = null;
    target.adImg = null;
    target.timeTv = null;
    target.adBottom = null;
    target.adLy = null;

    // The clickable views are kept so their listeners can be removed here and they stop holding
    // the activity.
    viewAdImg.setOnClickListener(null);
    viewAdImg = null;
    viewTimeTv.setOnClickListener(null);
    viewTimeTv = null;
  }
}
