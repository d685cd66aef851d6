/*
 * Connects MineFragment's annotated fields and click handler to the inflated layout for
 * ButterKnife. The constructor looks up each view by id in source and casts it into the matching
 * field of target. For clickable rows, it installs a DebouncingOnClickListener that forwards to
 * onViewClicked and keeps the row in a private field. unbind reverses this: it drops target, nulls
 * every field the constructor set and removes each stored listener, so it works only once per
 * binding. A missing view or one of the wrong type makes the Utils required-view lookups throw
 * during construction.
 */
package com.evredex.fxy.views.main.fragment;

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
 * Implements Unbinder, so the object ButterKnife.bind returns is what MineFragment.onDestroyView
 * unbinds.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Rows that received a click listener, kept so unbind can detach each one; some of them have no
   * matching field in the fragment.
   */
  private View lyAvatarView;
  private View lyMessageView;
  private View headLyView;
  private View lyDeviceView;
  private View lyHelpView;
  private View lyLanguageView;
  private View lySetView;
  private View lyDwView;
  private View lyAttView;
  private View lyFansView;
  private View lyBPrintView;
  private View lyBScView;
  private View lyScView;
  private View lySucaiView;
  private View lyVidioView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
    target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    View view;
    // Rows that are both a field and a click target are looked up once as a plain View and then
    // cast, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    lyAvatarView = view;
    // ButterKnife's DebouncingOnClickListener blocks further clicks until the main thread
    // re-enables them with a posted task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.noteNum = Utils.findRequiredViewAsType(source, R.id.note_num, "field 'noteNum'", TextView.class);
    target.redMeassage = Utils.findRequiredViewAsType(source, R.id.red_meassage, "field 'redMeassage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_message, "field 'lyMessage' and method 'onViewClicked'");
    target.lyMessage = Utils.castView(view, R.id.ly_message, "field 'lyMessage'", RelativeLayout.class);
    lyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ly, "field 'headLy' and method 'onViewClicked'");
    target.headLy = Utils.castView(view, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
    headLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_device, "field 'lyDevice' and method 'onViewClicked'");
    target.lyDevice = Utils.castView(view, R.id.ly_device, "field 'lyDevice'", LinearLayout.class);
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lyLang is bound as a field only and gets no listener here.
    target.lyLang = Utils.findRequiredViewAsType(source, R.id.ly_lang, "field 'lyLang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    lyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_language, "field 'lyLanguage' and method 'onViewClicked'");
    target.lyLanguage = Utils.castView(view, R.id.ly_language, "field 'lyLanguage'", LinearLayout.class);
    lyLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set, "field 'lySet' and method 'onViewClicked'");
    target.lySet = Utils.castView(view, R.id.ly_set, "field 'lySet'", LinearLayout.class);
    lySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_dw, "field 'lyDw' and method 'onViewClicked'");
    target.lyDw = Utils.castView(view, R.id.ly_dw, "field 'lyDw'", LinearLayout.class);
    lyDwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six counter TextViews are bound here and nulled together in unbind, which getData relies
    // on when it checks only tvSc.
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", BounceScrollView.class);
    target.tvAtt = Utils.findRequiredViewAsType(source, R.id.tv_att, "field 'tvAtt'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvBPrint = Utils.findRequiredViewAsType(source, R.id.tv_b_print, "field 'tvBPrint'", TextView.class);
    target.tvBSc = Utils.findRequiredViewAsType(source, R.id.tv_b_sc, "field 'tvBSc'", TextView.class);
    target.tvZp = Utils.findRequiredViewAsType(source, R.id.tv_zp, "field 'tvZp'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    // ly_att and the rows after it are click targets only; the fragment has no field for them, so
    // only a listener is set and kept.
    view = Utils.findRequiredView(source, R.id.ly_att, "method 'onViewClicked'");
    lyAttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fans, "method 'onViewClicked'");
    lyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_b_print, "method 'onViewClicked'");
    lyBPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_b_sc, "method 'onViewClicked'");
    lyBScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sc, "method 'onViewClicked'");
    lyScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sucai, "method 'onViewClicked'");
    lySucaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_vidio, "method 'onViewClicked'");
    lyVidioView = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail the check above.
    this.target = null;

    // Nulls the fragment's view fields so it holds no views after its view is destroyed.
    target.ivAvatar = null;
    target.logoBgDr = null;
    target.logoTextDr = null;
    target.lyAvatar = null;
    target.nickName = null;
    target.noteNum = null;
    target.redMeassage = null;
    target.lyMessage = null;
    target.headLy = null;
    target.lyDevice = null;
    target.lyLang = null;
    target.lyHelp = null;
    target.lyLanguage = null;
    target.lySet = null;
    target.lyDw = null;
    target.parentLy = null;
    target.tvAtt = null;
    target.tvFans = null;
    target.tvBPrint = null;
    target.tvBSc = null;
    target.tvZp = null;
    target.tvSc = null;

    // Removing each listener drops the anonymous listener's reference to target from the detached
    // view; the stored view reference is then cleared.
    lyAvatarView.setOnClickListener(null);
    lyAvatarView = null;
    lyMessageView.setOnClickListener(null);
    lyMessageView = null;
    headLyView.setOnClickListener(null);
    headLyView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
    lyHelpView.setOnClickListener(null);
    lyHelpView = null;
    lyLanguageView.setOnClickListener(null);
    lyLanguageView = null;
    lySetView.setOnClickListener(null);
    lySetView = null;
    lyDwView.setOnClickListener(null);
    lyDwView = null;
    lyAttView.setOnClickListener(null);
    lyAttView = null;
    lyFansView.setOnClickListener(null);
    lyFansView = null;
    lyBPrintView.setOnClickListener(null);
    lyBPrintView = null;
    lyBScView.setOnClickListener(null);
    lyBScView = null;
    lyScView.setOnClickListener(null);
    lyScView = null;
    lySucaiView.setOnClickListener(null);
    lySucaiView = null;
    lyVidioView.setOnClickListener(null);
    lyVidioView = null;
  }
}
