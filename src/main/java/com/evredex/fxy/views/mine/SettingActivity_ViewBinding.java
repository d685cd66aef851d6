/*
 * Links each annotated field of SettingActivity to its view in the inflated layout and routes taps
 * on eight views into onViewClicked. All lookups happen in the constructor, so a layout that lacks
 * a required id, or has a view of the wrong type, fails at bind time instead of on first use. Each
 * clickable view is also kept in a private field so that unbind() can later detach its listener.
 * unbind() may run only once per binding object.
 */
package com.evredex.fxy.views.mine;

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

/**
 * Connects SettingActivity's fields to its layout and sends clicks from eight views to
 * onViewClicked. unbind() undoes both.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only for unbind(), which removes this view's listener; the other View fields below do the
   * same job for their own ids.
   */
  private View ivIncludeBackView;

  private View lyUpdataView;

  private View lyClearView;

  private View settingLoginOutView;

  private View settingLoginView;

  private View lyYszcView;

  private View lyYhxyView;

  private View lyThemeView;

  /**
   * Searches the activity's decor view, so setContentView must already have placed the layout.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws
    // when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // ButterKnife's debouncing listener ignores further taps on any bound view until the main
    // thread runs its posted re-enable step, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and type-checked in a single call, and no listener
    // is set on them.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_updata, "field 'lyUpdata' and method 'onViewClicked'");
    target.lyUpdata = Utils.castView(view, R.id.ly_updata, "field 'lyUpdata'", RelativeLayout.class);
    lyUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clear, "field 'lyClear' and method 'onViewClicked'");
    target.lyClear = Utils.castView(view, R.id.ly_clear, "field 'lyClear'", RelativeLayout.class);
    lyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out, "field 'settingLoginOut' and method 'onViewClicked'");
    target.settingLoginOut = Utils.castView(view, R.id.setting_login_out, "field 'settingLoginOut'", TextView.class);
    settingLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.nowVersion = Utils.findRequiredViewAsType(source, R.id.now_version, "field 'nowVersion'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_login, "field 'settingLogin' and method 'onViewClicked'");
    target.settingLogin = Utils.castView(view, R.id.setting_login, "field 'settingLogin'", TextView.class);
    settingLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_yszc, "field 'lyYszc' and method 'onViewClicked'");
    target.lyYszc = Utils.castView(view, R.id.ly_yszc, "field 'lyYszc'", RelativeLayout.class);
    lyYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_yhxy, "field 'lyYhxy' and method 'onViewClicked'");
    target.lyYhxy = Utils.castView(view, R.id.ly_yhxy, "field 'lyYhxy'", RelativeLayout.class);
    lyYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_theme has no field in SettingActivity, so this id is looked up only to attach the click
    // listener; a missing view still throws.
    view = Utils.findRequiredView(source, R.id.ly_theme, "method 'onViewClicked'");
    lyThemeView = view;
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
    SettingActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any field access in SettingActivity returns null, so code that runs after unbind
    // must not touch these views.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.lyUpdata = null;
    target.lyClear = null;
    target.settingLoginOut = null;
    target.tv = null;
    target.tvVersion = null;
    target.nowVersion = null;
    target.iv = null;
    target.settingLogin = null;
    target.lyYszc = null;
    target.lyYhxy = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    lyUpdataView.setOnClickListener(null);
    lyUpdataView = null;
    lyClearView.setOnClickListener(null);
    lyClearView = null;
    settingLoginOutView.setOnClickListener(null);
    settingLoginOutView = null;
    settingLoginView.setOnClickListener(null);
    settingLoginView = null;
    lyYszcView.setOnClickListener(null);
    lyYszcView = null;
    lyYhxyView.setOnClickListener(null);
    lyYhxyView = null;
    lyThemeView.setOnClickListener(null);
    lyThemeView = null;
  }
}
