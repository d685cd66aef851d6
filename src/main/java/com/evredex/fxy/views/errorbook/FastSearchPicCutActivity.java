/*
 * Shows one image file in a free-form crop view and, on confirm, uploads the cropped picture to
 * look up matching questions. The path arrives in the IMG_PATH extra set by turnToShowPicActivity.
 * The confirm button shows a loading state, compresses the crop and starts UploadImgUtil; the
 * upload reports back as an EventBus event, either PUSH_IMG with the image URL or PUSH_IMG_ERROR.
 * The URL is posted to the searchQuestions service, and a non-empty reply is cached before
 * QuestionResultActivity opens.
 */
package com.evredex.fxy.views.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastSearchPicCutActivity extends BaseActivity {
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;

    Bitmap bitmap;

    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    private String tag = "FastSearchPicCutActivity";

    /**
     * The keys match those read back in onCreate; the camera screen passes 0 for both width and
     * height.
     */
    public static void turnToShowPicActivity(Activity mContext, int picWidth, int picHeight, String path, String time) {
        Intent intent = new Intent(mContext, FastSearchPicCutActivity.class);
        intent.putExtra("PIC_WIDTH", picWidth);
        intent.putExtra("PIC_HEIGHT", picHeight);
        intent.putExtra("IMG_PATH", path);
        intent.putExtra("PIC_TIME",time);
        mContext.startActivity(intent);

    }

    private String mImg_path;
    private int picWidth;
    private int picHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fasesearch_cut);
        ButterKnife.bind(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        picWidth = getIntent().getIntExtra("PIC_WIDTH", 0);
        picHeight = getIntent().getIntExtra("PIC_HEIGHT", 0);

        // The image loads asynchronously; a failure logs the message and shows a toast.
        cropImageView.load(Uri.fromFile(new File(mImg_path))).execute(new LoadCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("Throwable", String.valueOf(e.getMessage()));
                toast("图片加载失败");
            }
        });
        cropImageView.setAnimationEnabled(true);
        cropImageView.setAnimationDuration(200);
        cropImageView.setInitialFrameScale(1.0f);
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setBackgroundColor(getResources().getColor(R.color.black));
        cropImageView.setOverlayColor(0xAA1C1C1C);
    }


    @Override
    protected void onResume() {
        // Portrait is requested before super.onResume, and the check skips the call when portrait
        // is already requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }


    private void searchQuestionNew(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.e("url_error", url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgurl", url);
        // The reply arrives in onFinish, which dismisses the loading state shown at confirm; only
        // a success with non-empty data moves on.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.searchQuestions, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();
                if (success && !TextUtils.isEmpty(data)) {
                    // The result is cached under errorbook_search_result, and the crop is
                    // compressed again so QuestionResultActivity gets its own file path together
                    // with the fast_search flag.
                    ACache.get(FastSearchPicCutActivity.this).put("errorbook_search_result", data);
                    Intent intent = new Intent(FastSearchPicCutActivity.this, QuestionResultActivity.class);
                    intent.putExtra("path", BitmapUtil.compressImageFile(FastSearchPicCutActivity.this, cropImageView.getCroppedBitmap()).getAbsolutePath());
                    intent.putExtra("fast_search", true);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish(); //直接finish回到相机界面
                break;
            case R.id.btn_print:
                showLoading("");
                // Compression and upload start here; the outcome arrives later through onEvent,
                // which either searches or dismisses the loading state.
                new UploadImgUtil(this, BitmapUtil.compressImageFile(this, cropImageView.getCroppedBitmap()).getAbsolutePath()).upload();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "PUSH_IMG":
                String url = String.valueOf(entity.getData());
                searchQuestionNew(url);
                break;
            case "PUSH_IMG_ERROR":
                dismissLoading();
                toast("上传图片失败，请重试！");
                break;
        }
    }

}
