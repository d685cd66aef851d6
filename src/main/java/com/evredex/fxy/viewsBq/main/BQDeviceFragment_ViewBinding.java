/*
 * Connects a BQDeviceFragment to the views of its layout. The constructor looks up thirty-one
 * views by id and stores each in a field of the fragment. It gives eleven of them a click listener
 * that forwards to the fragment's onClick. The eleven clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the fragment's fields are set
 * back to null. The constructor must run on the main thread before the fragment reads these
 * fields, and unbind may run only once.
 */
package com.evredex.fxy.viewsBq.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.youth.banner.Banner;

public class BQDeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BQDeviceFragment target;

  /**
   * Kept apart from target.btnLink so unbind can still remove this view's listener after it has
   * cleared the fragment's fields; the other View fields below do the same for their views.
   */
  private View btnLinkView;

  private View headLyView;

  private View lyJxView;

  private View lyLxView;

  private View lySaveView;

  private View lyHistoryView;

  private View btnEditView;

  private View btnCancleView;

  private View btnAllView;

  private View btnDeleteView;

  private View rfidBtnView;

  /**
   * Source must be the fragment's inflated root. Every lookup is a required one, so a view missing
   * from the layout, or of another class than its field, stops binding with an exception rather
   * than leaving a null field.
   */
  @UiThread
  public BQDeviceFragment_ViewBinding(final BQDeviceFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // fragment field, keep it for unbind and attach the listener.
    View view;
    target.deviceLogo = Utils.findRequiredViewAsType(source, R.id.device_logo, "field 'deviceLogo'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", ImageView.class);
    target.nameLy = Utils.findRequiredViewAsType(source, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    // The description string is only used in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'btnLink' and method 'onClick'");
    target.btnLink = Utils.castView(view, R.id.btn_link, "field 'btnLink'", TextView.class);
    btnLinkView = view;
    // DebouncingOnClickListener drops further clicks, on any view that uses it, until the main
    // thread runs the re-enable it posts, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this layout calls the same onClick with the clicked view, so the
        // fragment has to branch on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ly, "field 'headLy' and method 'onClick'");
    target.headLy = Utils.castView(view, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
    headLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ly_jx, "field 'lyJx' and method 'onClick'");
    target.lyJx = Utils.castView(view, R.id.ly_jx, "field 'lyJx'", RelativeLayout.class);
    lyJxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lx, "field 'lyLx' and method 'onClick'");
    target.lyLx = Utils.castView(view, R.id.ly_lx, "field 'lyLx'", RelativeLayout.class);
    lyLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.draftTv = Utils.findRequiredViewAsType(source, R.id.draft_tv, "field 'draftTv'", TextView.class);
    // No class is given here, so any view type with this id is accepted and the field is a plain
    // View.
    target.lineDraft = Utils.findRequiredView(source, R.id.line_draft, "field 'lineDraft'");
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onClick'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    lySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'historyTv'", TextView.class);
    target.lineHistory = Utils.findRequiredView(source, R.id.line_history, "field 'lineHistory'");
    view = Utils.findRequiredView(source, R.id.ly_history, "field 'lyHistory' and method 'onClick'");
    target.lyHistory = Utils.castView(view, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    lyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    target.rfidImg = Utils.findRequiredViewAsType(source, R.id.rfid_img, "field 'rfidImg'", ImageView.class);
    target.rfidBg = Utils.findRequiredViewAsType(source, R.id.rfid_bg, "field 'rfidBg'", RelativeLayout.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.rfidName = Utils.findRequiredViewAsType(source, R.id.rfid_name, "field 'rfidName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rfid_btn, "field 'rfidBtn' and method 'onClick'");
    target.rfidBtn = Utils.castView(view, R.id.rfid_btn, "field 'rfidBtn'", TextView.class);
    rfidBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyRfid = Utils.findRequiredViewAsType(source, R.id.ly_rfid, "field 'lyRfid'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version so the fragment fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BQDeviceFragment target = this.target;
    // The first call sets target to null, so calling unbind twice throws here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references any view from this layout; reading
    // one of these fields afterwards gives null.
    target.deviceLogo = null;
    target.deviceName = null;
    target.deviceStatus = null;
    target.nameLy = null;
    target.btnLink = null;
    target.headLy = null;
    target.banner = null;
    target.lyJx = null;
    target.lyLx = null;
    target.draftTv = null;
    target.lineDraft = null;
    target.lySave = null;
    target.historyTv = null;
    target.lineHistory = null;
    target.lyHistory = null;
    target.btnEdit = null;
    target.btnCancle = null;
    target.titleLy = null;
    target.line = null;
    target.rvDraft = null;
    target.rvHistory = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;
    target.rfidImg = null;
    target.rfidBg = null;
    target.tv10 = null;
    target.color = null;
    target.rfidName = null;
    target.rfidBtn = null;
    target.lyRfid = null;

    // Listeners are removed through this object's saved references because the fragment's fields
    // were nulled just above; dropping each reference afterwards leaves the binding holding no
    // views.
    btnLinkView.setOnClickListener(null);
    btnLinkView = null;
    headLyView.setOnClickListener(null);
    headLyView = null;
    lyJxView.setOnClickListener(null);
    lyJxView = null;
    lyLxView.setOnClickListener(null);
    lyLxView = null;
    lySaveView.setOnClickListener(null);
    lySaveView = null;
    lyHistoryView.setOnClickListener(null);
    lyHistoryView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    rfidBtnView.setOnClickListener(null);
    rfidBtnView = null;
  }
}
