/*
 * Runs a label editor: the user picks a label size in millimetres, places text, bubble, emoji, QR,
 * barcode and image stickers on a canvas view with one free-text box, then saves, publishes or
 * prints the result. onCreate builds the size list for the connected printer and the two tool
 * pages, and setLabelSize sizes the canvas once its width has been measured. Text formatting tools
 * reach this activity through EventBus, and onEvent applies each style change to the selected text
 * sticker or, when none is selected, to the free-text box. Save, publish and print first render
 * the canvas to a file with mExSticker.save, and the onEvent case matching the tag passed to save
 * then stores the draft list or opens the next screen. showDraft rebuilds drafts stored on the
 * device and showDraftNet rebuilds downloaded ones.
 */
package com.evredex.fxy.views.sticker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.Bubble;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.LabelSize;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.model.TextDraftSticker;
import com.evredex.fxy.model.Theme;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.Urls;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.CodeUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself in onCreate as the canvas's bubble and sticker listener, so the callbacks near
 * the end of the class react to taps on the canvas by opening the bubble editor, showing the layer
 * arrows or hiding the tool pager.
 */
public class LabelActivity extends BaseActivity implements XybExNoScrollSticker.OnBubbleClickLisener, XybExNoScrollSticker.OnStickerClickLisener {
    @BindView(R.id.ll_print)
    ImageView llPrint;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.check_back)
    CheckBox checkBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_draft)
    ImageView llDraft;
    @BindView(R.id.ll_backgroud)
    LinearLayout llBackgroud;
    @BindView(R.id.ll_save)
    ImageView llSave;
    @BindView(R.id.btn_post)
    TextView btnPost;
    @BindView(R.id.btn_setsize)
    TextView btnSetsize;
    @BindView(R.id.exsticker)
    XybExNoScrollSticker mExSticker;
    /**
     * Tool pager with no adapter until setBottomTextColor first runs; hideVpTool checks for that
     * adapter before touching it.
     */
    @BindView(R.id.vp_tool)
    ContentViewPager mVpTool;
    @BindView(R.id.ll_text)
    LinearLayout mLlText;
    @BindView(R.id.ll_emoji)
    LinearLayout mLlEmoji;
    @BindView(R.id.ll_qr_code)
    LinearLayout mLlQrCode;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_emoji)
    TextView mTvEmoji;
    @BindView(R.id.tv_qr_code)
    TextView mTvQrCode;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.ll_size)
    RelativeLayout mLlSize;

    /**
     * Layer arrows, shown while a sticker is selected; onStickerClick picks enabled or disabled
     * icons from canMoveUp and canMoveDown.
     */
    @BindView(R.id.iv_move_up)
    ImageView mIvMoveUp;
    @BindView(R.id.iv_move_down)
    ImageView mIvMoveDown;
    /**
     * Page 0 of mVpTool; the text tab calls its init before sending it a style.
     */
    private TextToolFragment textToolFragment;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    //泡泡
    @BindView(R.id.et_bubble_content)
    EditText mEtBubbleContent;
    @BindView(R.id.tv_bubble_sure)
    ImageView mTvBubbleSure;
    /**
     * Bubble text editor bar. While it is visible mLlBottom is hidden, and the two swap back on
     * confirm, cancel or delete.
     */
    @BindView(R.id.ll_bubble_sure)
    LinearLayout mLlBubbleSure;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;


    /**
     * Created lazily by setBottomTextColor, so the pager stays empty until a text or QR tab is
     * first opened.
     */
    private FragmentPagerAdapter mToolsAdapter;
    /**
     * Pages of mVpTool: the text tool at index 0 and the QR tool at index 1.
     */
    private List<Fragment> mToolsFragment;
    private QrCodeToolFragment qrCodeToolFragment;
    /**
     * Bottom tab rows by index, 0 text, 1 emoji, 2 QR, kept parallel to mBottomTexts so one index
     * colours both.
     */
    private List<LinearLayout> mBottomLinearouts;
    private List<TextView> mBottomTexts;
    // A4和手撕以及标签
    private List<LabelSize> sizes;
    public static final int PERM_RQST_CODE = 110;
    private double mScaleMargin;
    private LabelDraft nowDraft;
    /**
     * hava_save turns true once a draft list has been stored after a successful render, and back
     * then closes without asking. is_net marks a published draft passed in the intent.
     */
    private boolean is_a4, hava_save, is_net;
    private PopupWindow mPopupWindow;
    int s_position;// 当前选中code
    private int bottom;
    /**
     * Draft list read and extended in saveToDraft's background step; the LABEL_DRAFT and
     * LABEL_DRAFT_FINISH cases write it back only after the rendered image exists.
     */
    private List<LabelDraft> drafts;
    /**
     * Current label width in mm; print, save and publish all copy it into their drafts, and print
     * also copies it into Contants.A4_PRINT_WIDTH.
     */
    private int lable_width;
    private int lable_height;
    private int nowSize;
    /**
     * 30 dp in px, subtracted from the screen width to estimate the canvas width in showDraftNet.
     */
    private int width_space;

    /**
     * Id of the draft this editor last saved or loaded, 0 until then; saveToDraft removes the
     * stored draft with this id before inserting the new one.
     */
    private long sticker_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry; the free-text box and the bubble editor open it
        // themselves through KeyBoardUtils.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        // The publish button is shown only for a logged-in user whose labeler flag is the string
        // "1".
        if (MyApplication.mUser != null) {
            if ("1".equals(MyApplication.mUser.getIs_labler())) {
                btnPost.setVisibility(View.VISIBLE);
            }
        }

        is_net = getIntent().getBooleanExtra("is_net", false);
        // Read even when is_net is false, but used only in the delayed block below when is_net is
        // set.
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
        width_space = DisplayUtil.dip2px(this, 30);
        // Filled once here. The size dialog, setLableSize and the initial setLabelSize call all
        // read this list, and its selection flags persist between dialog openings.
        sizes = new ArrayList<>();
        int a4_num = 0;

        for (int i = 0; i < Contants.DEVICE_LIST_A4.length; i++) {
            if (MyApplication.device_type.startsWith(Contants.DEVICE_LIST_A4[i])) {
                a4_num++;
            }
        }
        int hand_num = 0;

        for (int i = 0; i < Contants.DEVICE_LIST_HAND.length; i++) {
            if (MyApplication.device_type.startsWith(Contants.DEVICE_LIST_HAND[i])) {
                hand_num++;
            }
        }
        // A connected printer whose name matches the first group of prefixes, or whose type
        // matches the one type prefix, gets only 55 mm widths; the second prefix gets only 75 mm
        // widths and the third only 100 mm widths. Any other printer, or no connection, gets all
        // three families, 20 sizes. The first entry of whichever list is built becomes the
        // starting size below.
        if (MyApplication.isConnected && (MyApplication.device_name.startsWith("L50") || MyApplication.device_name.startsWith("A50") || MyApplication.device_name.startsWith("F2_Pro") || MyApplication.device_name.startsWith("FlashToy-F2") || MyApplication.device_name.startsWith("F2") || MyApplication.device_name.startsWith("FlashToy") || MyApplication.device_type.startsWith("I-P-01"))) {
            sizes.add(new LabelSize(55, 15, "55 * 15mm(2.16in*0.59 inch)"));
            sizes.add(new LabelSize(55, 30, "55 * 30mm(2.16in*1.18 inch)"));
            sizes.add(new LabelSize(55, 40, "55 * 40mm(2.16in*1.57 inch)"));
            sizes.add(new LabelSize(55, 50, "55 * 50mm(2.16in*1.97 inch)"));
            sizes.add(new LabelSize(55, 60, "55 * 60mm(2.16in*2.36 inch)"));
            sizes.add(new LabelSize(55, 70, "55 * 70mm(2.16in*2.76 inch)"));
        } else if (MyApplication.isConnected && MyApplication.device_name.startsWith("L3")) {
            sizes.add(new LabelSize(75, 30, "75 * 30mm(3in*1.18 inch)"));// 0
            sizes.add(new LabelSize(75, 40, "75 * 40mm(3in*1.57 inch)"));// 1
            sizes.add(new LabelSize(75, 50, "75 * 50mm(3in*1.97 inch)"));// 2
            sizes.add(new LabelSize(75, 60, "75 * 60mm(3in*2.36 inch)"));// 3
            sizes.add(new LabelSize(75, 70, "75 * 70mm(3in*2.76 inch)"));// 4
            sizes.add(new LabelSize(75, 80, "75 * 80mm(3in*3.15 inch)"));// 5
            sizes.add(new LabelSize(75, 100, "75 * 100mm(3in*4 inch)"));// 6

        } else if (MyApplication.isConnected && MyApplication.device_name.startsWith("L4")) {
            sizes.add(new LabelSize(100, 30, "100 * 30mm(4in*1.18 inch)"));
            sizes.add(new LabelSize(100, 50, "100 * 50mm(4in*1.97 inch)"));
            sizes.add(new LabelSize(100, 60, "100 * 60mm(4in*2.36 inch)"));
            sizes.add(new LabelSize(100, 70, "100 * 70mm(4in*2.76 inch)"));
            sizes.add(new LabelSize(100, 80, "100 * 80mm(4in*3.15 inch)"));
            sizes.add(new LabelSize(100, 100, "100 * 100mm(4in*4 inch)"));
            sizes.add(new LabelSize(100, 150, "100 * 150mm(4in*6 inch)"));
        } else {
            sizes.add(new LabelSize(55, 15, "55 * 15mm(2.16in*0.59 inch)"));
            sizes.add(new LabelSize(55, 30, "55 * 30mm(2.16in*1.18 inch)"));
            sizes.add(new LabelSize(55, 40, "55 * 40mm(2.16in*1.57 inch)"));
            sizes.add(new LabelSize(55, 50, "55 * 50mm(2.16in*1.97 inch)"));
            sizes.add(new LabelSize(55, 60, "55 * 60mm(2.16in*2.36 inch)"));
            sizes.add(new LabelSize(55, 70, "55 * 70mm(2.16in*2.76 inch)"));
            sizes.add(new LabelSize(75, 30, "75 * 30mm(3in*1.18 inch)"));
            sizes.add(new LabelSize(75, 40, "75 * 40mm(3in*1.57 inch)"));
            sizes.add(new LabelSize(75, 50, "75 * 50mm(3in*1.97 inch)"));
            sizes.add(new LabelSize(75, 60, "75 * 60mm(3in*2.36 inch)"));
            sizes.add(new LabelSize(75, 70, "75 * 70mm(3in*2.76 inch)"));
            sizes.add(new LabelSize(75, 80, "75 * 80mm(3in*3.15 inch)"));
            sizes.add(new LabelSize(75, 100, "75 * 100mm(3in*4 inch)"));
            sizes.add(new LabelSize(100, 30, "100 * 30mm(4in*1.18 inch)"));
            sizes.add(new LabelSize(100, 50, "100 * 50mm(4in*1.97 inch)"));
            sizes.add(new LabelSize(100, 60, "100 * 60mm(4in*2.36 inch)"));
            sizes.add(new LabelSize(100, 70, "100 * 70mm(4in*2.76 inch)"));
            sizes.add(new LabelSize(100, 80, "100 * 80mm(4in*3.15 inch)"));
            sizes.add(new LabelSize(100, 100, "100 * 100mm(4in*4 inch)"));
            sizes.add(new LabelSize(100, 150, "100 * 150mm(4in*6 inch)"));

        }
        // Tabs are added in index order 0 text, 1 emoji, 2 QR; setBottomTextColor and hideVpTool
        // walk both lists by the same index.
        mBottomLinearouts = new ArrayList<>();
        mBottomLinearouts.add(mLlText);
        mBottomLinearouts.add(mLlEmoji);
        mBottomLinearouts.add(mLlQrCode);

        mBottomTexts = new ArrayList<>();
        mBottomTexts.add(mTvText);
        mBottomTexts.add(mTvEmoji);
        mBottomTexts.add(mTvQrCode);
        // Only two pages are created: the emoji tab opens its own activity instead of a pager
        // page.
        mToolsFragment = new ArrayList<>();
        // 添加文字
        textToolFragment = new TextToolFragment();
        mToolsFragment.add(textToolFragment);
        //二维码
        qrCodeToolFragment = new QrCodeToolFragment();
        mToolsFragment.add(qrCodeToolFragment);

        // Tapping the free-text box sends its current style as INIT_TEXT so the text tool shows
        // it, then hides the pager and the layer arrows because no sticker is being edited.
        mExSticker.getEdittext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextBo textBo = new TextBo();
                // Converts px to sp for the text tool: 66 px at scaledDensity 3.0 becomes 22, and
                // the int cast drops any fraction.
                textBo.setTextsize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                textBo.setLine_space(mExSticker.getLineSpace());
                textBo.setTypeface_url(mExSticker.getTypefacePath());
                textBo.setBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                // Italic is held as text skew on the paint; any non-zero skew counts as italic.
                if (mExSticker.getEdittext().getPaint().getTextSkewX() == 0) {
                    textBo.setItalic(false);
                } else {
                    textBo.setItalic(true);
                }
                textBo.setUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                textBo.setAlign_type(mExSticker.getEdittext().getGravity());
                EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", textBo));
                hideVpTool();
                mIvMoveUp.setVisibility(View.GONE);
                mIvMoveDown.setVisibility(View.GONE);
            }
        });

        // Mirrors the bubble editor into the selected text sticker on every change; non-text
        // selections are ignored.
        mEtBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field puts the double_click placeholder back and flags the sticker as
                // first text, which makes onBubbleClick show a hint instead of that placeholder.
                // resizeText re-measures the sticker before refresh redraws the canvas.
                if (mExSticker.getCurrentSticker() instanceof TextSticker) {
                    if (TextUtils.isEmpty(mEtBubbleContent.getText().toString())) {
                        ((TextSticker) mExSticker.getCurrentSticker()).setText(getResources().getString(R.string.double_click));
                        ((TextSticker) mExSticker.getCurrentSticker()).setFirstText(true);
                    } else {
                        ((TextSticker) mExSticker.getCurrentSticker()).setText(mEtBubbleContent.getText().toString());
                    }
                    ((TextSticker) mExSticker.getCurrentSticker()).resizeText();
                    mExSticker.refresh();
                }
            }
        });
        // Routes bubble and sticker callbacks from the canvas to the overrides at the end of this
        // class.
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);

        // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for both storage
        // permissions. A denial only shows a toast and editing continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new RxPermissions(this).request(Manifest.permission.READ_MEDIA_IMAGES).subscribe(aBoolean -> {
                if (!aBoolean) {
                    toast(getString(R.string.a4_fp_8));
                }
            });
        } else {
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (!aBoolean) {
                    toast(getString(R.string.a4_fp_8));
                }
            });
        }
        mExSticker.setBackground(getResources().getDrawable(R.drawable.bg_label));
        // Starts at the first size of the list; setLabelSize waits for the first layout when the
        // canvas width is still 0.
        setLabelSize(sizes.get(0));
        // A published draft passed in the intent is loaded 200 ms later, after the first layout
        // has measured the canvas. setLableSize first applies the draft's own size.
        if (is_net) {
            // The Runnable uses the size fields as they are after 200 ms, so it depends on
            // setLabelSize's layout listener having stored the width by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLableSize(nowDraft.getLable_width(), nowDraft.getLable_height());
                    showDraftNet(nowDraft);
                }
            }, 200);
        }
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Default free-text size; INIT_TEXT later reports it back converted from px to sp.
        mExSticker.setFontSize(22);
    }

    /**
     * Measured canvas width in px, 0 until the first layout pass. Both size methods divide it by
     * the label width in mm to get px per mm.
     */
    private double width = 0;
    /**
     * Canvas width estimate from the screen, set only by showDraftNet and read again by
     * loadTextPopDraft.
     */
    private double screen_width = 0;

    /**
     * Applies an entry of the size list. The first call registers a layout listener that removes
     * itself, caches the measured width and then sizes the canvas; later calls size it at once
     * with the cached width.
     */
    public void setLabelSize(LabelSize labelSize) {
        if (width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run only once, so later layouts do not
                    // resize the canvas again.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    width = mExSticker.getWidth();
                    notifyLabelView(labelSize);
                }
            });
        } else {
            notifyLabelView(labelSize);
        }

    }

    /**
     * Sets the canvas height from the mm ratio. Example: width 1000 px and a 55 × 30 label give q
     * = 18.18; the cast truncates q to 18 before the multiply, so the drawing height is 540 px and
     * the view is 545 px including 5 px for the padding.
     */
    public void notifyLabelView(LabelSize labelSize) {
        lable_width = labelSize.getWidth();
        lable_height = labelSize.getHeight();
        mTvSize.setText(labelSize.getName());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mExSticker.getLayoutParams();
        double q = width / Double.valueOf(lable_width);
        int h = (int) q * lable_height + 5;
        params.height = h;
        mExSticker.setLayoutParams(params);
        // The drawing height excludes the extra 5 px given to the view itself.
        mExSticker.setViewHeight((int) q * lable_height);
        mExSticker.setPadding(5, 5, 5, 5);
        // The handle icons are rebuilt after every resize.
        setRadius();
    }

    /**
     * Sets a loaded draft's size from mm values. Matching list entries are marked selected and
     * name the size text; a size with no match leaves the text unchanged. Other entries keep their
     * flags, unlike the size dialog which clears them first.
     */
    public void setLableSize(int width, int height) {
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).getWidth() == width && sizes.get(i).getHeight() == height) {
                sizes.get(i).setIs_select(true);
                mTvSize.setText(sizes.get(i).getName());
            }
        }
        lable_width = width;
        lable_height = height;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mExSticker.getLayoutParams();
        // The width parameter shadows the field, so this.width is the measured canvas width in px.
        // If it is still 0, q is 0 and the view gets only the 10 px allowance.
        double q = this.width / Double.valueOf(lable_width);
        // This setter allows 10 px over the drawing height where notifyLabelView allows 5.
        int h = (int) q * lable_height + 10;
        params.height = h;
        mExSticker.setLayoutParams(params);
        mExSticker.setViewHeight((int) q * lable_height);
        mExSticker.setPadding(5, 5, 5, 5);
        setRadius();
    }

    /**
     * Gives the canvas delete, zoom and rotate handles, each tied to its icon event, replacing any
     * earlier handle set.
     */
    public void setRadius() {
        Drawable mDeleteIcon = ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(mDeleteIcon, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        Drawable mScaleIcon = ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom);
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(mScaleIcon, 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        Drawable mRotateIcon = ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate);
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(mRotateIcon, 1);
        rotateIcon.setIconEvent(new RotateIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, scaleIcon, rotateIcon));
    }

    @OnClick({R.id.ll_qr_code, R.id.ll_text, R.id.ll_emoji, R.id.ll_print, R.id.ll_draft, R.id.ll_save, R.id.ll_backgroud, R.id.iv_back, R.id.tv_bubble_sure, R.id.ll_size, R.id.iv_move_up, R.id.iv_move_down, R.id.btn_setsize, R.id.btn_post, R.id.ll_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backgroud://选择图片
                imgSelect();
                break;
            case R.id.ll_text://添加文字
                // The text tab toggles: a second tap while page 0 is showing closes the pager.
                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 0) {
                    hideVpTool();
                } else {
                    // Highlights tab 0 and shows page 0, then resets the text tool before it
                    // receives the current style.
                    setBottomTextColor(0);
                    textToolFragment.init();
                    // A selected text sticker reports its style with type 1, its maximum text size
                    // in px and centred alignment. With no text sticker selected, the free-text
                    // box reports its size in sp and its real gravity, as in the tap handler in
                    // onCreate.
                    if (mExSticker.getCurrentSticker() instanceof TextSticker) {
                        Log.e("选中标签", "11");
                        Log.e("字体大小", "" + ((TextSticker) mExSticker.getCurrentSticker()).getMaxTextSizePixels());
                        TextBo textBo = new TextBo();
                        textBo.setType(1);
                        textBo.setTextsize((int) ((TextSticker) mExSticker.getCurrentSticker()).getMaxTextSizePixels());
                        textBo.setLine_space(((TextSticker) mExSticker.getCurrentSticker()).getLineSpacingExtra());
                        textBo.setTypeface_url(((TextSticker) mExSticker.getCurrentSticker()).getTextTypefacePath());
                        textBo.setBold(((TextSticker) mExSticker.getCurrentSticker()).isFontBold());
                        if (((TextSticker) mExSticker.getCurrentSticker()).getFontItalic() == 0) {
                            textBo.setItalic(false);
                        } else {
                            textBo.setItalic(true);
                        }
                        textBo.setUnderline(((TextSticker) mExSticker.getCurrentSticker()).isFontUnderline());
                        textBo.setAlign_type(Gravity.CENTER);
                        EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", textBo));
                    } else {
                        Log.e("不选中标签", "11");
                        TextBo textBo = new TextBo();
                        textBo.setTextsize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                        textBo.setLine_space(mExSticker.getLineSpace());
                        textBo.setTypeface_url(mExSticker.getTypefacePath());
                        textBo.setBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                        if (mExSticker.getEdittext().getPaint().getTextSkewX() == 0) {
                            textBo.setItalic(false);
                        } else {
                            textBo.setItalic(true);
                        }
                        textBo.setUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                        textBo.setAlign_type(mExSticker.getEdittext().getGravity());
                        EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", textBo));
                    }


                }

                break;
            case R.id.ll_emoji://添加表情
                // Opens the emoji picker as a separate activity; onEvent's ADD_EMOJI case turns an
                // emoji name into a sticker.
                Intent emoji_intent = new Intent(LabelActivity.this, EmojiToolActivity.class);
                jumpToOtherActivity(emoji_intent, false);
                break;
            case R.id.iv_back://返回
                // Leaves at once after a stored save; otherwise showSaveDraftDialog decides
                // whether to ask.
                if (hava_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_move_up://上移
                // After reordering, onStickerClick refreshes the arrow icons for the sticker's new
                // layer; it also closes the pager if open, or sends INIT_TEXT for a text sticker.
                mExSticker.moveUpSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.iv_move_down://下移
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ll_qr_code://添加二维码
                // Tapping this tab while pager page 1 is showing closes the pager.
                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 1) {
                    hideVpTool();
                } else {
                    // Highlights tab 2 and asks the QR fragment to start its flow; the QR case in
                    // onEvent then adds the code.
                    setBottomTextColor(2);
                    qrCodeToolFragment.onClickQrCode();
                }
                break;
            case R.id.btn_post://发布标签
                // Builds and renders a publishable draft; the LABEL_DRAFT_POST case in onEvent
                // then opens the publish screen.
                postDraft();
                break;


            case R.id.ll_save://放入草稿箱
                hideVpTool();
                mIvMoveUp.setVisibility(View.GONE);
                mIvMoveDown.setVisibility(View.GONE);
                // An empty canvas, with no stickers and no free text, is refused with a toast.
                if (mExSticker.getStickers().size() == 0 && TextUtils.isEmpty(mExSticker.getEditContent())) {
                    toast(getString(R.string.notice_intput));
                } else {
                    saveToDraft(false);
                }
                break;
            case R.id.ll_draft://选择草稿
                hideVpTool();
                mIvMoveUp.setVisibility(View.GONE);
                mIvMoveDown.setVisibility(View.GONE);
                // Opens the list of stored drafts; a draft arriving as SHOW_DRAFT is loaded by
                // onEvent.
                Intent draft_intent = new Intent(LabelActivity.this, LabelScrapPaperActivity.class);
                jumpToOtherActivity(draft_intent, false);
                break;
            case R.id.ll_print://打印
                // Printing needs a connected printer; otherwise DialogUtils shows its dialog and
                // nothing is rendered.
                if (MyApplication.isConnected) {
                    hideVpTool();
                    mIvMoveUp.setVisibility(View.GONE);
                    mIvMoveDown.setVisibility(View.GONE);
                    if (mExSticker.getStickers().size() == 0 && TextUtils.isEmpty(mExSticker.getEditContent())) {
                        toast(getString(R.string.notice_intput));
                    } else {
                        showLoading("");
                        // Deselects the sticker and hides the cursor before rendering so handles
                        // and caret stay out of the print image; the LABEL_PRINT case turns the
                        // cursor back on.
                        mExSticker.setSelect(false);
                        mExSticker.setCursorVisible(false);
                        mExSticker.refresh();
                        // Shares the label width in mm, as a string, through a static field of
                        // Contants.
                        Contants.A4_PRINT_WIDTH = "" + lable_width;
                        File file = FileUtil.getLabelFile();
                        // The flag passed to save is the inverse of the checkBack box. Either way
                        // the render comes back as LABEL_PRINT.
                        if (checkBack.isChecked()) {
                            mExSticker.save(file, "LABEL_PRINT", false);
                        } else {
                            mExSticker.save(file, "LABEL_PRINT", true);
                        }
                    }
                } else {
                    DialogUtils.initDialog(LabelActivity.this);
                }
                break;
            case R.id.tv_bubble_sure:
                onBubbleSure();
                break;
            case R.id.btn_setsize:
                setSizePop();
                break;
            case R.id.ll_size:
                lableSizePop();
                break;
            case R.id.ll_main:
                // A tap on the outer layout closes the pager and the bubble editor and deselects
                // the sticker; invalidate redraws the canvas without handles.
                hideVpTool();
                mLlBubbleSure.setVisibility(View.GONE);
                mExSticker.setSelect(false);
                mExSticker.invalidate();
                break;
        }
    }

    /**
     * Opens the image picker capped at one image, with a camera option; onActivityResult takes the
     * first returned path as the background.
     */
    private void imgSelect() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)//单选或多选
                .rememberSelected(false)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))

                .backResId(R.drawable.icon_close)
                .title(getString(R.string.img_select))
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))

                .needCamera(true)
                .maxNum(1)

                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_CHOOSE);
    }

    /**
     * Request code matched in onActivityResult for the picker result.
     */
    private static final int REQUEST_CODE_CHOOSE = 111;

    /**
     * Draft built by postDraft and read later by the LABEL_DRAFT_POST case, which serialises it to
     * JSON for the publish screen.
     */
    private LabelDraft post_draft;

    @SuppressLint("StaticFieldLeak")
    public void postDraft() {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                // Deselecting before the render keeps selection handles out of the image.
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("");
            }

            @Override
            protected Long doInBackground(String... strings) {
                // The draft has no name; saveToDraft passes a "W * H mm" name instead.
                post_draft = new LabelDraft(lable_width, lable_height, "", "1");
                for (Sticker sticker : mExSticker.getStickers()) {
                    // Image stickers also record their width and height; text stickers carry their
                    // layout inside TextDraftSticker.
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker draftSticker = new DrawableDraftSticker(post_draft, sticker);
                        draftSticker.setWidth(sticker.getWidth());
                        draftSticker.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(draftSticker);
                        continue;
                    }

                    if (sticker instanceof TextSticker) {
                        TextDraftSticker textDraftSticker = new TextDraftSticker(post_draft, sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }

                }
                // The scale is mm per px of estimated canvas width. Example: a 1080 px screen, 30
                // dp = 90 px at density 3 and 5 px padding each side give q = 980, so a 55 mm
                // label stores 55 / 980 ≈ 0.0561. showDraftNet divides by the same quantity
                // measured on the loading device.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int cur_width = DisplayUtil.dip2px(LabelActivity.this, 30);
                int q = dm.widthPixels - cur_width - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                double cur_scale = (double) lable_width / (double) q;
                post_draft.setScale(cur_scale);
                // The background path or URL goes with the draft so showDraftNet can download it.
                post_draft.setBackURL(mExSticker.getBackRUL());
                // The draft time names the rendered file in onPostExecute.
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                if (LabelActivity.this == null) {
                    return;
                }
                // Skips the render when the activity is finishing or destroyed, since the result
                // would go to a closed screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                    return;
                }
                dismissLoading();
                // The free-text box, read here on the main thread, as the LABEL_PRINT branch copies it.
                post_draft.setEditContent(mExSticker.getEditContent());
                post_draft.setTextSize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                post_draft.setTextTypefacePath(mExSticker.getTypefacePath());
                post_draft.setTextTypefaceUrl(mExSticker.getTypefaceUrl());
                post_draft.setTextTypefaceId(mExSticker.getTypefaceId());
                post_draft.setTextBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                // Italic is stored as the raw skew value, which loaders compare with 0.
                post_draft.setTextItalic(mExSticker.getEdittext().getPaint().getTextSkewX());
                post_draft.setTextUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                post_draft.setTextGravity(mExSticker.getEdittext().getGravity());
                post_draft.setLineSpacingExtra(mExSticker.getLineSpace());
                //保存
                File file = FileUtil.getLabelDraftFile(aLong);
                // The tag LABEL_DRAFT_POST selects the onEvent case that receives the rendered
                // file.
                mExSticker.save(file, "LABEL_DRAFT_POST", false);
            }
        }.execute();
    }

    /**
     * Builder and dialog shared by the size list and custom size dialogs; their button listeners
     * dismiss whichever dialog was shown last.
     */
    private AlertDialog.Builder addDialogBuild;

    private AlertDialog addDialog;

    /**
     * Lists the sizes for the current printer. Flags live on the shared sizes list, so the last
     * choice is still marked next time. s_position keeps its last value, so confirming without
     * tapping a row reapplies the previous choice, or the first size before any choice.
     */
    private void lableSizePop() {
        addDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_lablesize, null);
        final TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        final TextView cancle = (TextView) view.findViewById(R.id.cancle);

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LabelSizeAdapter adapter = new LabelSizeAdapter(sizes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared before the tapped row is marked.
                for (int i = 0; i < sizes.size(); i++) {
                    sizes.get(i).setIs_select(false);
                }
                sizes.get(position).setIs_select(true);
                adapter.notifyDataSetChanged();
                s_position = position;
            }
        });
        //确定
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
                // Applies through setLabelSize, so the cached canvas width is reused, and stores
                // the size's getSize() value under "labelSize".
                setLabelSize(sizes.get(s_position));
                SPUtil.put(LabelActivity.this, "labelSize", sizes.get(s_position).getSize());
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }

    /**
     * Lets the user type a size in mm. The dialog closes before any check. An empty width shows a
     * toast and an empty height does nothing. Both fields are parsed with Integer.valueOf, so they
     * must hold whole numbers.
     */
    private void setSizePop() {
        addDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setsize, null);
        final TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        final TextView cancle = (TextView) view.findViewById(R.id.cancle);
        final EditText width = (EditText) view.findViewById(R.id.edit_width);
        final EditText height = (EditText) view.findViewById(R.id.edit_height);

        //确定
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
                if (TextUtils.isEmpty(width.getText())) {
                    toast(getString(R.string.notice_intput));
                } else {
                    if (TextUtils.isEmpty(height.getText())) {

                    } else {
                        int lw = Integer.valueOf(width.getText().toString());
                        int lh = Integer.valueOf(height.getText().toString());
                        // The custom name is "W * H mm" with no inch text, and the size is not
                        // added to the sizes list.
                        String n = width.getText() + " * " + height.getText() + "mm";
                        LabelSize size = new LabelSize(lw, lh, n);
                        setLabelSize(size);
                    }

                }

            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }

    /**
     * Shows tool page code and highlights tab code, creating the pager adapter on first use. Code
     * 5 leaves the pager as it is and keeps graffiti mode on; any other code shows the page and
     * turns graffiti off.
     */
    public void setBottomTextColor(int code) {
        if (mToolsAdapter == null) {
            mToolsAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mToolsFragment.get(position);
                }

                @Override
                public int getCount() {
                    return mToolsFragment.size();
                }
            };
            mVpTool.setAdapter(mToolsAdapter);
            // Swiping is off, so pages change only through the tabs; the offscreen limit equal to
            // the page count keeps every page created.
            mVpTool.setNoScroll(true);
            mVpTool.setOffscreenPageLimit(mToolsFragment.size());
        }
        // The chosen tab gets black text on grey and the rest grey text on white; hideVpTool
        // resets all tabs to the second style.
        for (int i = 0; i < mBottomTexts.size(); i++) {
            if (i == code) {
                mBottomTexts.get(i).setTextColor(getResources().getColor(R.color.text_black));
                mBottomLinearouts.get(i).setBackgroundColor(getResources().getColor(R.color.bg_gray));
            } else {
                mBottomTexts.get(i).setTextColor(getResources().getColor(R.color.text_gray));
                mBottomLinearouts.get(i).setBackgroundColor(getResources().getColor(R.color.bg_white));
            }
        }
        if (code != 5) {
            mVpTool.setVisibility(View.VISIBLE);
            mVpTool.setCurrentItem(code, false);
            mVpTool.requestLayout();
        }
        //不是涂鸦 隐藏涂鸦
        if (code != 5) {
            mExSticker.setGraffitiable(false);
        }
    }

    /**
     * Saves the canvas as a local draft. The background step reloads the stored list, drops the
     * entry with this editor's sticker_id, builds a new draft with a fresh id and puts it first.
     * onPostExecute renders the canvas, and the list is written back only by the LABEL_DRAFT or
     * LABEL_DRAFT_FINISH case once the image exists; finish picks the case that also closes the
     * editor.
     */
    public void saveToDraft(boolean finish) {
        //生成或者拿到一个id
        //如果存在，就从本地移除，再生成字符串到本地
        //先取出本地草稿，list，再在0位置加入，在保存在本地，最后生成，在返回时如果保存过，不需要继续保存草稿
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                // Hiding the cursor and deselecting keep the caret and handles out of the rendered
                // thumbnail.
                mExSticker.setCursorVisible(false);
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... strings) {
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.SP_LABEL_DRAFTS);
                // No stored list yet starts an empty one.
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                // Removing the previous version of this editor's draft keeps a re-save from adding
                // a second entry for the same work.
                for (int i = 0; i < drafts.size(); i++) {
                    if (sticker_id == drafts.get(i).getId()) {
                        drafts.remove(i);
                    }
                }

                // Unlike postDraft, image entries here keep no explicit width and height, and no
                // scale is set.
                LabelDraft labelDraft = new LabelDraft(lable_width, lable_height, lable_width + " * " + lable_height + "mm", "");

                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker draftSticker = new DrawableDraftSticker(labelDraft, sticker);
                        labelDraft.getDraftStickers().add(draftSticker);
                        continue;
                    }

                    if (sticker instanceof TextSticker) {
                        TextDraftSticker textDraftSticker = new TextDraftSticker(labelDraft, sticker);
                        labelDraft.getDraftStickers().add(textDraftSticker);
                    }

                }
                // The free-text box's content and style are stored on the draft itself;
                // loadTextDraft restores them from these fields.
                labelDraft.setEditContent(mExSticker.getEditContent());
                labelDraft.setTextSize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                labelDraft.setTextTypefacePath(mExSticker.getTypefacePath());
                labelDraft.setTextTypefaceUrl(mExSticker.getTypefaceUrl());
                labelDraft.setTextTypefaceId(mExSticker.getTypefaceId());
                labelDraft.setTextBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                labelDraft.setTextItalic(mExSticker.getEdittext().getPaint().getTextSkewX());
                labelDraft.setTextUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                labelDraft.setTextGravity(mExSticker.getEdittext().getGravity());
                labelDraft.setLineSpacingExtra(mExSticker.getLineSpace());
                // A fresh id from the clock, copied into sticker_id below so the next save of this
                // editor removes this entry.
                labelDraft.setId(System.currentTimeMillis());
                labelDraft.setSaveTime(TimeUtils.getCurrentTime());
                labelDraft.setBackURL(mExSticker.getBackRUL());
                labelDraft.setLable_name(lable_width + " * " + lable_height + "mm");
                sticker_id = labelDraft.getId();
                // Inserting at index 0 keeps the newest draft first.
                drafts.add(0, labelDraft);
                // The draft time names the rendered file in onPostExecute.
                return labelDraft.getTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                if (LabelActivity.this == null) {
                    return;
                }
                // Skips the render when the activity is finishing or destroyed; the list is then
                // never written back.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                    return;
                }
                //保存
                File file = FileUtil.getLabelDraftFile(aLong);
                // LABEL_DRAFT_FINISH closes the editor after storing; LABEL_DRAFT keeps it open.
                if (finish) {
                    mExSticker.save(file, "LABEL_DRAFT_FINISH", false);
                } else {
                    mExSticker.save(file, "LABEL_DRAFT", false);
                }
            }
        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERM_RQST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the tool pager; only a later back leaves or asks about saving.
        if (mVpTool.getVisibility() == View.VISIBLE) {
            hideVpTool();
        } else {
            if (hava_save) {
                finish();
            } else {
                showSaveDraftDialog();
            }
        }
    }

    /**
     * Closes without asking when nowSize, the count of stickers plus the free text when filled in,
     * is 0. Otherwise it asks. Confirming saves and closes once rendering finishes, and cancelling
     * closes without saving.
     */
    public void showSaveDraftDialog() {
        nowSize = mExSticker.getStickers().size() + (TextUtils.isEmpty(mExSticker.getEditContent()) ? 0 : 1);
        if (nowSize == 0) {
            finish();
        } else {
            if (mExSticker.getStickers().size() == 0 && TextUtils.isEmpty(mExSticker.getEditContent())) {
                finish();
            } else {
                // The dialog's confirm button saves with finish set to true, so the
                // LABEL_DRAFT_FINISH case closes the editor after storing.
                new MaterialDialog.Builder(this).content(R.string.save_to_draft).positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //保存
                        saveToDraft(true);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
            }
        }

    }

    /**
     * Does nothing before the pager adapter exists, that is before any tool tab was opened.
     * Otherwise it hides the pager, resets every tab to the unselected colours, leaves graffiti
     * mode and unlocks the canvas.
     */
    public void hideVpTool() {
        if (mToolsAdapter != null) {
            mVpTool.setVisibility(View.GONE);
            for (int i = 0; i < mBottomTexts.size(); i++) {
                mBottomTexts.get(i).setTextColor(getResources().getColor(R.color.text_gray));
                mBottomLinearouts.get(i).setBackgroundColor(getResources().getColor(R.color.bg_white));
            }
            mExSticker.setGraffitiable(false);
            mExSticker.setLocked(false);
        }
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventEntity) {
        switch (eventEntity.getId()) {
            case "LABEL_DRAFT_POST":
                // Render finished for publishing; a missing file only clears the loading state.
                dismissLoading();
                File lable_file = (File) eventEntity.getData();
                if (lable_file != null && lable_file.exists()) {
                    // post_draft is the field filled by postDraft. It is sent as
                    // JSON together with the rendered image path.
                    Intent label_intent = new Intent(this, PushLabelActivity.class).putExtra("label_draft", JSON.toJSONString(post_draft)).putExtra("pager_type", "1").putExtra("lable_img", lable_file.getPath());
                    jumpToOtherActivity(label_intent, false);

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
                break;

            case "HIDE_TOOL"://隐藏布局
                hideVpTool();
                break;
            case "CHANGE_FONT":
                // The formatting cases below share one rule: a selected text sticker takes the
                // change, resizeText re-measures it and refresh redraws; with no text sticker
                // selected the free-text box takes the change instead.
                Log.e("data", "" + eventEntity.getData());
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    currentSticker.setMaxTextSize((int) eventEntity.getData());
                    currentSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontSize((int) eventEntity.getData());
                }
                break;
            case "FONT_BOLD":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    currentSticker.setFontBold((boolean) eventEntity.getData());
                    currentSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontBold((boolean) eventEntity.getData());
                }
                break;
            case "FONT_ITALIC":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    currentSticker.setFontItalic((boolean) eventEntity.getData());
                    currentSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontItalic((boolean) eventEntity.getData());
                }

                break;
            case "FONT_UNDERLINE":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    currentSticker.setFontUnderline((boolean) eventEntity.getData());
                    currentSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontUnderline((boolean) eventEntity.getData());
                }
                break;
            case "CHANGE_LINE_SPACE":
                // The spacing arrives as a string and is parsed with Float.valueOf; a sticker gets
                // it as setLineSpacing's second argument with 0 as the first.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mExSticker.getCurrentSticker()).setLineSpacing(0, Float.valueOf((String) eventEntity.getData()));
                    ((TextSticker) mExSticker.getCurrentSticker()).resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setLineSpace(Float.valueOf((String) eventEntity.getData()));
                }
                break;
            case "FONT_GRAVITY":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    int gravity = (int) eventEntity.getData();
                    // Only LEFT, CENTER and RIGHT map to an alignment; any other gravity keeps the
                    // sticker's alignment but still re-measures it.
                    switch (gravity) {
                        case Gravity.LEFT:
                            currentSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            break;
                        case Gravity.CENTER:
                            currentSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            break;
                        case Gravity.RIGHT:
                            currentSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            break;

                    }
                    currentSticker.resizeText();
                    mExSticker.refresh();
                } else {

                    // The free-text box takes the raw gravity value without mapping.
                    mExSticker.setFontGravity((int) eventEntity.getData());
                }
                break;
            case "QR_CODE":
                // A 200 × 200 code becomes a sticker half the canvas width; onStickerClick then
                // shows the layer arrows for it and the pager closes.
                Bitmap qrbitmap = CodeUtil.createQrCode((String) eventEntity.getData(), 200, 200, null);

                mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(qrbitmap), mExSticker.getStickerView().getWidth() / 2));
                onStickerClick(mExSticker.getCurrentSticker());
                hideVpTool();
                break;
            case "QR_CODE_SPEECH":
                // Like QR_CODE with the voice icon drawn into the code, a third of the canvas
                // width, and an extra 1 passed through to addSticker.
                Bitmap speech_bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_qrcode_voice);
                Bitmap bitmap = CodeUtil.createQrCode((String) eventEntity.getData(), 200, 200, speech_bitmap);
                mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), mExSticker.getStickerView().getWidth() / 3), 1);
                onStickerClick(mExSticker.getCurrentSticker());
                hideVpTool();
                break;
            case "BAR_CODE":
                // The barcode bitmap is 1000 × 250 dp and the sticker is the canvas width minus
                // 100 dp: a 990 px canvas at density 3 gives 990 − 300 = 690 px.
                Bitmap barcode = CodeUtil.createBarCode((String) eventEntity.getData(), DisplayUtil.dip2px(this, 1000), DisplayUtil.dip2px(this, 250));
                if (MyApplication.device_size.equals("3")) {
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(barcode), mExSticker.getStickerView().getWidth() - com.evredex.fxy.tools.DisplayUtil.dip2px(this, 100)));
                } else {
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(barcode), mExSticker.getStickerView().getWidth() - com.evredex.fxy.tools.DisplayUtil.dip2px(this, 100)));
                }
                onStickerClick(mExSticker.getCurrentSticker());
                hideVpTool();
                break;
            case "TYPEFACE"://字体下载
                Ttf ttf = (Ttf) eventEntity.getData();
                // Fonts are cached as files named by the font id. The downloads below save into
                // the same folder under the same name, so typefacePath points at the new file once
                // they succeed.
                String typefacePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttf.getId();
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    // The sticker is captured now, so a download that ends later styles the
                    // sticker selected at this moment, even if the selection has changed.
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    if (new File(typefacePath).exists()) {
                        Typeface typeface = Typeface.createFromFile(typefacePath);
                        currentSticker.setTextTypefacePath(typefacePath);
                        currentSticker.setTextTypefaceUrl(ttf.getFile_ttf());
                        currentSticker.setTextTypefaceId(ttf.getId() + "");
                        currentSticker.setTypeface(typeface);
                        currentSticker.resizeText();
                        mExSticker.refresh();
                    } else {
                        showLoading("");
                        OkGo.<File>get(ttf.getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (LabelActivity.this == null) {
                                            return;
                                        }
                                        // Skips applying the font when the activity is finishing
                                        // or destroyed.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                            return;
                                        }
                                        Typeface typeface = Typeface.createFromFile(typefacePath);
                                        currentSticker.setTextTypefacePath(typefacePath);
                                        currentSticker.setTextTypefaceUrl(ttf.getFile_ttf());
                                        currentSticker.setTextTypefaceId(ttf.getId() + "");
                                        currentSticker.setTypeface(typeface);
                                        currentSticker.resizeText();
                                        mExSticker.refresh();
                                        dismissLoading();
                                        // TYPEFACE_SUCESS is posted only after the font has been
                                        // applied.
                                        EventBus.getDefault().post(new EventBusEntity("TYPEFACE_SUCESS", ""));
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        // A failed download only clears the loading state; the
                                        // style is left as it was.
                                        dismissLoading();
                                    }
                                }
                        );
                    }
                } else {
                    // Same cache check for the free-text box; its font path, URL and id are stored
                    // so saves keep them.
                    if (new File(typefacePath).exists()) {
                        Typeface typeface = Typeface.createFromFile(typefacePath);
                        mExSticker.setTypefacePath(typefacePath);
                        mExSticker.setTypefaceUrl(ttf.getFile_ttf());
                        mExSticker.setTypefaceId(ttf.getId() + "");
                        mExSticker.setTypeface(typeface);
                    } else {
                        showLoading("");
                        OkGo.<File>get(ttf.getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (LabelActivity.this == null) {
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                            return;
                                        }
                                        Typeface typeface = Typeface.createFromFile(typefacePath);
                                        mExSticker.setTypefacePath(typefacePath);
                                        mExSticker.setTypefaceUrl(ttf.getFile_ttf());
                                        mExSticker.setTypefaceId(ttf.getId() + "");
                                        mExSticker.setTypeface(typeface);
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusEntity("TYPEFACE_SUCESS", ""));
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        dismissLoading();
                                    }
                                }
                        );
                    }
                }
                break;
            case "NO_TYPEFACE":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                    // An empty path marks the sticker as using no custom font.
                    currentSticker.setTextTypefacePath("");
                    currentSticker.setTypeface(null);
                    currentSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                    mExSticker.setNoTypeface();
                }
                break;
            case "ADD_EMOJI"://添加贴图
                String emojiId = (String) eventEntity.getData();
                // The emoji name refers to a file in the emoji folder; AddEmojiDrawable ignores an
                // empty name.
                AddEmojiDrawable(emojiId);
                break;
            case "CHANGE_THEME"://更换贴纸
                Theme theme = (Theme) eventEntity.getData();
                // A null theme removes the theme; changeTheme also closes the pager.
                changeTheme(theme);
                break;
            case "ADD_BUBBLE":
                Bubble bubble = (Bubble) eventEntity.getData();
                addBubble(bubble);
                // onStickerClick shows the layer arrows for the new bubble before the pager
                // closes.
                onStickerClick(mExSticker.getCurrentSticker());
                hideVpTool();
                break;
            case "ADD_GRAFFITI":
                String url_path = (String) eventEntity.getData();
                // The graffiti image path becomes a plain image sticker.
                mExSticker.addSticker(new DrawableSticker(url_path));
                hideVpTool();
                break;

            case "SHOW_DRAFT"://展示草稿
                LabelDraft labelDraft = (LabelDraft) eventEntity.getData();

                // The canvas is filled now, and the draft's size is applied 1000 ms later through
                // setLabelSize.
                showDraft(labelDraft);

                LabelSize size = new LabelSize(labelDraft.getLable_width(), labelDraft.getLable_height(), labelDraft.getLable_name());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLabelSize(size);
                    }
                }, 1000);

                break;
            case "LABEL_PRINT"://打印
                dismissLoading();
                // Restores the cursor hidden before the print render.
                mExSticker.setCursorVisible(true);
                File file = (File) eventEntity.getData();
                if (file.exists()) {
                    // Rebuilds a draft from the live canvas for the print preview. It gets a fresh
                    // id and save time and is not added to the stored list.
                    LabelDraft draft = new LabelDraft(lable_width, lable_height, "", "");
                    for (Sticker sticker : mExSticker.getStickers()) {
                        if (sticker instanceof DrawableSticker) {
                            DrawableDraftSticker draftSticker = new DrawableDraftSticker(draft, sticker);
                            draft.getDraftStickers().add(draftSticker);
                            continue;
                        }
                        if (sticker instanceof TextSticker) {
                            TextDraftSticker textDraftSticker = new TextDraftSticker(draft, sticker);
                            draft.getDraftStickers().add(textDraftSticker);
                        }
                    }
                    draft.setEditContent(mExSticker.getEditContent());
                    draft.setTextSize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                    draft.setTextTypefacePath(mExSticker.getTypefacePath());
                    draft.setTextTypefaceUrl(mExSticker.getTypefaceUrl());
                    draft.setTextTypefaceId(mExSticker.getTypefaceId());
                    draft.setTextBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                    draft.setTextItalic(mExSticker.getEdittext().getPaint().getTextSkewX());
                    draft.setTextUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                    draft.setTextGravity(mExSticker.getEdittext().getGravity());
                    draft.setLineSpacingExtra(mExSticker.getLineSpace());
                    draft.setId(System.currentTimeMillis());
                    draft.setSaveTime(TimeUtils.getCurrentTime());
                    draft.setLable_name(lable_width + " * " + lable_height + "mm");
                    Intent intent = new Intent(this, PrePrintNormalActivity.class);
                    intent.putExtra("lable_drafts", draft);
                    // nowSize is passed as it is. Only showSaveDraftDialog assigns it.
                    intent.putExtra("size", nowSize);
                    // The preview screen receives the draft, the rendered file's path, the print
                    // mode and the label module flag.
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("lable", true);
                    intent.putExtra("module", Contants.MODULE_LABLE);
                    startActivity(intent);
                }
                break;
            case "LABEL_DRAFT_FINISH":
                dismissLoading();
                // After a save from the exit dialog the editor closes whether or not the render
                // exists; the list is stored and the success toast shown only when it does.
                File label_file = (File) eventEntity.getData();
                mExSticker.setCursorVisible(true);
                if (label_file.exists()) {
                    SPUtil.saveObject(Contants.SP_LABEL_DRAFTS, drafts);
                    hava_save = true;
                    toast(getString(R.string.save_sucess));
                    finish();
                } else {
                    finish();
                }
                break;
            case "LABEL_DRAFT"://保存
                dismissLoading();

                mExSticker.setCursorVisible(true);
                File labe = (File) eventEntity.getData();
                // Same as LABEL_DRAFT_FINISH but the editor stays open; hava_save then lets back
                // leave without asking.
                if (labe.exists()) {
                    SPUtil.saveObject(Contants.SP_LABEL_DRAFTS, drafts);
                    hava_save = true;
                    toast(getString(R.string.save_sucess));
                }
                break;
        }
    }

    /**
     * Emoji files sit in the emoji folder by name and the sticker is a third of the screen width.
     * An empty name adds nothing.
     */
    public void AddEmojiDrawable(String name) {
        if (!TextUtils.isEmpty(name)) {
            mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + name, getResources().getDisplayMetrics().widthPixels / 3.0F));
        }
    }

    /**
     * Switches the canvas's themed frame. A cached theme file is used at once; otherwise it is
     * fetched with a POST to BASE_IMG plus the image name, saved under the theme's nine name and
     * applied on success. The pager closes right away in every case.
     */
    public void changeTheme(Theme theme) {
        if (theme == null) {
            mExSticker.changeNoTheme();
        } else {
            String path = Contants.PATH_STICKER_THEME + File.separator + theme.getNineName();
            if (new File(path).exists()) {
                mExSticker.changeTheme(path, theme.getHead_px(), theme.getMiddle_px(), theme.getTail_px());
            } else {
                OkGo.<File>post(Urls.BASE_IMG + theme.getAn_image()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_THEME, theme.getNineName()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                if (LabelActivity.this == null) {
                                    return;
                                }
                                // Skips applying the theme when the activity is finishing or
                                // destroyed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                    return;
                                }
                                mExSticker.changeTheme(path, theme.getHead_px(), theme.getMiddle_px(), theme.getTail_px());
                            }
                        }
                );
            }
        }

        hideVpTool();
    }

    public void addBubble(Bubble bubble) {
        Resources resources = getResources();
        Drawable drawable = Drawable.createFromPath(Contants.PATH_STICKER_BUBBLE + File.separator + bubble.getId());
        Bitmap bitmap = BitmapFactory.decodeFile(Contants.PATH_STICKER_BUBBLE + File.separator + bubble.getId());
        // A bubble without an image URL becomes a plain text sticker with the placeholder, an 18
        // dp size cap and fixed padding. Otherwise the cached bubble image is its background, the
        // bitmap's size sets the sticker size and the bubble's x and y values set the text
        // padding.
        if (TextUtils.isEmpty(bubble.getImage_url())) {
            mExSticker.addSticker(new TextSticker(getApplicationContext())
                    .setText(getString(R.string.double_click))
                    .setMaxTextSize(DensityUtils.dip2px(this, 18))
                    .setPadding(10, 30, 10, 30)
                    .init()
                    .resizeText()
            );
        } else {
            mExSticker.addSticker(new TextSticker(getApplicationContext())
                    .setBubbleId(bubble.getId() + "")
                    .setBubblePath(Contants.PATH_STICKER_BUBBLE + File.separator + bubble.getId())
                    .setDrawable(drawable)
                    .setMaxTextSize(22)
                    .setScreenWidth(DensityUtils.dip2px(this, 150))
                    .setText(getString(R.string.double_click))
                    .setSize(bitmap.getWidth(), bitmap.getHeight())
                    .setPadding(bubble.getAdd_x_px(), bubble.getAdd_y_px(), bubble.getReduce_x_px(), bubble.getReduce_y_px())
                    .init()
                    .resizeText()
            );
        }

    }

    @Override
    public void onBubbleClick(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            mLlBubbleSure.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
            // A placeholder sticker shows an empty field with the placeholder as hint; any other
            // sticker shows its text with the cursor at the end.
            if (((TextSticker) sticker).isFirstText()) {
                mEtBubbleContent.setText("");
                mEtBubbleContent.setHint(getString(R.string.double_click));
            } else {
                mEtBubbleContent.setText(((TextSticker) sticker).getText());
                mEtBubbleContent.setSelection(((TextSticker) sticker).getText().length());
            }
            hideVpTool();
            // The pager closes and the keyboard opens on the editor field.
            KeyBoardUtils.showInput(this, mEtBubbleContent);
        }
    }

    @Override
    public void onBubbleCancel() {
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Commits the editor text the same way the TextWatcher does, then closes the editor. It relies
     * on the current sticker being a TextSticker, as onBubbleClick opens the editor only for one.
     */
    public void onBubbleSure() {

        TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
        if (TextUtils.isEmpty(mEtBubbleContent.getText().toString())) {
            currentSticker.setText(getString(R.string.double_click));
            currentSticker.setFirstText(true);
        } else {
            currentSticker.setText(mEtBubbleContent.getText().toString());
        }

        currentSticker.resizeText();
        mExSticker.refresh();
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds a stored draft. sticker_id takes the draft's id so saving again replaces it.
     * loadTextDraft runs first because it ends by clearing the canvas stickers; the loop then adds
     * image and text entries in stored order.
     */
    public void showDraft(LabelDraft labelDraft) {
        sticker_id = labelDraft.getId();
        // An empty background path keeps the current background.
        if (!TextUtils.isEmpty(labelDraft.getBackURL())) {
            Log.e("back", labelDraft.getBackURL());
            mExSticker.setBackURL(labelDraft.getBackURL());
        }

        loadTextDraft(labelDraft);
        DraftSticker draftSticker;
        for (int i = 0; i < labelDraft.getDraftStickers().size(); i++) {
            if (labelDraft.getDraftStickers().get(i) instanceof DrawableDraftSticker) {
                draftSticker = labelDraft.getDraftStickers().get(i);
                loadDrawableDraft(draftSticker, i);
            }

            if (labelDraft.getDraftStickers().get(i) instanceof TextDraftSticker) {
                draftSticker = labelDraft.getDraftStickers().get(i);
                loadTextPopDraft(draftSticker, labelDraft);
            }
        }

    }

    /**
     * Rebuilds a published draft. Text entries are added at once through loadTextPopDraft, while
     * each image entry is downloaded first and added in its own callback, so images join the
     * canvas after the text and in the order their downloads finish. The background image is
     * downloaded and set when it arrives.
     */
    public void showDraftNet(LabelDraft labelDraft) {
        Log.e("draft", JSON.toJSONString(labelDraft));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
        // Converts the publisher's mm-per-pixel scale into a ratio between canvases. The stored
        // scale is lable_width / q (see postDraft). Dividing by the local lable_width /
        // screen_width gives roughly q_local / q_saved. Example: saved on q = 980 with a 55 mm
        // label and loaded on q = 700 gives (55/980) / (55/700) ≈ 0.714. The lable_width here is
        // the draft's own width, because onCreate's delayed setLableSize runs just before this
        // call.
        double cur_scale = labelDraft.getScale() / Double.valueOf(Double.valueOf(lable_width) / screen_width);
        Log.e("now_scale", "" + cur_scale);
        //获取背景图片
        double now_scale = cur_scale;
        if (!TextUtils.isEmpty(labelDraft.getBackURL())) {
            // The background file is saved under PATH_NET_LABEL, named by the draft's background
            // id.
            OkGo.<File>get(labelDraft.getBackURL()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, labelDraft.getBackgroud_id()) {
                @Override
                public void onSuccess(Response<File> response) {
                    Log.e("加载背景图片—", response.body().getPath());
                    mExSticker.setBackURL(response.body().getPath());
                }
            });
        }

        // Clears the canvas before the draft's entries are added.
        mExSticker.getStickers().clear();
        for (DraftSticker stickerDraft : labelDraft.getDraftStickers()) {
            //文字——1.有空文字
            //模板
            if (TextUtils.isEmpty(stickerDraft.getEditContent())) {
                Log.e("stickerDraft.getPath()", stickerDraft.getPath());
                OkGo.<File>get(stickerDraft.getPath()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, stickerDraft.getSticker_id() + "") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Points the entry at the downloaded file, saved under PATH_NET_LABEL by
                        // sticker id, before the sticker is built from it.
                        stickerDraft.setPath(Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id());
                        Log.e("下载模板图片", stickerDraft.getPath());
                        DrawableSticker drawableSticker = new DrawableSticker(stickerDraft.getPath(), stickerDraft, now_scale, true);
                        // Applies the stored matrix scaled by the canvas ratio computed above.
                        drawableSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale));
                        mExSticker.addDraftSticker(drawableSticker);
                    }
                });
            } else {
                loadTextPopDraft(stickerDraft, labelDraft);
            }
        }
    }

    /**
     * Scales matrix indices 0 and 4, the x and y scale, and 2 and 5, the x and y translation, in
     * place and returns the same array. Example: a scale of 0.714 turns 1.2 and 300 px into about
     * 0.857 and 214.2 px. A scale of 0 returns the values untouched.
     */
    public float[] matrixToscale(float[] values, double scale) {
        if (scale == 0) {
            return values;
        }
        values[0] = (float) (values[0] * scale);
        values[4] = (float) (values[4] * scale);
        values[2] = (float) (values[2] * scale);
        values[5] = (float) (values[5] * scale);
        return values;

    }

    /**
     * Restores the free-text box's content and style from a draft and ends by clearing the canvas
     * sticker list, so callers add stickers only after it. A missing font file is downloaded into
     * the font folder under the font id; the callback then reads getTextTypefacePath, which names
     * that same file when the path came from the TYPEFACE case.
     */
    private void loadTextDraft(LabelDraft labelDraft) {
        //文字
        sticker_id = labelDraft.getId();
        mExSticker.setEditContent(labelDraft.getEditContent());
        mExSticker.setFontSize(labelDraft.getTextSize());
        mExSticker.setFontBold(labelDraft.isTextBold());
        // Italic is stored as a skew value; 0 means upright.
        mExSticker.setFontItalic(labelDraft.getTextItalic() == 0 ? false : true);
        mExSticker.setFontUnderline(labelDraft.isTextUnderline());
        mExSticker.setFontGravity(labelDraft.getTextGravity());
        Log.e("getLineSpacingExtra()", "" + labelDraft.getLineSpacingExtra());
        mExSticker.setLineSpace(labelDraft.getLineSpacingExtra());
        if (!TextUtils.isEmpty(labelDraft.getTextTypefacePath())) {
            if (new File(labelDraft.getTextTypefacePath()).exists()) {
                Typeface typeface = Typeface.createFromFile(labelDraft.getTextTypefacePath());
                mExSticker.setTypefacePath(labelDraft.getTextTypefacePath());
                mExSticker.setTypefaceId(labelDraft.getTextTypefaceId());
                mExSticker.setTypefaceUrl(labelDraft.getTextTypefaceUrl());
                mExSticker.setTypeface(typeface);
            } else {
                showLoading("");
                OkGo.<File>get(labelDraft.getTextTypefaceUrl()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, labelDraft.getTextTypefaceId()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                if (LabelActivity.this == null) {
                                    return;
                                }
                                // Skips applying the font when the activity is finishing or
                                // destroyed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                    return;
                                }
                                Typeface typeface = Typeface.createFromFile(labelDraft.getTextTypefacePath());
                                mExSticker.setTypefacePath(labelDraft.getTextTypefacePath());
                                mExSticker.setTypefaceId(labelDraft.getTextTypefaceId());
                                mExSticker.setTypefaceUrl(labelDraft.getTextTypefaceUrl());
                                mExSticker.setTypeface(typeface);
                                dismissLoading();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                dismissLoading();
                            }
                        }
                );
            }
        }

        mExSticker.getStickers().clear();
    }

    /**
     * Adds an image sticker from a stored draft only when its file still exists; otherwise the
     * entry is skipped. The stored matrix is applied without scaling and the sticker's type is
     * copied.
     */
    private void loadDrawableDraft(DraftSticker stickerDraft, int position) {
        if (!TextUtils.isEmpty(stickerDraft.getPath())) {
            if (new File(stickerDraft.getPath()).exists()) {
                DrawableSticker drawableSticker = new DrawableSticker(stickerDraft.getPath());
                drawableSticker.getMatrix().setValues(stickerDraft.getMartixValues());
                drawableSticker.type = ((DrawableDraftSticker) stickerDraft).type;

                mExSticker.addDraftSticker(drawableSticker);
            }
        }
    }

    /**
     * Adds one text entry. With no path it becomes a plain text sticker, with a path a bubble
     * whose image is looked up by bubble id. In both kinds a present font file is applied now,
     * while a missing one is downloaded and the sticker is styled in the callback; the sticker
     * itself is added to the canvas right away either way.
     */
    private void loadTextPopDraft(DraftSticker stickerDraft, LabelDraft labelDraft) {
        //泡泡或者是表情文字
        double cur_scale = labelDraft.getScale() / Double.valueOf(Double.valueOf(lable_width) / screen_width);
        Resources resources = getResources();
        if (TextUtils.isEmpty(stickerDraft.getPath())) {
            //文字
            TextSticker textSticker = new TextSticker(getApplicationContext());
            if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                if (new File(stickerDraft.getTextTypefacePath()).exists()) {
                    Typeface poptypeface = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                    // A line spacing of 0 keeps the sticker's default spacing.
                    if (stickerDraft.getLine_spacing() != 0) {
                        textSticker.setLineSpacing(0, stickerDraft.getLine_spacing());
                    }
                    textSticker
                            .setText(stickerDraft.getEditContent())
                            .setMaxTextSize(stickerDraft.getTextSize())
                            .setFontBold(stickerDraft.isTextBold())
                            .setFontItalic(stickerDraft.getTextItalic() == 0 ? false : true)
                            .setFontUnderline(stickerDraft.isTextUnderline())
                            .setTextAlign(stickerDraft.getTextGravity())
                            .setScaleTextWidth(stickerDraft.getWidth())
                            .setPadding(stickerDraft.getPaddingLeft(), stickerDraft.getPaddingTop(), stickerDraft.getPaddingRight(), stickerDraft.getPaddingBottom())
                            .setTypefacePath(stickerDraft.getTextTypefacePath())
                            .setTypefaceId(stickerDraft.getTextTypefaceId())
                            .setTypefaceUrl(stickerDraft.getTextTypefaceUrl())
                            .setTypeface(poptypeface)
                            .resizeText();
                } else {
                    showLoading("");
                    OkGo.<File>get(stickerDraft.getTextTypefaceUrl()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, stickerDraft.getTextTypefaceId()) {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    if (LabelActivity.this == null) {
                                        return;
                                    }
                                    // Skips styling the sticker when the activity is finishing or
                                    // destroyed.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                        return;
                                    }
                                    Typeface poptypeface = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                                    if (stickerDraft.getLine_spacing() != 0) {
                                        textSticker.setLineSpacing(0, stickerDraft.getLine_spacing());
                                    }
                                    textSticker
                                            .setText(stickerDraft.getEditContent())
                                            .setMaxTextSize(stickerDraft.getTextSize())
                                            .setFontBold(stickerDraft.isTextBold())
                                            .setFontItalic(stickerDraft.getTextItalic() == 0 ? false : true)
                                            .setFontUnderline(stickerDraft.isTextUnderline())
                                            .setTextAlign(stickerDraft.getTextGravity())
                                            .setScaleTextWidth(stickerDraft.getWidth())
                                            .setPadding(stickerDraft.getPaddingLeft(), stickerDraft.getPaddingTop(), stickerDraft.getPaddingRight(), stickerDraft.getPaddingBottom())
                                            .setTypefacePath(stickerDraft.getTextTypefacePath())
                                            .setTypefaceId(stickerDraft.getTextTypefaceId())
                                            .setTypefaceUrl(stickerDraft.getTextTypefaceUrl())
                                            .setTypeface(poptypeface)
                                            .resizeText();
                                    dismissLoading();
                                }

                                @Override
                                public void onError(Response<File> response) {
                                    super.onError(response);
                                    dismissLoading();
                                }
                            }
                    );
                }
            } else {
                // Without a font path the sticker keeps the default font and stores no font path,
                // id or URL.
                if (stickerDraft.getLine_spacing() != 0) {
                    textSticker.setLineSpacing(0, stickerDraft.getLine_spacing());
                }
                textSticker
                        .setText(stickerDraft.getEditContent())
                        .setMaxTextSize(stickerDraft.getTextSize())
                        .setFontBold(stickerDraft.isTextBold())
                        .setFontItalic(stickerDraft.getTextItalic() == 0 ? false : true)
                        .setFontUnderline(stickerDraft.isTextUnderline())
                        .setTextAlign(stickerDraft.getTextGravity())
                        .setScaleTextWidth(stickerDraft.getWidth())
                        .setPadding(stickerDraft.getPaddingLeft(), stickerDraft.getPaddingTop(), stickerDraft.getPaddingRight(), stickerDraft.getPaddingBottom())
                        .setTypefacePath(stickerDraft.getTextTypefacePath())
                        .setTypefaceId(stickerDraft.getTextTypefaceId())
                        .setTypefaceUrl(stickerDraft.getTextTypefaceUrl())
                        .resizeText();
            }
            // The stored matrix, scaled by cur_scale, places the sticker where it was saved.
            textSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), cur_scale));
            mExSticker.addDraftSticker(textSticker);

        } else {
            //泡泡
            TextSticker textSticker = new TextSticker(getApplicationContext());
            // The bubble background and its bitmap size come from the cached bubble file named by
            // the bubble id.
            Drawable poptextDrawable = Drawable.createFromPath(Contants.PATH_STICKER_BUBBLE + File.separator + stickerDraft.getBubbleId());
            Bitmap bitmap = BitmapFactory.decodeFile(Contants.PATH_STICKER_BUBBLE + File.separator + stickerDraft.getBubbleId());

            if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                if (new File(stickerDraft.getTextTypefacePath()).exists()) {
                    Typeface poptypeface = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                    if (stickerDraft.getLine_spacing() != 0) {
                        textSticker.setLineSpacing(0, stickerDraft.getLine_spacing());
                    }
                    textSticker
                            .setBubbleId(stickerDraft.getBubbleId())
                            .setBubblePath(Contants.PATH_STICKER_BUBBLE + File.separator + stickerDraft.getBubbleId())
                            .setDrawable(poptextDrawable)
                            .setText(stickerDraft.getEditContent())
                            .setMaxTextSize(stickerDraft.getTextSize())
                            .setFontBold(stickerDraft.isTextBold())
                            .setFontItalic(stickerDraft.getTextItalic() == 0 ? false : true)
                            .setFontUnderline(stickerDraft.isTextUnderline())
                            .setTextAlign(stickerDraft.getTextGravity())
                            .setScreenWidth(stickerDraft.getWidth())
                            .setSize(bitmap.getWidth(), bitmap.getHeight())
                            .setPadding(stickerDraft.getPaddingLeft(), stickerDraft.getPaddingTop(), stickerDraft.getPaddingRight(), stickerDraft.getPaddingBottom())
                            .setTypefacePath(stickerDraft.getTextTypefacePath())
                            .setTypefaceId(stickerDraft.getTextTypefaceId())
                            .setTypefaceUrl(stickerDraft.getTextTypefaceUrl())
                            .setTypeface(poptypeface)
                            .resizeText();
                } else {
                    showLoading("");
                    // The download saves under the font id in the font folder, so the callback's
                    // read of getTextTypefacePath finds it when that path names the same file.
                    OkGo.<File>get(stickerDraft.getTextTypefaceUrl()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, stickerDraft.getTextTypefaceId()) {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    if (LabelActivity.this == null) {
                                        return;
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                        return;
                                    }
                                    Typeface poptypeface = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                                    if (stickerDraft.getLine_spacing() != 0) {
                                        textSticker.setLineSpacing(0, stickerDraft.getLine_spacing());
                                    }
                                    textSticker
                                            .setBubbleId(stickerDraft.getBubbleId())
                                            .setBubblePath(Contants.PATH_STICKER_BUBBLE + File.separator + stickerDraft.getBubbleId())
                                            .setDrawable(poptextDrawable)
                                            .setText(stickerDraft.getEditContent())
                                            .setMaxTextSize(stickerDraft.getTextSize())
                                            .setFontBold(stickerDraft.isTextBold())
                                            .setFontItalic(stickerDraft.getTextItalic() == 0 ? false : true)
                                            .setFontUnderline(stickerDraft.isTextUnderline())
                                            .setTextAlign(stickerDraft.getTextGravity())
                                            .setScreenWidth(stickerDraft.getWidth())
                                            .setSize(bitmap.getWidth(), bitmap.getHeight())
                                            .setPadding(stickerDraft.getPaddingLeft(), stickerDraft.getPaddingTop(), stickerDraft.getPaddingRight(), stickerDraft.getPaddingBottom())
                                            .setTypefacePath(stickerDraft.getTextTypefacePath())
                                            .setTypefaceId(stickerDraft.getTextTypefaceId())
                                            .setTypefaceUrl(stickerDraft.getTextTypefaceUrl())
                                            .setTypeface(poptypeface)
                                            .resizeText();
                                    dismissLoading();
                                }

                                @Override
                                public void onError(Response<File> response) {
                                    super.onError(response);
                                    dismissLoading();
                                }
                            }
                    );
                }


            } else {
                // Without a font path the bubble keeps the default font and stores no font path,
                // id or URL.
                if (stickerDraft.getLine_spacing() != 0) {
                    textSticker.setLineSpacing(0, stickerDraft.getLine_spacing());
                }
                textSticker
                        .setBubbleId(stickerDraft.getBubbleId())
                        .setBubblePath(Contants.PATH_STICKER_BUBBLE + File.separator + stickerDraft.getBubbleId())
                        .setDrawable(poptextDrawable)
                        .setText(stickerDraft.getEditContent())
                        .setMaxTextSize(stickerDraft.getTextSize())
                        .setFontBold(stickerDraft.isTextBold())
                        .setFontItalic(stickerDraft.getTextItalic() == 0 ? false : true)
                        .setFontUnderline(stickerDraft.isTextUnderline())
                        .setTextAlign(stickerDraft.getTextGravity())
                        .setScreenWidth(stickerDraft.getWidth())
                        .setSize(bitmap.getWidth(), bitmap.getHeight())
                        .setPadding(stickerDraft.getPaddingLeft(), stickerDraft.getPaddingTop(), stickerDraft.getPaddingRight(), stickerDraft.getPaddingBottom())
                        .resizeText();
            }

            // Same scaled placement as the plain text branch.
            textSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), cur_scale));
            mExSticker.addDraftSticker(textSticker);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup if one exists.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onStickerClick(Sticker sticker) {
        mIvMoveUp.setVisibility(View.VISIBLE);
        mIvMoveDown.setVisibility(View.VISIBLE);
        if (mExSticker.canMoveUp()) {
            mIvMoveUp.setImageResource(R.drawable.iv_move_up);
        } else {
            mIvMoveUp.setImageResource(R.drawable.iv_move_unup);
        }
        if (mExSticker.canMoveDown()) {
            mIvMoveDown.setImageResource(R.drawable.iv_move_down);
        } else {
            mIvMoveDown.setImageResource(R.drawable.iv_move_undown);
        }
        if (mVpTool.getVisibility() == View.VISIBLE) {
            hideVpTool();
            return;
        }
        if (sticker instanceof TextSticker) {
            TextBo textBo = new TextBo();
            textBo.setType(1);
            textBo.setTextsize((int) ((TextSticker) sticker).getMaxTextSizePixels());
            textBo.setLine_space(((TextSticker) sticker).getLineSpacingExtra());
            textBo.setTypeface_url(((TextSticker) sticker).getTextTypefacePath());
            textBo.setBold(((TextSticker) sticker).isFontBold());
            if (((TextSticker) sticker).getFontItalic() == 0) {
                textBo.setItalic(false);
            } else {
                textBo.setItalic(true);
            }
            textBo.setUnderline(((TextSticker) sticker).isFontUnderline());
            // Alignment is always reported as centre, whatever the sticker's own alignment.
            textBo.setAlign_type(Gravity.CENTER);
            EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", textBo));
        }
    }

    @Override
    public void onStickerDrag(Sticker sticker) {

    }

    @Override
    public void onStickerDelete() {
        Log.e("onStickerDelete", "onStickerDelete");
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        KeyBoardUtils.hideInputForce(LabelActivity.this);

    }

    @Override
    public void onTouch() {
        hideVpTool();
        mIvMoveUp.setVisibility(View.GONE);
        mIvMoveDown.setVisibility(View.GONE);
    }

    @Override
    public void onClick() {
        KeyBoardUtils.showInput(this, mExSticker.getEdittext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current background.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns paths under "result"; the first one becomes the canvas
                // background.
                ArrayList<String> strings = data.getStringArrayListExtra("result");
                String path = strings.get(0);
                mExSticker.setBackURL(path);
            }
        }
    }
}
