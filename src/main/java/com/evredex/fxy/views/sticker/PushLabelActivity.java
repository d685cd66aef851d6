/*
 * Publishes a label draft as a cloud template: the draft JSON and a preview image path arrive as
 * intent extras, and the images are uploaded to OSS before the label record is posted. On create
 * it shows the label size, requests STS credentials to build the OSS client, and loads the
 * category list into the spinner. Pressing push uploads, on a background thread, the cover, then
 * the background if the draft has one, then each sticker that has a path, one at a time. The steps
 * are chained through PUSH_MORE (carrying the next sticker index) and PUSH_IMG events, which
 * onEvent handles on the main thread. Successful uploads write remote URLs back into post_draft,
 * and postLable finally sends the name, size, category, cover key and draft JSON to add_lable.
 */
package com.evredex.fxy.views.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BQPushBO;
import com.evredex.fxy.model.BQPushLableTypeBO;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushLabelActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_push)
    TextView btnPush;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.lable_img)
    ImageView lableImg;
    @BindView(R.id.lable_name)
    EditText lableName;
    @BindView(R.id.lable_size)
    TextView lableSize;
    @BindView(R.id.sort_spinner)
    Spinner sortSpinner;
    /**
     * Filled once from the category response; spinner positions index straight into it, because
     * the spinner's items are built from it in the same order.
     */
    private List<BQPushLableTypeBO> labletype_list = new ArrayList<>();
    private String type_id = "1";
    /**
     * lable_img is the local path of the cover image; url_cover and url_bk are OSS object keys
     * generated per upload; lable_bk is the draft's background path, and empty means no background
     * step; labletype_id is the chosen category id, sent as type_id.
     */
    private String lable_img,url_cover,lable_data,labletype_id,url_bk,lable_bk;
    private int mPrintRotate = 0;
    /**
     * Parsed from the label_draft extra and changed in place as uploads succeed (background URL,
     * sticker paths, label name) before being serialized into the "data" parameter.
     */
    private LabelDraft post_draft;
    private String lable_width,lable_height,pager_type = "1";
    private  ArrayAdapter<String> type_adapter;
    String type = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_label);
        ButterKnife.bind(this);
       initData();
       initView();
       // getSts and getSort are asynchronous, so oss stays null until the credentials callback
       // runs; the push button checks for that.
       getSts();
       getSort();
    }
    /**
     * Must run only after mSts is set; it is called from getSts's success callback, and each call
     * replaces oss with a client built on the temporary STS key, secret and token.
     */
    private void initSTS(){
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The client uses a fixed regional endpoint; each request names its bucket through
        // Contants.OSS_NAME.
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
    }
    StsBO mSts;
    private void getSts(){
        HashMap<String, Object> params = new HashMap<>();
        // On success the third callback argument is parsed as StsBO JSON; on failure nothing is
        // set and oss stays null.
        FeioouService.postWithLoding(this, ParamUtil.requestParams(params), ServiceInterface.get_sts_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String s1) {
                if (b){
                    mSts = JSON.parseObject(s1, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    private void initView(){
        lable_img = getIntent().getStringExtra("lable_img");
        lable_data = getIntent().getStringExtra("label_draft");
        // The label_draft extra must hold LabelDraft JSON, because every upload step and postLable
        // read post_draft.
        pager_type = getIntent().getStringExtra("pager_type");
        Log.e("lable_data",lable_data);
        // decodeFile yields null for a path it cannot decode; then the preview is left empty, but
        // pushCover still uploads from the same path.
        Bitmap bitmap = BitmapFactory.decodeFile(lable_img);
        if(bitmap!=null){
            lableImg.setImageBitmap(bitmap);
        }
        post_draft = JSON.parseObject(lable_data,LabelDraft.class);
        lable_width = ""+post_draft.getLable_width();
        lable_height = ""+post_draft.getLable_height();
        // Dimensions that print as 40 and 30 give the text 40mm*30mm.
        lableSize.setText(lable_width+"mm*"+lable_height+"mm");
        lable_bk = post_draft.getBackURL();
    }

    @OnClick({R.id.img_back, R.id.btn_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_push:
                // The name is checked before any upload starts, so a nameless label sends nothing
                // to OSS; postLable checks it again before submitting.
                if(TextUtils.isEmpty(lableName.getText().toString())){
                    toast("情输入标签名称");
                    break;
                }
                // Without a client this tap only asks for credentials again; the user has to tap
                // push once more after they arrive.
                if(oss==null){
                    getSts();
                    break;
                }
                // The loading shown here is dismissed only in postLable, after a validation
                // failure or when add_lable answers.
                showLoading("");
                // Runs off the main thread because pushCover blocks on waitUntilFinished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        pushCover(lable_img);
                    }
                }).start();
                break;
        }
    }
    /**
     * data_urls gathers uploaded sticker locations separated by commas; now_position is the next
     * sticker index; draftimg_size counts stickers with a path and only decides whether the
     * sticker chain starts.
     */
    private String data_urls;
    private int now_position,draftimg_size;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity event){
        switch (event.getId()) {
            // PUSH_IMG is the last step of the chain and submits the record; being on the main
            // thread lets postLable read lableName.
            case "PUSH_IMG":
                Log.e("PUSH_IMG","PUSH_IMG");
                postLable();
                break;
            case "PUSH_MORE":
                // The next sticker upload starts 200 ms later on a background thread. The event
                // data must be the boxed int index posted with PUSH_MORE, or the cast fails.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final int  position = (int) event.getData();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                pushDataImg(position);
                            }
                        }).start();
                    }

                }, 200);
                break;
        }
    }
    OSS oss;
    /**
     * Requests category "2" types, fills the spinner with their names and keeps the matching ids
     * in labletype_list.
     */
    private void getSort(){
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("category","2");
        FeioouService.postWithLoding(this, ParamUtil.requestParams(params), ServiceInterface.get_all_labletype_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean b, String resp, String result) {
                dismissLoading();
                if(b){
                    BQPushBO sBO = JSON.parseObject(result, BQPushBO.class);
                    labletype_list.addAll(sBO.getLabletype_list());
                    List<String> mList = new ArrayList<>();
                    for (int i = 0; i < labletype_list.size();i++){
                        mList.add(labletype_list.get(i).getName());
                    }
                    type_adapter = new ArrayAdapter<String>(PushLabelActivity.this, android.R.layout.simple_spinner_item, mList);
                    type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sortSpinner.setAdapter(type_adapter);
                    sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Every position is applied in this listener. The first type's id is
                            // also assigned directly after the adapter is set.
                            if(i>=0){
                                labletype_id = labletype_list.get(i).getId();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Sets a default category so postLable has a type_id even if the selection
                    // listener has not fired yet.
                    labletype_id = labletype_list.get(0).getId();
                    sortSpinner.setSelection(0);
                }
            }
        });
    }
    /**
     * Submits the label after all uploads; both failed checks dismiss the loading that the push
     * button showed.
     */
    private void postLable(){
        if(TextUtils.isEmpty(lableName.getText().toString())){
            toast("情输入标签名称");
            dismissLoading();
            return;
        }
        if(TextUtils.isEmpty(labletype_id)){
            toast("请选择分类");
            dismissLoading();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Log.e("url_cover",url_cover);
        Log.e("lable_name",lableName.getText().toString());
        Log.e("lable_width",lable_width);
        Log.e("lable_height",lable_height);
        Log.e("type_id",labletype_id);
        // The cover is sent as the object key generated in pushCover, with no host prefix, while
        // the background and sticker paths inside data hold full URLs.
        params.put("lable_cover",url_cover);
        params.put("lable_name",lableName.getText().toString());
        params.put("lable_width",lable_width);
        params.put("lable_height",lable_height);
        params.put("category","2");
        params.put("type_id",labletype_id);
        post_draft.setLable_name(lableName.getText().toString());
        // By now the draft's local image paths have been swapped for uploaded URLs and its name
        // set from the input.
        params.put("data", JSON.toJSONString(post_draft));
        Log.e("data", JSON.toJSONString(post_draft));
        params.put("type","1");
        FeioouService.postWithLoding(PushLabelActivity.this, ParamUtil.requestParams(params), ServiceInterface.add_lable, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String s1) {
                dismissLoading();
                // On failure the loading is dismissed and the screen stays open; a new push
                // uploads every image again under new keys.
                if (b){
                    toast("上传云模板成功");
                    finish();
                }
            }
        });
    }

    /**
     * Uploads the cover and then chooses the next step: the background when lable_bk is set,
     * otherwise the sticker chain or the direct submit.
     */
    private void pushCover(String img_path){
        // The random part lies in [1, 10) × 10^7, so the int is always eight digits; for example,
        // a random value of 0.5 gives 5.5 × 10^7 = 55000000.
        url_cover = "url_cover/ElePrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" +((int) (((Math.random() * 9 + 1) * 1E07))) + ".png";
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_cover,img_path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                if(!TextUtils.isEmpty(lable_bk)){
                    pushBk(lable_bk);
                }else {
                    // Counting stickers with a path decides whether any upload is needed. With
                    // three stickers where only index 1 has a path, the count is 1 and PUSH_MORE 0
                    // is posted. Index 0 is skipped, index 1 is uploaded, index 2 is skipped, and
                    // then PUSH_IMG follows.
                    if(post_draft.getDraftStickers().size()>0){
                        now_position = 0;
                        draftimg_size = 0;
                        for (int j = 0; j < post_draft.getDraftStickers().size(); j++){
                            if(!TextUtils.isEmpty(post_draft.getDraftStickers().get(j).getPath())){
                                draftimg_size++;
                            }
                        }
                        if(draftimg_size>0){
                            EventBus.getDefault().post(new EventBusEntity("PUSH_MORE",now_position));
                        }else {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                        }
                    }else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }
                }

            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure posts PUSH_IMG_ERROR in place of PUSH_MORE or PUSH_IMG, so no later
                // upload or submit is started from here.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // Blocks the calling thread until the upload task completes. From the push button, that is
        // a background thread.
        task.waitUntilFinished();
    }

    /**
     * Same upload pattern as pushCover, for the background image; it is called from the cover's
     * success callback.
     */
    private void pushBk(String img_path){
        url_bk = "url_bk/ElePrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" +((int) (((Math.random() * 9 + 1) * 1E07))) + ".png";
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_bk,img_path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushBk", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushBk", "UploadSuccess");
                // Replaces the local background path in the draft with its uploaded URL, so the
                // submitted JSON points to the remote copy.
                post_draft.setBackURL("https://media-bucket.example/"+url_bk);
                if(post_draft.getDraftStickers().size()>0){
                    now_position = 0;
                    draftimg_size = 0;
                    for (int j = 0; j < post_draft.getDraftStickers().size(); j++){
                        if(!TextUtils.isEmpty(post_draft.getDraftStickers().get(j).getPath())){
                            draftimg_size++;
                        }
                    }
                    if(draftimg_size>0){
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE",now_position));
                    }else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }
                }else {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // Because pushBk runs inside the cover upload's success callback, this wait blocks
        // whichever thread runs that callback.
        task.waitUntilFinished();
    }

    /**
     * Uploads the sticker at position, or skips it when it has no path. It then posts PUSH_MORE
     * for the next index, or PUSH_IMG when done. now_position holds the next index and is compared
     * with the number of stickers. With two stickers, after index 0, now_position becomes 1 and
     * PUSH_MORE 1 follows; after index 1, it becomes 2 and PUSH_IMG follows.
     */
    private void pushDataImg(int position){
        // position is always below the sticker count, because PUSH_MORE is posted only with 0 when
        // stickers exist or with an index below the size.
        if(!TextUtils.isEmpty(post_draft.getDraftStickers().get(position).getPath())){
            Log.e("pushDataImg",""+position);
            toast("素材"+position+"，大小="+post_draft.getDraftStickers().get(position).getWidth()+","+post_draft.getDraftStickers().get(position).getHeight()+",屏幕比例="+post_draft.getScale());
            String url_data_img = "url_data_img/ElePrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" +((int) (((Math.random() * 9 + 1) * 1E07))) + ".png";
            PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_data_img,post_draft.getDraftStickers().get(position).getPath());
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    Log.e("pushDataImg",request.getUploadFilePath());
                    // The sticker's local path is overwritten with its remote URL before the next
                    // step, so the draft JSON sent later refers to the uploaded file.
                    post_draft.getDraftStickers().get(position).setPath("https://media-bucket.example/"+url_data_img);
                    // Each successful sticker upload moves now_position to the index after this
                    // one.
                    if(TextUtils.isEmpty(data_urls)){
                        data_urls = "https://media-bucket.example/"+url_data_img;
                        now_position = position + 1;
                    }else {
                        data_urls = data_urls+","+url_data_img;
                        now_position = position + 1;
                    }
                    Log.e("pushDataImg",""+data_urls);

                    Log.e("now_position",""+now_position);
                    Log.e("draftimg_size",""+draftimg_size);
                    // The end test uses the full sticker count, not draftimg_size, because indices
                    // step over every sticker, including skipped ones.
                    if(now_position>=post_draft.getDraftStickers().size()){
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE",now_position));
                    }
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });

            task.waitUntilFinished();
        }else {
            // A sticker with no path is skipped without uploading; the index still advances and
            // the same end test picks PUSH_MORE or PUSH_IMG.
            now_position = position + 1;
            if (now_position>=post_draft.getDraftStickers().size()){
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }else {
                EventBus.getDefault().post(new EventBusEntity("PUSH_MORE",now_position));
            }
        }
    }


    /**
     * Has no body; onCreate calls it before initView.
     */
    private void initData() {

    }

}
