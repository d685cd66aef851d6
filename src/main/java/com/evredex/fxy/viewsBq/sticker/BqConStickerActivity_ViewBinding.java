/*
 * Connects a sticker-editing screen's layout to its activity: each view is looked up by resource
 * id in a root view, cast to the type the activity field expects, and stored in that field.
 * Twenty-six of those views also get a click listener, and every listener forwards to the one
 * onClick(View) method on the activity, which must tell the views apart by the view it receives.
 * The binding keeps its own reference to each clickable view so that unbind() can detach the
 * listeners later. The intended order is: construct once on the UI thread after the layout is set,
 * use the activity's fields, then call unbind() exactly once; a second call throws.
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
import com.xiaopo.flying.exsticker.HorizontalExSticker;

/**
 * Holds the activity under binding plus one reference per clickable view; unbind() clears the
 * activity reference, which is how it detects a repeated call.
 */
public class BqConStickerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() reads it to reject a second call
   * and then sets it to null.
   */
  private BqConStickerActivity target;

  /**
   * The View fields below keep the views that received a click listener, one per clickable view,
   * so unbind() can remove each listener without looking the view up again; views bound without a
   * listener get no field here.
   */
  private View imgBackView;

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

  private View btnRotateView;

  private View btnReducesizeView;

  private View btnAddsizeView;

  private View btnRotatescreenView;

  private View codeComfirmView;

  private View bkComfirmView;

  private View fhComfirmView;

  private View timeLyView;

  private View lyMoveUpView;

  private View lyMoveDownView;

  private View lyMoveVercenterView;

  private View addImgView;

  /**
   * Last of the 26 listener-bearing views; each one set in the constructor has a matching
   * setOnClickListener(null) and null assignment in unbind().
   */
  private View btnShopView;

  /**
   * Runs on the UI thread, like the other constructor, because it reads and changes views.
   */
  @UiThread
  public BqConStickerActivity_ViewBinding(BqConStickerActivity target) {
    // Searches the whole window through the decor view, so every id below must be found somewhere
    // in the window's hierarchy, including in the title area and bottom panels.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups in a fixed order against source; the first id that is missing or has the
   * wrong type aborts the constructor with an exception, so the fields bound before it stay set
   * and the rest stay null.
   */
  @UiThread
  public BqConStickerActivity_ViewBinding(final BqConStickerActivity target, View source) {
    // Stored before any lookup, so a later unbind() has a target to clear even though the
    // listeners capture the final parameter directly.
    this.target = target;

    // Reused for every clickable view: it holds the uncast View between the lookup, the cast and
    // the listener registration.
    View view;
    // Throws IllegalStateException if the id is absent from source; the description text goes into
    // the message, so a missing add_emojy, for example, is reported as field 'addEmojy' and method
    // 'onClick'.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks the type: if img_back were not an ImageView, this throws
    // IllegalStateException naming field 'imgBack' and the expected class instead of failing later
    // with a ClassCastException.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Keeps the uncast view so unbind() can clear its listener even after the activity's imgBack
    // field is set to null.
    imgBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending for the current main-loop pass; that state is shared by all such listeners, so
    // two buttons tapped in the same frame trigger only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this one method with the clicked view, so adding a new
        // button means adding a branch in the activity's onClick keyed on its view or id.
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType are looked up and cast in one call and get no
    // listener or binding field, so unbind() only nulls the activity field for them.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    // The sticker canvas is a HorizontalExSticker from the exsticker library; a layout that uses
    // another class for this id fails the cast here.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", HorizontalExSticker.class);
    target.canvasLy = Utils.findRequiredViewAsType(source, R.id.canvas_ly, "field 'canvasLy'", RelativeLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // The add_* entries are LinearLayout containers, so the listener sits on the whole container
    // (icon plus label) rather than on an inner image.
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onClick'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", LinearLayout.class);
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as addText: look up, cast to LinearLayout, remember the view, attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.add_emojy, "field 'addEmojy' and method 'onClick'");
    target.addEmojy = Utils.castView(view, R.id.add_emojy, "field 'addEmojy'", LinearLayout.class);
    addEmojyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fuhao, "field 'addFuhao' and method 'onClick'");
    target.addFuhao = Utils.castView(view, R.id.add_fuhao, "field 'addFuhao'", LinearLayout.class);
    addFuhaoView = view;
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
    // The field name addBarcocode follows the id add_barcocode as written, and the lookup depends
    // only on the id.
    view = Utils.findRequiredView(source, R.id.add_barcocode, "field 'addBarcocode' and method 'onClick'");
    target.addBarcocode = Utils.castView(view, R.id.add_barcocode, "field 'addBarcocode'", LinearLayout.class);
    addBarcocodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgTable and tableName are bound for display only; clicks on them are handled only if they
    // fall on a clickable parent, such as the addBarcocode container if they sit inside it.
    target.imgTable = Utils.findRequiredViewAsType(source, R.id.img_table, "field 'imgTable'", ImageView.class);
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
    // imgLock and lockName follow the same display-only pattern as imgTable and tableName.
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.lockName = Utils.findRequiredViewAsType(source, R.id.lock_name, "field 'lockName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_bk, "field 'addBk' and method 'onClick'");
    target.addBk = Utils.castView(view, R.id.add_bk, "field 'addBk'", LinearLayout.class);
    addBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgBackgroud keeps the id's spelling; it has no listener, unlike addBk just above.
    target.imgBackgroud = Utils.findRequiredViewAsType(source, R.id.img_backgroud, "field 'imgBackgroud'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onClick'");
    target.addTime = Utils.castView(view, R.id.add_time, "field 'addTime'", LinearLayout.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The btn_* controls in the action bar are TextViews, not Buttons, so castView checks against
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_templet_ly, "field 'btnTempletLy' and method 'onClick'");
    target.btnTempletLy = Utils.castView(view, R.id.btn_templet_ly, "field 'btnTempletLy'", TextView.class);
    btnTempletLyView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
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
    // The three containers below have no listeners; they are bound so the activity can show, hide
    // or resize those regions.
    target.userActionLy = Utils.findRequiredViewAsType(source, R.id.user_action_ly, "field 'userActionLy'", LinearLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", FrameLayout.class);
    // The Spinner is bound only by type here; its selection listener is not set in this class.
    target.pagerSpinner = Utils.findRequiredViewAsType(source, R.id.pager_spinner, "field 'pagerSpinner'", Spinner.class);
    // The rotate and resize controls are ImageViews with click listeners, all sent to the same
    // onClick as the text-style buttons.
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onClick'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // btnRotatescreen is the fourth of the image controls in this group and is bound the same way
    // as btnRotate.
    view = Utils.findRequiredView(source, R.id.btn_rotatescreen, "field 'btnRotatescreen' and method 'onClick'");
    target.btnRotatescreen = Utils.castView(view, R.id.btn_rotatescreen, "field 'btnRotatescreen'", ImageView.class);
    btnRotatescreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to texteditLy are the text-editing panel's views; none of them gets a listener
    // here, including comfirm, unlike the code, background and symbol confirm buttons that follow.
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_zt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'iv_zt'", ImageView.class);
    target.iv_dq = Utils.findRequiredViewAsType(source, R.id.iv_dq, "field 'iv_dq'", ImageView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", ImageView.class);
    // line1 to line3 are bound as plain Views, so any view type is accepted for these ids.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The field name editTv differs from the id text_edit; only the id matters for the lookup, and
    // the field name appears only in error messages.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editTv'", EditText.class);
    target.font_reduce = Utils.findRequiredViewAsType(source, R.id.iv_font_reduce, "field 'font_reduce'", ImageView.class);
    // CustomSeekBar is this app's own seek bar; the cast fails if the layout puts a standard
    // SeekBar under sb_font.
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.font_add = Utils.findRequiredViewAsType(source, R.id.iv_font_add, "field 'font_add'", ImageView.class);
    // The typeface RecyclerView is bound without an adapter or layout manager; the activity must
    // supply both before it shows items.
    target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'", RecyclerView.class);
    target.ll_font = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'll_font'", LinearLayout.class);
    target.iv_bold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'iv_bold'", ImageView.class);
    target.iv_italic = Utils.findRequiredViewAsType(source, R.id.iv_italic, "field 'iv_italic'", ImageView.class);
    target.iv_underline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'iv_underline'", ImageView.class);
    target.iv_align_left = Utils.findRequiredViewAsType(source, R.id.iv_align_left, "field 'iv_align_left'", ImageView.class);
    target.iv_align_center = Utils.findRequiredViewAsType(source, R.id.iv_align_center, "field 'iv_align_center'", ImageView.class);
    target.iv_align_right = Utils.findRequiredViewAsType(source, R.id.iv_align_right, "field 'iv_align_right'", ImageView.class);
    // lineTab and listTab are material TabLayouts bound by type only, with no tab selection
    // listener attached here.
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", TabLayout.class);
    target.ll_align = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'll_align'", LinearLayout.class);
    target.texteditLy = Utils.findRequiredViewAsType(source, R.id.textedit_ly, "field 'texteditLy'", LinearLayout.class);
    // Unlike comfirm in the text panel, codeComfirm is clickable and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.code_comfirm, "field 'codeComfirm' and method 'onClick'");
    target.codeComfirm = Utils.castView(view, R.id.code_comfirm, "field 'codeComfirm'", ImageView.class);
    codeComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // codeEdit and codeeditLy are the input field and container for the code panel whose confirm
    // button is just above.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.codeeditLy = Utils.findRequiredViewAsType(source, R.id.codeedit_ly, "field 'codeeditLy'", LinearLayout.class);
    // Background panel: a TabLayout, a clickable confirm image, a ViewPager and the container
    // bkLy; attaching the pager to the tabs is left to the activity.
    target.bkTabLayout = Utils.findRequiredViewAsType(source, R.id.bk_tabLayout, "field 'bkTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.bk_comfirm, "field 'bkComfirm' and method 'onClick'");
    target.bkComfirm = Utils.castView(view, R.id.bk_comfirm, "field 'bkComfirm'", ImageView.class);
    bkComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bkViewpager = Utils.findRequiredViewAsType(source, R.id.bk_viewpager, "field 'bkViewpager'", ViewPager.class);
    target.bkLy = Utils.findRequiredViewAsType(source, R.id.bk_ly, "field 'bkLy'", LinearLayout.class);
    // The symbol panel repeats the background panel's layout with fh ids: tabs, a clickable
    // confirm, a pager and its container.
    target.fhTabLayout = Utils.findRequiredViewAsType(source, R.id.fh_tabLayout, "field 'fhTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fh_comfirm, "field 'fhComfirm' and method 'onClick'");
    target.fhComfirm = Utils.castView(view, R.id.fh_comfirm, "field 'fhComfirm'", ImageView.class);
    fhComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fhViewpager = Utils.findRequiredViewAsType(source, R.id.fh_viewpager, "field 'fhViewpager'", ViewPager.class);
    target.fhLy = Utils.findRequiredViewAsType(source, R.id.fh_ly, "field 'fhLy'", LinearLayout.class);
    // The time panel's views below mirror the text panel: style icons, divider lines, a font seek
    // bar, a typeface list and alignment icons, all with time-prefixed ids.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.ivTimedata = Utils.findRequiredViewAsType(source, R.id.iv_timedata, "field 'ivTimedata'", ImageView.class);
    target.ivTimestyle = Utils.findRequiredViewAsType(source, R.id.iv_timestyle, "field 'ivTimestyle'", ImageView.class);
    target.ivTimezt = Utils.findRequiredViewAsType(source, R.id.iv_timezt, "field 'ivTimezt'", ImageView.class);
    target.ivTimedq = Utils.findRequiredViewAsType(source, R.id.iv_timedq, "field 'ivTimedq'", ImageView.class);
    // timeComfirm is bound with findRequiredViewAsType, so it gets no listener; the time panel's
    // only listener in this class is on the timeLy container below.
    target.timeComfirm = Utils.findRequiredViewAsType(source, R.id.time_comfirm, "field 'timeComfirm'", ImageView.class);
    // timeLine1 to timeLine4 are plain Views, one more than the text panel's three divider lines.
    target.timeLine1 = Utils.findRequiredView(source, R.id.time_line1, "field 'timeLine1'");
    target.timeLine2 = Utils.findRequiredView(source, R.id.time_line2, "field 'timeLine2'");
    target.timeLine3 = Utils.findRequiredView(source, R.id.time_line3, "field 'timeLine3'");
    target.timeLine4 = Utils.findRequiredView(source, R.id.time_line4, "field 'timeLine4'");
    // A standard DatePicker; its date-change callbacks are not set here.
    target.timeDatepicker = Utils.findRequiredViewAsType(source, R.id.time_datepicker, "field 'timeDatepicker'", DatePicker.class);
    // ScrollPickerView is the app's own picker class, and the lookup fails if
    // time_style_pickerview is any other type.
    target.timeStylePickerview = Utils.findRequiredViewAsType(source, R.id.time_style_pickerview, "field 'timeStylePickerview'", ScrollPickerView.class);
    target.ivTimeFontReduce = Utils.findRequiredViewAsType(source, R.id.iv_time_font_reduce, "field 'ivTimeFontReduce'", ImageView.class);
    target.sbTimeFont = Utils.findRequiredViewAsType(source, R.id.sb_time_font, "field 'sbTimeFont'", CustomSeekBar.class);
    target.ivTimeFontAdd = Utils.findRequiredViewAsType(source, R.id.iv_time_font_add, "field 'ivTimeFontAdd'", ImageView.class);
    target.rvTimeTypeface = Utils.findRequiredViewAsType(source, R.id.rv_time_typeface, "field 'rvTimeTypeface'", RecyclerView.class);
    target.llTimeFont = Utils.findRequiredViewAsType(source, R.id.ll_time_font, "field 'llTimeFont'", LinearLayout.class);
    target.ivTimeBold = Utils.findRequiredViewAsType(source, R.id.iv_time_bold, "field 'ivTimeBold'", ImageView.class);
    target.ivTimeItalic = Utils.findRequiredViewAsType(source, R.id.iv_time_italic, "field 'ivTimeItalic'", ImageView.class);
    target.ivTimeUnderline = Utils.findRequiredViewAsType(source, R.id.iv_time_underline, "field 'ivTimeUnderline'", ImageView.class);
    target.ivTimeAlignLeft = Utils.findRequiredViewAsType(source, R.id.iv_time_align_left, "field 'ivTimeAlignLeft'", ImageView.class);
    target.ivTimeAlignCenter = Utils.findRequiredViewAsType(source, R.id.iv_time_align_center, "field 'ivTimeAlignCenter'", ImageView.class);
    target.ivTimeAlignRight = Utils.findRequiredViewAsType(source, R.id.iv_time_align_right, "field 'ivTimeAlignRight'", ImageView.class);
    target.timeLineTab = Utils.findRequiredViewAsType(source, R.id.time_line_tab, "field 'timeLineTab'", TabLayout.class);
    target.timeListTab = Utils.findRequiredViewAsType(source, R.id.time_list_tab, "field 'timeListTab'", TabLayout.class);
    target.llTimeAlign = Utils.findRequiredViewAsType(source, R.id.ll_time_align, "field 'llTimeAlign'", LinearLayout.class);
    // The listener is on the whole time panel container, so a tap anywhere in it that no child
    // consumes reaches onClick with timeLy as the view.
    view = Utils.findRequiredView(source, R.id.time_ly, "field 'timeLy' and method 'onClick'");
    target.timeLy = Utils.castView(view, R.id.time_ly, "field 'timeLy'", LinearLayout.class);
    timeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // qrcodeEdit is an input field with no listener, bound separately from codeEdit in the code
    // panel.
    target.qrcodeEdit = Utils.findRequiredViewAsType(source, R.id.qrcode_edit, "field 'qrcodeEdit'", EditText.class);
    target.ivMoveUp = Utils.findRequiredViewAsType(source, R.id.iv_move_up, "field 'ivMoveUp'", ImageView.class);
    // For each move control, the icon (ivMoveUp) has no listener and the ly_move_* container has
    // one, so onClick receives the container, not the icon, when the user taps the icon area.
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
    // The vertical-centre control follows the same split: an icon without a listener and a
    // clickable container.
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
    // operateLy has no listener; lableBackXx, like lableBack, is bound as a plain View.
    target.operateLy = Utils.findRequiredViewAsType(source, R.id.operate_ly, "field 'operateLy'", LinearLayout.class);
    target.lableBackXx = Utils.findRequiredView(source, R.id.lable_back_xx, "field 'lableBackXx'");
    // addImg is another LinearLayout add_* container, placed after the move controls but handled
    // in the same onClick.
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", LinearLayout.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnShop is an ImageView with a listener and is the last of the 26 views whose listener
    // unbind() removes.
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onClick'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", ImageView.class);
    btnShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id size_Ly is mixed-case and must match the layout exactly, since resource ids are
    // case-sensitive.
    target.sizeLy = Utils.findRequiredViewAsType(source, R.id.size_Ly, "field 'sizeLy'", LinearLayout.class);
    target.titleLy2 = Utils.findRequiredViewAsType(source, R.id.title_ly2, "field 'titleLy2'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind() must call super.unbind(), as CallSuper requires, or this
   * binding's fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the same reference can be checked, cleared on the binding and
    // then used to null the activity's fields.
    BqConStickerActivity target = this.target;
    // Guards against a second call: the first call sets this.target to null, so calling unbind()
    // twice throws on the second call with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so an exception during the rest of unbind() still leaves
    // later calls rejected by the check above.
    this.target = null;

    // Each activity field set in the constructor is reset to null, so code that reads one of them
    // after unbind() gets a NullPointerException instead of a detached view.
    target.imgBack = null;
    target.titleLy = null;
    target.lableBack = null;
    target.mExSticker = null;
    target.canvasLy = null;
    target.imageView2 = null;
    target.addText = null;
    target.addEmojy = null;
    target.addFuhao = null;
    target.addTuya = null;
    target.addBarcocode = null;
    target.imgTable = null;
    target.tableName = null;
    target.addQrcode = null;
    target.imgLock = null;
    target.lockName = null;
    target.addBk = null;
    target.imgBackgroud = null;
    target.addTime = null;
    target.btnTempletLy = null;
    target.btnPost = null;
    target.btnPrint = null;
    target.btnSave = null;
    target.userActionLy = null;
    target.bottomLy = null;
    target.parentLy = null;
    target.pagerSpinner = null;
    target.btnRotate = null;
    target.btnReducesize = null;
    target.btnAddsize = null;
    target.btnRotatescreen = null;
    target.iv_edit = null;
    target.iv_zt = null;
    target.iv_dq = null;
    target.comfirm = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.editTv = null;
    target.font_reduce = null;
    target.mSbFont = null;
    target.font_add = null;
    target.mRvTypeface = null;
    target.ll_font = null;
    target.iv_bold = null;
    target.iv_italic = null;
    target.iv_underline = null;
    target.iv_align_left = null;
    target.iv_align_center = null;
    target.iv_align_right = null;
    target.lineTab = null;
    target.listTab = null;
    target.ll_align = null;
    target.texteditLy = null;
    target.codeComfirm = null;
    target.codeEdit = null;
    target.codeeditLy = null;
    target.bkTabLayout = null;
    target.bkComfirm = null;
    target.bkViewpager = null;
    target.bkLy = null;
    target.fhTabLayout = null;
    target.fhComfirm = null;
    target.fhViewpager = null;
    target.fhLy = null;
    target.textView2 = null;
    target.textView3 = null;
    target.ivTimedata = null;
    target.ivTimestyle = null;
    target.ivTimezt = null;
    target.ivTimedq = null;
    target.timeComfirm = null;
    target.timeLine1 = null;
    target.timeLine2 = null;
    target.timeLine3 = null;
    target.timeLine4 = null;
    target.timeDatepicker = null;
    target.timeStylePickerview = null;
    target.ivTimeFontReduce = null;
    target.sbTimeFont = null;
    target.ivTimeFontAdd = null;
    target.rvTimeTypeface = null;
    target.llTimeFont = null;
    target.ivTimeBold = null;
    target.ivTimeItalic = null;
    target.ivTimeUnderline = null;
    target.ivTimeAlignLeft = null;
    target.ivTimeAlignCenter = null;
    target.ivTimeAlignRight = null;
    target.timeLineTab = null;
    target.timeListTab = null;
    target.llTimeAlign = null;
    target.timeLy = null;
    target.qrcodeEdit = null;
    target.ivMoveUp = null;
    target.lyMoveUp = null;
    target.ivMoveDown = null;
    target.lyMoveDown = null;
    target.ivMoveVercenter = null;
    target.lyMoveVercenter = null;
    target.operateLy = null;
    target.lableBackXx = null;
    target.addImg = null;
    target.btnShop = null;
    target.sizeLy = null;
    target.titleLy2 = null;

    // The listeners capture the constructor's final target parameter, not this.target, so nulling
    // the field above does not stop them; removing each listener is what stops clicks from
    // reaching onClick and drops the references they hold.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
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
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    btnReducesizeView.setOnClickListener(null);
    btnReducesizeView = null;
    btnAddsizeView.setOnClickListener(null);
    btnAddsizeView = null;
    btnRotatescreenView.setOnClickListener(null);
    btnRotatescreenView = null;
    codeComfirmView.setOnClickListener(null);
    codeComfirmView = null;
    bkComfirmView.setOnClickListener(null);
    bkComfirmView = null;
    fhComfirmView.setOnClickListener(null);
    fhComfirmView = null;
    timeLyView.setOnClickListener(null);
    timeLyView = null;
    lyMoveUpView.setOnClickListener(null);
    lyMoveUpView = null;
    lyMoveDownView.setOnClickListener(null);
    lyMoveDownView = null;
    lyMoveVercenterView.setOnClickListener(null);
    lyMoveVercenterView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    // The listener-removal block must cover the same views as the constructor's listener setup; a
    // clickable view added there but left out here keeps forwarding clicks to the activity after
    // unbind().
    btnShopView.setOnClickListener(null);
    btnShopView = null;
  }
}
