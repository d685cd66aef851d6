/*
 * Dialog screen that, on its next button, asks for image read access suited to the Android version
 * and, on cancel, clears MyApplication.intent_filerul and closes. Both buttons are wired by hand
 * in initView, which onCreate calls after setContentView, since findViewById needs the content
 * view in place. Whether access is granted or refused, the next path also clears intent_filerul; a
 * refusal also shows a toast. The next path does not close the screen itself.
 */
package com.evredex.fxy.views.dialog;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evredex.fxy.R;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ImgDialogActivity extends BaseActivity implements View.OnClickListener {

    private TextView btnCancle;
    private TextView btnNext;
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btnCancle = findViewById(R.id.btn_cancle);
        btnNext = findViewById(R.id.btn_next);
        btnCancle.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        title = findViewById(R.id.title);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                MyApplication.intent_filerul = null;
                finish();
                break;
            case R.id.btn_next:
                // From Android 13 (TIRAMISU) images are read through READ_MEDIA_IMAGES; older
                // releases use the two external storage permissions instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    new RxPermissions(this).request(Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                if (granted) {
                                    MyApplication.intent_filerul = null;
                                } else {
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul = null;
                                }
                            });
                }else{
                    // RxPermissions emits true here only when both permissions are granted; a
                    // single refusal yields false.
                    new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    MyApplication.intent_filerul = null;
                                } else {
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul = null;
                                }
                            });
                }
                break;
        }
    }
}
