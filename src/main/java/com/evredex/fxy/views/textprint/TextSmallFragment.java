/*
 * Fragment where the user types text for printing: every edit is copied into a preview EditText
 * and into TextPrintActivity.mText, and onResume sizes that preview to a fixed pixel width chosen
 * by MyApplication.device_type. Work is driven by EventBus events received on the main thread.
 * "TEXT_REFRESH" loads text into the editor. "TEXTSMALL_PRINT" checks the text, captures the
 * preview as a bitmap, saves it off the main thread, then opens PrePrintNormalActivity with the
 * saved file path. ButterKnife binds the views in onCreateView and nulls them in onDestroyView, so
 * view access is only valid between those calls.
 */
package com.evredex.fxy.views.textprint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextSmallFragment extends BaseSimpleFragment {


    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.text_edit_pre)
    EditText textEditPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.top)
    ImageView top;
    Unbinder unbinder;
    /**
     * Screen width in pixels minus 30 dp, set in onCreateView.
     */
    int screen_width;
    /**
     * Base size for the preview text; onResume scales it by 0.8, 1.0 or 1.1 depending on the
     * device type.
     */
    private int text_size = 16;

    @Override
    public void onResume() {
        super.onResume();
        // The preview's width is set in pixels per device type, so the captured bitmap matches
        // that width. For example, "L4" gives 832 and text size 16 × 0.8 = 12.8. A device type
        // matching no branch keeps the width from the layout and leaves the text size unchanged.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollViewPre.getLayoutParams();
        if (MyApplication.device_type.equals("L50")) {
            textEditPre.setTextSize((float) (text_size * 0.8));
            params.width = 384;
        } else if (MyApplication.device_type.equals("F2_Pro") || MyApplication.device_type.equals("FlashToy-F2")) {
            textEditPre.setTextSize((float) (text_size * 0.8));
            params.width = 576;
        } else if (MyApplication.device_type.equals("L3H")) {
            textEditPre.setTextSize((float) (text_size * 0.8));
            params.width = 864;
        } else if (MyApplication.device_type.equals("L3")) {
            textEditPre.setTextSize((float) (text_size * 0.8));
            params.width = 576;
        } else if (MyApplication.device_type.equals("L4H")) {
            textEditPre.setTextSize((float) (text_size * 0.8));
            params.width = 1248;
        } else if (MyApplication.device_type.equals("L4")) {
            textEditPre.setTextSize((float) (text_size * 0.8));
            params.width = 832;
        } else if (MyApplication.device_type != null && MyApplication.device_type.equals("A80H")) {
            textEditPre.setTextSize((float) (text_size * 1.1));
            params.width = 2496;
        } else if (MyApplication.device_type != null && MyApplication.device_type.equals("A80")) {
            textEditPre.setTextSize((float) (text_size * 1.0));
            params.width = 1664;
        }
        Log.e("params.width", params.width + "");
        scrollViewPre.setLayoutParams(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_small;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Editor font size depends only on MyApplication.device_size; the preview's size is set
        // separately in onResume.
        if (MyApplication.device_size.equals("3")) {
            textEdit.setTextSize(10);
        } else {
            textEdit.setTextSize(14);
        }

        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText on the preview does not fire this watcher, because it belongs to
                // textEdit only, so there is no feedback loop.
                TextPrintActivity.mText.setText(textEdit.getText().toString());
                textEditPre.setText(textEdit.getText().toString());
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events only reach a fragment whose
        // views are bound.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        screen_width = wm.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(mActivity, 30.0F);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the print task's onPostExecute checks
        // for.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "TEXT_REFRESH":
                TextBo textBo = (TextBo) entity.getData();
                // A missing or empty payload leaves the current text untouched.
                if (textBo == null || TextUtils.isEmpty(textBo.getText())) {
                    return;
                }
                // Setting the text also fires the TextWatcher, so the preview and
                // TextPrintActivity.mText follow. The cursor is then moved to the end.
                textEdit.setText(textBo.getText());
                textEdit.setSelection(textEdit.getText().length());
                break;
            case "TEXTSMALL_PRINT":
                // Printing empty text is refused with a toast and nothing is captured.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast(getString(R.string.notice_intput));
                    return;
                }
                // Length is measured from the editor's content height (not the preview's),
                // converted through DisplayUtil.px2dip and then pxtocm. Anything above 180 is
                // rejected.
                float print_length = Float.valueOf(DisplayUtil.pxtocm(mActivity, DisplayUtil.px2dip(mActivity, Float.valueOf(scrollView.getChildAt(0).getHeight())))
                );
                Log.e("print_length", print_length + "");


                if (print_length > 180) {
                    mActivity.toast(getString(R.string.file_notice6));
                    return;
                }

                // The event payload is passed on as the draft stored in the preview Intent.
                printImg((TextBo) entity.getData());
                break;
        }
    }

    private void printImg(TextBo info) {
        new AsyncTask<String, String, String>() {
            private Bitmap bitmap;

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            protected void onPreExecute() {
                showLoading("");
                // Editing is locked until the image is saved, so the preview cannot change
                // mid-capture. The preview is drawn here, on the main thread.
                textEdit.setEnabled(false);
                // The bitmap field carries the capture from onPreExecute into doInBackground,
                // which runs afterwards on a worker thread.
                bitmap = ScreeUtils.shotScrollView(scrollViewPre);
            }

            @Override
            protected String doInBackground(String... params) {
                // Only file writing happens off the main thread, and the absolute path becomes
                // onPostExecute's result.
                File otherFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(otherFile, bitmap);
                return otherFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                // Views are unbound when the screen was left meanwhile: no preview is opened then.
                if (textEdit == null) {
                    return;
                }
                textEdit.setEnabled(true);
                // The preview screen receives the draft, the image path, print type 1 and the text
                // module constant.
                Intent intentMain = new Intent(mActivity, PrePrintNormalActivity.class);
                intentMain.putExtra("text_drafts", info);
                intentMain.putExtra("path", result);
                intentMain.putExtra("type_print", 1);
                intentMain.putExtra("module", Contants.MODULE_TEXT);
                startActivity(intentMain);
            }
        }.execute();
    }
}
