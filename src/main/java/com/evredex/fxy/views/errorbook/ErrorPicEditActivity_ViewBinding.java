/*
 * Looks up the views of ErrorPicEditActivity's layout, stores them in the activity's fields and
 * routes taps on twelve of them to its single onViewClicked handler; unbind later reverses both
 * steps. The constructor walks the ids in a fixed sequence. Display-only views get a typed lookup.
 * Clickable ones are found, cast, kept in a field of this object and given a listener. Because
 * this object keeps those views itself, unbind can still remove their listeners after clearing the
 * activity's fields. Construction needs every id present, and unbind throws IllegalStateException
 * on a second call.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.isseiaoki.simplecropview.CropImageView;

public class ErrorPicEditActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It stays non-null from construction until unbind, whose null check relies on
   * it to refuse repeated calls.
   */
  private ErrorPicEditActivity target;

  /**
   * One field per clickable id, twelve in total, kept so unbind calls setOnClickListener(null) on
   * exactly the views that got a listener.
   */
  private View btnRotateClick;
  private View ivPaint5Click;
  private View ivPaint4Click;
  private View ivPaint3Click;
  private View ivPaint2Click;
  private View btnNextClick;
  private View btnSaturationClick;
  private View btnGraffitiClick;
  private View btnCropClick;
  private View btnCloseClick;
  private View graffitiUndoClick;
  private View lyAutoXpcClick;

  @UiThread
  public ErrorPicEditActivity_ViewBinding(ErrorPicEditActivity target) {
    // Searches from the window's decor view, which covers the whole activity content. Calling this
    // before the content view is set makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorPicEditActivity_ViewBinding(final ErrorPicEditActivity target, View source) {
    this.target = target;

    View view;
    // CropImageView comes from the simplecropview library. A layout declaring a different class at
    // this id fails the type check, with the field name in the message.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.showHeibaiImg = Utils.findRequiredViewAsType(source, R.id.show_heibai_img, "field 'showHeibaiImg'", ImageView.class);
    target.showCaiseImg = Utils.findRequiredViewAsType(source, R.id.show_caise_img, "field 'showCaiseImg'", ImageView.class);
    target.doodleContainer = Utils.findRequiredViewAsType(source, R.id.doodle_container, "field 'doodleContainer'", LinearLayout.class);
    // The description names both the field and the handler, and becomes the exception text if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    btnRotateClick = view;
    // ButterKnife's DebouncingOnClickListener drops a tap while any debouncing listener has fired
    // and its posted re-enable has not yet run. So two quick taps on different edit buttons reach
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners forward to this one method with the tapped view, so the handler has
        // to use that view to tell which control was pressed.
        target.onViewClicked(clickedView);
      }
    });
    target.reroteLy = Utils.findRequiredViewAsType(source, R.id.rerote_ly, "field 'reroteLy'", RelativeLayout.class);
    target.sbSaturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sbSaturation'", CustomSeekBar.class);
    target.saturationEditLy = Utils.findRequiredViewAsType(source, R.id.saturation_edit_ly, "field 'saturationEditLy'", LinearLayout.class);
    // Paint views are bound from 5 down to 2. The sequence only affects which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.iv_paint5, "field 'ivPaint5' and method 'onViewClicked'");
    target.ivPaint5 = Utils.castView(view, R.id.iv_paint5, "field 'ivPaint5'", ImageView.class);
    ivPaint5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint4, "field 'ivPaint4' and method 'onViewClicked'");
    target.ivPaint4 = Utils.castView(view, R.id.iv_paint4, "field 'ivPaint4'", ImageView.class);
    ivPaint4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint3, "field 'ivPaint3' and method 'onViewClicked'");
    target.ivPaint3 = Utils.castView(view, R.id.iv_paint3, "field 'ivPaint3'", ImageView.class);
    ivPaint3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint2, "field 'ivPaint2' and method 'onViewClicked'");
    target.ivPaint2 = Utils.castView(view, R.id.iv_paint2, "field 'ivPaint2'", ImageView.class);
    ivPaint2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.graffitiEditLy = Utils.findRequiredViewAsType(source, R.id.graffiti_edit_ly, "field 'graffitiEditLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturation, "field 'btnSaturation' and method 'onViewClicked'");
    target.btnSaturation = Utils.castView(view, R.id.btn_saturation, "field 'btnSaturation'", ImageView.class);
    btnSaturationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graffiti, "field 'btnGraffiti' and method 'onViewClicked'");
    target.btnGraffiti = Utils.castView(view, R.id.btn_graffiti, "field 'btnGraffiti'", ImageView.class);
    btnGraffitiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crop, "field 'btnCrop' and method 'onViewClicked'");
    target.btnCrop = Utils.castView(view, R.id.btn_crop, "field 'btnCrop'", ImageView.class);
    btnCropClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.graffiti_undo, "field 'graffitiUndo' and method 'onViewClicked'");
    target.graffitiUndo = Utils.castView(view, R.id.graffiti_undo, "field 'graffitiUndo'", ImageView.class);
    graffitiUndoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", RelativeLayout.class);
    target.tvCrop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'tvCrop'", TextView.class);
    target.tvGraffiti = Utils.findRequiredViewAsType(source, R.id.tv_graffiti, "field 'tvGraffiti'", TextView.class);
    target.tvTiaojie = Utils.findRequiredViewAsType(source, R.id.tv_tiaojie, "field 'tvTiaojie'", TextView.class);
    target.swich = Utils.findRequiredViewAsType(source, R.id.swich, "field 'swich'", Switch.class);
    // This id has a handler but no field on the activity, so the description names only the
    // method. The view survives solely in lyAutoXpcClick, and with no cast any View type is
    // accepted.
    view = Utils.findRequiredView(source, R.id.ly_auto_xpc, "method 'onViewClicked'");
    lyAutoXpcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Runs once per binding, and CallSuper obliges an overriding subclass to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrorPicEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the clears means a retry after a failure part-way through still
    // fails the check instead of clearing twice.
    this.target = null;

    // Clears all twenty-six fields set in the constructor, clickable ones included. The
    // ly_auto_xpc view has no field, so it appears only in the listener cleanup below.
    target.cropImageView = null;
    target.showHeibaiImg = null;
    target.showCaiseImg = null;
    target.doodleContainer = null;
    target.btnRotate = null;
    target.reroteLy = null;
    target.sbSaturation = null;
    target.saturationEditLy = null;
    target.ivPaint5 = null;
    target.ivPaint4 = null;
    target.ivPaint3 = null;
    target.ivPaint2 = null;
    target.graffitiEditLy = null;
    target.btnNext = null;
    target.btnSaturation = null;
    target.btnGraffiti = null;
    target.btnCrop = null;
    target.bottomLy = null;
    target.editLy = null;
    target.btnClose = null;
    target.graffitiUndo = null;
    target.activityShowPic = null;
    target.tvCrop = null;
    target.tvGraffiti = null;
    target.tvTiaojie = null;
    target.swich = null;

    // The stored views are non-null here: the constructor either set all twelve or threw, and in
    // that case no binding exists to unbind. Each listener is detached before its reference is
    // dropped.
    btnRotateClick.setOnClickListener(null);
    btnRotateClick = null;
    ivPaint5Click.setOnClickListener(null);
    ivPaint5Click = null;
    ivPaint4Click.setOnClickListener(null);
    ivPaint4Click = null;
    ivPaint3Click.setOnClickListener(null);
    ivPaint3Click = null;
    ivPaint2Click.setOnClickListener(null);
    ivPaint2Click = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    btnSaturationClick.setOnClickListener(null);
    btnSaturationClick = null;
    btnGraffitiClick.setOnClickListener(null);
    btnGraffitiClick = null;
    btnCropClick.setOnClickListener(null);
    btnCropClick = null;
    btnCloseClick.setOnClickListener(null);
    btnCloseClick = null;
    graffitiUndoClick.setOnClickListener(null);
    graffitiUndoClick = null;
    // Last cleanup. After it this binding holds no views and no activity.
    lyAutoXpcClick.setOnClickListener(null);
    lyAutoXpcClick = null;
  }
}
