/*
 * Shows one saved group of collected images as a three-column grid that also works as a
 * multi-select editor. The group arrives as a serialized CollectFileBO extra. Its materials fill
 * pic_list, which the adapter draws, and their image URLs fill sourceImageList, which the
 * full-screen browser pages through, so the two lists must stay index-aligned. A tap either
 * toggles an item's selection in edit mode or opens the browser, whose overlay can save the image,
 * send it to the sticker editor or send it to print. Deleting sends the selected ids to the
 * server, then getFile reloads the whole collection and rebuilds both lists from the group with
 * the same name.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CollectFileBO;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.utils.SaveBitmapToPhoto;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.material.MaterialDetailPicAdapter;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clicks on the header and the edit bar reach onClick through the view binding; taps on grid items
 * go through the adapter listener set in initView.
 */
public class MyCollectMaterialDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_all)
    ImageView btnAll;

    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    /**
     * Handed to the adapter in initView and afterwards only changed in place with clear and
     * addAll, never reassigned.
     */
    private List<Material> pic_list = new ArrayList<>();
    private MaterialDetailPicAdapter mAdapter;
    /**
     * Group received from the caller; after initView only its name is used, as the key that
     * getFile matches on.
     */
    private CollectFileBO materialGroup;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * Index of the group within the collection list, as passed by the caller. getFile picks this
     * group out of the refreshed server response by its name.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollct_material_detail);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        // Defaults to 0 when the caller passes no "position" extra.
        position = getIntent().getIntExtra("position", 0);
        initView();
    }

    private void initView() {

        // Assumes the caller put a CollectFileBO under "data"; its name becomes the title and its
        // list_data seeds the grid.
        materialGroup = (CollectFileBO) getIntent().getSerializableExtra("data");
        titleTv.setText(materialGroup.getName());
        pic_list.clear();
        pic_list.addAll(materialGroup.getList_data());
        mAdapter = new MaterialDetailPicAdapter(this, pic_list);
        // Builds the browser's URL list in the same order as pic_list, so grid position n opens
        // image n.
        for (Material material : pic_list) {
            sourceImageList.add(material.getImage_url());
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only flips the item's selection and recomputes select_all; it
                // never opens the browser.
                if (mAdapter.isEdit()) {
                    pic_list.get(position).setSelect(!pic_list.get(position).isSelect());
                    // Scans every item, and the header check box shows checked only if all of them
                    // are selected; e.g. 3 items with 2 selected leave select_all false and show
                    // the unchecked icon.
                    boolean select_all_item = true;
                    for (int i = 0; i < pic_list.size(); i++) {
                        if (!pic_list.get(i).isSelect()) {
                            select_all_item = false;
                        }
                    }
                    if (select_all_item) {
                        select_all = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        select_all = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Here position is the tapped adapter index, shadowing the activity's position
                    // field; the thumbnail is passed to show() as the view the browser opens from.
                    ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);

                    // Overlay drawn over the browser; its buttons act on whichever page is current
                    // when they run, not on the item that was tapped.
                    View mOverlayView = LayoutInflater.from(MyCollectMaterialDetailActivity.this).inflate(R.layout.layout_imgdetail_view, null);
                    ImageView iv_close = (ImageView) mOverlayView.findViewById(R.id.iv_close);
                    LinearLayout btn_download = (LinearLayout) mOverlayView.findViewById(R.id.btn_download);
                    LinearLayout btn_sc = (LinearLayout) mOverlayView.findViewById(R.id.btn_sc);
                    LinearLayout btn_charu = (LinearLayout) mOverlayView.findViewById(R.id.btn_charu);
                    LinearLayout btn_print = (LinearLayout) mOverlayView.findViewById(R.id.btn_print);
                    ImageView iv_sc = (ImageView) mOverlayView.findViewById(R.id.iv_sc);
                    TextView tv_sc = (TextView) mOverlayView.findViewById(R.id.tv_sc);


                    // The collect button is hidden; download, insert and print are wired below.
                    btn_sc.setVisibility(View.GONE);

                    TextView tv_number_indicator = (TextView) mOverlayView.findViewById(R.id.tv_number_indicator);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MNImageBrowser.finishImageBrowser();
                        }
                    });
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A Handler created on the UI thread, so the runnable runs on the main
                            // looper 500 ms later, and the current image view and its bitmap are
                            // read at that moment.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The work runs only when ClickUtils.isFastClick() returns
                                    // true; otherwise the tap is dropped without any message.
                                    if (ClickUtils.isFastClick()) {
                                        // Acts only when the current page already holds a loaded
                                        // bitmap; with no drawable yet, the download does nothing.
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null
                                                && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            // The result is reported by toast, and the browser
                                            // stays open in both cases.
                                            boolean saveSucess = SaveBitmapToPhoto.saveImageToGallery(MyCollectMaterialDetailActivity.this, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            if (saveSucess == true) {
                                                toast(getString(R.string.save_sucess));
                                            } else {
                                                toast(getString(R.string.save_faild));
                                            }
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });
                    btn_charu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null
                                                && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            // Writes the bitmap to a file under
                                            // FileUtil.getOtherFile() and passes that file's path
                                            // to the sticker editor as "img_path".
                                            File image = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(), ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            String imgpath = image.getPath();
                                            Intent intent = new Intent(MyCollectMaterialDetailActivity.this, StickerActivity.class);
                                            intent.putExtra("img_path", imgpath);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });
                    btn_print.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null
                                                && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            // Same file export as insert, but the path goes to the
                                            // print preview as "path"; unlike the other two
                                            // buttons, a missing bitmap shows an error toast here.
                                            File image = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(), ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            String imgpath = image.getPath();
                                            Intent intent = new Intent(MyCollectMaterialDetailActivity.this, PrePrintNormalActivity.class);
                                            intent.putExtra("path", imgpath);
                                            startActivity(intent);
                                        } else {
                                            toast("图片异常");
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });


                    // Seeds the counter before the browser opens, e.g. tapping the third of 12
                    // items shows "3/12"; onPageSelected keeps it current afterwards.
                    tv_number_indicator.setText((position + 1) + "/" + sourceImageList.size());
                    MNImageBrowser.with(MyCollectMaterialDetailActivity.this)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)//指示器样式
                            .setIndicatorHide(false)//是否隐藏指示器
                            .setCustomShadeView(mOverlayView)//自定义阴影View
                            .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)//自定义加载中View
                            .setCurrentPosition(position)// 设置当前显示第几张图片
                            .setImageEngine(imageEngine)
                            .setImageList(sourceImageList)//图片集合
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)//屏幕方向
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(FragmentActivity activity, ImageView view, int position, String url) {

                                }
                            })//单击事件
                            .setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public void onLongClick(FragmentActivity activity, ImageView view, int position, String url) {

                                }
                            })//长按事件
                            .setOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {

                                    if (tv_number_indicator != null) {
                                        // Takes the total from the browser's own image list, so
                                        // the count matches the pages being shown.
                                        tv_number_indicator.setText((position + 1) + "/" + MNImageBrowser.getImageList().size());

                                    }
                                }
                            })
                            .setFullScreenMode(false)//是否以全屏模式启动图片浏览器
                            .setActivityOpenAnime(R.anim.fade_in)//Activity打开动画
                            .setActivityExitAnime(R.anim.fade_out)//Activity退出动画
                            .show(iv_pic);//开始加载
                }

            }
        });
        // Three-column grid.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(mAdapter);
    }

    /**
     * Image loader handed to the browser for each URL in sourceImageList.
     */
    ImageEngine imageEngine = new GlideImageEngine();

    /**
     * Field initializers run before onCreate, so this list already exists when initView fills it
     * even though it is declared further down; it is final and is only cleared and refilled.
     */
    final ArrayList<String> sourceImageList = new ArrayList<>();

    private void addPrintNum(String id) {
        Log.e("target_id", id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", id);
        map.put("type", "4");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map),
                ServiceInterface.add_print_count, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {


                    }
                });
    }

    /**
     * One handler for the five header and edit-bar views; the view binding routes each of their
     * clicks here, and the branch is chosen by view id.
     */
    @OnClick({R.id.btn_all, R.id.btn_delete, R.id.iv_back, R.id.right_iv, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all:

                // Toggles from the select_all flag rather than from the items, then writes the new
                // value into every Material; e.g. with select_all false, one tap marks all items
                // selected and shows the checked icon.
                if (select_all) {
                    select_all = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (Material material : pic_list) {
                        material.setSelect(false);
                    }
                } else {
                    select_all = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (Material material : pic_list) {
                        material.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;

            //删除
            case R.id.btn_delete:
                // Joins the selected ids with commas, e.g. items 5 and 9 selected give "5,9"; the
                // first id goes in without a leading comma because ids is still empty at that
                // point.
                String ids = "";
                for (int i = 0; i < pic_list.size(); i++) {
                    if (pic_list.get(i).isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = ids + pic_list.get(i).getId();
                        } else {
                            ids = ids + "," + pic_list.get(i).getId();
                        }
                    }
                }

                Log.e("ids", ids);
                // Nothing is deleted until the dialog's confirm button is pressed.
                showDeleteDialog(ids);
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.right_iv:
                //进入编辑状态
                mAdapter.setEdit(true);
                editLy.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();

                break;
            case R.id.right_tv:
                // Leaving edit mode restores the header and hides the bar; the items' select flags
                // and select_all are not reset here.
                mAdapter.setEdit(false);
                editLy.setVisibility(View.GONE);
                rightIv.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Confirm passes the prepared id string to meterialDelect; cancel only closes the dialog.
     */
    public void showDeleteDialog(final String ids) {
        new MaterialDialog.Builder(MyCollectMaterialDetailActivity.this)
                .content(R.string.delete_mysc)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        meterialDelect(ids);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();

    }

    /**
     * Tracks whether the header check box shows checked; the item-tap scan and btn_all write it,
     * and a successful delete resets it.
     */
    boolean select_all = false;

    public void meterialDelect(String ids) {

        // Reads the stored user under "user"; when it parses to null, the method returns before
        // showing the loading indicator or sending any request.
        Object userO = SPUtil.get(this, "user", "");

        UserBean userBean = JSON.parseObject(userO.toString(), UserBean.class);
        if (userBean == null) {
            return;
        }

        showLoading("");

        HashMap<String, Object> map = new HashMap<>();
        // The server receives all the comma-joined ids as a single string value.
        map.put("ids", ids + "");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map),
                ServiceInterface.del_mc_image, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        // Loading is dismissed on both outcomes; on failure, the selection and
                        // edit mode stay as they were.
                        dismissLoading();
                        if (success) {
                            // The reload runs asynchronously; the edit-mode state below is reset
                            // at once, and the grid redraws with it when getFile's successful
                            // response calls notifyDataSetChanged.
                            getFile();
                            select_all = false;
                            btnAll.setImageResource(R.drawable.ic_uncheck_c);
                            //取消编辑状态
                            editLy.setVisibility(View.GONE);
                            rightIv.setVisibility(View.VISIBLE);
                            rightTv.setVisibility(View.GONE);
                            mAdapter.setEdit(false);

                        }
                    }
                });

    }

    /**
     * Fetches the whole collection list and refreshes pic_list and sourceImageList from the entry
     * with this group's name.
     */
    public void getFile() {
        // Sends an empty body; the response carries every collected group, not just this one.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.my_collect_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        // On failure nothing changes and the current grid stays as it is.
                        if (success == true) {

                            List<CollectFileBO> fileList = JSON.parseArray(data, CollectFileBO.class);

                            // With no groups returned, pic_list and sourceImageList are emptied
                            // and the empty view is set.
                            if (fileList == null || fileList.size() < 1) {
                                pic_list.clear();
                                sourceImageList.clear();
                                mAdapter.notifyDataSetChanged();
                                View nullV = LayoutInflater.from(MyCollectMaterialDetailActivity.this).inflate(R.layout.empty_view, null, false);
                                mAdapter.setEmptyView(nullV);
                                return;
                            }

                            // Looks the group up by name, since its index may have changed or the
                            // group may be gone from the new response.
                            List<Material> groupData = null;
                            for (CollectFileBO file : fileList) {
                                if (TextUtils.equals(file.getName(), materialGroup.getName())) {
                                    groupData = file.getList_data();
                                    break;
                                }
                            }
                            // When no group has a matching name, groupData stays null and the grid
                            // ends up empty.
                            pic_list.clear();
                            if (groupData != null) {
                                pic_list.addAll(groupData);
                            }

                            mAdapter.notifyDataSetChanged();

                            // Rebuilt after pic_list so the browser URLs stay aligned with the
                            // grid positions.
                            sourceImageList.clear();
                            for (Material material : pic_list) {
                                sourceImageList.add(material.getImage_url());
                            }
                        }
                    }
                });
    }


}
