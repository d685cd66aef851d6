/*
 * Connects a fragment's tab strip, pager and parent layout fields to views in its inflated layout,
 * and later releases them. The constructor looks up each view by id under the source view and
 * casts it. A missing id or a view of another type makes the lookup throw, and the message names
 * the field.
 */
package com.evredex.fxy.viewA4.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class A4MaterialFragment_ViewBinding implements Unbinder {
  private A4MaterialFragment target;

  @UiThread
  public A4MaterialFragment_ViewBinding(A4MaterialFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A4MaterialFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.parentLy = null;
  }
}
