/*
 * Lets the user file a captured question image into one of their notebooks as a wrong-answer
 * entry. On creation it reads the question data from the starting intent, fetches the notebook
 * list into a label view and keeps the chosen notebook's id in select_id. Saving first uploads the
 * image at path through UploadImgUtil. The URLs come back later as an EventBus event, and only
 * then is the entry posted with the notebook, the remark and the intent fields. A dialog can
 * create a new notebook with a chosen icon, after which the list is fetched again and the new
 * notebook is selected by its name.
 */
package com.evredex.fxy.views.errorbook;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BookListBO;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.FilterEmojiTextWatcher;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddErrorBookActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.edit_remark)
    EditText editRemark;

    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.add_class)
    TextView addClass;
    /**
     * Local image path from the intent: it is the file handed to the uploader, and saving is
     * refused while it is empty.
     */
    private String path;
    /**
     * Id of the chosen notebook, set by getList and by label taps; empty or null blocks saving.
     */
    private String select_id;
    /**
     * Notebooks from the last list fetch, in label order, so a label's position indexes this list
     * directly.
     */
    private List<BookListBO> book_list = new ArrayList<>();
    /**
     * Icons shown in the new-notebook dialog; each item's select flag decides the border
     * ImgAdapter draws.
     */
    private List<BookListBO> img_list = new ArrayList<>();
    private AlertDialog.Builder addDialogBuild;
    private AlertDialog addDialog;
    @BindView(R.id.ly_guide_add)
    ImageView lyGuideAdd;
    /**
     * Icon URL sent with a new notebook, set by getimg's default choice and by icon taps.
     */
    private String add_url;
    private String add_name;
    /**
     * Grid inside the dialog opened most recently; addPop replaces it with each new dialog, and
     * getimg fills whichever grid it points to when the response arrives.
     */
    RecyclerView recyclerView;
    /**
     * When present, these replace content and analysis in the saved entry.
     */
    String result_vertical;//竖
    String result_horizontal;//横
    private String content;
    private String title;
    private String analysis;
    private String is_black;
    /**
     * initView overwrites this default with the intent extra, so if the caller passes no type it
     * becomes null and saveError leaves type out.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_add);
        ButterKnife.bind(this);
        // initView fills the fields before any request uses them; getList with an empty name makes
        // the first notebook the default.
        initView();
        //网络请求
        getList("");

    }

    /**
     * Copies each extra into a field that saveError reads later; a missing extra gives null, which
     * saveError treats as empty and skips.
     */
    private void initView() {
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        is_black = getIntent().getStringExtra("is_black");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        analysis = getIntent().getStringExtra("analysis");
        question_id = getIntent().getStringExtra("question_id");
        qCourse = getIntent().getStringExtra("qCourse");
        result_vertical = getIntent().getStringExtra("vertical");
        result_horizontal = getIntent().getStringExtra("horizontal");
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the remark at 100 characters: pasting 130 characters trims it back to the
                // first 100. setText fires this watcher again, but the length is then 100, so the
                // trimming does not repeat.
                if (editRemark.getText().toString().length() >= 101) {
                    toast("备注不能超过100个字");
                    editRemark.setText(editRemark.getText().toString().substring(0, 100));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for four views, dispatched by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.tv_right_title, R.id.add_class, R.id.ly_guide_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_right_title:
                // Both checks come before the upload, so no network work starts without a notebook
                // and an image; the save itself happens later, in onEvent.
                if (TextUtils.isEmpty(select_id)) {
                    toast("请选择笔记本");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    toast("图片错误，请重新上传");
                    dismissLoading();
                    return;
                }
                // The upload finishes asynchronously, and its outcome comes back to onEvent as
                // PUSH_IMG or PUSH_IMG_ERROR.
                UploadImgUtil uploadImgUtil = new UploadImgUtil(AddErrorBookActivity.this, path);
                uploadImgUtil.upload();
                break;
            case R.id.add_class:
                addPop();
                break;
            case R.id.ly_guide_add:
                // Hides the guide overlay and records under Contants.GUIDE_ADDBJB that it was
                // seen.
                lyGuideAdd.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_ADDBJB, true);
                break;
        }
    }

    /**
     * Handles the upload outcome on the main thread; the PUSH_IMG data is cast to String and used
     * as the image URLs. Any other event id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "PUSH_IMG":
                String urls = (String) entity.getData();
                saveError(urls);
                break;
            case "PUSH_IMG_ERROR":
                dismissLoading();
                toast("上传图片失败，请重试！");
                break;

        }
    }

    /**
     * Fetches the notebooks, rebuilds the labels and picks a selection. With an empty name the
     * first notebook is chosen. Otherwise each notebook whose name equals name is selected in the
     * label view, and select_id ends on the last match, so after creating a notebook it becomes
     * the choice. If no name matches, or the list is empty, select_id keeps its earlier value. A
     * failed request or a null parse leaves the labels unchanged.
     */
    private void getList(String name) {
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_topic_subject_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                dismissLoading();
                if (success) {
                    List<BookListBO> list = JSON.parseArray(data, BookListBO.class);
                    if (list == null) {
                        return;
                    }
                    book_list.clear();
                    book_list.addAll(list);
                    labels.setLabels(book_list, new LabelsView.LabelTextProvider<BookListBO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, BookListBO data) {
                            return data.getName();
                        }
                    });
                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {
                            // select_id follows the tapped label, and is cleared to empty when
                            // this check finds it already holds that notebook's id.
                            if (select_id == book_list.get(position).getId()) {
                                select_id = "";
                            } else {
                                select_id = book_list.get(position).getId();
                            }


                        }
                    });

                    if (book_list.size() > 0) {
                        if (!TextUtils.isEmpty(name)) {
                            for (int i = 0; i < book_list.size(); i++) {
                                if (book_list.get(i).getName().equals(name)) {
                                    labels.setSelects(i);
                                    select_id = book_list.get(i).getId();
                                }
                            }
                        } else {
                            labels.setSelects(0);
                            select_id = book_list.get(0).getId();
                        }

                    }


                }


            }

        });
    }


    /**
     * Builds a fresh dialog on each call, points recyclerView at its grid and loads the icons with
     * no preselected URL. Confirm requires a non-empty name and sends it with the current add_url.
     * The dialog closes only through cancel, a back press or outside touch, or a successful
     * create.
     */
    private void addPop() {

        addDialogBuild = new AlertDialog.Builder(AddErrorBookActivity.this);
        View bookListDialogView = LayoutInflater.from(AddErrorBookActivity.this).inflate(R.layout.dialog_errorbook_add, null,
                false);
        // 绑定布局
        TextView comfirm = bookListDialogView.findViewById(R.id.comfirm);
        TextView cancle = bookListDialogView.findViewById(R.id.cancle);
        EditText editName = bookListDialogView.findViewById(R.id.edit_name);
        editName.addTextChangedListener(new FilterEmojiTextWatcher(this));
        recyclerView = bookListDialogView.findViewById(R.id.recycle_view);
        getimg(null);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入科目名称");
                    return;
                }
                add_name = editName.getText().toString();
                addErrorBook(add_name, add_url);


            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(bookListDialogView);
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }


    /**
     * On success it reloads the notebooks with the new name, so getList selects it, and then
     * closes the dialog. On failure the dialog stays open, so the user can retry.
     */
    private void addErrorBook(final String name, String icon_url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("icon_url", icon_url);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.add_member_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                dismissLoading();
                if (success) {
                    toast("笔记本创建成功");
                    getList(name);
                    addDialog.dismiss();
                } else {
                    toast("笔记本创建失败");
                }
            }

        });
    }

    /**
     * Fetches the icon list, marks which icon is selected and binds it to the grid. When icon_url
     * is given, the loop flags the matching icons and clears the others. addPop passes null, so
     * the loop is skipped and the fallback below applies.
     */
    public void getimg(String icon_url) {
        HashMap<String, Object> params = new HashMap<>();

        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_subject_icon_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    List<BookListBO> list = JSON.parseArray(data, BookListBO.class);
                    if (list == null) {
                        return;
                    }
                    img_list.clear();
                    img_list.addAll(list);
                    boolean iscontains = false;
                    if (img_list != null && img_list.size() > 0 && !TextUtils.isEmpty(icon_url)) {
                        for (int i = 0; i < img_list.size(); i++) {
                            if (img_list.get(i).getIcon_url().equals(icon_url)) {
                                iscontains = true;
                                img_list.get(i).setSelect(true);
                                add_url = img_list.get(i).getIcon_url();
                            } else {
                                img_list.get(i).setSelect(false);
                                add_url = null;
                            }
                        }
                    }
                    // Fallback: if nothing matched or nothing was sought, the first icon is
                    // selected and its URL becomes add_url. An empty list leaves add_url as it
                    // was.
                    if (!iscontains && img_list.size() > 0) {
                        img_list.get(0).setSelect(true);
                        add_url = img_list.get(0).getIcon_url();
                    }
                    ImgAdapter adapter = new ImgAdapter(img_list);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Single selection: clears every flag, marks the tapped icon, records
                            // its URL and redraws the whole grid.
                            for (int i = 0; i < img_list.size(); i++) {
                                img_list.get(i).setSelect(false);
                            }
                            add_url = img_list.get(position).getIcon_url();
                            img_list.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();

                        }
                    });
                    // A span count of 2 with horizontal orientation gives two rows that scroll
                    // sideways.
                    GridLayoutManager layoutManager = new GridLayoutManager(AddErrorBookActivity.this, 2);
                    layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);


                }
            }

        });
    }


    /**
     * Draws each icon from the item_errorbook_img layout. The picture loads from getIcon_urls,
     * while selection and add_url use getIcon_url. Both branches set a background, because a
     * recycled holder would otherwise keep its previous border.
     */
    public class ImgAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {

        public ImgAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBO item) {
            RelativeLayout lyImg = helper.getView(R.id.ly_img);
            ImageView img = helper.getView(R.id.img);
            NetWorkImageLoader.loadNetworkImage(null, item.getIcon_urls(), img);
            if (item.isSelect()) {
                lyImg.setBackgroundResource(R.drawable.bg_border_theme_p);
            } else {
                lyImg.setBackgroundResource(R.drawable.bg_border_theme);
            }

        }
    }

    private String question_id;
    private String qCourse;

    /**
     * Builds the entry from the selected notebook, the uploaded image URLs and the intent fields,
     * adding each optional field only when it is non-empty. is_black is always sent as "1". Order
     * matters: the vertical and horizontal results are put after content and analysis and replace
     * them. With content "A" and vertical "B", the server gets content "B". On success the
     * activity closes; on failure it stays open, so save can be tapped again.
     */
    private void saveError(String urls) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("subject_id", select_id);
        params.put("is_black", "1");
        if (!TextUtils.isEmpty(editRemark.getText().toString())) {
            params.put("remark", editRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(urls)) {
            params.put("wrong_image", urls);
        }
        if (!TextUtils.isEmpty(title)) {
            Log.e("title", title);
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            Log.e("content", content);
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(analysis)) {
            Log.e("analysis", analysis);
            params.put("analysis", analysis);
        }
        if (!TextUtils.isEmpty(result_vertical)) {
            Log.e("result_vertical", result_vertical);
            params.put("content", result_vertical);
        }
        if (!TextUtils.isEmpty(result_horizontal)) {
            Log.e("result_horizontal", result_horizontal);
            params.put("analysis", result_horizontal);
        }
        if (!TextUtils.isEmpty(type)) {
            Log.e("type", type);
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(question_id)) {
            Log.e("question_id", question_id);
            params.put("question_id", question_id);
        }
        if (!TextUtils.isEmpty(qCourse)) {
            Log.e("qCourse", qCourse);
            params.put("qCourse", qCourse);
        }


        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.add_wrong_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                dismissLoading();
                if (success) {
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
            }

        });
    }

}
