/*
 * Runs the feedback screen, where the user picks a feedback type and a machine model, writes text
 * and a contact number, and attaches up to four compressed images. On creation it asks the server
 * for temporary storage credentials, which build the object storage client, and for the list of
 * machine models. Publishing happens in one of two ways. Without images it posts the form
 * directly. With images it marks each selected image, and the image adapter starts the uploads
 * when it rebinds; when every upload has finished, an EventBus "PUSH_IMG" event calls addFeedback,
 * which sends the form with the uploaded keys.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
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
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.MachineBO;
import com.evredex.fxy.model.PostBO;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.SystemUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.ocr.BitmapUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.bug_select)
    ImageView bugSelect;
    @BindView(R.id.bug_ly)
    LinearLayout bugLy;
    @BindView(R.id.optimize_select)
    ImageView optimizeSelect;
    @BindView(R.id.optimize_ly)
    LinearLayout optimizeLy;
    @BindView(R.id.tv_machine)
    TextView tvMachine;
    @BindView(R.id.type_ly)
    LinearLayout typeLy;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.set_name_delete)
    ImageView setNameDelete;
    @BindView(R.id.set_phone_edit)
    EditText setPhoneEdit;
    @BindView(R.id.mode_recycle_view)
    RecyclerView modeRecycleView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tv_select_img)
    TextView tvSelectImg;


    /**
     * Shows post_list and also starts the uploads, so it is the only place where upload work
     * begins.
     */
    PostAdapter mPostAdapter;
    OSS oss;
    StsBO mSts;
    private UserBean userBean;
    MachineAdapter mMachineAdapter;
    private List<MachineBO> machine_list = new ArrayList<>();

    /**
     * Selected images sit at the front, newest first. They are followed by at most one unselected
     * placeholder that draws the add button, and the placeholder is dropped while four images are
     * selected.
     */
    private List<PostBO> post_list = new ArrayList<PostBO>();
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;
    /**
     * Sent as the feedback type. It starts as the first type and changes when the user taps either
     * type row.
     */
    String type_name;
    /**
     * Count of selected images. It drives the "(n/4)" label, the picker limit and whether the add
     * button shows.
     */
    int select_img;
    int img_max = 4;
    MaterialDialog dialog;
    /**
     * Set only by tapping a row in the model list; publishing is refused while it is empty.
     */
    String model_id;

    /**
     * The views are bound before initView uses them. The credential and model requests are then
     * sent at the same time, and their answers arrive later through callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.feedback_title));
        ivIncludeRight.setImageResource(R.drawable.ic_pubish);
        ivIncludeRight.setVisibility(View.VISIBLE);
        initView();
        getSts();
        getMachine();


    }


    /**
     * The user record is parsed only when the stored "user" string is non-empty, so otherwise
     * userBean stays null. The single unselected PostBO added here is the placeholder that shows
     * the add button.
     */
    private void initView(){
        if (!TextUtils.isEmpty(SPUtil.get(this,"user","").toString())){
             userBean= JSON.parseObject(SPUtil.get(this,"user","").toString(), UserBean.class);
        }
        type_name=getString(R.string.feedback_title);
        PostBO b=new PostBO();
        b.setSelect(false);
        post_list.add(b);
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Counts from the whole current text, so typing 37 characters shows "37/100".
                textNumber.setText(textEdit.getText().toString().length()+"/100");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mPostAdapter=new PostAdapter(post_list);
        // Four images per row, matching the four-image limit; the item size in PostAdapter.convert
        // divides the width by the same 4.
        recycleView.setLayoutManager(new GridLayoutManager(this,4));
        recycleView.setAdapter(mPostAdapter);

        mMachineAdapter=new MachineAdapter(machine_list);
        modeRecycleView.setLayoutManager(new GridLayoutManager(this,1));
        modeRecycleView.setAdapter(mMachineAdapter);

    }

    /**
     * Runs on the main thread once the last upload has reported, whether that upload succeeded or
     * failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBean) {
        switch (eventBean.getId()) {
            case "PUSH_IMG":{

                addFeedback();

                break;
            }
        }

    }
    /**
     * Builds the client from the access key, secret and security token that getSts received. It
     * must run before any upload, because PostAdapter.convert calls oss directly.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider stsCredentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        //该配置类如果不设置，会有默认配置，具体可看该类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsCredentialProvider);

    }
    /**
     * On failure nothing is set, so oss stays null; the publish click detects that case and calls
     * this method again.
     */
    private void getSts(){
        HashMap<String, String> params = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_sts_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {

                    mSts= JSON.parseObject(data,StsBO.class);
                    initSTS();

                }

            }
        });

    }
    /**
     * Appends the returned models to the list the adapter already holds, so the adapter only needs
     * a refresh and no new list.
     */
    private void getMachine(){
        HashMap<String, String> params = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_machine_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    List<MachineBO> list=JSON.parseArray(data,MachineBO.class);
                    machine_list.addAll(list);
                    mMachineAdapter.notifyDataSetChanged();
                }

            }
        });
    }
    /**
     * The machine label and the type row both open the bottom model sheet. Cancel and the empty
     * area outside the sheet close it.
     */
    @OnClick({R.id.iv_include_back,R.id.iv_include_right,R.id.bug_ly,R.id.optimize_ly,R.id.set_name_delete,R.id.type_ly,R.id.cancle,R.id.empty_view,R.id.tv_machine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bug_ly: {
                type_name=getString(R.string.feedback_title);
                bugSelect.setVisibility(View.VISIBLE);
                optimizeSelect.setVisibility(View.GONE);
                toast(getString(R.string.feedback_title));
                break;
            }
            case R.id.optimize_ly:{
                type_name=getString(R.string.feedback_title2);
                bugSelect.setVisibility(View.GONE);
                optimizeSelect.setVisibility(View.VISIBLE);
                toast(getString(R.string.feedback_title2));
                break;
            }
            case R.id.iv_include_back:{
                finish();
                break;
            }
            case R.id.tv_machine:case R.id.type_ly:{
                bottomLy.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.cancle:case R.id.empty_view:{
                bottomLy.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_include_right:{
                // Nothing happens unless ClickUtils.isFastClickToast() returns true. Text, phone
                // and model are then checked in that order, and each missing field shows the same
                // prompt.
                if (ClickUtils.isFastClickToast()){
                    if (TextUtils.isEmpty(textEdit.getText().toString())){
                        toast(getString(R.string.notice_intput));
                    }else {
                        if (TextUtils.isEmpty(setPhoneEdit.getText().toString())){
                            toast(getString(R.string.notice_intput));

                        }else {
                           if (TextUtils.isEmpty(model_id)){
                               toast(getString(R.string.notice_intput));

                           }else {
                               // The list is longer than one item only when at least one image is
                               // selected, because the placeholder alone makes a size of one.
                               if (post_list.size()>1 && oss==null){
                                   // The uploads need oss, which the credential request has not
                                   // built yet or failed to build, so that request is made again.
                                   toast(getString(R.string.material_post_notice3));
                                   getSts();
                               }else if (post_list.size()>1){
                                   // Both counters are reset before each publish, so a second
                                   // attempt counts its uploads from zero.
                                   post_num=0;
                                   post_sucess_num=0;
                               // Only selected rows with a compressed file path are flagged. For
                               // example, with three images and the placeholder, post_num becomes
                               // 3 and the placeholder is skipped.
                               for (int i = 0; i < post_list.size(); i++) {
                                       if (post_list.get(i).isSelect()){
                                           if (!TextUtils.isEmpty(post_list.get(i).getImg_url())){
                                               post_list.get(i).setPost(true);
                                               post_num++;
                                           }
                                       }

                                      }
                                   Log.e("post_num",""+post_num);
                                   if (post_num>0){
                                       showLoading("");
                                       // The refresh rebinds every row, and convert starts an
                                       // upload for each row flagged with setPost(true).
                                       mPostAdapter.notifyDataSetChanged();
                                   }else {
                                       toast(getString(R.string.feedback_noselect));
                                   }
                               }else {
                                   // Reached only when no image is selected, so the form is sent
                                   // at once with no images field.
                                   addFeedback();
                               }
                           }




                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * Called either directly from the publish click or from the PUSH_IMG event once all uploads
     * have reported.
     */
    private void addFeedback(){

        String img="";
        // Only successful uploads are joined into the comma-separated images value. If three
        // uploads finish and one fails, two keys are sent, and a failed image is simply left out.
        for (int i = 0; i < post_list.size(); i++) {

            if (post_list.get(i).isPost_sucess()){
                if (img.equals("")){
                    img=post_list.get(i).getPost_ur();
                }else {
                    img=img+","+post_list.get(i).getPost_ur();
                }
            }
        }
        Log.e("type_name",type_name);
        HashMap<String, String> params = new HashMap<>();
        params.put("type_name",type_name);
        params.put("content",textEdit.getText().toString());
        params.put("model_id",model_id);
        params.put("contact_tel",setPhoneEdit.getText().toString());
        // Brand and model are joined with no separator in between.
        params.put("machine",SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());
        params.put("sys_version",SystemUtil.getSystemVersion());
        params.put("platform","1");
        // An empty join means no upload succeeded, and then the images field is left out
        // completely.
        if (!img.equals("")){
            params.put("images",img);
        }
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.add_feedback, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // Hides the loading that the publish click shows before the uploads.
                dismissLoading();
                if (success) {
                    showComfrimDialog();
                }else {
                    toast(message);
                }

            }
        });
    }

    /**
     * Closing with the confirm button also finishes the activity, so a successful publish leaves
     * this screen.
     */
    private void showComfrimDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();

        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        final TextView comfrim = (TextView) view.findViewById(R.id.comfirm);
        tv_content.setText(getString(R.string.feedback_notice));
        comfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                finish();

            }
        });
        dialog.show();
    }
    /**
     * The picker allows only the slots that are still free. With one image selected, maxNum is 4 -
     * 1 = 3, and the result comes back under REQUEST_LIST_CODE.
     */
    public void onClickAlbum() {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)  // 是否多选
                .rememberSelected(false) // 记住上次的选中记录
                .btnTextColor(Color.BLACK) // 按钮文字颜色
                .statusBarColor(Color.parseColor("#ffffff")) // 状态栏颜色
                .backResId(R.drawable.icon_close)
                .title(getString(R.string.img_select)) // 标题
                .titleColor(Color.BLACK) // 标题文字颜色
                .titleBgColor(Color.parseColor("#ffffff")) // 标题栏背景色
                .needCamera(true) // 是否显示相机按钮
                .maxNum(img_max-select_img) // 最大选择图片数量
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }

    /**
     * post_num is the number of uploads started by the current publish. post_sucess_num counts
     * every upload that has finished, successful or failed, so the two become equal exactly when
     * the last upload reports.
     */
    int post_num;
    int post_sucess_num;
    /**
     * Binds the selected images and the placeholder. It also starts an upload for any item flagged
     * by the publish click.
     */
    public class PostAdapter extends BaseQuickAdapter<PostBO,BaseViewHolder> {
        private WindowManager windowManager;
        public PostAdapter(@Nullable List<PostBO> data) {
            super(R.layout.item_postimg, data);
            windowManager=getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, PostBO item) {
            RelativeLayout progress_ly=helper.getView(R.id.progress_ly);
            ProgressBar progress=helper.getView(R.id.progress);
            ImageView imageView=helper.getView(R.id.img);
            ImageView add=helper.getView(R.id.btn_add);
            ImageView delete=helper.getView(R.id.delete);
            // A selected item shows its image and a delete button. The placeholder shows only the
            // add button, unless four images are already selected.
            if (item.isSelect()){
                imageView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);

                Bitmap bitmap= BitmapFactory.decodeFile(item.getImg_url());
                imageView.setImageBitmap(bitmap);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the image and lowers the count. When the count drops from 4 to 3
                        // and no placeholder is left, one is appended, so the add button comes
                        // back. For example, deleting one of four images gives three images plus
                        // the placeholder.
                        post_list.remove(item);
                        select_img=select_img-1;
                        tvSelectImg.setText("上传图片(" + select_img + "/4)");
                        if (select_img==3){
                            boolean isExit=false;
                            for (int i = 0; i < post_list.size(); i++) {
                                if (!post_list.get(i).isSelect()){
                                    isExit=true;
                                }
                            }
                            if (!isExit){
                                PostBO b=new PostBO();
                                b.setSelect(false);
                                post_list.add(b);
                            }
                        }


                        PostAdapter.this.notifyDataSetChanged();
                    }
                });

                // The flag is cleared before the upload starts, so a later rebind of the same row
                // does not upload the image a second time.
                if (item.isPost()){
                    progress_ly.setVisibility(View.VISIBLE);
                    item.setPost(false);
                    // The object key is made of the user id, the current time in milliseconds and
                    // an eight-digit random number. For example, a Math.random() value of 0.5
                    // gives (0.5*9+1)*10000000 = 55000000.
                    item.setPost_ur("feedback/ElePrint_"+userBean.getId()+"_" + System.currentTimeMillis()+"_"+(int)((Math.random()*9 + 1)*10000000));

                    PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, item.getPost_ur(), item.getImg_url());
// 异步上传时可以设置进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            // The share of the image uploaded so far, as a percentage. For
                            // example, 512 of 2048 bytes gives 25.0, which is stored as 25.
                            Double f=Double.valueOf(currentSize) / Double.valueOf(totalSize) * 100;
                            int progress_num=f.intValue();
                            progress.setProgress(progress_num);
                        }
                    });

                    OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The upload calls back on its own thread; the count and the row
                            // change on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                            // This increment and the comparison below run on the UI thread, so the
                            // success and failure callbacks of parallel uploads update the shared
                            // counter one after another.
                            post_sucess_num++;

                            progress_ly.setVisibility(View.GONE);
                            item.setPost_sucess(true);
                            Log.e("post_sucess_num",""+post_sucess_num);
                            if (post_sucess_num==post_num) {
                                EventBusEntity entity = new EventBusEntity("PUSH_IMG");
                                EventBus.getDefault().post(entity);
                            }
                                }
                            });

                                Log.e("PutObject", "UploadSuccess");
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                            // A failure also counts as finished, so publishing goes on without
                            // this image, and addFeedback leaves it out because its success flag
                            // is false.
                            post_sucess_num++;
                            item.setPost_sucess(false);
                            progress_ly.setVisibility(View.GONE);
                            Log.e("post_sucess_num",""+post_sucess_num);
                            if (post_sucess_num==post_num){
                                EventBusEntity entity = new EventBusEntity("PUSH_IMG");
                                EventBus.getDefault().post(entity);

                            }
                                }
                            });

                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }

                        }
                    });
                }
            }else {
                imageView.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                // Once four images are selected, the add button is hidden. Most paths drop the
                // placeholder at that point anyway, so this covers the case where one is still
                // present.
                if (select_img==img_max){
                    add.setVisibility(View.GONE);
                }else {
                    add.setVisibility(View.VISIBLE);
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickAlbum();
                        }
                    });
                }
            }
            RelativeLayout itemLy=helper.getView(R.id.item_ly);
            int screenWidth =windowManager.getDefaultDisplay().getWidth();
            // Splits the screen width, less a 70 dp gap, into four square cells. If that gap is
            // 210 px on a 1080-px screen, each cell is (1080-210)/4 = 217 px.
            int size=(screenWidth-DensityUtils.dip2px(FeedBackActivity.this,70))/4;
            RelativeLayout.LayoutParams temp=new RelativeLayout.LayoutParams(size,size);
            temp.setMargins(8,8,8,8);//4个参数按顺序分别是左上右下
            itemLy.setLayoutParams(temp);
        }
    }
    /**
     * Lists the machine models inside the bottom sheet, one per row.
     */
    public class MachineAdapter extends BaseQuickAdapter<MachineBO,BaseViewHolder> {

        public MachineAdapter(@Nullable List<MachineBO> data) {
            super(R.layout.item_machine, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MachineBO item) {
            LinearLayout itemLy=helper.getView(R.id.item_ly);
            TextView name=helper.getView(R.id.name);
            name.setText(item.getName());
            itemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomLy.setVisibility(View.GONE);
                    // Picking a model closes the sheet, stores the id that is sent as model_id,
                    // and shows the model's name on the label.
                    model_id=item.getId();
                    tvMachine.setText(item.getName());
                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns one path in the "result" string extra. It is compressed off the main
        // thread, and the loading view covers the work.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))){

                AsyncTask<String, String, String> compressTask = new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        showLoading("");
                    }

                    @Override
                    protected String doInBackground(String... strings) {
                        return BitmapUtils.compressImageUpload(FeedBackActivity.this, data.getStringExtra("result"));
                    }

                    @Override
                    protected void onPostExecute(String url) {
                        PostBO b=new PostBO();
                        b.setSelect(true);
                        b.setImg_url(url);
                        // Each new image goes in at index 0, so the placeholder stays last.
                        // select_img is size - 1 because of that placeholder: with three images
                        // plus the placeholder, adding a fourth gives a size of 5 and a count of
                        // 4, and the placeholder is then removed.
                        post_list.add(0,b);
                        mPostAdapter.notifyDataSetChanged();
                        select_img=post_list.size()-1;
                        if (select_img==img_max){
                            post_list.remove(post_list.size()-1);
                        }
                        tvSelectImg.setText(getString(R.string.material_post_img)+"("+select_img+"/4)");

                        dismissLoading();
                    }
                };
                compressTask.execute();
            }


        }
        // The picker returns a list of paths, and each non-empty path gets its own compression
        // task. The tasks add their results in the order they finish, each shows the loading view
        // itself, and each hides it when done.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            final List<String> pathList = data.getStringArrayListExtra("result");
            for (int i = 0; i < pathList.size(); i++) {

                if (!TextUtils.isEmpty(pathList.get(i))){
                    // The index is copied to a final variable so the background task can read its
                    // own path from pathList.
                    final int finalI = i;
                    AsyncTask<String, String, String> compressTask = new AsyncTask<String, String, String>() {
                        @Override
                        protected void onPreExecute() {
                            showLoading("");
                        }

                        @Override
                        protected String doInBackground(String... strings) {
                            return BitmapUtils.compressImageUpload(FeedBackActivity.this,pathList.get(finalI));
                        }

                        @Override
                        protected void onPostExecute(String url) {
                            PostBO b=new PostBO();
                            b.setSelect(true);
                            b.setImg_url(url);
                            post_list.add(0,b);
                            mPostAdapter.notifyDataSetChanged();
                            select_img=post_list.size()-1;
                            if (select_img==img_max){
                                post_list.remove(post_list.size()-1);

                            }
                            tvSelectImg.setText(getString(R.string.material_post_img)+"("+select_img+"/4)");
                            dismissLoading();
                        }
                    };
                    compressTask.execute();
                }


            }



        }
    }
}
