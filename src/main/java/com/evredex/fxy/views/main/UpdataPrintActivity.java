/*
 * Shows the printer's current firmware version next to the one offered in the PrintUpdateBean
 * passed in the intent. After the user confirms, it downloads the update file and sends it to the
 * printer over the Bluetooth API held by LihuPrintUtil. Control runs from the update button,
 * through a confirm dialog and an OkGo file download, to a worker thread that feeds the file bytes
 * to UpdatePrinter. Progress comes back as EventBus events with id "UPDATA_STATUS_PRINT". onEvent
 * applies each event to the progress views of the non-cancelable dialog built in updataNS, so that
 * dialog must exist before the first progress event arrives.
 */
package com.evredex.fxy.views.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarilor.bt.listener.OnUpdateProgressListener;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.PrintUpdateBean;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.draneTo.Controller.UpdatePrinter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdataPrintActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.now_version)
    TextView nowVersion;
    @BindView(R.id.ly_font)
    RelativeLayout lyFont;
    @BindView(R.id.new_version)
    TextView newVersion;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_updata)
    TextView btnUpdata;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
      @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    private AlertDialog.Builder updataDialogBuild;
    /**
     * Dialog holding the progress views; it is created in updataNS and dismissed on success, on
     * failure or on an exception.
     */
    AlertDialog updataDialog;
    /**
     * Update offered to the user, read from the "updateBean" intent extra; onCreate dereferences
     * it directly, so the extra is required.
     */
    PrintUpdateBean.Bean updateBean;
    protected UpdatePrinter updatePrinter = null;
    /**
     * progressbar and progresstv are looked up inside the dialog layout rather than bound by
     * ButterKnife, so they stay null until updataNS runs.
     */
    ProgressBar progressbar;
    TextView progresstv;
    @BindView(R.id.ly_img)
    RelativeLayout lyImg;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
      private ComDialog makeSureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatatprint);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.ota_updata_title));
        updateBean= (PrintUpdateBean.Bean) getIntent().getSerializableExtra("updateBean");
        // Both versions get a "V" prefix, so a version_num of "1.2" appears as "V1.2".
        nowVersion.setText("V"+MyApplication.device_version);
        newVersion.setText("V"+updateBean.getVersion_num());
        // The update notes arrive as HTML and are rendered as styled text.
        content.setText(Html.fromHtml(updateBean.getContent()));

    }

    @OnClick({R.id.iv_include_back, R.id.btn_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_updata:
                // Exact string match: when the offered version equals the device version, the
                // click does nothing and no confirm dialog appears; any other value, including an
                // older version, goes on to the dialog.
                if (updateBean.getVersion_num().equals(MyApplication.device_version)){
                    return;
                }
                showMakeDialog();
                break;
        }
    }
    private void showMakeDialog() {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.ota_updata_notice));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // The download starts only from the confirm button; cancel just closes the dialog.
                upDate();
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }
    private void upDate() {
        showLoading("");
        // Saves the file into Contants.PATH_OHTER, named with the version number; the request is
        // tagged with this activity.
        OkGo.<File>get(updateBean.getUrl()).tag(this).execute(new FileCallback(Contants.PATH_OHTER, updateBean.getVersion_num()) {
            @Override
            public void onSuccess(Response<File> response) {
                dismissLoading();
                // The flashing step runs only when the connected device name contains "B1"; for
                // any other device nothing further happens after the download.
                if (MyApplication.device_name.contains("B1")){
                    updataNS(response);
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                dismissLoading();
                toast(getString(R.string.download_fail));
            }

        });
    }
    /**
     * Runs on the main thread, so progress posted from the update thread can safely reach the
     * views here; the data is cast to int, so the poster must send an Integer. For example,
     * progress 42 sets the bar to 42 and appends "42%" to the progress text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        switch (busEntity.getId()) {
            case "UPDATA_STATUS_PRINT":
                int progress = (int) busEntity.getData();
                Log.e("progress", "" + progress);
                progressbar.setProgress(progress);
                progresstv.setText(getString(R.string.ota_updata_progress)+ progress + "%");
                break;
        }
    }
    private void updataNS(Response<File> response) {
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updata_text = view.findViewById(R.id.update_text);
        updata_text.setText(getString(R.string.ota_txt1));
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);
        updataDialogBuild.setView(view);
        // Not cancelable, so the dialog closes only through the update callbacks or the catch
        // block.
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
        // Reading the file and running the UpdatePrinter transfer both happen off the main thread,
        // and startUpdate is called from this thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    //升级的文件byte数组
                    byte[] upFileBytes = FileUtil.readFile(response.body());
                    // The whole file is passed as one byte array, together with the shared
                    // Bluetooth API from LihuPrintUtil.
                    updatePrinter = new UpdatePrinter(upFileBytes, LihuPrintUtil.bluetoothApi);
                    updatePrinter.startUpdate(new OnUpdateProgressListener() {
                        @Override
                        public void startUpdate() {
                        }

                        @Override
                        public void updateProgress(int progress) {
                            // Progress is relayed through EventBus instead of touching views here,
                            // so that onEvent applies it on the main thread.
                            EventBus.getDefault().post(new EventBusEntity("UPDATA_STATUS_PRINT",progress ));
                        }

                        @Override
                        public void updateSuccess() {
                            if (updataDialog!=null){
                                updataDialog.dismiss();
                            }
                            Toast.makeText(UpdataPrintActivity.this, "打印机升级完成", Toast.LENGTH_SHORT).show();
                            // Closes the activity after a successful update; on failure the
                            // activity stays open.
                            finish();
                        }

                        @Override
                        public void updateFail() {
                            if (updataDialog!=null){
                                updataDialog.dismiss();
                            }
                            Toast.makeText(UpdataPrintActivity.this, "打印机升级失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Any exception from reading the file or starting the update shows its text
                    // and closes the progress dialog.
                    toast(e.toString());
                    if (updataDialog!=null){
                        updataDialog.dismiss();
                    }
                }
            }
        }.start();
    }
}
