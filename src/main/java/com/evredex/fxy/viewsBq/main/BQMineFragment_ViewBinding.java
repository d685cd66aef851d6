package com.evredex.fxy.viewsBq.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.BounceScrollView;

/**
 * Binds fifteen views and attaches onViewClicked to seven of them. Every id must exist in the
 * layout or construction throws.
 */
public class BQMineFragment_ViewBinding implements Unbinder {
  private BQMineFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View lyAvatarClickView;
  private View headLyClickView;
  private View lyLangClickView;
  private View lyHelpClickView;
  private View lyLanguageClickView;
  private View lySetClickView;
  private View lyDeviceClickView;
  private View lyCollectClickView;
  private View lyEntryClickView;
  private View lyExplainClickView;

  @UiThread
  public BQMineFragment_ViewBinding(final BQMineFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
    target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    lyAvatarClickView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // re-enables clicking. A double tap or simultaneous taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.noteNum = Utils.findRequiredViewAsType(source, R.id.note_num, "field 'noteNum'", TextView.class);
    target.redMeassage = Utils.findRequiredViewAsType(source, R.id.red_meassage, "field 'redMeassage'", ImageView.class);
    target.lyMessage = Utils.findRequiredViewAsType(source, R.id.ly_message, "field 'lyMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_ly, "field 'headLy' and method 'onViewClicked'");
    target.headLy = Utils.castView(view, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
    headLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lang, "field 'lyLang' and method 'onViewClicked'");
    target.lyLang = Utils.castView(view, R.id.ly_lang, "field 'lyLang'", LinearLayout.class);
    lyLangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    lyHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_language, "field 'lyLanguage' and method 'onViewClicked'");
    target.lyLanguage = Utils.castView(view, R.id.ly_language, "field 'lyLanguage'", LinearLayout.class);
    lyLanguageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set, "field 'lySet' and method 'onViewClicked'");
    target.lySet = Utils.castView(view, R.id.ly_set, "field 'lySet'", LinearLayout.class);
    lySetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", BounceScrollView.class);
    view = Utils.findRequiredView(source, R.id.ly_device, "field 'lyDevice' and method 'onViewClicked'");
    target.lyDevice = Utils.castView(view, R.id.ly_device, "field 'lyDevice'", RelativeLayout.class);
    lyDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_collect, "method 'onViewClicked'");
    lyCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_entry, "method 'onViewClicked'");
    lyEntryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_explain, "method 'onViewClicked'");
    lyExplainClickView = view;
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
    BQMineFragment target = this.target;
    // A second unbind throws, so onDestroyView must call it exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.logoBgDr = null;
    target.logoTextDr = null;
    target.lyAvatar = null;
    target.nickName = null;
    target.noteNum = null;
    target.redMeassage = null;
    target.lyMessage = null;
    target.headLy = null;
    target.lyLang = null;
    target.lyHelp = null;
    target.lyLanguage = null;
    target.lySet = null;
    target.parentLy = null;
    target.lyDevice = null;

    // Clearing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    lyAvatarClickView.setOnClickListener(null);
    lyAvatarClickView = null;
    headLyClickView.setOnClickListener(null);
    headLyClickView = null;
    lyLangClickView.setOnClickListener(null);
    lyLangClickView = null;
    lyHelpClickView.setOnClickListener(null);
    lyHelpClickView = null;
    lyLanguageClickView.setOnClickListener(null);
    lyLanguageClickView = null;
    lySetClickView.setOnClickListener(null);
    lySetClickView = null;
    lyDeviceClickView.setOnClickListener(null);
    lyDeviceClickView = null;
    lyCollectClickView.setOnClickListener(null);
    lyCollectClickView = null;
    lyEntryClickView.setOnClickListener(null);
    lyEntryClickView = null;
    lyExplainClickView.setOnClickListener(null);
    lyExplainClickView = null;
  }
}
