/*
 * Binds the views of the QR code tool fragment's layout to the fragment's fields and routes clicks
 * on nine of them to the fragment's single onClick method. The constructor looks up each view by
 * id in the given root view, casts it where the field needs a specific type, and keeps its own
 * reference to every view that gets a listener. unbind reverses this: it clears every field it set
 * on the fragment and detaches each listener, so the views no longer hold the fragment through the
 * listeners. A binding can be unbound only once.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.gitview.GifMovieView;

/**
 * Holds the bound fragment until unbind runs; a null value marks a binding that has already been
 * cleared.
 */
public class QrCodeToolFragment_ViewBinding implements Unbinder {
  private QrCodeToolFragment target;

  /**
   * These nine fields keep only the views that received click listeners, so unbind can detach
   * them. Views bound without a listener are not kept here.
   */
  private View ivQrCodeView;

  private View ivBarCodeView;

  private View qrcodeTextView;

  private View qrcodeLuyinView;

  private View comfirmView;

  private View btnClearView;

  private View btnPlayView;

  private View btnStartView;

  private View btnStopView;

  /**
   * Each lookup throws if the id is missing from source, and each cast throws if the view has the
   * wrong type. The quoted description names the field, and the method where there is one, in that
   * error message.
   */
  @UiThread
  public QrCodeToolFragment_ViewBinding(final QrCodeToolFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are two steps because the same view is used both as the typed field
    // and as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onClick'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    ivQrCodeView = view;
    // Every listener calls the same target.onClick with the clicked view, so the fragment must
    // branch on the view's id. The debouncing listener drops rapid repeat clicks before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Divider-style views are stored as plain View, with no cast and no listener.
    target.mLineQrCode = Utils.findRequiredView(source, R.id.line_qrcode, "field 'mLineQrCode'");
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'mIvBarCode' and method 'onClick'");
    target.mIvBarCode = Utils.castView(view, R.id.iv_bar_code, "field 'mIvBarCode'", ImageView.class);
    ivBarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineBarCode = Utils.findRequiredView(source, R.id.line_barcode, "field 'mLineBarCode'");
    view = Utils.findRequiredView(source, R.id.qrcode_text, "field 'qrcodeText' and method 'onClick'");
    target.qrcodeText = Utils.castView(view, R.id.qrcode_text, "field 'qrcodeText'", TextView.class);
    qrcodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.qrcode_luyin, "field 'qrcodeLuyin' and method 'onClick'");
    target.qrcodeLuyin = Utils.castView(view, R.id.qrcode_luyin, "field 'qrcodeLuyin'", TextView.class);
    qrcodeLuyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.comfirm, "field 'comfirm' and method 'onClick'");
    target.comfirm = Utils.castView(view, R.id.comfirm, "field 'comfirm'", ImageView.class);
    comfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need a type but no click handling, so lookup and cast happen in one call.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mChronometerTime = Utils.findRequiredViewAsType(source, R.id.record_audio_chronometer_time, "field 'mChronometerTime'", Chronometer.class);
    target.lySpeech = Utils.findRequiredViewAsType(source, R.id.ly_speech, "field 'lySpeech'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mCurrentProgressTextView = Utils.findRequiredViewAsType(source, R.id.current_progress_text_view, "field 'mCurrentProgressTextView'", TextView.class);
    target.mFileLengthTextView = Utils.findRequiredViewAsType(source, R.id.file_length_text_view, "field 'mFileLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lySpeechPlay = Utils.findRequiredViewAsType(source, R.id.ly_speech_play, "field 'lySpeechPlay'", LinearLayout.class);
    target.qrcodeTitleLy = Utils.findRequiredViewAsType(source, R.id.qrcode_title_ly, "field 'qrcodeTitleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", ImageView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    // Unlike the other buttons, the stop button is cast to GifMovieView, so the layout must
    // declare that view class for this id.
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", GifMovieView.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    QrCodeToolFragment target = this.target;
    // A second call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment fields are, while the local copy is still used for
    // the writes below.
    this.target = null;

    target.mIvQrCode = null;
    target.mLineQrCode = null;
    target.mIvBarCode = null;
    target.mLineBarCode = null;
    target.qrcodeText = null;
    target.line1 = null;
    target.qrcodeLuyin = null;
    target.line2 = null;
    target.comfirm = null;
    target.mEtContent = null;
    target.mChronometerTime = null;
    target.lySpeech = null;
    target.mSeekBar = null;
    target.mCurrentProgressTextView = null;
    target.mFileLengthTextView = null;
    target.btnClear = null;
    target.btnPlay = null;
    target.lySpeechPlay = null;
    target.qrcodeTitleLy = null;
    target.btnStart = null;
    target.btnStop = null;

    // Removing each listener breaks the listener's reference to the fragment, so the views can no
    // longer keep it reachable.
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    ivBarCodeView.setOnClickListener(null);
    ivBarCodeView = null;
    qrcodeTextView.setOnClickListener(null);
    qrcodeTextView = null;
    qrcodeLuyinView.setOnClickListener(null);
    qrcodeLuyinView = null;
    comfirmView.setOnClickListener(null);
    comfirmView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
