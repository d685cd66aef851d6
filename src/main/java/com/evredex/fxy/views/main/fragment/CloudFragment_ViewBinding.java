/*
 * Looks up the tab layout, the pager and the parent layout in the fragment's root view and assigns
 * them to CloudFragment's fields. unbind nulls all three fields and throws on a second call.
 */
package com.evredex.fxy.views.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class CloudFragment_ViewBinding implements Unbinder {
  private CloudFragment target;

  @UiThread
  public CloudFragment_ViewBinding(CloudFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", VerticalTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.parentLy = null;
  }
}
