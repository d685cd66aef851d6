/*
 * Connects EntryListActivity's five view fields to views found by id and routes clicks on the back
 * image to onViewClicked. Each lookup throws if the view is missing or of the wrong type. unbind
 * nulls the fields, removes the click listener and throws if called a second time.
 */
package com.evredex.fxy.viewsBq.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.google.android.material.tabs.TabLayout;

public class EntryListActivity_ViewBinding implements Unbinder {
  private EntryListActivity target;

  private View ivBackView;

  @UiThread
  public EntryListActivity_ViewBinding(EntryListActivity target) {
    // Uses the window's decor view as the search root so that lookups cover the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryListActivity_ViewBinding(final EntryListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
