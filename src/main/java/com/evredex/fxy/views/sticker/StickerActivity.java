/*
 * Runs a square editing canvas with a bottom tool pager. It reacts to the tool pages, other
 * screens and the canvas view mostly through EventBus events handled in onEvent. Style events
 * change the selected text sticker when one is selected, and the canvas's free text otherwise.
 * haveSave tracks whether the canvas matches its last saved draft; back press offers to save when
 * it does not. Saving and printing both hand the canvas a file to render into, and the event the
 * canvas posts back with that file finishes the work: a save writes the prepared draft list, a
 * print opens the preview.
 */
package com.evredex.fxy.views.sticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.Bubble;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.StickerDraft;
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
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The free picture-and-text editor for the paper-roll printers. The canvas (a square of the
 * screen's width) takes free text, text and bubble stickers, pictures, emoji, a frame theme, QR
 * and bar codes and tables. Other screens hand it a picture ("img_path") or recognised text
 * ("ocr_text"); a draft arrives as the "SHOW_DRAFT" event. Drafts are kept in SP_STICKER_DRAFTS
 * with their rendered picture; printing hands the rendered canvas to PrePrintNormalActivity,
 * which keeps the print record.
 */
public class StickerActivity extends BaseActivity implements XybExNoScrollSticker.OnBubbleClickLisener, XybExNoScrollSticker.OnStickerClickLisener, View.OnClickListener {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 111;

    private XybExNoScrollSticker mExSticker;
    private ContentViewPager mVpTool;
    private ImageView mIvMoveUp;
    private ImageView mIvMoveDown;
    private LinearLayout mLlBottom;
    private LinearLayout mLlBubbleSure;
    private EditText mEtBubbleContent;
    /**
     * Labels of the three pager tools in page order: text 0, theme 1, code 2. showTool darkens the
     * chosen one.
     */
    private List<TextView> mBottomTexts;

    private TextToolFragment textToolFragment;
    private QrCodeToolFragment qrCodeToolFragment;
    /**
     * The page order here must match mBottomTexts and the indexes 0, 1 and 2 used in onClick.
     */
    private List<Fragment> mToolsFragment;
    private FragmentPagerAdapter mToolsAdapter;

    /** Id (time) of the draft being edited; a save replaces the stored draft with this id. */
    private long draftId;
    /**
     * The draft list is prepared in saveToDraft and kept until the render event, which writes it
     * back.
     */
    private List<StickerDraft> drafts;
    /**
     * True only after a successful save. Any later edit clears it, and onBackPressed skips the
     * save prompt while it is true.
     */
    private boolean haveSave;
    /** Events that change the canvas after it was saved. */
    private static final List<String> EDIT_EVENTS = Arrays.asList("CHANGE_FONT", "FONT_BOLD", "FONT_ITALIC", "FONT_UNDERLINE",
            "CHANGE_LINE_SPACE", "FONT_GRAVITY", "TYPEFACE", "NO_TYPEFACE", "QR_CODE", "QR_CODE_SPEECH", "BAR_CODE",
            "ADD_EMOJI", "TAKE_PHOTO", "CHANGE_THEME", "ADD_BUBBLE");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        mExSticker = findViewById(R.id.exsticker);
        mVpTool = findViewById(R.id.vp_tool);
        mIvMoveUp = findViewById(R.id.iv_move_up);
        mIvMoveDown = findViewById(R.id.iv_move_down);
        mLlBottom = findViewById(R.id.ll_bottom);
        mLlBubbleSure = findViewById(R.id.ll_bubble_sure);
        mEtBubbleContent = findViewById(R.id.et_bubble_content);
        // Only the three pager tools have labels; emoji, picture and table open other screens.
        mBottomTexts = Arrays.asList((TextView) findViewById(R.id.tv_text), (TextView) findViewById(R.id.tv_theme), (TextView) findViewById(R.id.tv_qr_code));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_draft).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        findViewById(R.id.ll_print).setOnClickListener(this);
        findViewById(R.id.ll_text).setOnClickListener(this);
        findViewById(R.id.ll_emoji).setOnClickListener(this);
        findViewById(R.id.ll_picture).setOnClickListener(this);
        findViewById(R.id.ll_theme).setOnClickListener(this);
        findViewById(R.id.ll_qr_code).setOnClickListener(this);
        findViewById(R.id.ll_table).setOnClickListener(this);
        findViewById(R.id.tv_bubble_sure).setOnClickListener(this);
        mIvMoveUp.setOnClickListener(this);
        mIvMoveDown.setOnClickListener(this);

        textToolFragment = new TextToolFragment();
        qrCodeToolFragment = new QrCodeToolFragment();
        mToolsFragment = new ArrayList<>();
        mToolsFragment.add(textToolFragment);
        mToolsFragment.add(new ThemeToolFragment());
        mToolsFragment.add(qrCodeToolFragment);
        // The pager stays hidden, with no adapter, until a tool is first chosen.
        hideVpTool();

        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        // White like the paper, so the rendered canvas prints white where nothing is drawn.
        mExSticker.setBackgroundColor(Color.WHITE);
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mExSticker.setFontSize(22);
        setIcons();
        mExSticker.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typing in the free text marks the canvas unsaved.
                haveSave = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The canvas is a square as wide as it is laid out; what the other screens hand over is
        // placed once it has its size.
        mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that the resize below, which causes another
                // layout, does not run it again.
                mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = mExSticker.getLayoutParams();
                // Setting the height to the measured width makes the canvas square, e.g. 1080 px
                // wide gives 1080 px tall.
                params.height = mExSticker.getWidth();
                mExSticker.setLayoutParams(params);
                mExSticker.setViewHeight(mExSticker.getWidth());
                String imgPath = getIntent().getStringExtra("img_path");
                if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                    // A handed-over picture is sized to 80% of the canvas width, e.g. 864 px on a
                    // 1080 px canvas.
                    mExSticker.addSticker(new DrawableSticker(imgPath, mExSticker.getWidth() * 0.8f));
                }
            }
        });
        // Recognised text goes straight into the free text and does not wait for layout.
        String ocrText = getIntent().getStringExtra("ocr_text");
        if (!TextUtils.isEmpty(ocrText)) {
            mExSticker.setEditContent(ocrText);
        }
    }

    /** Delete at corner 0, rotate at corner 1, zoom at corner 3. */
    private void setIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), 1);
        rotateIcon.setIconEvent(new RotateIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_text:
                // A second tap on the tool already shown closes the pager; otherwise that page
                // opens.
                if (isToolShown(0)) {
                    hideVpTool();
                } else {
                    showTool(0);
                    // The text page is reset, then sent the style of what is selected, so its
                    // controls start from the current text.
                    textToolFragment.init();
                    EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", currentTextStyle()));
                }
                break;
            case R.id.ll_theme:
                if (isToolShown(1)) {
                    hideVpTool();
                } else {
                    showTool(1);
                }
                break;
            case R.id.ll_qr_code:
                if (isToolShown(2)) {
                    hideVpTool();
                } else {
                    showTool(2);
                    // Resets the code page to typed-text QR each time it opens.
                    qrCodeToolFragment.onClickQrCode();
                }
                break;
            case R.id.ll_emoji:
                hideVpTool();
                jumpToOtherActivity(new Intent(this, EmojiToolActivity.class), false);
                break;
            case R.id.ll_table:
                hideVpTool();
                jumpToOtherActivity(new Intent(this, TableActivity.class), false);
                break;
            case R.id.ll_picture:
                hideVpTool();
                // Single-pick gallery with a camera option. The chosen path comes back in
                // onActivityResult under "result".
                ISListConfig config = new ISListConfig.Builder().multiSelect(false).rememberSelected(false)
                        .btnTextColor(Color.BLACK).statusBarColor(Color.WHITE).backResId(R.drawable.icon_close)
                        .title(getString(R.string.img_select)).titleColor(Color.BLACK).titleBgColor(Color.WHITE)
                        .needCamera(true).maxNum(1).build();
                ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_CHOOSE);
                break;
            case R.id.iv_move_up:
                mExSticker.moveUpSticker();
                // A change of layer order marks the canvas unsaved, and the click handler re-runs
                // so the arrows show whether the sticker can still move.
                haveSave = false;
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.iv_move_down:
                mExSticker.moveDownSticker();
                haveSave = false;
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ll_draft:
                hideVpTool();
                jumpToOtherActivity(new Intent(this, ScrapPaperActivity.class), false);
                break;
            case R.id.ll_save:
                hideVpTool();
                if (isEmpty()) {
                    toast(getString(R.string.notice_intput));
                } else {
                    saveToDraft(false);
                }
                break;
            case R.id.ll_print:
                hideVpTool();
                // The printer connection is checked first. Without it a dialog is shown and
                // nothing is rendered.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                } else if (isEmpty()) {
                    toast(getString(R.string.notice_intput));
                } else {
                    showLoading("");
                    // The selection frame and cursor are hidden so they are not rendered into the
                    // print.
                    hideSelection();
                    // The rendered file arrives in the STICKER_PRINT event, which also dismisses
                    // the loader.
                    mExSticker.save(FileUtil.getStickerFile(), "STICKER_PRINT", false);
                }
                break;
            case R.id.tv_bubble_sure:
                onBubbleSure();
                break;
        }
    }

    private boolean isEmpty() {
        // Empty means no stickers and no free text.
        return mExSticker.getStickers().size() == 0 && TextUtils.isEmpty(mExSticker.getEditContent());
    }

    private boolean isToolShown(int page) {
        return mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == page;
    }

    private void showTool(int page) {
        // The adapter is built on first use; later calls only switch the page and colours.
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
            // Swiping is off so pages change only through the bottom buttons.
            mVpTool.setNoScroll(true);
            // All three pages are kept alive, so each fragment keeps its view and bound fields
            // while the user switches.
            mVpTool.setOffscreenPageLimit(mToolsFragment.size());
        }
        for (int i = 0; i < mBottomTexts.size(); i++) {
            mBottomTexts.get(i).setTextColor(getResources().getColor(i == page ? R.color.text_black : R.color.text_gray));
        }
        mVpTool.setVisibility(View.VISIBLE);
        // Switches without animation.
        mVpTool.setCurrentItem(page, false);
    }

    /**
     * Also runs for the HIDE_TOOL event and when the canvas is touched.
     */
    public void hideVpTool() {
        mVpTool.setVisibility(View.GONE);
        for (TextView text : mBottomTexts) {
            text.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /** The style the text tool shows: the selected text sticker's, else the canvas text's. */
    private TextBo currentTextStyle() {
        TextBo textBo = new TextBo();
        if (mExSticker.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) mExSticker.getCurrentSticker();
            textBo.setType(1);
            // The free-text branch divides by scaledDensity to give sp, e.g. 66 px at 3.0 gives
            // 22. This branch passes the sticker's value unconverted.
            textBo.setTextsize((int) sticker.getMaxTextSizePixels());
            textBo.setLine_space(sticker.getLineSpacingExtra());
            textBo.setTypeface_url(sticker.getTextTypefacePath());
            textBo.setBold(sticker.isFontBold());
            // Italic is held as a skew amount; any non-zero value counts as italic.
            textBo.setItalic(sticker.getFontItalic() != 0);
            textBo.setUnderline(sticker.isFontUnderline());
            // Text stickers always report centred alignment to the tool page.
            textBo.setAlign_type(Gravity.CENTER);
        } else {
            EditText edit = mExSticker.getEdittext();
            textBo.setTextsize((int) (edit.getTextSize() / getResources().getDisplayMetrics().scaledDensity));
            textBo.setLine_space(mExSticker.getLineSpace());
            textBo.setTypeface_url(mExSticker.getTypefacePath());
            textBo.setBold(edit.getPaint().isFakeBoldText());
            textBo.setItalic(edit.getPaint().getTextSkewX() != 0);
            textBo.setUnderline(edit.getPaint().isUnderlineText());
            textBo.setAlign_type(edit.getGravity());
        }
        return textBo;
    }

    private TextSticker selectedText() {
        Sticker sticker = mExSticker.getCurrentSticker();
        // Returns null when nothing is selected or the selection is not text; callers then act on
        // the free text.
        return sticker instanceof TextSticker ? (TextSticker) sticker : null;
    }

    private void refreshText(TextSticker sticker) {
        // The sticker is re-measured after a style change, before the canvas redraws.
        sticker.resizeText();
        mExSticker.refresh();
    }

    private void hideSelection() {
        // Used before each render so the selection frame and cursor are not drawn into the
        // picture.
        mExSticker.setSelect(false);
        mExSticker.setCursorVisible(false);
        mExSticker.refresh();
    }

    /** Adds a picture sticker from a bitmap, kept as a file so drafts can restore it. */
    private void addBitmapSticker(Bitmap bitmap, float width) {
        // The bitmap is written to a file because drawable stickers and drafts work from paths.
        File file = StickerUtils.saveImageToGallery(FileUtil.getStickerFile(), bitmap);
        mExSticker.addSticker(new DrawableSticker(file.getAbsolutePath(), width));
        // Updates the move arrows for the canvas's current sticker after the add.
        onStickerClick(mExSticker.getCurrentSticker());
        hideVpTool();
    }

    /**
     * The canvas as a draft: its free text with its style, the back image and the picture and
     * text stickers.
     */
    private StickerDraft toDraft() {
        StickerDraft draft = new StickerDraft();
        // The creation time serves as the id and also names the rendered picture file.
        draft.setTime(System.currentTimeMillis());
        draft.setId(draft.getTime());
        draft.setSaveTime(TimeUtils.getCurrentTime());
        for (Sticker sticker : mExSticker.getStickers()) {
            // Only picture and text stickers are stored; any other sticker type is left out of the
            // draft.
            if (sticker instanceof DrawableSticker) {
                draft.getDraftStickers().add(new DrawableDraftSticker(draft, sticker));
            } else if (sticker instanceof TextSticker) {
                draft.getDraftStickers().add(new TextDraftSticker(draft, sticker));
            }
        }
        EditText edit = mExSticker.getEdittext();
        draft.setEditContent(mExSticker.getEditContent());
        // The free-text size is stored in sp (pixels divided by scaledDensity), the value
        // showDraft later passes to setFontSize.
        draft.setTextSize((int) (edit.getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        draft.setTextTypefacePath(mExSticker.getTypefacePath());
        draft.setTextTypefaceUrl(mExSticker.getTypefaceUrl());
        draft.setTextTypefaceId(mExSticker.getTypefaceId());
        draft.setTextBold(edit.getPaint().isFakeBoldText());
        // Italic is stored as the raw skew; showDraft treats any non-zero value as italic.
        draft.setTextItalic(edit.getPaint().getTextSkewX());
        draft.setTextUnderline(edit.getPaint().isUnderlineText());
        draft.setTextGravity(edit.getGravity());
        draft.setLineSpacingExtra(mExSticker.getLineSpace());
        draft.setBackURL(mExSticker.getBackRUL());
        return draft;
    }

    /**
     * Renders the canvas into the draft's picture; the draft list (with the stored draft of the
     * same id replaced) is written once the picture exists ("STICKER_DRAFT" /
     * "STICKER_DRAFT_FINISH").
     */
    public void saveToDraft(boolean finish) {
        hideSelection();
        showLoading("");
        StickerDraft draft = toDraft();
        // The list is read fresh on each save. It is null when nothing has been stored yet.
        drafts = (List<StickerDraft>) SPUtil.readObject(Contants.SP_STICKER_DRAFTS);
        if (drafts == null) {
            drafts = new ArrayList<>();
        }
        // The loop runs backwards so removals do not skip entries. Every stored draft with the
        // current draftId is dropped. On the first save draftId is 0, so nothing matches and the
        // draft is simply added.
        for (int i = drafts.size() - 1; i >= 0; i--) {
            if (drafts.get(i).getId() == draftId) {
                drafts.remove(i);
            }
        }
        // The new id becomes current, so the next save replaces this draft instead of adding a
        // second one.
        draftId = draft.getId();
        // Newest first.
        drafts.add(0, draft);
        // The list is written only in the render event, once the picture file exists; finish
        // chooses which of the two event ids comes back.
        mExSticker.save(FileUtil.getStickerDraftFile(draft.getTime()), finish ? "STICKER_DRAFT_FINISH" : "STICKER_DRAFT", false);
    }

    /** Replaces the canvas with a saved draft. */
    public void showDraft(StickerDraft draft) {
        // Later saves replace this draft in the stored list.
        draftId = draft.getId();
        // The canvas is cleared first so the draft's stickers are not added on top of what was
        // there.
        mExSticker.removeAllStickers();
        mExSticker.setBackURL(draft.getBackURL());
        mExSticker.setEditContent(draft.getEditContent());
        mExSticker.setFontSize(draft.getTextSize());
        mExSticker.setFontBold(draft.isTextBold());
        mExSticker.setFontItalic(draft.getTextItalic() != 0);
        mExSticker.setFontUnderline(draft.isTextUnderline());
        mExSticker.setFontGravity(draft.getTextGravity());
        mExSticker.setLineSpace(draft.getLineSpacingExtra());
        // The draft's font is used only if its file is still on disk; otherwise the canvas keeps
        // its current typeface.
        if (!TextUtils.isEmpty(draft.getTextTypefacePath()) && new File(draft.getTextTypefacePath()).exists()) {
            mExSticker.setTypefacePath(draft.getTextTypefacePath());
            mExSticker.setTypefaceId(draft.getTextTypefaceId());
            mExSticker.setTypefaceUrl(draft.getTextTypefaceUrl());
            mExSticker.setTypeface(Typeface.createFromFile(draft.getTextTypefacePath()));
        }
        for (DraftSticker item : draft.getDraftStickers()) {
            if (item instanceof DrawableDraftSticker) {
                // Pictures whose file is gone are skipped.
                if (!TextUtils.isEmpty(item.getPath()) && new File(item.getPath()).exists()) {
                    DrawableSticker sticker = new DrawableSticker(item.getPath());
                    // The stored matrix restores position, scale and rotation in one step.
                    sticker.getMatrix().setValues(item.getMartixValues());
                    sticker.type = item.type;
                    mExSticker.addDraftSticker(sticker);
                }
            } else if (item instanceof TextDraftSticker) {
                TextSticker sticker = new TextSticker(getApplicationContext());
                // Zero means no spacing was stored, so the sticker keeps its default.
                if (item.getLine_spacing() != 0) {
                    sticker.setLineSpacing(0, item.getLine_spacing());
                }
                // A bubble id marks a bubble sticker. Its image is read from the bubble folder by
                // that id.
                if (!TextUtils.isEmpty(item.getBubbleId())) {
                    String bubblePath = Contants.PATH_STICKER_BUBBLE + File.separator + item.getBubbleId();
                    Bitmap bitmap = BitmapFactory.decodeFile(bubblePath);
                    // If the image cannot be decoded, the sticker is restored without its bubble
                    // drawable or width.
                    if (bitmap != null) {
                        sticker.setBubbleId(item.getBubbleId()).setBubblePath(bubblePath)
                                .setDrawable(new BitmapDrawable(getResources(), bitmap))
                                .setScreenWidth(item.getWidth()).setSize(bitmap.getWidth(), bitmap.getHeight());
                    }
                } else {
                    // Plain text stickers keep their width through setScaleTextWidth instead of a
                    // bubble size.
                    sticker.setScaleTextWidth(item.getWidth());
                }
                sticker.setText(item.getEditContent())
                        .setMaxTextSize(item.getTextSize())
                        .setFontBold(item.isTextBold())
                        .setFontItalic(item.getTextItalic() != 0)
                        .setFontUnderline(item.isTextUnderline())
                        .setTextAlign(item.getTextGravity())
                        .setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
                if (!TextUtils.isEmpty(item.getTextTypefacePath()) && new File(item.getTextTypefacePath()).exists()) {
                    sticker.setTypefacePath(item.getTextTypefacePath()).setTypefaceId(item.getTextTypefaceId())
                            .setTypefaceUrl(item.getTextTypefaceUrl()).setTypeface(Typeface.createFromFile(item.getTextTypefacePath()));
                }
                // Size is computed once all text settings are in place, and the stored matrix is
                // set afterwards.
                sticker.resizeText();
                sticker.getMatrix().setValues(item.getMartixValues());
                mExSticker.addDraftSticker(sticker);
            }
        }
        // A single redraw after all stickers are added.
        mExSticker.refresh();
    }

    /**
     * The font file is loaded once and given to the selected text sticker, or else to the free
     * text. The url and id are kept beside the path so drafts can store them.
     */
    private void applyTypeface(Ttf ttf, String typefacePath) {
        Typeface typeface = Typeface.createFromFile(typefacePath);
        TextSticker sticker = selectedText();
        if (sticker != null) {
            sticker.setTextTypefacePath(typefacePath);
            sticker.setTextTypefaceUrl(ttf.getFile_ttf());
            // The id is kept as a string, e.g. 7 becomes "7".
            sticker.setTextTypefaceId(ttf.getId() + "");
            sticker.setTypeface(typeface);
            refreshText(sticker);
        } else {
            mExSticker.setTypefacePath(typefacePath);
            mExSticker.setTypefaceUrl(ttf.getFile_ttf());
            mExSticker.setTypefaceId(ttf.getId() + "");
            mExSticker.setTypeface(typeface);
        }
    }

    private void changeTheme(Theme theme) {
        // A null theme removes the frame.
        if (theme == null) {
            mExSticker.changeNoTheme();
            return;
        }
        // Theme images are cached under their nine name, so the download happens only on first
        // use.
        String path = Contants.PATH_STICKER_THEME + File.separator + theme.getNineName();
        if (new File(path).exists()) {
            mExSticker.changeTheme(path, theme.getHead_px(), theme.getMiddle_px(), theme.getTail_px());
        } else {
            OkGo.<File>get(Urls.BASE_IMG + theme.getAn_image()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_THEME, theme.getNineName()) {
                @Override
                public void onSuccess(Response<File> response) {
                    // The download finishes later; if the screen is closing by then, the theme is
                    // not applied.
                    if (!isFinishing()) {
                        mExSticker.changeTheme(path, theme.getHead_px(), theme.getMiddle_px(), theme.getTail_px());
                    }
                }
            });
        }
    }

    private void addBubble(Bubble bubble) {
        String path = Contants.PATH_STICKER_BUBBLE + File.separator + bubble.getId();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Without an image url or a decodable cached image, a plain text sticker is added in place
        // of a bubble.
        if (TextUtils.isEmpty(bubble.getImage_url()) || bitmap == null) {
            mExSticker.addSticker(new TextSticker(getApplicationContext())
                    .setText(getString(R.string.double_click))
                    .setMaxTextSize(DensityUtils.dip2px(this, 18))
                    .setPadding(10, 30, 10, 30)
                    .init()
                    .resizeText());
        } else {
            // The four padding values are the bubble's add and reduce offsets, in setPadding's
            // argument order.
            mExSticker.addSticker(new TextSticker(getApplicationContext())
                    .setBubbleId(bubble.getId())
                    .setBubblePath(path)
                    .setDrawable(new BitmapDrawable(getResources(), bitmap))
                    .setMaxTextSize(22)
                    .setScreenWidth(DensityUtils.dip2px(this, 150))
                    .setText(getString(R.string.double_click))
                    .setSize(bitmap.getWidth(), bitmap.getHeight())
                    .setPadding(bubble.getAdd_x_px(), bubble.getAdd_y_px(), bubble.getReduce_x_px(), bubble.getReduce_y_px())
                    .init()
                    .resizeText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // The selection is read before any change, so each style event targets the selected text
        // sticker, or else the free text.
        TextSticker text = selectedText();
        // Any listed event marks the canvas unsaved before it is applied.
        if (EDIT_EVENTS.contains(event.getId())) {
            haveSave = false;
        }
        switch (event.getId()) {
            case "HIDE_TOOL":
                hideVpTool();
                break;
            case "CHANGE_FONT":
                if (text != null) {
                    // Payloads are cast by event: Integer for size and gravity, Boolean for style
                    // flags, String for line space. A payload of another type throws
                    // ClassCastException.
                    text.setMaxTextSize((int) event.getData());
                    refreshText(text);
                } else {
                    mExSticker.setFontSize((int) event.getData());
                }
                break;
            case "FONT_BOLD":
                if (text != null) {
                    text.setFontBold((boolean) event.getData());
                    refreshText(text);
                } else {
                    mExSticker.setFontBold((boolean) event.getData());
                }
                break;
            case "FONT_ITALIC":
                if (text != null) {
                    text.setFontItalic((boolean) event.getData());
                    refreshText(text);
                } else {
                    mExSticker.setFontItalic((boolean) event.getData());
                }
                break;
            case "FONT_UNDERLINE":
                if (text != null) {
                    text.setFontUnderline((boolean) event.getData());
                    refreshText(text);
                } else {
                    mExSticker.setFontUnderline((boolean) event.getData());
                }
                break;
            case "CHANGE_LINE_SPACE":
                if (text != null) {
                    // Line space arrives as text, e.g. "1.5", and is parsed. For a sticker it
                    // becomes the second argument of setLineSpacing, with zero as the first.
                    text.setLineSpacing(0, Float.valueOf((String) event.getData()));
                    refreshText(text);
                } else {
                    mExSticker.setLineSpace(Float.valueOf((String) event.getData()));
                }
                break;
            case "FONT_GRAVITY":
                int gravity = (int) event.getData();
                if (text != null) {
                    // Gravity maps to layout alignment: LEFT gives normal, RIGHT gives opposite,
                    // and anything else gives centre.
                    text.setTextAlign(gravity == Gravity.LEFT ? Layout.Alignment.ALIGN_NORMAL
                            : gravity == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER);
                    refreshText(text);
                } else {
                    mExSticker.setFontGravity(gravity);
                }
                break;
            case "TYPEFACE":
                Ttf ttf = (Ttf) event.getData();
                // Fonts are cached under their id. An existing file is used at once; otherwise it
                // is downloaded first.
                String typefacePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttf.getId();
                if (new File(typefacePath).exists()) {
                    applyTypeface(ttf, typefacePath);
                } else {
                    showLoading("");
                    OkGo.<File>get(ttf.getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            dismissLoading();
                            if (!isFinishing()) {
                                applyTypeface(ttf, typefacePath);
                                // TYPEFACE_SUCESS tells listeners the download has finished.
                                EventBus.getDefault().post(new EventBusEntity("TYPEFACE_SUCESS", ""));
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            // A failed download only hides the loader; the font stays unchanged.
                            dismissLoading();
                        }
                    });
                }
                break;
            case "NO_TYPEFACE":
                if (text != null) {
                    // An empty path means a later draft stores no font for this text.
                    text.setTextTypefacePath("");
                    text.setTypeface(null);
                    refreshText(text);
                } else {
                    mExSticker.setTypefacePath("");
                    mExSticker.setNoTypeface();
                }
                break;
            case "QR_CODE":
                // The QR code is rendered at 200×200 and shown at half the canvas width, e.g. 540
                // px on a 1080 px canvas.
                addBitmapSticker(CodeUtil.createQrCode((String) event.getData(), 200, 200, null), mExSticker.getStickerView().getWidth() / 2f);
                break;
            case "QR_CODE_SPEECH":
                Bitmap voice = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode_voice);
                // A voice QR code is given the voice icon bitmap and shown at a third of the
                // canvas width.
                addBitmapSticker(CodeUtil.createQrCode((String) event.getData(), 200, 200, voice), mExSticker.getStickerView().getWidth() / 3f);
                break;
            case "BAR_CODE":
                // The bar code is rendered at 1000×250 dp in pixels and shown 100 dp narrower than
                // the canvas.
                Bitmap barcode = CodeUtil.createBarCode((String) event.getData(), DensityUtils.dip2px(this, 1000), DensityUtils.dip2px(this, 250));
                addBitmapSticker(barcode, mExSticker.getStickerView().getWidth() - DensityUtils.dip2px(this, 100));
                break;
            case "ADD_EMOJI":
                String name = (String) event.getData();
                if (!TextUtils.isEmpty(name)) {
                    // Emoji are read from the emoji folder by name and sized to a third of the
                    // screen width; an empty name adds nothing.
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + name, getResources().getDisplayMetrics().widthPixels / 3.0F));
                }
                break;
            case "TAKE_PHOTO":
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), mExSticker.getStickerView().getWidth() * 0.8f));
                break;
            case "CHANGE_THEME":
                changeTheme((Theme) event.getData());
                hideVpTool();
                break;
            case "ADD_BUBBLE":
                addBubble((Bubble) event.getData());
                // Updates the move arrows for the added bubble.
                onStickerClick(mExSticker.getCurrentSticker());
                hideVpTool();
                break;
            case "SHOW_DRAFT":
                // Payloads that are not sticker drafts are ignored.
                if (event.getData() instanceof StickerDraft) {
                    showDraft((StickerDraft) event.getData());
                }
                break;
            case "STICKER_DRAFT":
            case "STICKER_DRAFT_FINISH":
                dismissLoading();
                // Restores the cursor that hideSelection hid before rendering.
                mExSticker.setCursorVisible(true);
                // The list is stored and the canvas marked saved only if the picture was written;
                // a failed render stores nothing.
                if (((File) event.getData()).exists()) {
                    SPUtil.saveObject(Contants.SP_STICKER_DRAFTS, drafts);
                    haveSave = true;
                    toast(getString(R.string.save_sucess));
                }
                // The finish variant closes the screen whether or not the render succeeded.
                if ("STICKER_DRAFT_FINISH".equals(event.getId())) {
                    finish();
                }
                break;
            case "STICKER_PRINT":
                dismissLoading();
                mExSticker.setCursorVisible(true);
                File file = (File) event.getData();
                if (file.exists()) {
                    Intent intent = new Intent(this, PrePrintNormalActivity.class);
                    // The preview gets a new draft snapshot of the canvas alongside the rendered
                    // picture.
                    intent.putExtra("sticker_drafts", toDraft());
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("module", Contants.MODULE_STICKER);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tool page. It then leaves at once when the canvas is saved or
        // empty, and otherwise asks whether to save.
        if (mVpTool.getVisibility() == View.VISIBLE) {
            hideVpTool();
        } else if (haveSave || isEmpty()) {
            finish();
        } else {
            new MaterialDialog.Builder(this).content(R.string.save_to_draft).positiveText(R.string.confirm).negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // With finish true, the STICKER_DRAFT_FINISH handler closes the screen
                            // after rendering.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Since maxNum is 1 the list holds one path, and only the first is used.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            if (paths != null && !paths.isEmpty()) {
                mExSticker.addSticker(new DrawableSticker(paths.get(0), mExSticker.getStickerView().getWidth() * 0.8f));
                haveSave = false;
            }
        }
    }

    @Override
    public void onStickerClick(Sticker sticker) {
        mIvMoveUp.setVisibility(View.VISIBLE);
        mIvMoveDown.setVisibility(View.VISIBLE);
        // The arrow images show whether the sticker can still move up or down the stack.
        mIvMoveUp.setImageResource(mExSticker.canMoveUp() ? R.drawable.iv_move_up : R.drawable.iv_move_unup);
        mIvMoveDown.setImageResource(mExSticker.canMoveDown() ? R.drawable.iv_move_down : R.drawable.iv_move_undown);
        // Tapping a sticker while a tool page is open only closes the page. Otherwise a text
        // sticker sends its style to the text page.
        if (mVpTool.getVisibility() == View.VISIBLE) {
            hideVpTool();
        } else if (sticker instanceof TextSticker) {
            EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", currentTextStyle()));
        }
    }

    @Override
    public void onStickerDrag(Sticker sticker) {
        haveSave = false;
    }

    @Override
    public void onStickerDelete() {
        // Deletion also closes the bubble editor and keyboard and brings the bottom bar back.
        haveSave = false;
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        KeyBoardUtils.hideInputForce(this);
    }

    @Override
    public void onTouch() {
        // Touching the canvas closes the tool page and hides the move arrows until a sticker is
        // clicked.
        hideVpTool();
        mIvMoveUp.setVisibility(View.GONE);
        mIvMoveDown.setVisibility(View.GONE);
    }

    @Override
    public void onClick() {
        // A click on the free text opens the keyboard for the canvas's edit box.
        KeyBoardUtils.showInput(this, mExSticker.getEdittext());
    }

    @Override
    public void onBubbleClick(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            mLlBubbleSure.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
            // A bubble still showing the placeholder opens with an empty box and the placeholder
            // as hint. Otherwise its text is loaded with the cursor at the end.
            if (((TextSticker) sticker).isFirstText()) {
                mEtBubbleContent.setText("");
                mEtBubbleContent.setHint(getString(R.string.double_click));
            } else {
                mEtBubbleContent.setText(((TextSticker) sticker).getText());
                mEtBubbleContent.setSelection(mEtBubbleContent.getText().length());
            }
            hideVpTool();
            KeyBoardUtils.showInput(this, mEtBubbleContent);
        }
    }

    @Override
    public void onBubbleCancel() {
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
    }

    private void onBubbleSure() {
        TextSticker sticker = selectedText();
        if (sticker != null) {
            // Empty input puts the placeholder back and marks it as first text, so the next edit
            // opens empty again.
            if (TextUtils.isEmpty(mEtBubbleContent.getText().toString())) {
                sticker.setText(getString(R.string.double_click));
                sticker.setFirstText(true);
            } else {
                sticker.setText(mEtBubbleContent.getText().toString());
                sticker.setFirstText(false);
            }
            // The sticker is re-measured for its new text.
            refreshText(sticker);
            haveSave = false;
        }
        // The bubble editor closes even when no text sticker is selected.
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        KeyBoardUtils.hideInputForce(this);
    }
}
