/*
 * Shows a single-column list of Chinese stroke entries. Each row has a name, a pinyin label, a
 * stroke image and an example image, built from a fixed table in initData. Tapping a row opens
 * MNImageBrowser over all the stroke images, with a custom overlay for closing, saving to the
 * gallery and printing the current page. The speaker icon loads a pronunciation URL into the
 * WebView. The title-bar print icon draws every row into one tall bitmap, saves it to a file and
 * opens PrePrintNormalActivity with that path. bihua_list is shared by reference with the adapter,
 * and img_list must stay index-aligned with it.
 */
package com.evredex.fxy.views.chinese;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.BihuaBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.DrawableEngine;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.SaveBitmapToPhoto;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the stroke list, the image browser launch and both print paths, and holds the
 * WebView that the adapter's speaker buttons load audio URLs into.
 */
public class BihuaActivity extends BaseActivity {

    /**
     * Request code passed with the storage-permission request made by the overlay's download
     * button.
     */
    private static final int CAMERA_REQUEST_CODE = 2;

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
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Created in initView around bihua_list itself, so rows added to that list later show up after
     * notifyDataSetChanged.
     */
    private BihuaAdapter mAdapter;

    /**
     * Backing list for the adapter, filled once by initData; row position i in the list is entry i
     * here.
     */
    List<BihuaBO> bihua_list = new ArrayList<>();
    /**
     * Parallel to bihua_list: entry i holds the stroke-image resource name of row i, so a tapped
     * row position can be passed straight to the browser as its starting index.
     */
    ArrayList<String> img_list = new ArrayList<>();//图片资源名
    /**
     * The browser is given resource names rather than file paths, so loading them is left to this
     * engine.
     */
    ImageEngine imageEngine = new DrawableEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("笔画知识");
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        ivIncludeRight.setVisibility(View.VISIBLE);
        // The adapter is attached while bihua_list is still empty; its rows appear only after the
        // posted task below runs.
        initView();
        // The posted Runnable runs later on the main thread, once the current message finishes.
        // Because the adapter holds the same list object, notifyDataSetChanged is enough to show
        // all 32 entries.
        recycleView.post(new Runnable() {
            @Override
            public void run() {
                // initData only appends to bihua_list and never clears it, so it is meant to run
                // once per activity instance.
                initData();
                mAdapter.notifyDataSetChanged();
            }
        });


        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps URL loads inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Lets audio loaded by a speaker tap start playing without a separate gesture inside the
        // WebView.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Each entry carries a stroke name, an example character, two drawable names (the base name
     * and the same name with "_eg"), a bracketed pinyin label and a pronunciation URL. The order
     * of additions is the row order and the browser's page order.
     */
    private void initData() {
        bihua_list.add(new BihuaBO("点", "之", "c_dian", "c_dian_eg",
                "[diǎn]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=点(dian3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"

        ));
        bihua_list.add(new BihuaBO("横", "二", "c_heng", "c_heng_eg",
                "[héng]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖", "十", "c_shu", "c_shu_eg",
                "[shù]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("撇", "八", "c_pie", "c_pie_eg",
                "[piě]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("捺", "人", "c_na", "c_na_eg",
                "[nà]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=捺(na4)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("提", "地", "c_ti", "c_ti_eg",
                "[tí]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=提(ti2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("撇点", "女", "c_piedian", "c_piedian_eg",
                "[piě diǎn]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=撇(pie3)点(dian3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖提", "民", "c_shuti", "c_shuti_eg",
                "[shù tí]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)提(ti2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折提", "语", "c_hengzheti", "c_hengzheti_eg",
                "[héng zhé tí]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)提(ti2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("斜钩", "我", "c_xiegou", "c_xiegou_eg",
                "[xié gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=斜(xie2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("弯钩", "了", "c_wangou", "c_wangou_eg",
                "[wān gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖钩", "小", "c_shugou", "c_shugou_eg",
                "[shù gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖弯钩", "孔", "c_shuwangou", "c_shuwangou_eg",
                "[shù wān gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("卧钩", "心", "c_wogou", "c_wogou_eg",
                "[wò gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=卧(wo4)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横钩", "买", "c_henggou", "c_henggou_eg",
                "[héng gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折钩", "月", "c_hengzhegou", "c_hengzhegou_eg",
                "[héng zhé gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折弯钩", "久", "c_hengzhewangou", "c_hengzhewangou_eg",
                "[héng zhé wān gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横撇弯钩", "那", "c_hengpiewangou", "c_hengpiewangou_eg",
                "[héng piě wān gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)撇(pie3)弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折折折钩", "乃", "c_hengzhezhezhegou", "c_hengzhezhezhegou_eg",
                "[héng zhé zhé zhé gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)折(zhe2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖折折钩", "鼎", "c_shuzhezhegou", "c_shuzhezhegou_eg",
                "[shù zhé zhé gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)折(zhe2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖弯", "四", "c_shuwan", "c_shuwan_eg",
                "[shù wān]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)弯(wan1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折弯", "没", "c_hengzhewan", "c_hengzhewan_eg",
                "[héng zhé wān]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)弯(wan1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折", "口", "c_hengzhe", "c_hengzhe_eg",
                "[héng zhé]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖折", "山", "c_shuzhe", "c_shuzhe_eg",
                "[shù zhé]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("撇折", "去", "c_piezhe", "c_piezhe_eg",
                "[piě zhé]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=撇(pie3)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横撇", "水", "c_hengpie", "c_hengpie_eg",
                "[héng piě]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折折撇", "延", "c_hengzhezhepie", "c_hengzhezhepie_eg",
                "[héng zhé zhé piě]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖折撇", "专", "c_shuzhepie", "c_shuzhepie_eg",
                "[shù zhé piě]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("竖折折", "鼎", "c_shuzhezhe", "c_shuzhezhe_eg",
                "[shù zhé zhé]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折折", "凹", "c_hengzhezhe", "c_hengzhezhe_eg",
                "[héng zhé zhé]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横折折折", "凸", "c_hengzhezhezhe", "c_hengzhezhezhe_eg",
                "[héng zhé zhé zhé]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));
        bihua_list.add(new BihuaBO("横斜勾", "风", "c_hengxiegou", "c_hengxiegou_eg",
                "[héng xié gōu]",
                "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)斜(xie2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"
        ));


        // img_list is rebuilt from scratch so that it matches bihua_list index for index; for
        // example, index 0 gets "c_dian" and index 31 gets "c_hengxiegou".
        img_list.clear();
        for (int i = 0; i < bihua_list.size(); i++) {
            img_list.add(bihua_list.get(i).getImg());
        }

    }


    private void initView() {
        mAdapter = new BihuaAdapter(bihua_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is the tapped row's stroke image; show() receives it as the view the
                // browser opens from.
                ImageView mImageView = view.findViewById(R.id.img);
                View customView = null;
                // A fresh overlay is inflated on every tap with no parent, so its listeners and
                // indicator belong to this browser session only.
                customView = LayoutInflater.from(BihuaActivity.this)
                        .inflate(R.layout.layout_bihua_view, null);


                ImageView iv_close = customView.findViewById(R.id.iv_close);
                LinearLayout btn_download = customView.findViewById(R.id.btn_download);
                LinearLayout btn_print = customView.findViewById(R.id.btn_print);
                TextView tv_number_indicator = customView.findViewById(R.id.tv_number_indicator);
                //关闭监听
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the browser itself, not this activity.
                        MNImageBrowser.finishImageBrowser();
                    }
                });
                //下载监听
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        // Both storage permissions must be granted before anything is saved.
                        // Otherwise they are requested and this tap saves nothing, so the user has
                        // to tap again after granting.
                        if ((ContextCompat.checkSelfPermission(BihuaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                                && (ContextCompat.checkSelfPermission(BihuaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                            // Every step from the browser's current page view, through its
                            // drawable, down to the bitmap is checked before the bitmap is used.
                            if (MNImageBrowser.getCurrentImageView() == null || MNImageBrowser.getCurrentImageView().getDrawable() == null||((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() == null) {
                                toast("图片异常");
                            } else {
                                // The boolean returned by saveImageToGallery decides which message
                                // is shown.
                                if (SaveBitmapToPhoto.saveImageToGallery(BihuaActivity.this, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()))
                                    toast("保存成功");
                                else toast("保存失败");
                            }
                        } else {
                            String[] permissions = new String[2];
                            permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                            permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            // Activity.requestPermissions is an API 23 method, which the
                            // @RequiresApi on onClick records.
                            BihuaActivity.this.requestPermissions(
                                permissions, CAMERA_REQUEST_CODE);
                        }
                    }
                });
                //打印监听
                btn_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The print path runs only when ClickUtils.isFastClick() returns true,
                        // which guards against repeated taps.
                        if (ClickUtils.isFastClick()) {
                            if (MNImageBrowser.getCurrentImageView() == null || MNImageBrowser.getCurrentImageView().getDrawable() == null || ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() == null) {
                                toast("图片异常");
                            } else {
                                // The current page's bitmap is written to the file from
                                // FileUtil.getOtherFile(), and that file's path goes to the
                                // preview. Unlike printImg, this path also sends type_print 2.
                                File file = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(), ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                String disImgPath = file.getPath();
                                Intent intent = new Intent(BihuaActivity.this, PrePrintNormalActivity.class);
                                intent.putExtra("path", disImgPath);
                                intent.putExtra("type_print", 2);
                                intent.putExtra("module", Contants.MODULE_CHINA);
                                startActivity(intent);
                            }
                        }
                    }
                });


                // Sets the starting label before the browser shows; tapping the third row
                // (position 2) gives "3/32".
                tv_number_indicator.setText("" + (position + 1) + "/" + img_list.size());
                // The starting position and the image list come from the same index space, because
                // img_list mirrors bihua_list.
                MNImageBrowser.with(BihuaActivity.this)
                    //初始化
                    //转场动画
                    .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                    //指示器样式
                    .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                    //指示器（是否隐藏）
                    .setIndicatorHide(false)
                    //自定义遮盖布局
                    .setCustomShadeView(customView)
                    //初始化当前点击的position
                    .setCurrentPosition(position)
                    //加载引擎
                    .setImageEngine(imageEngine)
                    //图片数据源
                    .setImageList(img_list)
                    //屏幕方向
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)

                    //设置监听
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(FragmentActivity activity, ImageView view, int position, String url) {
                        }
                    })
                    //设置监听
                    .setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public void onLongClick(FragmentActivity activity, ImageView view, int position, String url) {
                        }
                    })
                    //设置监听
                    .setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            if (tv_number_indicator != null) {
                                // Keeps the overlay label in step with paging, using the browser's
                                // own list size as the total.
                                tv_number_indicator.setText("" + (position + 1) + "/" + MNImageBrowser.getImageList().size());
                            }
                        }
                    })
                    //开启全屏模式
                    .setFullScreenMode(false)
                    //开启动画
                    .setActivityOpenAnime(R.anim.fade_in)
                    .setActivityExitAnime(R.anim.fade_out)
                    //显示
                    .show(mImageView);
            }
        });
        // A span count of 1 makes the grid a single-column list, which shotRecyclerView relies on
        // when it stacks rows vertically.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes the activity; the right icon prints the whole list.
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                printImg();

                break;
        }
    }

    /**
     * Captures the full list on the main thread, compresses and saves it to a file off the main
     * thread, then opens the print preview with that file's path.
     */
    private void printImg() {
        // A one-element array lets onPreExecute store the bitmap and doInBackground read it, since
        // the anonymous class can only capture effectively final locals.
        final Bitmap[] bp = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // The loading indicator appears before the capture, because the capture itself
                // blocks the main thread.
                showLoading("");
                // The rows are drawn here, on the main thread; only compressing and saving run in
                // doInBackground.
                bp[0] = shotRecyclerView(recycleView);
            }

            @Override
            protected String doInBackground(String... params) {
                // Only the compressed copy is written to the file; the bitmap from
                // shotRecyclerView is not used after this.
                Bitmap bitmap = BitmapUtil.compressQuality(bp[0]);
                File SaveFilePath = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(SaveFilePath, bitmap);
                // The absolute path is handed to onPostExecute, which runs back on the main
                // thread.
                return SaveFilePath.getAbsolutePath();
            }
            @Override
            protected void onPostExecute(String s) {
                // The loading indicator is dismissed before the preview starts, and the result is
                // used unchecked as the "path" extra.
                dismissLoading();
                Intent intent = new Intent(BihuaActivity.this, PrePrintNormalActivity.class);
                intent.putExtra("path", s);
                intent.putExtra("module", Contants.MODULE_CHINA);
                startActivity(intent);
            }
        }.execute();
    }

    /**
     * Does not read the on-screen views. It creates and binds a new holder for every item, so rows
     * scrolled out of view are included too. It casts the adapter to BihuaAdapter, so it works
     * only with this activity's adapter, and it returns null when no adapter is set.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
            BihuaAdapter adapter = (BihuaAdapter) view.getAdapter();
            Bitmap bigBitmap = null;
            if (adapter != null) {
                int size = adapter.getItemCount();
                int height = 0;
                Paint paint = new Paint();

                // maxMemory is in bytes, so dividing by 1024 gives kilobytes; one eighth of that
                // becomes the cache size passed to LruCache.
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                int cacheSize = maxMemory / 8;
                LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
                // Each row's measured height is kept separately, so the drawing pass can place
                // rows even when a row has no cached bitmap.
                int[] rowHeights = new int[size];
                for (int i = 0; i < size; i++) {
                    // The item view type decides which layout the new holder inflates.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                    BihuaBO item = adapter.getData().get(i);
                    adapter.startConvert((BaseViewHolder) holder, item);
                    // Exact width with unspecified height lets each row take its natural height at
                    // the list's current width.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    // The drawing cache is built only after layout, because it renders the view at
                    // its laid-out size.
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmapCache.put(String.valueOf(i), drawingCache);
                    }

                    rowHeights[i] = holder.itemView.getMeasuredHeight();
                    // The total height is the sum of the rows; for example, 32 rows of 200 px give
                    // a 6400 px tall ARGB_8888 bitmap, which needs width × 6400 × 4 bytes.
                    height += rowHeights[i];
                }

                // The output width comes from the recycler's measured width, while the rows were
                // measured against getWidth().
                bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                Canvas bigCanvas = new Canvas(bigBitmap);
                // Only a plain color background is painted; any other background leaves the canvas
                // transparent behind the rows.
                Drawable lBackground = view.getBackground();
                if (lBackground instanceof ColorDrawable) {
                    ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                    int lColor = lColorDrawable.getColor();
                    bigCanvas.drawColor(lColor);
                }

                int mHeight = 0;
                for (int i = 0; i < size; i++) {
                    // A row with no cached bitmap stays blank, and the rows below keep their
                    // place.
                    try {
                        Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                        if (bitmap != null) {
                            // Rows are stacked top to bottom at the running offset mHeight, so row
                            // i starts at the sum of the heights of rows 0 to i−1.
                            bigCanvas.drawBitmap(bitmap, 0f, mHeight, paint);
                            // Each cached row bitmap is drawn once and then recycled, so the cache
                            // cannot be read again after this loop.
                            bitmap.recycle();
                        }
                        // The offset advances even when a row's bitmap was missing, so later rows
                        // keep their positions.
                        mHeight += rowHeights[i];
                    } catch (Exception ignored) {
                    }
                }
            }
        return bigBitmap;
    }


    /**
     * An inner (non-static) class, because binding uses the enclosing activity's resources,
     * application info, WebView and navigation helper. The static shotRecyclerView reaches these
     * through the adapter instance.
     */
    public class BihuaAdapter extends BaseQuickAdapter<BihuaBO, BaseViewHolder> {

        /**
         * Read once in the constructor; its package name is used for every drawable lookup in
         * convert.
         */
        ApplicationInfo appInfo;

        public BihuaAdapter(List<BihuaBO> data) {
            super(R.layout.item_bihua, data);
            appInfo = getApplicationInfo();
        }

        /**
         * Makes the protected convert callable from shotRecyclerView, so off-screen captures bind
         * data exactly as the list does.
         */
        public void startConvert(BaseViewHolder holder, BihuaBO item) {
            convert(holder, item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, BihuaBO item) {
            TextView tv_pinyin = helper.getView(R.id.tv_pinyin);
            TextView name = helper.getView(R.id.name);
            ImageView img = helper.getView(R.id.img);
            ImageView img_eg = helper.getView(R.id.img_eg);
            ImageView iv_fayin = helper.getView(R.id.iv_fayin);


            tv_pinyin.setText(item.getPinyin());
            name.setText(item.getName());
            // getIdentifier resolves the drawable from its name string at runtime and returns 0
            // when no drawable has that name; here "c_dian" is looked up as a drawable in the
            // app's package.
            img.setImageResource(getResources().getIdentifier(item.getImg(),
                "drawable", appInfo.packageName));
            img_eg.setImageResource(getResources().getIdentifier(item.getImg_eg(),
                "drawable", appInfo.packageName));

            // Loading the entry's URL into the activity's WebView plays the pronunciation, which
            // relies on the WebView settings applied in onCreate.
            iv_fayin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(item.getPinyin_url());
                }
            });
            // Tapping the example image opens SearchDetailActivity with the entry's example name
            // as the "value" extra.
            img_eg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //搜索详情
                    jumpToOtherActivity(new Intent(BihuaActivity.this, SearchDetailActivity.class)
                            .putExtra("value", item.getEg_name())
                        , false);
                }
            });
        }
    }
}
