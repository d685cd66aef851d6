/*
 * A tool page that makes two kinds of code, QR or bar. A QR code takes one of two inputs: typed
 * text or a recorded voice clip. The flags isQrCode and isSpeech decide which views showMode
 * reveals. onClick dispatches the layout's buttons, and confirm checks the input and posts the
 * result on the event bus. The voice path records to the cache directory, can play the clip back,
 * and uploads it before posting. The recorder and player are released when the view is destroyed.
 */
package com.evredex.fxy.views.sticker;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.tools.view.gitview.GifMovieView;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * The editors' code tool page: a QR code or a CODE_128 bar code from typed text, or a QR code that
 * links to a recorded voice message (recorded here, uploaded to the object store). The
 * result is posted to the editor as "QR_CODE", "BAR_CODE" or "QR_CODE_SPEECH" with the content.
 */
public class QrCodeToolFragment extends BaseSimpleFragment {
    /**
     * ButterKnife assigns these fields in onCreateView and unbind clears them.
     */
    ImageView mIvQrCode;
    View mLineQrCode;
    ImageView mIvBarCode;
    View mLineBarCode;
    TextView qrcodeText;
    View line1;
    TextView qrcodeLuyin;
    View line2;
    ImageView comfirm;
    EditText mEtContent;
    Chronometer mChronometerTime;
    LinearLayout lySpeech;
    SeekBar mSeekBar;
    TextView mCurrentProgressTextView;
    TextView mFileLengthTextView;
    ImageView btnClear;
    ImageView btnPlay;
    LinearLayout lySpeechPlay;
    RelativeLayout qrcodeTitleLy;
    ImageView btnStart;
    GifMovieView btnStop;

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound views.
     */
    private Unbinder unbinder;
    /** true: QR code, false: bar code. */
    private boolean isQrCode = true;
    /** Voice mode of the QR code. */
    private boolean isSpeech = false;
    /**
     * Non-null only while recording; showMode uses it to swap the start and stop buttons.
     */
    private MediaRecorder mRecorder;
    /**
     * Non-null only while a clip is loaded or playing; stopPlay releases it.
     */
    private MediaPlayer mPlayer;
    /**
     * The current recording in the cache directory, or null when nothing usable was recorded.
     * confirm and the play row both depend on it.
     */
    private File voiceFile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcode_tool;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recording and playback are stopped before unbinding, because stopRecord touches the
        // chronometer and the length text that unbind clears.
        stopRecord();
        stopPlay();
        unbinder.unbind();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        showMode();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    /** Called by the editor when it opens this page: starts on the text QR code. */
    public void onClickQrCode() {
        // Both flags are reset on every opening, so an earlier bar-code or voice choice does not
        // carry over.
        isQrCode = true;
        isSpeech = false;
        // mEtContent is null until the view is bound, so before that only the flags change.
        if (mEtContent != null) {
            showMode();
        }
    }

    private void showMode() {
        mLineQrCode.setVisibility(isQrCode ? View.VISIBLE : View.INVISIBLE);
        mLineBarCode.setVisibility(isQrCode ? View.INVISIBLE : View.VISIBLE);
        qrcodeTitleLy.setVisibility(isQrCode ? View.VISIBLE : View.GONE);
        // The text and voice underlines follow isSpeech even in bar-code mode, where the title row
        // holding them is hidden.
        line1.setVisibility(isSpeech ? View.INVISIBLE : View.VISIBLE);
        line2.setVisibility(isSpeech ? View.VISIBLE : View.INVISIBLE);
        // Voice input applies only to QR codes. For example, choosing the bar code after voice
        // gives speech false, so the text box shows and the voice views hide.
        boolean speech = isQrCode && isSpeech;
        mEtContent.setVisibility(speech ? View.GONE : View.VISIBLE);
        lySpeech.setVisibility(speech ? View.VISIBLE : View.GONE);
        // The playback row appears only once a recording exists.
        lySpeechPlay.setVisibility(speech && voiceFile != null ? View.VISIBLE : View.GONE);
        btnStart.setVisibility(mRecorder == null ? View.VISIBLE : View.GONE);
        btnStop.setVisibility(mRecorder == null ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                isQrCode = true;
                showMode();
                break;
            case R.id.iv_bar_code:
                isQrCode = false;
                showMode();
                break;
            case R.id.qrcode_text:
                isSpeech = false;
                showMode();
                break;
            case R.id.qrcode_luyin:
                isSpeech = true;
                showMode();
                break;
            case R.id.btn_start:
                startRecord();
                break;
            case R.id.btn_stop:
                stopRecord();
                break;
            case R.id.btn_play:
                play();
                break;
            case R.id.btn_clear:
                // Playback is released before its file is deleted. With voiceFile null, showMode
                // then hides the play row.
                stopPlay();
                if (voiceFile != null) {
                    voiceFile.delete();
                    voiceFile = null;
                }
                showMode();
                break;
            case R.id.comfirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        if (isQrCode && isSpeech) {
            // A recording that failed or was cleared leaves voiceFile null. A path whose file has
            // disappeared is also refused.
            if (voiceFile == null || !voiceFile.exists()) {
                mActivity.toast(getString(R.string.notice_intput));
                return;
            }
            uploadVoice();
            return;
        }
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            mActivity.toast(getString(R.string.notice_intput));
            return;
        }
        // CODE_128 encodes ASCII only.
        if (!isQrCode && !content.matches("\\p{ASCII}+")) {
            mActivity.toast(getString(R.string.barcode_notice));
            return;
        }
        // The keyboard is hidden before posting, and the box is emptied afterwards so the next
        // code starts blank.
        KeyBoardUtils.hideInputForce(mActivity);
        // The event id tells the editor which code to draw; the trimmed text is the payload.
        EventBus.getDefault().post(new EventBusEntity(isQrCode ? "QR_CODE" : "BAR_CODE", content));
        mEtContent.setText("");
    }

    /**
     * The recording goes to the object store with the keys of set/get_sts_info; the QR code then
     * holds the object's public address.
     */
    private void uploadVoice() {
        // The loader is dismissed on server failure, or on the UI thread after the upload thread
        // finishes.
        showLoading("");
        // Empty request body; the JSON answer gives the endpoint, bucket, credentials and a public
        // prefix.
        FeioouService.postOkhttp(mActivity, ParamUtil.requestBody(new HashMap<String, String>()), ServiceInterface.get_sts_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (!status) {
                    dismissLoading();
                    return;
                }
                StsBO sts = JSON.parseObject(data, StsBO.class);
                OSS oss = new OSSClient(mActivity.getApplicationContext(), "http://" + sts.getEndpoint(),
                        new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken()));
                // The object key is the unique cache file name under voice/, e.g.
                // voice/voice_123.amr.
                String objectName = "voice/" + voiceFile.getName();
                // putObject is a blocking network call, so it runs on a new thread and hands its
                // result back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean ok;
                        try {
                            oss.putObject(new PutObjectRequest(sts.getBucket(), objectName, voiceFile.getAbsolutePath()));
                            ok = true;
                        } catch (Exception e) {
                            ok = false;
                        }
                        // Copied to a final local because the inner Runnable can only capture
                        // effectively final values.
                        final boolean done = ok;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // A failed upload only dismisses the loader. Nothing is posted,
                                // and the recording stays for another try.
                                if (done) {
                                    // The QR content is the prefix followed by the object key.
                                    EventBus.getDefault().post(new EventBusEntity("QR_CODE_SPEECH", sts.getPrex() + objectName));
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void startRecord() {
        // Any playback is released before recording starts.
        stopPlay();
        // Each recording gets a new millisecond-stamped file name in the cache directory.
        voiceFile = new File(mActivity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            // Source, output format, encoder and output file are set in this order before prepare
            // and start, as MediaRecorder requires.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(voiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
            voiceFile = null;
        }
        showMode();
    }

    private void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // stop throws a RuntimeException when no valid data was captured, e.g. when it is called
        // right after start. The recorder is released either way.
        try {
            mRecorder.stop();
        } catch (RuntimeException ignored) {
        }
        mRecorder.release();
        mRecorder = null;
        mChronometerTime.stop();
        // The chronometer's elapsed text, e.g. 00:07, becomes the shown clip length.
        mFileLengthTextView.setText(mChronometerTime.getText());
        // If the recorder wrote no file, voiceFile is cleared so that confirm and the play row
        // treat the recording as absent.
        if (voiceFile != null && !voiceFile.exists()) {
            voiceFile = null;
        }
        showMode();
    }

    private void play() {
        // Releases any earlier player, so each tap starts from the beginning.
        stopPlay();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(voiceFile.getAbsolutePath());
            mPlayer.prepare();
            // The seek bar range is the clip length in milliseconds.
            mSeekBar.setMax(mPlayer.getDuration());
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end the bar is filled and the player released, so the next tap builds
                    // a new one.
                    mSeekBar.setProgress(mSeekBar.getMax());
                    stopPlay();
                }
            });
            mPlayer.start();
        } catch (Exception e) {
            // A file that cannot be opened or prepared leaves no player behind.
            stopPlay();
        }
    }

    private void stopPlay() {
        // Does nothing when no player exists, so it can run before every start and on destroy.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
