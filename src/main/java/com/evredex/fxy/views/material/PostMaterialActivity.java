/*
 * Lets a user compose a material post: pick up to twelve images, type a remark and choose category
 * labels, then upload the images to Alibaba Cloud OSS and submit the post. On creation it binds
 * the views, sets up a four-column image grid that ends in an "add" placeholder, loads the labels
 * and fetches temporary storage credentials that build the OSS client. Publishing copies the
 * selected images into post_oss_list. A chain of "PUSH_OSS" EventBus events then uploads them one
 * at a time, and when every queued image has succeeded, "PUSH_IMG" triggers postUrl. The picker
 * results, the adapter's delete buttons and the upload path all share post_list, img_list and
 * select_img.
 */
package com.evredex.fxy.views.material;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.MaterialClass;
import com.evredex.fxy.model.MaterialClasses;
import com.evredex.fxy.model.PostBO;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.ocr.BitmapUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for composing and publishing a material post; it receives its own EventBus events in
 * onEvent, which drives the sequential image upload.
 */
public class PostMaterialActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.tv_select_img)
    TextView tvSelectImg;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Renders post_list; delete clicks inside it edit post_list, img_list and select_img directly.
     */
    PostAdapter mPostAdapter;
    private UserBean userBean;
    MaterialDialog dialog;
    /**
     * Labels returned by the server; the positions reported by labels.getSelectLabels() index into
     * this list in postUrl.
     */
    private List<MaterialClass> mClasses = new ArrayList<>();

    /**
     * Grid data: picked images in insertion order, followed by one unselected PostBO that renders
     * as the add button; that placeholder is removed while twelve images are present.
     */
    private List<PostBO> post_list = new ArrayList<>();
    /**
     * Entries queued by the current publish tap; now_push_position walks through it during upload.
     */
    private List<PostBO> post_oss_list = new ArrayList<>();

    /**
     * Stays null until the credential request succeeds, and a publish tap returns silently while
     * it is null.
     */
    OSS oss;
    StsBO mSts;
    /**
     * Image paths handed to the image browser when a thumbnail is tapped.
     */
    ArrayList<String> img_list = new ArrayList<>();

    /**
     * Number of picked images, computed as post_list.size()-1 right after an insert and
     * decremented on delete.
     */
    int select_img;
    int img_max=12;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The credential and label requests start only after the views are bound, because their
        // callbacks write to those views and to oss.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postmaterial);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.material_post_title));
        ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
        ivIncludeRight.setVisibility(View.VISIBLE);
        initView();
        getMaterialClass();
        getSts();
    }

    /**
     * Builds the OSS client from the temporary key id, secret and security token in mSts; it is
     * called only after mSts has been parsed successfully.
     */
    private void initSTS(){
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(),
                mSts.getAccessKeySecret(), mSts.getSecurityToken());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); //连接超时
        conf.setSocketTimeout(15 * 1000); //socket超时
        conf.setMaxConcurrentRequest(5); //最大并发请求数
        conf.setMaxErrorRetry(2); //失败后重试
        // The client authenticates every request with the STS token provider built above.
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com",credentialProvider);
    }

    /**
     * Requests temporary storage credentials with an empty body; on failure nothing happens, so
     * oss stays null and publishing does nothing.
     */
    private void getSts(){
        FeioouService.postOkhttp(PostMaterialActivity.this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.get_sts_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success){

                    mSts =JSON.parseObject(data,StsBO.class);
                    initSTS();
                }
            }
        });
    }

    /** 初始化view*/
    private void initView() {
        // The logged-in user is stored as JSON under "user" in shared preferences; its id later
        // goes into every uploaded object name.
        if (!TextUtils.isEmpty(SPUtil.get(PostMaterialActivity.this, "user", "").toString())) {
            userBean = JSON.parseObject(SPUtil.get(PostMaterialActivity.this, "user", "").toString(), UserBean.class);
        }

        // The unselected entry is the add-button placeholder; images are inserted before it so
        // that it stays last.
        PostBO postBO=new PostBO();
        postBO.setSelect(false);

        post_list.add(postBO);

        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current length over 60 as a counter; this listener does not cut the
                // text.
                textNumber.setText(textEdit.getText().toString().length()+"/60");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The publish icon turns active only when there is text, at least one selected
                // label, and a non-empty post_list; the same test runs after label clicks and
                // after picker results.
                if (textEdit.getText().length()>0&&labels.getSelectLabels().size()>0&&post_list.size()>0){
                    ivIncludeRight.setImageResource(R.drawable.ic_pubish);
                }else {
                    ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
                }
            }
        });

        mPostAdapter = new PostAdapter(post_list);
        recycleView.setLayoutManager(new GridLayoutManager(PostMaterialActivity.this, 4));
        recycleView.setAdapter(mPostAdapter);
    }

    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:

                // Stops here when LoginUtils reports that the user is not logged in.
                if (LoginUtils.isNoLogin(PostMaterialActivity.this)){
                    return;
                }

                // Reloads the user in case the stored login appeared after onCreate read it.
                if (userBean==null&&!TextUtils.isEmpty(SPUtil.get(PostMaterialActivity.this, "user", "").toString())) {
                    userBean = JSON.parseObject(SPUtil.get(PostMaterialActivity.this, "user", "").toString(), UserBean.class);
                }

                if (oss==null){
                    return;
                }
                if (TextUtils.isEmpty(textEdit.getText().toString())){

                    toast(getString(R.string.notice_intput));
                    return;
                }

                // The publish steps run only when ClickUtils.isFastClickToast returns true.
                if (ClickUtils.isFastClickToast()){

                    if (labels.getSelectLabels().size()<1){
                        toast(getString(R.string.material_post_notice1));

                        return;
                    }

                    // Counters and queue are reset on every tap, so a retry after a failed upload
                    // starts over from the first image.
                    post_num=0;
                    post_sucess_num=0;
                    post_oss_list.clear();
                    for (int p =0;p<post_list.size();p++){

                        // Only selected entries that have a path are queued, so the placeholder is
                        // skipped; each queued entry is flagged with setPost(true).
                        if (post_list.get(p).isSelect()){

                           if (!TextUtils.isEmpty(post_list.get(p).getImg_url())){

                               post_list.get(p).setPost(true);
                               post_oss_list.add(post_list.get(p));

                               post_num++;
                           }

                        }

                    }

                    if (textEdit.getText().length()<=0){
                        toast(getString(R.string.material_post_notice2));

                    }

                    // The upload is started through an EventBus event rather than a direct call,
                    // so every step runs in onEvent on the main thread, starting at index 0.
                    if (post_num>0){
                        now_push_position=0;

                        EventBus.getDefault().post(new EventBusEntity("PUSH_OSS"));

                    }else {
                        dismissLoading();
                        toast(getString(R.string.material_post_notice3));

                    }

                }

                break;
        }
    }
    /** 获取素材标签*/
    public void getMaterialClass() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "1");
        FeioouService.postOkhttp(PostMaterialActivity.this, ParamUtil.requestBody(map), ServiceInterface.get_material_type_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    MaterialClasses materialClass = JSON.parseObject(data, MaterialClasses.class);
                    mClasses=materialClass.getOfficial();

                    // Each label is shown by its class_name; its position matches its index in
                    // mClasses.
                    labels.setLabels(mClasses, new LabelsView.LabelTextProvider<MaterialClass>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, MaterialClass data) {
                            return data.getClass_name();
                        }
                    });

                    // Selecting or clearing a label can change whether posting is possible, so the
                    // icon test is repeated here.
                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {

                            if (textEdit.getText().length()>0&&labels.getSelectLabels().size()>0&&post_list.size()>0){
                                ivIncludeRight.setImageResource(R.drawable.ic_pubish);
                            }else {
                                ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * How many images the current publish queued.
     */
    int post_num;

    /**
     * How many of the queued images have uploaded; equality with post_num ends the chain.
     */
    int post_sucess_num;
    private int now_push_position=0;
    /**
     * Handles "PUSH_OSS" by uploading post_oss_list[now_push_position], and "PUSH_IMG" by
     * submitting the post. Each successful upload posts the next event, so uploads never overlap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        switch (busEntity.getId()) {
            case "PUSH_OSS":
                Log.e("now_push_position",now_push_position+"");
                // Builds the object name from the "material/ElePrint_" prefix, the user id, the
                // current milliseconds and an 8-digit random number. For example, Math.random() of
                // 0.5 gives (0.5*9+1)*10000000 = 55000000, and the range is 10000000 to 99999999.
                String objectName = "material/ElePrint_"+userBean.getId()+"_"+System.currentTimeMillis()+"_"+(int)((Math.random()*9+1)*10000000);
                String uploadFilePath = post_oss_list.get(now_push_position).getImg_url();
                // One-element array so that the anonymous task can store the request it builds.
                PutObjectRequest[] put = new PutObjectRequest[1];

                AsyncTask<String,String,String> asyncTask = new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showLoading("");
                        // The object name is stored on the entry before the upload, and postUrl
                        // later reads it from entries whose upload succeeded.
                        post_oss_list.get(now_push_position).setPost_ur(objectName);

                    }

                    @Override
                    protected String doInBackground(String... strings) {

                        // Blocking upload on the background thread. It returns "" on success and
                        // falls through to null after either a client or a service exception.
                        put[0] = new PutObjectRequest(Contants.OSS_NAME, objectName, uploadFilePath);
                        try {
                            PutObjectResult putResult = oss.putObject(put[0]);
                            Log.d("PutObject", "UploadSuccess");
                            Log.d("ETag", putResult.getETag());
                            Log.d("RequestId", putResult.getRequestId());
                            return "";
                        } catch (ClientException e) {
                            // 本地异常如网络异常等

                            e.printStackTrace();
                        } catch (ServiceException e) {
                            // 服务异常

                            Log.e("RequestId", e.getRequestId());
                            Log.e("ErrorCode", e.getErrorCode());
                            Log.e("HostId", e.getHostId());
                            Log.e("RawMessage", e.getRawMessage());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String code) {
                        dismissLoading();

                        // On failure the chain stops and now_push_position is not advanced, so
                        // nothing else uploads until the user taps publish again.
                        if (code == null) {
                            toast("上传失败，请重试");
                            return;
                        }
                        // Marks the entry so that postUrl includes its object name, then moves on
                        // to the next index.
                        post_oss_list.get(now_push_position).setPost_sucess(true);

                        now_push_position++;
                        post_sucess_num++;
                        Log.e("post_sucess_num",post_sucess_num+"");
                        // With three queued images, the third success makes both counters 3 and
                        // posts "PUSH_IMG"; earlier successes post "PUSH_OSS" for the next index.
                        if (post_num==post_sucess_num){
                            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));

                        }else {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_OSS"));

                        }

                    }
                };
                asyncTask.execute();

                break;
                case "PUSH_IMG":

                    postUrl();

                    break;
        }
    }

    String lables_id;
    /**
     * Joins the object names of successfully uploaded entries with commas, for example
     * "material/a,material/b". It then joins the selected label ids the same way and posts both
     * with the remark.
     */
    private void postUrl(){

        showLoading("");

        String oss_names="";

        for (int p=0;p<post_oss_list.size();p++){

            if (post_oss_list.get(p).isPost_sucess()){

                if (oss_names.equals("")){
                    oss_names=post_oss_list.get(p).getPost_ur();

                }else {

                    oss_names=oss_names+","+post_oss_list.get(p).getPost_ur();

                }
            }
        }

         // Rebuilt from empty on every submit, so ids from an earlier attempt are not carried
         // over.
         lables_id="";

        // getSelectLabels() holds the positions of the selected labels in mClasses
        for (int x=0;x<labels.getSelectLabels().size();x++){

            if (TextUtils.isEmpty(lables_id)){

                // Appending "" turns the first id into a String. For example, selected positions
                // [0, 2] whose ids are 5 and 9 give "5,9".
                lables_id=mClasses.get(labels.getSelectLabels().get(x)).getId()+"";

            }else {
                lables_id=lables_id+","+mClasses.get(labels.getSelectLabels().get(x)).getId();

            }
        }

        // Request fields: comma-joined label ids, comma-joined object names, and the remark text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tag_id", lables_id);
        map.put("oss_names", oss_names);
        map.put("remark", textEdit.getText().toString());

        FeioouService.postOkhttp(PostMaterialActivity.this, ParamUtil.requestBody(map), ServiceInterface.pub_material, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();

                // Only a successful response shows the confirmation dialog; on failure the loading
                // indicator is closed and the screen stays open.
                if (success){

                    showComfrimDialog();

                }

            }
        });

    }

    /**确认 dialog*/
    private void showComfrimDialog() {
        // Shows a custom-view dialog with the review notice; its confirm button closes the dialog
        // and finishes the activity.
        View view = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        dialog = new MaterialDialog.Builder(this).customView(view,false).build();

        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView comfirm = view.findViewById(R.id.comfirm);

        tv_content.setText(getString(R.string.material_post_check));
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();

            }
        });

        dialog.show();
    }

    /*** * 跳转选图页面*/
    public void onClickAlbum() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.icon_close)
                .title(getString(R.string.img_select))
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(img_max-select_img)
                .build();
        // The chosen paths come back in onActivityResult under REQUEST_LIST_CODE as the "result"
        // string list.
        ISNav.getInstance().toListActivity(PostMaterialActivity.this, config, REQUEST_LIST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK ) {
            if (data!=null&&!TextUtils.isEmpty(data.getStringExtra("result"))){
                AsyncTask<String,String,String> asyncTask = new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showLoading("");
                    }

                    @Override
                    protected String doInBackground(String... strings) {

                        // Compresses the captured image and returns the path that becomes the
                        // entry's img_url.
                        return  BitmapUtils.compressImageUpload(PostMaterialActivity.this,data.getStringExtra("result"));
                    }

                    @Override
                    protected void onPostExecute(String compressedPath) {

                        PostBO postBO=new PostBO();
                        postBO.setSelect(true);
                        postBO.setImg_url(compressedPath);

                        // Inserting at size-1 keeps the placeholder last: with [a, b,
                        // placeholder], the new image goes to index 2.
                        post_list.add(post_list.size()-1,postBO);

                        img_list.add(img_list.size(),postBO.getImg_url());
                        mPostAdapter.notifyDataSetChanged();
                        // Counts the images by subtracting the placeholder: [a, b, c, placeholder]
                        // gives 3.
                        select_img=post_list.size()-1;

                        // At twelve images the trailing placeholder is removed, so no add button
                        // remains.
                        if (select_img==img_max){
                            post_list.remove(post_list.size()-1);
                        }
                        img_list.clear();
                        tvSelectImg.setText(getString(R.string.material_post_img)+"("+select_img+"/12)");
                        dismissLoading();
                    }
                };
                asyncTask.execute();

            }

        }else if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK &&data!=null) {
            // Each non-empty path gets its own compression task, and each task updates the grid
            // and counter when it finishes.
            List<String> pathList = data.getStringArrayListExtra("result");
            for (int x =0;x<pathList.size();x++){

                if (!TextUtils.isEmpty(pathList.get(x))){

                    // Copied into an effectively final local so that the anonymous task can read
                    // the index.
                    int finalX = x;
                    AsyncTask<String,String,String> asyncTask = new AsyncTask<String, String, String>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showLoading("");
                        }

                        @Override
                        protected String doInBackground(String... strings) {

                            String imgurl="";
                           try {
                               // A compression failure leaves imgurl empty, and no entry is
                               // added for it.
                               imgurl= BitmapUtils.compressImageUpload(PostMaterialActivity.this,pathList.get(finalX));

                           }catch (Exception e){
                               e.printStackTrace();
                           }

                            return  imgurl;
                        }

                        @Override
                        protected void onPostExecute(String compressedPath) {

                            // A failed or empty compression adds nothing and only hides the
                            // loading indicator.
                            if (TextUtils.isEmpty(compressedPath)){
                                dismissLoading();
                                return;
                            }
                            PostBO postBO=new PostBO();
                            postBO.setSelect(true);
                            postBO.setImg_url(compressedPath);

                            post_list.add(post_list.size()-1,postBO);

                            img_list.add(img_list.size(),postBO.getImg_url());

                              mPostAdapter.notifyDataSetChanged();
                            // Same count rule as the camera branch: every image currently in
                            // post_list minus the placeholder.
                            select_img=post_list.size()-1;

                            if (select_img==img_max){

                                post_list.remove(post_list.size()-1);
                            }

                            // Caption shows the picked count over twelve, for example "(4/12)".
                            tvSelectImg.setText(getString(R.string.material_post_img)+"("+select_img+"/12)");
                            dismissLoading();
                        }
                    };
                    asyncTask.execute();

                }

            }

        }

        // Runs as soon as the result arrives, before the compression tasks add their entries, and
        // updates the publish icon.
        if (textEdit.getText().length()>0&&labels.getSelectLabels().size()>0&&post_list.size()>0){
            ivIncludeRight.setImageResource(R.drawable.ic_pubish);
        }else {
            ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
        }

    }

    /**
     * Binds each grid cell from post_list. A selected entry shows its image and a delete button,
     * and the placeholder shows the add button unless twelve images are picked.
     */
    public class PostAdapter extends BaseQuickAdapter<PostBO, BaseViewHolder>{
        /**
         * Read once when the adapter is created and used for the cell width on every bind.
         */
        private WindowManager windowManager = getWindowManager();
        public PostAdapter(@Nullable List<PostBO> data) {
            super(R.layout.item_postimg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostBO item) {

            RelativeLayout progressLy=helper.getView(R.id.progress_ly);
            ProgressBar progress=helper.getView(R.id.progress);
            ImageView img=helper.getView(R.id.img);
            ImageView btn_add=helper.getView(R.id.btn_add);
            ImageView delete=helper.getView(R.id.delete);

            // Tapping a thumbnail opens the image browser on img_list, starting at this cell's
            // adapter position.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //图片加载方式使用Glide引擎
                    GlideImageEngine glideEngine=new GlideImageEngine();
                    MNImageBrowser.with(PostMaterialActivity.this)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            //指示器样式
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                            .setIndicatorHide(false)
                            //自定义进度View的布局ID
                            .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                            .setCurrentPosition(helper.getAdapterPosition())
                            //设置图片加载引擎
                            .setImageEngine(glideEngine)
                            //设置图片列表
                            .setImageList(img_list)
                            //屏幕方向
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            //是否开启全屏模式
                            .setFullScreenMode(false)
                            //打开以及关闭的动画
                            .setActivityOpenAnime(R.anim.fade_in)
                            .setActivityExitAnime(R.anim.fade_out)
                            //起始的ImageView
                            .show(img);

                }
            });

            if (item.isSelect()){

                img.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.GONE);

                // Decodes the compressed file from its path every time the cell is bound.
                img.setImageBitmap(BitmapFactory.decodeFile(item.getImg_url()));

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the entry by identity from post_list, and its path from img_list
                        // by string match.
                        post_list.remove(item);

                        img_list.remove(item.getImg_url());

                        select_img=select_img-1;
                      tvSelectImg.setText(getString(R.string.material_post_img)+"("+select_img+"/12)");

                      // Dropping from twelve to eleven images means the placeholder had been
                      // removed, so one is added back at the end when no unselected entry exists.
                      // For example, deleting one of twelve leaves eleven images and a new add
                      // cell.
                      if (select_img==img_max-1){

                          boolean showAdd=false;

                          for (int x=0;x<post_list.size();x++){
                              if (!post_list.get(x).isSelect()){

                                  showAdd=true;
                              }
                          }

                          if (!showAdd){
                              PostBO postBO=new PostBO();
                              postBO.setSelect(false);
                              post_list.add(postBO);
                          }

                      }

                      // The whole list is refreshed because both removal and possible re-adding
                      // change positions.
                      mPostAdapter.notifyDataSetChanged();

                    }
                });
            }else {

                img.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                // At the maximum the add button stays hidden, even when a placeholder cell is
                // bound.
                if (select_img==img_max){
                    btn_add.setVisibility(View.GONE);
                }else {
                    btn_add.setVisibility(View.VISIBLE);
                    btn_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picker, which limits the selection to the remaining slots.
                            onClickAlbum();
                        }
                    });
                }

            }

            RelativeLayout itemLy = helper.getView(R.id.item_ly);
            // Square cell whose side is a quarter of the screen width after subtracting
            // DensityUtils.dip2px(70f); for example, 1080 px minus 210 px gives 870 / 4 = 217 px.
            int w = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(PostMaterialActivity.this, 70f)) / 4;
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(w, w);
            // The margins are in raw pixels: 8 on each side.
            param.setMargins(8, 8, 8, 8);
            itemLy.setLayoutParams(param);
        }
    }
}
