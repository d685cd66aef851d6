/*
 * Connects a LabelActivity's layout to the activity: each view is found by id under a root view,
 * cast to the type of its field and stored in that field. Fifteen of these views also get a click
 * listener that forwards to the activity's single onClick(View), and each of those views is kept
 * in a field of this object. unbind() later clears the activity's 26 view fields and removes those
 * listeners. Binding happens once in a constructor, and unbind() may run only once after it,
 * because a second call throws IllegalStateException.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;

public class LabelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private LabelActivity target;

  /**
   * This field and the fourteen after it each keep one clickable view, so that unbind() can reach
   * it and remove its listener without looking it up again.
   */
  private View view2131296348;

  private View view2131296545;

  private View view2131296551;

  private View view2131296582;

  private View view2131296888;

  private View view2131296731;

  private View view2131296474;

  private View view2131296471;

  private View view2131296235;

  private View view2131296379;

  private View view2131296393;

  private View view2131296392;

  private View view2131296172;

  private View view2131296977;

  private View view2131296751;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The activity's content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing under the root, and
    // puts the quoted description into the message. castView also throws if the view is not the
    // named class.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'mLlMain' and method 'onClick'");
    target.mLlMain = Utils.castView(view, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    // Kept so that unbind() can call setOnClickListener(null) on the same view.
    view2131296545 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After a click, further taps on any bound view are dropped until the main thread re-enables
    // the flag, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // get no listener, so nothing needs to be kept here for unbind().
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", XybExNoScrollSticker.class);
    view = Utils.findRequiredView(source, R.id.ll_text, "field 'mLlText' and method 'onClick'");
    target.mLlText = Utils.castView(view, R.id.ll_text, "field 'mLlText'", LinearLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emoji, "field 'mLlEmoji' and method 'onClick'");
    target.mLlEmoji = Utils.castView(view, R.id.ll_emoji, "field 'mLlEmoji'", LinearLayout.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'mLlQrCode' and method 'onClick'");
    target.mLlQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'mLlQrCode'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvEmoji = Utils.findRequiredViewAsType(source, R.id.tv_emoji, "field 'mTvEmoji'", TextView.class);
    target.mTvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'mTvQrCode'", TextView.class);
    // ContentViewPager has no import because it sits in this same package. The view at vp_tool
    // must be that class or a subclass of it.
    target.mVpTool = Utils.findRequiredViewAsType(source, R.id.vp_tool, "field 'mVpTool'", ContentViewPager.class);
    target.mLlBubbleSure = Utils.findRequiredViewAsType(source, R.id.ll_bubble_sure, "field 'mLlBubbleSure'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mEtBubbleContent = Utils.findRequiredViewAsType(source, R.id.et_bubble_content, "field 'mEtBubbleContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bubble_sure, "field 'mTvBubbleSure' and method 'onClick'");
    // The layout element at tv_bubble_sure must be an ImageView, and the same holds for ll_draft,
    // ll_save and ll_print below. If the layout changes their class, the cast throws at bind time.
    target.mTvBubbleSure = Utils.castView(view, R.id.tv_bubble_sure, "field 'mTvBubbleSure'", ImageView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_size, "field 'mLlSize' and method 'onClick'");
    target.mLlSize = Utils.castView(view, R.id.ll_size, "field 'mLlSize'", RelativeLayout.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_move_up, "field 'mIvMoveUp' and method 'onClick'");
    target.mIvMoveUp = Utils.castView(view, R.id.iv_move_up, "field 'mIvMoveUp'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_move_down, "field 'mIvMoveDown' and method 'onClick'");
    target.mIvMoveDown = Utils.castView(view, R.id.iv_move_down, "field 'mIvMoveDown'", ImageView.class);
    view2131296235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onClick'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", ImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.ll_print, "field 'llPrint'", ImageView.class);
    view2131296172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", TextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_backgroud, "field 'llBackgroud' and method 'onClick'");
    target.llBackgroud = Utils.castView(view, R.id.ll_backgroud, "field 'llBackgroud'", LinearLayout.class);
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box gets no listener here, so the activity learns its state only by reading
    // checkBack.
    target.checkBack = Utils.findRequiredViewAsType(source, R.id.check_back, "field 'checkBack'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_setsize, "field 'btnSetsize' and method 'onClick'");
    target.btnSetsize = Utils.castView(view, R.id.btn_setsize, "field 'btnSetsize'", TextView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second call after a successful unbind finds target null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so a repeated call hits the guard above even if a later step
    // fails.
    this.target = null;

    // After this, every view field on the activity reads null. Code in the activity that runs
    // after unbind() must check them before use.
    target.mLlMain = null;
    target.mExSticker = null;
    target.mLlText = null;
    target.mLlEmoji = null;
    target.mLlQrCode = null;
    target.mTvText = null;
    target.mTvEmoji = null;
    target.mTvQrCode = null;
    target.mVpTool = null;
    target.mLlBubbleSure = null;
    target.mLlBottom = null;
    target.mEtBubbleContent = null;
    target.mTvBubbleSure = null;
    target.mTvSize = null;
    target.mLlSize = null;
    target.mIvMoveUp = null;
    target.mIvMoveDown = null;
    target.ivBack = null;
    target.llDraft = null;
    target.llSave = null;
    target.llPrint = null;
    target.btnPost = null;
    target.tvBack = null;
    target.llBackgroud = null;
    target.checkBack = null;
    target.btnSetsize = null;

    // Each listener captured the final target parameter. Removing it drops the view's reference to
    // the activity, and nulling the field drops this object's reference to the view.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296235.setOnClickListener(null);
    view2131296235 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296172.setOnClickListener(null);
    view2131296172 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
