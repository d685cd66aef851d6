/*
 * Publishes a label draft designed on the device as a shared template, filed either under a
 * template category or under a quote category. At startup it reads the draft and cover path from
 * the intent, requests temporary storage credentials to build the OSS client, and loads the type
 * and category lists into the two spinners. Pressing publish uploads the cover, then the
 * background if the draft has one, then each sticker with a non-empty path, one at a time. Each
 * upload callback hands control back through an EventBus event that onEvent handles. The last step
 * posts the label record, whose draft JSON by then refers to the uploaded objects.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evredex.fxy.model.BQPushTypeBO;
import com.evredex.fxy.model.EntryTypeBO;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State passes between the asynchronous steps only through fields. oss must exist before
 * publishing, post_draft is rewritten by the upload callbacks, and type, type_id and labletype_id
 * decide where postLable files the label.
 */
public class PushActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lable_size)
    TextView lableSize;
    @BindView(R.id.lable_img)
    ImageView lableImg;
    @BindView(R.id.lable_name)
    EditText lableName;
    @BindView(R.id.type_jdyl)
    TextView typeJdyl;
    @BindView(R.id.type_mould)
    TextView typeMould;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.sort_spinner)
    Spinner sortSpinner;
    @BindView(R.id.lable_pager)
    TextView lablePager;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_type)
    LinearLayout lyType;
    @BindView(R.id.btn_push)
    TextView btnPush;

    /**
     * Null until the credential request succeeds. The publish button checks it and requests
     * credentials again instead of uploading.
     */
    OSS oss;
    /**
     * Parsed from the get_sts_info reply. initSTS reads its key id, secret and token, so this must
     * be assigned before initSTS runs.
     */
    StsBO mSts;
    /**
     * Categories of the current template type, in sort spinner order. While the template adapter
     * is attached, spinner position i maps to element i of this list.
     */
    private List<BQPushLableTypeBO> labletype_list = new ArrayList<>();
    /**
     * Quote categories. While the quote adapter is attached, the sort spinner's positions index
     * this list instead of labletype_list.
     */
    private List<EntryTypeBO> jdyltype_list = new ArrayList<>();
    /**
     * Template types in type spinner order. Each entry's key is what type_id holds and what
     * getChildSort sends as the_type.
     */
    private List<BQPushTypeBO> type_list = new ArrayList<>();
    private ArrayAdapter<String> labletype_adapter;
    private ArrayAdapter<String> type_adapter;
    /**
     * Category id that postLable sends as type_id. It is set from whichever list currently backs
     * the sort spinner, and a null or empty value stops publishing with a prompt.
     */
    private String labletype_id;
    /**
     * Sent as the_type in the first getSort request. Once that list arrives it is kept if the list
     * contains it, otherwise it is overwritten with the first type key.
     */
    private String type_id = "1";
    /**
     * Local path of the cover image from the intent. It is decoded for the preview and uploaded as
     * the first step of every publish.
     */
    private String lable_img;
    /**
     * Raw draft JSON from the intent. It is kept so that each publish can parse a fresh post_draft
     * before the upload callbacks change it.
     */
    private String lable_data;
    /**
     * Draft that the upload callbacks change (background address, sticker paths) and that
     * postLable serializes as the data field.
     */
    private LabelDraft post_draft;
    /**
     * Built by string concatenation, so they hold whatever the draft values print as. If the draft
     * holds 40 and 30, the header reads 40mm*30mm and the same strings go to the server.
     */
    private String lable_width, lable_height;
    private int mPrintRotate = 0;
    /**
     * Paper kind from the intent. In initView "1" selects the first text; any other value,
     * including a missing extra, selects the second.
     */
    private String pager_type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        // Views are bound first because initView writes to them. getSort's first request uses
        // type_id's default of "1". getSts and getSort run independently, and publishing is
        // refused until getSts has built the client.
        initData();
        initView();
        getSts();
        getSort();
    }

    /**
     * 初始化STS密钥
     */
    private void initSTS() {
        // 使用STS方式初始化OSSClient
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
        // Each call replaces any earlier client, so a repeated getSts from the publish button
        // installs a new client with the fresh credentials.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 获取OSS的STS密钥
     */
    private void getSts() {
        Map<String, Object> map = new HashMap<>();
        // Sends no parameters of its own. On failure nothing is assigned, so oss stays null and
        // the next publish press repeats this request.
        FeioouService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.get_sts_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    mSts = JSON.parseObject(data, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    /**
     * Reads the intent extras and fills the header views. The label_draft extra must be present,
     * because its JSON is logged and parsed and the resulting draft is used right away. A missing
     * or unreadable cover file only leaves the image view unchanged.
     */
    private void initView() {
        lable_img = getIntent().getStringExtra("lable_img");
        lable_data = getIntent().getStringExtra("label_draft");
        pager_type = getIntent().getStringExtra("pager_type");
        if ("1".equals(pager_type)) {
            lablePager.setText("标签纸");
        } else {
            lablePager.setText("连续纸");
        }
        Log.e("lable_data", lable_data);
        Bitmap cover_bmp = BitmapFactory.decodeFile(lable_img);
        if (cover_bmp != null) {
            lableImg.setImageBitmap(cover_bmp);
        }
        // The same JSON is parsed again on every publish, so this copy serves only the size text
        // and the background path.
        post_draft = JSON.parseObject(lable_data, LabelDraft.class);
        lable_width = "" + post_draft.getLable_width();
        lable_height = "" + post_draft.getLable_height();
        lableSize.setText(lable_width + "mm*" + lable_height + "mm");
        // A non-empty background path makes the publish chain upload it right after the cover.
        lable_bk = post_draft.getBackURL();
    }

    private String data_urls;
    private int draftimg_size;
    /**
     * Publish target: "1" for the template flow, "2" for quotes. postLable branches on it and the
     * two buttons below switch it.
     */
    String type = "1";

    /**
     * Handles the two target buttons, the publish button and back. Only one target button is
     * highlighted at a time, and the type row is shown only for templates.
     */
    @OnClick({R.id.btn_push, R.id.img_back, R.id.type_mould, R.id.type_jdyl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_mould:
                type = "1";
                typeMould.setBackgroundResource(R.drawable.btn_theme);
                typeJdyl.setBackgroundResource(R.drawable.bg_white);
                lyType.setVisibility(View.VISIBLE);
                // Switching back to templates rebuilds both spinners from the server, sending the
                // type_id kept from earlier.
                getSort();
                break;
            case R.id.type_jdyl:
                type = "2";
                typeMould.setBackgroundResource(R.drawable.bg_white);
                typeJdyl.setBackgroundResource(R.drawable.btn_theme);
                lyType.setVisibility(View.GONE);
                // Quotes have no type list, so the type row is hidden and only the sort spinner is
                // refilled.
                getJdylSort();
                break;
            case R.id.btn_push:
                // oss is the readiness check for publishing. Until credentials arrive, each press
                // shows a message and asks for them again.
                if (oss == null) {
                    toast("上传服务未就绪，请稍后重试");
                    getSts();
                    break;
                }
                // Sticker paths are restored to the local files before each push.
                post_draft = JSON.parseObject(lable_data, LabelDraft.class);

                // The loading indicator stays up for the whole chain. It is dismissed only by
                // PUSH_IMG_ERROR or when postLable finishes or rejects the input.
                showLoading("");
                // Called on the main thread, so pushCover skips its wait and returns while the
                // upload runs.
                pushCover(lable_img);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Object key of the cover, made anew on each upload. postLable sends this key, not a full
     * address, as lable_cover.
     */
    private String url_cover;
    /**
     * Object key of the uploaded background. Unlike the cover, pushBk turns it into an address
     * stored in the draft.
     */
    private String url_bk;
    /**
     * Background path taken from the draft. It must be non-empty for pushBk to run.
     */
    private String lable_bk;

    /**
     * Runs on the main thread and drives the upload chain. An error only hides the loading
     * indicator, PUSH_MORE uploads the sticker at the carried index after a 200 ms pause, and
     * PUSH_IMG posts the label record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity event) {
        switch (event.getId()) {
            case "PUSH_IMG_ERROR":
                dismissLoading();
                break;
            case "PUSH_MORE":
                // The Handler is created here on the main thread, so pushDataImg also starts there
                // and its upload is not waited on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The payload is the Integer index posted with PUSH_MORE, unboxed by the
                        // cast.
                        final int now_position = (int) event.getData();
                        pushDataImg(now_position);
                    }
                }, 200);
                break;
            case "PUSH_IMG":
                Log.e("PUSH_IMG", "PUSH_IMG");
                postLable();
                break;
        }
    }

    //获取全部分类列表
    private void getSort() {
        // One request returns both the type list and the categories for the_type, and both
        // spinners are rebuilt with their selections reset. On failure only the loading indicator
        // is hidden, and the spinners keep their old contents.
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("the_type", type_id);
        FeioouService.postWithLoding(PushActivity.this, ParamUtil.requestParams(map), ServiceInterface.get_all_labletype_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();
                if (success) {
                    BQPushBO bo = JSON.parseObject(data, BQPushBO.class);

                    type_list.clear();
                    // Replacing the adapter below resets the spinner, so the selection is applied
                    // again after the listener is attached.
                    type_list.addAll(bo.getThe_type_list());
                    List<String> type_names = new ArrayList<>();
                    for (int i = 0; i < type_list.size(); i++) {
                        type_names.add(type_list.get(i).getValues());
                    }
                    //创建ArrayAdapter
                    type_adapter = new ArrayAdapter<>(PushActivity.this, android.R.layout.simple_spinner_item, type_names);
                    type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //将适配器关联到type_spinner中
                    typeSpinner.setAdapter(type_adapter);

                    // 设置类型
                    typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The type already shown with its categories is skipped here. Its
                            // key is assigned directly after setSelection instead.
                            if (!TextUtils.equals(type_list.get(position).getKeys(), type_id)) {
                                type_id = type_list.get(position).getKeys();
                                // Picking a type reloads the category list for that type, and
                                // labletype_id is reset to the first category of that list.
                                getChildSort(type_id);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // If several entries match type_id, the last match wins; with no match the
                    // index stays 0. Example: with keys [1, 2, 3], a type_id of "2" selects index
                    // 1, while "9" selects index 0 and type_id then becomes "1".
                    int type_index = 0;
                    for (int i = 0; i < type_list.size(); i++) {
                        if (TextUtils.equals(type_list.get(i).getKeys(), type_id)) {
                            type_index = i;
                        }
                    }
                    typeSpinner.setSelection(type_index);
                    // type_list must have at least one entry, because index 0 is read when the
                    // current type is not in the list.
                    type_id = type_list.get(type_index).getKeys();

                    labletype_list.clear();
                    // The sort spinner is rebuilt from the categories in the same reply, replacing
                    // a quote list if one was attached.
                    labletype_list.addAll(bo.getLabletype_list());
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < labletype_list.size(); i++) {
                        list.add(labletype_list.get(i).getName());
                    }
                    //创建ArrayAdapter
                    labletype_adapter = new ArrayAdapter<>(PushActivity.this, android.R.layout.simple_spinner_item, list);
                    labletype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //将适配器关联到sort_spinner中
                    sortSpinner.setAdapter(labletype_adapter);

                    // 设置分类
                    sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Every position is applied, the first category included.
                            labletype_id = labletype_list.get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // Requires at least one category, since element 0 is read. The first category
                    // is preselected so that publishing works without touching the spinner.
                    labletype_id = labletype_list.get(0).getId();
                    sortSpinner.setSelection(0);
                }
            }
        });
    }

    /**
     * Reloads only the categories for the given type and leaves the type spinner as it is. The
     * parameter is the newly chosen key, which the caller has already stored in the field. Unlike
     * getSort, it accepts an empty reply: labletype_id becomes null and postLable then asks for a
     * category.
     */
    private void getChildSort(String type_id) {
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("the_type", type_id);
        FeioouService.postWithLoding(PushActivity.this, ParamUtil.requestParams(map), ServiceInterface.get_all_labletype_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();
                if (success) {
                    BQPushBO bo = JSON.parseObject(data, BQPushBO.class);
                    labletype_list.clear();
                    labletype_list.addAll(bo.getLabletype_list());
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < labletype_list.size(); i++) {
                        list.add(labletype_list.get(i).getName());
                    }
                    //创建ArrayAdapter
                    labletype_adapter = new ArrayAdapter<>(PushActivity.this, android.R.layout.simple_spinner_item, list);
                    labletype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //将适配器关联到sort_spinner中
                    sortSpinner.setAdapter(labletype_adapter);

                    // 设置分类
                    sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            labletype_id = labletype_list.get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    sortSpinner.setSelection(0);
                    labletype_id = labletype_list.isEmpty() ? null : labletype_list.get(0).getId();
                }
            }
        });
    }

    //获取经典语录分类列表
    private void getJdylSort() {
        // Loads the quote categories into the sort spinner in place of the template categories,
        // sending no parameters. The reply is a JSON array, and it needs at least one entry
        // because element 0 becomes labletype_id.
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        FeioouService.postWithLoding(PushActivity.this, ParamUtil.requestParams(map), ServiceInterface.get_yl_type, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();
                if (success) {
                    List<EntryTypeBO> list = JSON.parseArray(data, EntryTypeBO.class);
                    jdyltype_list.clear();
                    jdyltype_list.addAll(list);
                    List<String> jdyltype_names = new ArrayList<>();
                    for (int i = 0; i < jdyltype_list.size(); i++) {
                        jdyltype_names.add(jdyltype_list.get(i).getName());
                    }
                    //创建ArrayAdapter
                    labletype_adapter = new ArrayAdapter<>(PushActivity.this, android.R.layout.simple_spinner_item, jdyltype_names);
                    labletype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //将适配器关联到sort_spinner中
                    sortSpinner.setAdapter(labletype_adapter);

                    // 设置分类
                    sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Reads jdyltype_list, which matches the adapter attached just above.
                            labletype_id = jdyltype_list.get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    sortSpinner.setSelection(0);
                    labletype_id = jdyltype_list.get(0).getId();
                }
            }
        });
    }

    /**
     * Final step of the chain, reached only after every upload has succeeded. A missing name or
     * category ends the publish here with a message, and pressing publish again repeats every
     * upload under new keys.
     */
    private void postLable() {
        if (TextUtils.isEmpty(lableName.getText().toString())) {
            toast("情输入标签名称");
            dismissLoading();
            return;
        }
        if (TextUtils.isEmpty(labletype_id)) {
            toast("请选择分类");
            dismissLoading();
            return;
        }
        // The template branch sends the selected type key as lable_type to add_lable. The quote
        // branch below sends no type key and goes to add_yl_lable.
        if ("1".equals(type)) {
            Map<String, Object> map = new HashMap<>();
            Log.e("url_cover", url_cover);
            map.put("lable_cover", url_cover);
            map.put("lable_name", lableName.getText().toString());
            map.put("lable_width", lable_width);
            map.put("lable_height", lable_height);
            map.put("type_id", labletype_id);
            // The name is written into the draft before serializing, so the data JSON carries it
            // along with the addresses set during the uploads.
            post_draft.setLable_name(lableName.getText().toString());
            map.put("data", JSON.toJSONString(post_draft));
            Log.e("data", JSON.toJSONString(post_draft));
            map.put("type", "1");
            map.put("lable_type", type_id);
            FeioouService.postWithLoding(PushActivity.this, ParamUtil.requestParams(map), ServiceInterface.add_lable, new FeioouService.Listener() {
                @Override
                public void onFinish(boolean success, String message, String data) {
                    dismissLoading();
                    if (success) {
                        toast("上传云模板成功");
                        // The screen closes only on success. On failure the indicator is hidden
                        // and the user can publish again.
                        finish();
                    }
                }
            });
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("lable_cover", url_cover);
            map.put("lable_name", lableName.getText().toString());
            map.put("lable_width", lable_width);
            map.put("lable_height", lable_height);
            map.put("type_id", labletype_id);
            post_draft.setLable_name(lableName.getText().toString());
            map.put("data", JSON.toJSONString(post_draft));
            Log.e("data", JSON.toJSONString(post_draft));
            map.put("type", "1");
            // Apart from lable_type and the endpoint, the quote request carries the same fields as
            // the template request.
            FeioouService.postWithLoding(PushActivity.this, ParamUtil.requestParams(map), ServiceInterface.add_yl_lable, new FeioouService.Listener() {
                @Override
                public void onFinish(boolean success, String message, String data) {
                    dismissLoading();
                    if (success) {
                        toast("上传经典语录模板成功");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Uploads the cover file, then chooses the next step: the background when lable_bk is set,
     * otherwise the first sticker, otherwise the final post.
     */
    private void pushCover(String file) {
        // Keys combine the user id, the current milliseconds and a random eight-digit number from
        // 10000000 to 99999999. A random value of 0.5 gives (4.5 + 1) * 10000000 = 55000000, so
        // user 7 at 1000 ms gets url_cover/ElePrint_7_1000_55000000.png.
        url_cover = "url_cover/ElePrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        // Arguments are the bucket name, the object key and the local file path to upload.
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_cover, file);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // oss is non-null here because onViewClicked checks it first. Results reach the screen
        // only through EventBus events, which onEvent handles on the main thread.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                if (!TextUtils.isEmpty(lable_bk)) {
                    pushBk(lable_bk);
                } else {
                    // Example: stickers with paths [empty, a, empty] give draftimg_size 1, so
                    // PUSH_MORE starts at index 0 and pushDataImg steps past the empty ones.
                    if (post_draft.getDraftStickers().size() > 0) {
                        // now_position is the next sticker index. It is reset here before each
                        // chain starts.
                        now_position = 0;
                        draftimg_size = 0;
                        // Only stickers with a non-empty path are counted. Without any, the
                        // chain goes straight to posting the label.
                        for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                            if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                                draftimg_size++;
                            }
                        }
                        if (draftimg_size > 0) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
        // Off the main thread, blocks the calling thread until this upload task completes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            task.waitUntilFinished(); // 等待任务完成
        }
    }

    /**
     * Uploads the draft's background image and records its address in the draft. It then starts
     * the sticker chain the same way pushCover does when there is no background.
     */
    private void pushBk(final String file) {
        url_bk = "url_bk/ElePrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_bk, file);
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
                // The background path in the draft is replaced by the uploaded object's address
                // (prefix plus key), so the posted JSON no longer refers to the local file.
                post_draft.setBackURL("https://oss-bucket.example/" + url_bk);
                if (post_draft.getDraftStickers().size() > 0) {
                    now_position = 0;
                    draftimg_size = 0;
                    for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                            draftimg_size++;
                        }
                    }
                    if (draftimg_size > 0) {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
        // Waits on whatever thread runs it. It is called from pushCover's success callback.
        task.waitUntilFinished(); // 等待任务完成
    }

    /**
     * Index of the sticker handled in the current chain. It is set to 0 when the chain starts and
     * grows by one for each sticker, whether uploaded or skipped.
     */
    private int now_position;

    /**
     * Handles one sticker per call, then posts PUSH_MORE with the next index or, after the last
     * sticker, PUSH_IMG, so stickers upload strictly one after another. A sticker with an empty
     * path is not uploaded and keeps its path.
     */
    private void pushDataImg(final int position) {
        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(position).getPath())) {
            Log.e("pushDataImg", position + "");
            String msg = "素材" + position + "，大小=" + post_draft.getDraftStickers().get(position).getWidth()
                    + "," + post_draft.getDraftStickers().get(position).getHeight() +
                    ",屏幕比例=" + post_draft.getScale();
            // Shows the index, size and draft scale for each sticker that is uploaded.
            toast(msg);
            // Built like the cover key but under url_data_img. It is final so the success callback
            // can form the address from it.
            final String url_data = "url_data_img/ElePrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
            PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_data, post_draft.getDraftStickers().get(position).getPath());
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
                    Log.e("pushDataImg", request.getUploadFilePath());
                    // The sticker's local path is replaced by the uploaded address, which
                    // postLable later serializes with the draft.
                    post_draft.getDraftStickers().get(position).setPath("https://oss-bucket.example/" + url_data);
                    if (TextUtils.isEmpty(data_urls)) {
                        data_urls = "https://oss-bucket.example/" + url_data;
                        // The first success also advances the index.
                        now_position++;
                    } else {
                        data_urls = data_urls + "," + url_data;
                        now_position++;
                    }
                    Log.e("pushDataImg", data_urls + "");
                    Log.e("now_position", now_position + "");
                    Log.e("draftimg_size", draftimg_size + "");
                    // Example with stickers [empty, a, b]. Index 0 is empty, so it moves to 1.
                    // Uploading a gives now_position 2, the next index. Uploading b gives 3, the
                    // sticker count, so PUSH_IMG is posted.
                    if (now_position >= post_draft.getDraftStickers().size()) {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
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
            // Off the main thread, blocks until this sticker upload completes.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                task.waitUntilFinished(); // 等待任务完成
            }
        } else {
            // If the skipped sticker is the last one, the chain ends here with PUSH_IMG.
            // Otherwise the next index is tried.
            if (position + 1 >= post_draft.getDraftStickers().size()) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            } else {
                now_position++;
                EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
            }
        }
    }

    private void initData() {
    }
}
