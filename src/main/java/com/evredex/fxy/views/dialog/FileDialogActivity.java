/*
 * Asks whether to open the file whose address is held in MyApplication.intent_filerul. On next it
 * requests storage access: READ_MEDIA_IMAGES on Android 13 (TIRAMISU) and above, and external
 * storage read and write below that. If access is granted it starts FileActivity with the address
 * under "file_url" and closes. A denial shows a message, clears the pending address and closes;
 * cancel clears it and closes without a message.
 */
package com.evredex.fxy.views.dialog;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FileDialogActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_next, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The split is needed because Android 13 and later replace the broad storage
                // permissions with per-media ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // RxPermissions emits a single boolean that is true only when every requested
                    // permission is granted.
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(pp -> {
                                if (pp) {
                                    // The address is read from the static field when access is
                                    // granted. It is cleared only on denial or cancel, so after a
                                    // successful open it stays set in MyApplication.
                                    startActivity(new Intent(this, FileActivity.class)
                                            .putExtra("file_url", MyApplication.intent_filerul));
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else {
                                    //被拒绝时回调的方法
                                    toast(getString(R.string.a4_fp_8));
                                    // On denial the dialog closes and the pending file is
                                    // dropped.
                                    MyApplication.intent_filerul = null;
                                    finish();
                                }
                            });

                } else {
                    // Both permissions are asked for together, so pp is false if either one is
                    // refused.
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(pp -> {
                                if (pp) {
                                    startActivity(new Intent(this, FileActivity.class)
                                            .putExtra("file_url", MyApplication.intent_filerul));
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else {
                                    //被拒绝时回调的方法
                                    toast(getString(R.string.a4_fp_8));
                                    // Same as the denial path above: the dialog closes and the
                                    // pending address is dropped.
                                    MyApplication.intent_filerul = null;
                                    finish();
                                }
                            });

                }
                break;
            case R.id.btn_cancle:
                // Cancel drops the pending address so it is not opened later, and closes without a
                // message.
                MyApplication.intent_filerul = null;
                finish();
                break;
        }
    }
}
