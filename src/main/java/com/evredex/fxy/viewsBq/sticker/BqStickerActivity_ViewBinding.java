/*
 * Binds the fields of a BqStickerActivity to views found under a source view, and sends clicks on
 * some of those views to the activity's single onClick(View). The constructor looks up each id
 * through ButterKnife's Utils and stores the result on the target. Utils throws
 * IllegalStateException, naming the field, when a view is missing or of the wrong class. For
 * clickable ids the constructor also keeps the View in this object and sets a debouncing listener
 * on it. unbind reverses this once: it nulls the target's view fields, then removes each listener
 * and drops the kept View.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.timelibrary.view.ScrollPickerView;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;

/**
 * Written by hand in the form of the committed ButterKnife bindings (no annotation processor runs):
 * binds the @BindView fields of BqStickerActivity and routes its @OnClick ids to target.onClick.
 */
public class BqStickerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind reads it, sets it to null, and throws if it is
   * already null, so a binding can be cleared only once.
   */
  private BqStickerActivity target;

  /**
   * This and the other ...View fields hold the clickable views themselves. unbind nulls the
   * target's copies first and still needs these references to remove the listeners. Each
   * listener's inner class holds target, so a view left with its listener would keep the activity
   * reachable.
   */
  private View imgBackView;

  private View btnRotateView;

  private View codeComfirmView;

  private View btnReducesizeView;

  private View btnAddsizeView;

  private View btnRotatescreenView;

  private View addTextView;

  private View addEmojyView;

  private View addFuhaoView;

  private View addTuyaView;

  private View addBarcocodeView;

  private View addQrcodeView;

  private View addBkView;

  private View addTimeView;

  private View btnTempletLyView;

  private View btnPostView;

  private View btnPrintView;

  private View btnSaveView;

  private View bkComfirmView;

  private View fhComfirmView;

  private View timeLyView;

  private View addImgView;

  private View lyMoveCenterView;

  private View lyMoveVercenterView;

  private View lyMoveHorcenterView;

  private View lyMoveUpView;

  private View lyMoveDownView;

  private View btnShopView;

  /**
   * Searches from the window's decor view, so any view in the window can match. setContentView
   * must already have run, or the first required lookup throws.
   */
  @UiThread
  public BqStickerActivity_ViewBinding(BqStickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BqStickerActivity_ViewBinding(final BqStickerActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: the plain View is found first, then cast into the target's
    // field, kept in the matching ...View field and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text only names
    // the field in the exception message and has no effect on which view is found.
    target.qrcodeEdit = Utils.findRequiredViewAsType(source, R.id.qrcode_edit, "field 'qrcodeEdit'", EditText.class);
    // The description names both the field and onClick because a missing view breaks both.
    // castView then checks the same view against LinearLayout, and throws with the field name if
    // it is another class.
    view = Utils.findRequiredView(source, R.id.add_emojy, "field 'addEmojy' and method 'onClick'");
    target.addEmojy = Utils.castView(view, R.id.add_emojy, "field 'addEmojy'", LinearLayout.class);
    addEmojyView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has run the re-enable step it posts after the previous click. Its flag is static, so a fast
    // tap on a second bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same target.onClick with the clicked view. The activity
        // therefore has to tell the sources apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bk, "field 'addBk' and method 'onClick'");
    target.addBk = Utils.castView(view, R.id.add_bk, "field 'addBk'", LinearLayout.class);
    addBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Ids bound only with findRequiredViewAsType, like this one, get a field but no listener, so
    // their clicks are not routed anywhere from here.
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onClick'");
    target.addTime = Utils.castView(view, R.id.add_time, "field 'addTime'", LinearLayout.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each clickable block repeats the same steps: find, cast, keep, listen. Only the id, the
    // field and the cast class change, and a new clickable id needs all four steps.
    view = Utils.findRequiredView(source, R.id.add_fuhao, "field 'addFuhao' and method 'onClick'");
    target.addFuhao = Utils.castView(view, R.id.add_fuhao, "field 'addFuhao'", LinearLayout.class);
    addFuhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onClick'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", LinearLayout.class);
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.texteditLy = Utils.findRequiredViewAsType(source, R.id.textedit_ly, "field 'texteditLy'", LinearLayout.class);
    target.sizeLy = Utils.findRequiredViewAsType(source, R.id.size_Ly, "field 'sizeLy'", LinearLayout.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", ImageView.class);
    // Bound as a plain View with no cast, so the target field must be declared as View or a wider
    // type.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    target.userActionLy = Utils.findRequiredViewAsType(source, R.id.user_action_ly, "field 'userActionLy'", LinearLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", FrameLayout.class);
    target.operateLy = Utils.findRequiredViewAsType(source, R.id.operate_ly, "field 'operateLy'", LinearLayout.class);
    // The layout must declare this id as an ExNoScrollSticker or a subclass of it, or the cast
    // inside the lookup throws.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExNoScrollSticker.class);
    // mSbFont, and later sbTimeFont, must be CustomSeekBar instances in the layout or the cast
    // fails.
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // A RecyclerView from AndroidX; no adapter is attached here, only the reference is set.
    target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'", RecyclerView.class);
    // Clickable ids need not be layouts. The listener here goes on an ImageView, and btnPrint,
    // btnPost, btnSave and btnTempletLy below are TextViews.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", LinearLayout.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'tableName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_qrcode, "field 'addQrcode' and method 'onClick'");
    target.addQrcode = Utils.castView(view, R.id.add_qrcode, "field 'addQrcode'", LinearLayout.class);
    addQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_barcocode, "field 'addBarcocode' and method 'onClick'");
    target.addBarcocode = Utils.castView(view, R.id.add_barcocode, "field 'addBarcocode'", LinearLayout.class);
    addBarcocodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field and id names differ here (editTv for text_edit), as they do for font_add and
    // font_reduce with their iv_ ids below. Trace a view by its R.id value, not by the field name.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editTv'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.codeeditLy = Utils.findRequiredViewAsType(source, R.id.codeedit_ly, "field 'codeeditLy'", LinearLayout.class);
    target.iv_zt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'iv_zt'", ImageView.class);
    target.iv_dq = Utils.findRequiredViewAsType(source, R.id.iv_dq, "field 'iv_dq'", ImageView.class);
    target.ll_font = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'll_font'", LinearLayout.class);
    target.iv_bold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'iv_bold'", ImageView.class);
    target.iv_italic = Utils.findRequiredViewAsType(source, R.id.iv_italic, "field 'iv_italic'", ImageView.class);
    target.iv_underline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'iv_underline'", ImageView.class);
    target.ll_align = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'll_align'", LinearLayout.class);
    target.iv_align_left = Utils.findRequiredViewAsType(source, R.id.iv_align_left, "field 'iv_align_left'", ImageView.class);
    target.iv_align_center = Utils.findRequiredViewAsType(source, R.id.iv_align_center, "field 'iv_align_center'", ImageView.class);
    target.iv_align_right = Utils.findRequiredViewAsType(source, R.id.iv_align_right, "field 'iv_align_right'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    // timeComfirm, like comfirm above, is bound only as a field, while bkComfirm, fhComfirm and
    // codeComfirm get listeners. No click listener is set on timeComfirm here.
    target.timeComfirm = Utils.findRequiredViewAsType(source, R.id.time_comfirm, "field 'timeComfirm'", ImageView.class);
    // The listener goes on the time_ly container itself, so the v passed to onClick is that
    // LinearLayout, not a view inside it.
    view = Utils.findRequiredView(source, R.id.time_ly, "field 'timeLy' and method 'onClick'");
    target.timeLy = Utils.castView(view, R.id.time_ly, "field 'timeLy'", LinearLayout.class);
    timeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time_* views from here on are bound without listeners. Their pickers, tabs and seek bar
    // are only made reachable as fields.
    target.timeDatepicker = Utils.findRequiredViewAsType(source, R.id.time_datepicker, "field 'timeDatepicker'", DatePicker.class);
    // ScrollPickerView comes from the app's timelibrary package, while timeDatepicker above is the
    // platform DatePicker.
    target.timeStylePickerview = Utils.findRequiredViewAsType(source, R.id.time_style_pickerview, "field 'timeStylePickerview'", ScrollPickerView.class);
    target.ivTimedata = Utils.findRequiredViewAsType(source, R.id.iv_timedata, "field 'ivTimedata'", ImageView.class);
    target.ivTimedq = Utils.findRequiredViewAsType(source, R.id.iv_timedq, "field 'ivTimedq'", ImageView.class);
    target.ivTimezt = Utils.findRequiredViewAsType(source, R.id.iv_timezt, "field 'ivTimezt'", ImageView.class);
    target.ivTimestyle = Utils.findRequiredViewAsType(source, R.id.iv_timestyle, "field 'ivTimestyle'", ImageView.class);
    target.llTimeFont = Utils.findRequiredViewAsType(source, R.id.ll_time_font, "field 'llTimeFont'", LinearLayout.class);
    target.rvTimeTypeface = Utils.findRequiredViewAsType(source, R.id.rv_time_typeface, "field 'rvTimeTypeface'", RecyclerView.class);
    target.ivTimeFontAdd = Utils.findRequiredViewAsType(source, R.id.iv_time_font_add, "field 'ivTimeFontAdd'", ImageView.class);
    target.sbTimeFont = Utils.findRequiredViewAsType(source, R.id.sb_time_font, "field 'sbTimeFont'", CustomSeekBar.class);
    target.ivTimeFontReduce = Utils.findRequiredViewAsType(source, R.id.iv_time_font_reduce, "field 'ivTimeFontReduce'", ImageView.class);
    target.ivTimeBold = Utils.findRequiredViewAsType(source, R.id.iv_time_bold, "field 'ivTimeBold'", ImageView.class);
    target.ivTimeItalic = Utils.findRequiredViewAsType(source, R.id.iv_time_italic, "field 'ivTimeItalic'", ImageView.class);
    target.ivTimeUnderline = Utils.findRequiredViewAsType(source, R.id.iv_time_underline, "field 'ivTimeUnderline'", ImageView.class);
    target.llTimeAlign = Utils.findRequiredViewAsType(source, R.id.ll_time_align, "field 'llTimeAlign'", LinearLayout.class);
    target.ivTimeAlignLeft = Utils.findRequiredViewAsType(source, R.id.iv_time_align_left, "field 'ivTimeAlignLeft'", ImageView.class);
    target.ivTimeAlignCenter = Utils.findRequiredViewAsType(source, R.id.iv_time_align_center, "field 'ivTimeAlignCenter'", ImageView.class);
    target.ivTimeAlignRight = Utils.findRequiredViewAsType(source, R.id.iv_time_align_right, "field 'ivTimeAlignRight'", ImageView.class);
    // timeLine1 to timeLine4, like line1 to line3 further down, are plain View fields with no
    // cast.
    target.timeLine1 = Utils.findRequiredView(source, R.id.time_line1, "field 'timeLine1'");
    target.timeLine2 = Utils.findRequiredView(source, R.id.time_line2, "field 'timeLine2'");
    target.timeLine3 = Utils.findRequiredView(source, R.id.time_line3, "field 'timeLine3'");
    target.timeLine4 = Utils.findRequiredView(source, R.id.time_line4, "field 'timeLine4'");
    // TabLayout comes from the Material components library, so the layout must use that class for
    // these ids.
    target.timeLineTab = Utils.findRequiredViewAsType(source, R.id.time_line_tab, "field 'timeLineTab'", TabLayout.class);
    target.timeListTab = Utils.findRequiredViewAsType(source, R.id.time_list_tab, "field 'timeListTab'", TabLayout.class);
    target.imgBackgroud = Utils.findRequiredViewAsType(source, R.id.img_backgroud, "field 'imgBackgroud'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", TextView.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_templet_ly, "field 'btnTempletLy' and method 'onClick'");
    target.btnTempletLy = Utils.castView(view, R.id.btn_templet_ly, "field 'btnTempletLy'", TextView.class);
    btnTempletLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lockName = Utils.findRequiredViewAsType(source, R.id.lock_name, "field 'lockName'", TextView.class);
    // Lookup order does not matter when every id resolves. It only decides which fields are
    // already set when one lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onClick'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", ImageView.class);
    btnShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotatescreen, "field 'btnRotatescreen' and method 'onClick'");
    target.btnRotatescreen = Utils.castView(view, R.id.btn_rotatescreen, "field 'btnRotatescreen'", ImageView.class);
    btnRotatescreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onClick'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.font_add = Utils.findRequiredViewAsType(source, R.id.iv_font_add, "field 'font_add'", ImageView.class);
    target.font_reduce = Utils.findRequiredViewAsType(source, R.id.iv_font_reduce, "field 'font_reduce'", ImageView.class);
    // btnReducesize and btnAddsize send clicks to onClick, while the font_add and font_reduce
    // images above get no listener.
    view = Utils.findRequiredView(source, R.id.btn_reducesize, "field 'btnReducesize' and method 'onClick'");
    target.btnReducesize = Utils.castView(view, R.id.btn_reducesize, "field 'btnReducesize'", ImageView.class);
    btnReducesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addsize, "field 'btnAddsize' and method 'onClick'");
    target.btnAddsize = Utils.castView(view, R.id.btn_addsize, "field 'btnAddsize'", ImageView.class);
    btnAddsizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tuya, "field 'addTuya' and method 'onClick'");
    target.addTuya = Utils.castView(view, R.id.add_tuya, "field 'addTuya'", LinearLayout.class);
    addTuyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // In each move pair, the iv_move_ image is only a field and the ly_move_ layout carries the
    // listener, so onClick sees the layout's id.
    target.ivMoveUp = Utils.findRequiredViewAsType(source, R.id.iv_move_up, "field 'ivMoveUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_move_up, "field 'lyMoveUp' and method 'onClick'");
    target.lyMoveUp = Utils.castView(view, R.id.ly_move_up, "field 'lyMoveUp'", LinearLayout.class);
    lyMoveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMoveDown = Utils.findRequiredViewAsType(source, R.id.iv_move_down, "field 'ivMoveDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_move_down, "field 'lyMoveDown' and method 'onClick'");
    target.lyMoveDown = Utils.castView(view, R.id.ly_move_down, "field 'lyMoveDown'", LinearLayout.class);
    lyMoveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMoveHorcenter = Utils.findRequiredViewAsType(source, R.id.iv_move_horcenter, "field 'ivMoveHorcenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_move_horcenter, "field 'lyMoveHorcenter' and method 'onClick'");
    target.lyMoveHorcenter = Utils.castView(view, R.id.ly_move_horcenter, "field 'lyMoveHorcenter'", LinearLayout.class);
    lyMoveHorcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMoveVercenter = Utils.findRequiredViewAsType(source, R.id.iv_move_vercenter, "field 'ivMoveVercenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_move_vercenter, "field 'lyMoveVercenter' and method 'onClick'");
    target.lyMoveVercenter = Utils.castView(view, R.id.ly_move_vercenter, "field 'lyMoveVercenter'", LinearLayout.class);
    lyMoveVercenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMoveCenter = Utils.findRequiredViewAsType(source, R.id.iv_move_center, "field 'ivMoveCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_move_center, "field 'lyMoveCenter' and method 'onClick'");
    target.lyMoveCenter = Utils.castView(view, R.id.ly_move_center, "field 'lyMoveCenter'", LinearLayout.class);
    lyMoveCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to bkLy, every view is bound as a field only, without a listener.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.canvasLy = Utils.findRequiredViewAsType(source, R.id.canvas_ly, "field 'canvasLy'", RelativeLayout.class);
    // pagerSpinner is the platform Spinner; no item-selection listener is set on it here.
    target.pagerSpinner = Utils.findRequiredViewAsType(source, R.id.pager_spinner, "field 'pagerSpinner'", Spinner.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", TabLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.fhTabLayout = Utils.findRequiredViewAsType(source, R.id.fh_tabLayout, "field 'fhTabLayout'", TabLayout.class);
    // ViewPager is the AndroidX class, so a layout using any other ViewPager class fails the cast.
    target.fhViewpager = Utils.findRequiredViewAsType(source, R.id.fh_viewpager, "field 'fhViewpager'", ViewPager.class);
    target.fhLy = Utils.findRequiredViewAsType(source, R.id.fh_ly, "field 'fhLy'", LinearLayout.class);
    target.bkTabLayout = Utils.findRequiredViewAsType(source, R.id.bk_tabLayout, "field 'bkTabLayout'", TabLayout.class);
    target.bkViewpager = Utils.findRequiredViewAsType(source, R.id.bk_viewpager, "field 'bkViewpager'", ViewPager.class);
    target.bkLy = Utils.findRequiredViewAsType(source, R.id.bk_ly, "field 'bkLy'", LinearLayout.class);
    // bkComfirm and fhComfirm share onClick with every other clickable view; only their ids tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.bk_comfirm, "field 'bkComfirm' and method 'onClick'");
    target.bkComfirm = Utils.castView(view, R.id.bk_comfirm, "field 'bkComfirm'", ImageView.class);
    bkComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fh_comfirm, "field 'fhComfirm' and method 'onClick'");
    target.fhComfirm = Utils.castView(view, R.id.fh_comfirm, "field 'fhComfirm'", ImageView.class);
    fhComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgTable sits between two clickable bindings but gets no listener.
    target.imgTable = Utils.findRequiredViewAsType(source, R.id.img_table, "field 'imgTable'", ImageView.class);
    // The last binding: once it succeeds, every field and listener in this constructor is set.
    view = Utils.findRequiredView(source, R.id.code_comfirm, "field 'codeComfirm' and method 'onClick'");
    target.codeComfirm = Utils.castView(view, R.id.code_comfirm, "field 'codeComfirm'", ImageView.class);
    codeComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest runs. A second call then finds
    // null and throws, even if this call stopped partway.
    BqStickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references to the view tree. Activity code
    // that reads these fields afterwards sees null.
    target.qrcodeEdit = null;
    target.addEmojy = null;
    target.addBk = null;
    target.bottomLy = null;
    target.addTime = null;
    target.addFuhao = null;
    target.addText = null;
    target.texteditLy = null;
    target.sizeLy = null;
    target.comfirm = null;
    target.lableBack = null;
    target.userActionLy = null;
    target.parentLy = null;
    target.operateLy = null;
    target.mExSticker = null;
    target.mSbFont = null;
    target.tvSize = null;
    target.mRvTypeface = null;
    target.imgBack = null;
    target.addImg = null;
    target.tableName = null;
    target.addQrcode = null;
    target.addBarcocode = null;
    target.editTv = null;
    target.codeEdit = null;
    target.codeeditLy = null;
    target.iv_zt = null;
    target.iv_dq = null;
    target.ll_font = null;
    target.iv_bold = null;
    target.iv_italic = null;
    target.iv_underline = null;
    target.ll_align = null;
    target.iv_align_left = null;
    target.iv_align_center = null;
    target.iv_align_right = null;
    target.iv_edit = null;
    target.timeComfirm = null;
    target.timeLy = null;
    target.timeDatepicker = null;
    target.timeStylePickerview = null;
    target.ivTimedata = null;
    target.ivTimedq = null;
    target.ivTimezt = null;
    target.ivTimestyle = null;
    target.llTimeFont = null;
    target.rvTimeTypeface = null;
    target.ivTimeFontAdd = null;
    target.sbTimeFont = null;
    target.ivTimeFontReduce = null;
    target.ivTimeBold = null;
    target.ivTimeItalic = null;
    target.ivTimeUnderline = null;
    target.llTimeAlign = null;
    target.ivTimeAlignLeft = null;
    target.ivTimeAlignCenter = null;
    target.ivTimeAlignRight = null;
    target.timeLine1 = null;
    target.timeLine2 = null;
    target.timeLine3 = null;
    target.timeLine4 = null;
    target.timeLineTab = null;
    target.timeListTab = null;
    target.imgBackgroud = null;
    target.imgLock = null;
    target.btnPrint = null;
    target.btnPost = null;
    target.btnSave = null;
    target.btnTempletLy = null;
    target.lockName = null;
    target.btnShop = null;
    target.btnRotatescreen = null;
    target.btnRotate = null;
    target.font_add = null;
    target.font_reduce = null;
    target.btnReducesize = null;
    target.btnAddsize = null;
    target.addTuya = null;
    target.ivMoveUp = null;
    target.lyMoveUp = null;
    target.ivMoveDown = null;
    target.lyMoveDown = null;
    target.ivMoveHorcenter = null;
    target.lyMoveHorcenter = null;
    target.ivMoveVercenter = null;
    target.lyMoveVercenter = null;
    target.ivMoveCenter = null;
    target.lyMoveCenter = null;
    target.titleLy = null;
    target.canvasLy = null;
    target.pagerSpinner = null;
    target.textView2 = null;
    target.line1 = null;
    target.lineTab = null;
    target.textView3 = null;
    target.line2 = null;
    target.listTab = null;
    target.imageView2 = null;
    target.line3 = null;
    target.fhTabLayout = null;
    target.fhViewpager = null;
    target.fhLy = null;
    target.bkTabLayout = null;
    target.bkViewpager = null;
    target.bkLy = null;
    target.bkComfirm = null;
    target.fhComfirm = null;
    target.imgTable = null;
    target.codeComfirm = null;

    // The kept View fields are used here because the target's fields were nulled above. Removing
    // each listener breaks the link from the view back to the activity, and then the kept
    // reference is dropped too.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    codeComfirmView.setOnClickListener(null);
    codeComfirmView = null;
    btnReducesizeView.setOnClickListener(null);
    btnReducesizeView = null;
    btnAddsizeView.setOnClickListener(null);
    btnAddsizeView = null;
    btnRotatescreenView.setOnClickListener(null);
    btnRotatescreenView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addEmojyView.setOnClickListener(null);
    addEmojyView = null;
    addFuhaoView.setOnClickListener(null);
    addFuhaoView = null;
    addTuyaView.setOnClickListener(null);
    addTuyaView = null;
    addBarcocodeView.setOnClickListener(null);
    addBarcocodeView = null;
    addQrcodeView.setOnClickListener(null);
    addQrcodeView = null;
    addBkView.setOnClickListener(null);
    addBkView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    btnTempletLyView.setOnClickListener(null);
    btnTempletLyView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    bkComfirmView.setOnClickListener(null);
    bkComfirmView = null;
    fhComfirmView.setOnClickListener(null);
    fhComfirmView = null;
    timeLyView.setOnClickListener(null);
    timeLyView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    lyMoveCenterView.setOnClickListener(null);
    lyMoveCenterView = null;
    lyMoveVercenterView.setOnClickListener(null);
    lyMoveVercenterView = null;
    lyMoveHorcenterView.setOnClickListener(null);
    lyMoveHorcenterView = null;
    lyMoveUpView.setOnClickListener(null);
    lyMoveUpView = null;
    lyMoveDownView.setOnClickListener(null);
    lyMoveDownView = null;
    // A clickable id added to the constructor needs its own ...View field, a pair of lines in this
    // block, and its target field nulled above. Without them, its listener keeps the activity
    // reachable after unbind.
    btnShopView.setOnClickListener(null);
    btnShopView = null;
  }
}
