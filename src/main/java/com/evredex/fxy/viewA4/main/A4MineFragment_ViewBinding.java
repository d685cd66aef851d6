/*
 * Wires click handling for the A4 account fragment. Eleven rows are found by id in the inflated
 * layout, and each forwards its clicks to the fragment's single onViewClicked, which tells them
 * apart by id. Each view is kept in a field so unbind can detach its listener. The constructor
 * runs on the UI thread after inflation, and unbind undoes it once.
 */
package com.evredex.fxy.viewA4.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class A4MineFragment_ViewBinding implements Unbinder {
  private A4MineFragment target;

  /**
   * Held only so unbind can remove the listeners; each is set in the constructor and nulled in
   * unbind.
   */
  private View lyAvatarView;
  private View headLyView;
  private View lyHelpView;
  private View lySetView;
  private View lyUsView;
  private View lyCustomView;
  private View lyShopView;
  private View lyAppHelpView;
  private View lyDevicesetView;

  private View lyDeviceView;
  private View lyLanguageView;

  @UiThread
  public A4MineFragment_ViewBinding(final A4MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the handler in its
    // message, so each of these rows must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.ly_avatar, "method 'onViewClicked'");
    lyAvatarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a rapid double tap reaches onViewClicked once. The same listener shape repeats
    // for every row below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, since onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ly, "method 'onViewClicked'");
    headLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "method 'onViewClicked'");
    lyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set, "method 'onViewClicked'");
    lySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_us, "method 'onViewClicked'");
    lyUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_custom, "method 'onViewClicked'");
    lyCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shop, "method 'onViewClicked'");
    lyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_app_help, "method 'onViewClicked'");
    lyAppHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_deviceset, "method 'onViewClicked'");
    lyDevicesetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device and language rows have no matching fields in the fragment; they exist here only
    // as click targets.
    view = Utils.findRequiredView(source, R.id.ly_device, "method 'onViewClicked'");
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_language, "method 'onViewClicked'");
    lyLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw. The listener removals below then stop
    // the rows from calling into a fragment whose views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lyAvatarView.setOnClickListener(null);
    lyAvatarView = null;
    headLyView.setOnClickListener(null);
    headLyView = null;
    lyHelpView.setOnClickListener(null);
    lyHelpView = null;
    lySetView.setOnClickListener(null);
    lySetView = null;
    lyUsView.setOnClickListener(null);
    lyUsView = null;
    lyCustomView.setOnClickListener(null);
    lyCustomView = null;
    lyShopView.setOnClickListener(null);
    lyShopView = null;
    lyAppHelpView.setOnClickListener(null);
    lyAppHelpView = null;
    lyDevicesetView.setOnClickListener(null);
    lyDevicesetView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
    lyLanguageView.setOnClickListener(null);
    lyLanguageView = null;
  }
}
