/*
 * Edits plain text for printing: an EditText shows the text, and each style change (size, line
 * spacing, alignment, left indent, bold, italic, underline, typeface) is applied to it and
 * mirrored into the shared TextPrintActivity.mText object. Views are bound in onCreateView,
 * initView wires the listeners, and initText builds the typeface grid from a list read from shared
 * preferences, rebuilding it on every onResume. EventBus events restore a saved TextBo into the
 * views, hide the attribute panel, or start printing. Printing checks the content, screenshots the
 * scroll view, saves the image off the main thread and opens the preview screen with the file
 * path. Font files that are not on disk are downloaded with OkGo requests tagged with this
 * fragment, and those requests are cancelled in onDestroyView.
 */
package com.evredex.fxy.views.textprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import com.evredex.fxy.views.sticker.TypefaceAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound views become null after onDestroyView unbinds them, which is why code that can run later,
 * such as the print task's onPostExecute, checks textEdit before touching it.
 */
public class TextNormalFragment extends BaseSimpleFragment {
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.iv_align_left)
    ImageView ivAlignLeft;
    @BindView(R.id.iv_align_center)
    ImageView ivAlignCenter;
    @BindView(R.id.iv_align_right)
    ImageView ivAlignRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.left_indentation)
    ImageView leftIndentation;
    @BindView(R.id.right_indentation)
    ImageView rightIndentation;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.iv_title_font)
    ImageView ivTitleFont;
    @BindView(R.id.line_title_font)
    View lineTitleFont;
    @BindView(R.id.iv_title_align)
    ImageView ivTitleAlign;
    @BindView(R.id.line_title_align)
    View lineTitleAlign;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.iv_font_reduce)
    ImageView ivFontReduce;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.iv_font_add)
    ImageView ivFontAdd;
    @BindView(R.id.ll_font)
    NestedScrollView llFont;
    @BindView(R.id.ll_align)
    ScrollView llAlign;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.iv_bold)
    ImageView ivBold;
    @BindView(R.id.iv_italic)
    ImageView ivItalic;
    @BindView(R.id.iv_underline)
    ImageView ivUnderline;
    @BindView(R.id.ly_attributes)
    LinearLayout lyAttributes;
    @BindView(R.id.rv_typeface)
    RecyclerView rvTypeface;

    /**
     * True while lyAttributes is shown. onClickFont toggles it, and clicks on the editor, onPause
     * and the TEXT_HIDE_POP event reset it to false together with the icon and the panel.
     */
    boolean atributes_select; //控制属性栏显示
    /**
     * Line spacing multipliers indexed by tab position. The index is stored as line_space_position
     * so setTextData can reselect the same tab later.
     */
    private List<String> line_tablist = new ArrayList<>();
    Unbinder unbinder;

    /**
     * The current style toggles. The onClick* methods flip them, and setTextData overwrites them
     * from a draft, so later toggles start from the restored state.
     */
    private boolean is_bold;
    private boolean is_italic;
    private boolean is_underline;
    /**
     * Left padding of the editor in pixels, changed in steps of 20 by the indentation buttons and
     * sent to mText after each press.
     */
    private int pading_left = 0;

    private TypefaceAdapter ttfAdapter;
    /**
     * Shared with ttfAdapter. Selection flags are changed in place on these objects, then
     * notifyDataSetChanged redraws the grid.
     */
    private List<Ttf> ttfs;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_noraml;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Builds the typeface grid before the other listeners are wired. onResume calls it again,
        // which recreates the list and the adapter.
        initText();

        //点击编辑框 隐藏属性栏
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
            }
        });

        // Every edit copies the whole text into mText, so the shared model always holds the
        // current text. The setText calls in setTextData and the onClick* methods also pass
        // through here.
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextPrintActivity.mText.setText(textEdit.getText().toString());
            }
        });


        // The slider starts at 20 when device_size is "3" and at 14 otherwise. The starting value
        // is only shown here and is not written to mText.
        mSbFont.setMax(100);
        if (MyApplication.device_size.equals("3")) {
            mSbFont.setValue("20");
            mSbFont.setProgress(20);
        } else {
            mSbFont.setValue("14");
            mSbFont.setProgress(14);
        }
        // Only onStopTrackingTouch acts, so the size is applied once the finger lifts rather than
        // during the drag. Progress is used directly as the text size in sp.
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSbFont.setValue("" + seekBar.getProgress());
                textEdit.setTextSize(seekBar.getProgress());
                TextPrintActivity.mText.setTextsize(mSbFont.getProgress());
            }
        });

        // Eleven multipliers. Each is parsed with Float.valueOf when its tab is selected.
        line_tablist.add("1");
        line_tablist.add("1.2");
        line_tablist.add("1.5");
        line_tablist.add("2");
        line_tablist.add("2.5");
        line_tablist.add("3");
        line_tablist.add("3.5");
        line_tablist.add("4");
        line_tablist.add("4.5");
        line_tablist.add("5.0");
        line_tablist.add("6.0");
        // The tabs must exist before the next loop, because getTabAt(i) there returns null for
        // tabs that have not been added.
        for (int i = 0; i < line_tablist.size(); i++) {
            lineTab.addTab(lineTab.newTab());
        }
        for (int i = 0; i < line_tablist.size(); i++) {
            View view1 = LayoutInflater.from(mActivity).inflate(R.layout.text_tab_number, null);
            TextView number = view1.findViewById(R.id.number);
            number.setText(line_tablist.get(i));
            lineTab.getTabAt(i).setCustomView(view1);
            lineTab.getTabAt(i).setText(line_tablist.get(i));
        }

        // Tab 1 ("1.2") is selected before the listener is attached, so this first selection
        // changes neither the editor's spacing nor mText.
        lineTab.getTabAt(1).select();
        lineTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //行间距
                textEdit.setLineSpacing(0f, Float.valueOf(line_tablist.get(tab.getPosition())));

                TextPrintActivity.mText.setLine_space(Float.valueOf(line_tablist.get(tab.getPosition())));
                TextPrintActivity.mText.setLine_space_position(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initText() {
        // Returns null when nothing has been stored yet. In that case a two-entry list is built:
        // id -1 for the default font, selected, and id -2, which opens the font store. Any other
        // id names a font file under PATH_STICKER_TTF_FILE.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<>();
            Ttf ttf_def = new Ttf();
            ttf_def.setId(-1);
            ttf_def.setName(getString(R.string.texttool_default));
            ttf_def.setSelect(true);
            ttfs.add(ttf_def);
            Ttf ztk = new Ttf();
            ztk.setId(-2);
            ztk.setName(getString(R.string.texttool_ztk));
            ztk.setSelect(false);
            ttfs.add(ztk);
        }

        // A new adapter is created on each call, so a list written to the preference while another
        // screen was open is shown when this fragment resumes.
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then marks the clicked entry, so at most one entry is
                // shown as selected.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                //默认字体
                if (ttfs.get(position).getId() == -1) {
                    // A null typeface returns the editor to the system default. The empty URL
                    // stored in mText is what setTextData's isEmpty check treats as "no custom
                    // font".
                    textEdit.setTypeface(null);
                    TextPrintActivity.mText.setTypeface_url("");
                } else if (ttfs.get(position).getId() == -2) {
                    // Opening the store applies no typeface and leaves mText unchanged.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);
                    return;
                } else {
                    // The font file path is the directory plus "/" plus the id. downloadText
                    // writes to the same name, and setTextData matches entries against it.
                    String name = Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(position).getId();

                    // A font already on disk is applied at once. Otherwise downloadText fetches
                    // it, and the editor and mText keep the previous typeface until the download
                    // succeeds.
                    if (new File(name).exists()) {
                        Typeface type = Typeface.createFromFile(name);
                        if (type != null) {
                            textEdit.setTypeface(type);
                        }
                        TextPrintActivity.mText.setTypeface_url(name);
                    } else {
                        downloadText(ttfs.get(position));
                    }
                }
            }
        });
        // Two-column grid of typeface entries.
        rvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvTypeface.setAdapter(ttfAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which inflates the layout. EventBus registration
        // here is paired with unregister in onDestroyView, so events are received only while the
        // view exists.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every font download tagged with this fragment before the bound views are
        // released by unbind.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initText();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The attribute panel is always closed when the fragment leaves the foreground.
        atributes_select = false;
        ivFont.setImageResource(R.drawable.ic_text_font_n);
        lyAttributes.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void downloadText(Ttf ttf) {
        // Must equal the directory and file name given to FileCallback below, so createFromFile in
        // onSuccess reads the file that was just downloaded.
        String name = Contants.PATH_STICKER_TTF_FILE + "/" + ttf.getId();
        // The loading dialog is dismissed on both success and error, so a failed download does not
        // leave it shown.
        showLoading("");
        OkGo.<File>get(ttf.getFile_ttf())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Typeface type = Typeface.createFromFile(name);
                        if (type != null) {
                            textEdit.setTypeface(type);
                        }
                        dismissLoading();
                        ttf.setSelect(true);
                        ttfAdapter.notifyDataSetChanged();
                        // mText gets the new path only on success, so after a failed download the
                        // previous font stays in both the editor and mText.
                        TextPrintActivity.mText.setTypeface_url(name);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Event ids are matched as plain strings, and unknown ids are ignored.
        switch (event.getId()) {
            case "TEXTNORMAO_PRINT":
                // Empty text is refused with a toast, and nothing is captured.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast(getString(R.string.notice_intput));
                    return;
                }
                // Takes the height in pixels of the scroll view's first child, converts it with
                // px2dip and then pxtocm, and refuses to print when the result exceeds 180.
                float print_length = Float.valueOf(DisplayUtil.pxtocm(mActivity, DisplayUtil.px2dip(mActivity, Float.valueOf(scrollView.getChildAt(0).getHeight()))));
                Log.e("print_length", print_length + "");
                if (print_length > 180) {
                    mActivity.toast(getString(R.string.file_notice6));
                    return;
                }
                // The event payload is passed to the preview screen unchanged as the draft.
                printImg((TextBo) event.getData());
                break;
            case "TEXT_REFRESH":
                setTextData((TextBo) event.getData());
                break;
            case "TEXT_HIDE_POP":
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                break;

        }
    }

    private void printImg(TextBo info) {
        AsyncTask<String, String, String> shotAsyncTask = new AsyncTask<String, String, String>() {
            // Captured in onPreExecute, which runs on the main thread where the views can be
            // drawn. The bitmap is only written to disk in doInBackground.
            private Bitmap bitmap;

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void onPreExecute() {
                showLoading("");
                // The editor is disabled while the capture and save run, and onPostExecute enables
                // it again.
                textEdit.setEnabled(false);
                //截屏区域
                bitmap = ScreeUtils.shotScrollView(scrollView);
            }

            @Override
            protected String doInBackground(String... args) {
                // The saved file's absolute path is handed to onPostExecute for the preview
                // intent.
                File desFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(desFile, bitmap);
                return desFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                dismissLoading();
                // Views are unbound when the screen was left meanwhile: no preview is opened then.
                if (textEdit == null) {
                    return;
                }
                textEdit.setEnabled(true);
                //跳转
                Intent intent = new Intent(mActivity, PrePrintNormalActivity.class);
                intent.putExtra("text_drafts", info);
                intent.putExtra("path", path);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_TEXT);
                startActivity(intent);
            }
        };
        // Runs the three stages in order: capture on the main thread, save in the background, then
        // navigate on the main thread.
        shotAsyncTask.execute();
    }

    private void setTextData(TextBo text_bo) {
        // A null draft, or one with empty text, is ignored entirely, so none of its styles are
        // applied.
        if (text_bo == null) {
            return;
        }
        if (TextUtils.isEmpty(text_bo.getText())) {
            return;
        }

        is_bold = text_bo.isBold();
        is_italic = text_bo.isItalic();
        is_underline = text_bo.isUnderline();

        // Fires the TextWatcher, which copies the restored text into mText. The selection then
        // moves the cursor to the end.
        textEdit.setText(text_bo.getText());
        textEdit.setSelection(textEdit.getText().length());

        // Each style sets both the toolbar icon and the matching paint flag, so the icons always
        // reflect the draft's flags.
        if (is_bold) {
            ivBold.setImageResource(R.drawable.ic_text_bold_p);
            textEdit.getPaint().setFakeBoldText(is_bold);
        } else {
            ivBold.setImageResource(R.drawable.ic_text_bold_n);
            textEdit.getPaint().setFakeBoldText(false);
        }
        if (is_italic) {
            ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            // A skew of -0.2 draws the italic slant, and 0 removes it.
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0);
        } else {
            ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            textEdit.getPaint().setTextSkewX(0);
        }
        if (is_underline) {
            ivUnderline.setImageResource(R.drawable.ic_text_underline_p);
            textEdit.getPaint().setUnderlineText(is_underline);
        } else {
            ivUnderline.setImageResource(R.drawable.ic_text_underline_n);
            textEdit.getPaint().setUnderlineText(false);
        }

        // 文字大小
        if (text_bo.getTextsize() != 0) {
            textEdit.setTextSize(text_bo.getTextsize());
            mSbFont.setProgress(text_bo.getTextsize());
            mSbFont.setValue("" + text_bo.getTextsize());
        }

        if (text_bo.getPading_left() != 0) {
            pading_left = text_bo.getPading_left();
            // Uses the same padding as the indentation buttons: top 0, right 20, bottom 20.
            textEdit.setPadding(pading_left, 0, 20, 20);
        }

        //行间距
        if (text_bo.getLine_space() != 0) {
            textEdit.setLineSpacing(0f, text_bo.getLine_space());
            // Selecting the tab fires the listener, which reapplies spacing from line_tablist and
            // writes the value and the index back into mText. The stored position must be between
            // 0 and 10.
            lineTab.getTabAt(text_bo.getLine_space_position()).select();
        }

        //对齐
        if (text_bo.getAlign_type() == 1) {
            ivAlignLeft.setImageResource(R.drawable.icon_align_left_p);
            ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
            textEdit.setGravity(Gravity.LEFT);
        } else if (text_bo.getAlign_type() == 2) {
            ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
            textEdit.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else if (text_bo.getAlign_type() == 3) {
            ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivAlignRight.setImageResource(R.drawable.icon_align_right_p);
            textEdit.setGravity(Gravity.RIGHT);
        }

        //字体
        if (!TextUtils.isEmpty(text_bo.getTypeface_url())) {
            String name = text_bo.getTypeface_url();
            if (new File(name).exists()) {
                Typeface type = Typeface.createFromFile(name);
                textEdit.setTypeface(type);
                for (int i = 0; i < ttfs.size(); i++) {
                    if (name.equals(Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(i).getId())) {
                        ttfs.get(i).setSelect(true);
                    } else {
                        ttfs.get(i).setSelect(false);
                    }
                }
                ttfAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One handler serves thirteen view ids, and each case updates both the views and, where it is
     * a style, mText.
     */
    @OnClick({R.id.iv_align_left,
            R.id.iv_align_right,
            R.id.iv_align_center,
            R.id.left_indentation,
            R.id.right_indentation,
            R.id.iv_title_font,
            R.id.iv_title_align,
            R.id.iv_font,
            R.id.iv_bold,
            R.id.iv_italic,
            R.id.iv_underline,
            R.id.iv_font_add, R.id.iv_font_reduce})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each alignment case sets all three icons so exactly one shows as pressed, and stores
            // align_type 1, 2 or 3, the same codes setTextData reads.
            case R.id.iv_align_left:
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
                textEdit.setGravity(Gravity.LEFT);

                TextPrintActivity.mText.setAlign_type(1);
                break;
            case R.id.iv_align_center:
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_p);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
                textEdit.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                TextPrintActivity.mText.setAlign_type(2);
                break;
            case R.id.iv_align_right:
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_p);
                textEdit.setGravity(Gravity.RIGHT);

                TextPrintActivity.mText.setAlign_type(3);
                break;
            case R.id.left_indentation:
                // Grows only while the value is below 300. For example, a padding of 40 becomes
                // 60. mText is updated even when the limit blocks the step.
                if (pading_left < 300) {
                    pading_left = textEdit.getPaddingLeft() + 20;
                    textEdit.setPadding(pading_left, 0, 20, 20);
                }

                TextPrintActivity.mText.setPading_left(pading_left);
                break;
            case R.id.right_indentation:
                // Shrinks only while the current padding is above 20. For example, 40 becomes 20,
                // after which further presses do nothing.
                if (textEdit.getPaddingLeft() > 20) {
                    pading_left = textEdit.getPaddingLeft() - 20;
                    textEdit.setPadding(pading_left, 0, 20, 20);
                }
                TextPrintActivity.mText.setPading_left(pading_left);
                break;
            case R.id.iv_title_font:
                // The pressed header gets a #f8f8f8 background and the other white. The font and
                // align panels, and their underline views, swap visibility.
                ivTitleFont.setBackgroundColor(Color.parseColor("#f8f8f8"));
                ivTitleAlign.setBackgroundColor(Color.parseColor("#ffffff"));
                llFont.setVisibility(View.VISIBLE);
                llAlign.setVisibility(View.GONE);
                lineTitleFont.setVisibility(View.VISIBLE);
                lineTitleAlign.setVisibility(View.GONE);
                break;
            case R.id.iv_title_align:
                ivTitleFont.setBackgroundColor(Color.parseColor("#ffffff"));
                ivTitleAlign.setBackgroundColor(Color.parseColor("#f8f8f8"));
                llFont.setVisibility(View.GONE);
                llAlign.setVisibility(View.VISIBLE);
                lineTitleFont.setVisibility(View.GONE);
                lineTitleAlign.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_font:
                onClickFont();
                break;
            case R.id.iv_bold:
                onClickBold();
                break;
            case R.id.iv_italic:
                onClickItalic();
                break;
            case R.id.iv_underline:
                onClickUnderline();
                break;
            case R.id.iv_font_reduce:
                // Steps the size down by 1 while progress is above 0, and keeps the slider label
                // and the editor in step. mText receives the current progress either way.
                if (mSbFont.getProgress() > 0) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    textEdit.setTextSize(mSbFont.getProgress());
                }
                TextPrintActivity.mText.setTextsize(mSbFont.getProgress());
                break;
            case R.id.iv_font_add:
                // Steps the size up by 1 while progress is below 290, mirroring the reduce case.
                if (mSbFont.getProgress() < (290)) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    textEdit.setTextSize(mSbFont.getProgress());
                }
                TextPrintActivity.mText.setTextsize(mSbFont.getProgress());
                break;
        }
    }

    /**
     * Toggles underline on the editor's paint and in mText. Re-setting the text redraws it with
     * the changed paint flag, and because setText resets the cursor, the selection is moved back
     * to the end. This also fires the TextWatcher.
     */
    private void onClickUnderline() {
        if (is_underline) {
            ivUnderline.setImageResource(R.drawable.ic_text_underline_n);
            is_underline = false;
            textEdit.getPaint().setUnderlineText(is_underline);

            TextPrintActivity.mText.setUnderline(false);
        } else {
            ivUnderline.setImageResource(R.drawable.ic_text_underline_p);
            is_underline = true;
            textEdit.getPaint().setUnderlineText(is_underline);

            TextPrintActivity.mText.setUnderline(true);
        }
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Toggles the italic skew between -0.2 and 0 and mirrors the flag into mText, re-setting the
     * text so the change is redrawn.
     */
    private void onClickItalic() {
        if (is_italic) {
            ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            is_italic = false;
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0);

            TextPrintActivity.mText.setItalic(false);

        } else {
            ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            is_italic = true;
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0);

            TextPrintActivity.mText.setItalic(true);
        }
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Toggles fake bold on the paint, which thickens glyphs without needing a bold typeface, and
     * mirrors it into mText. The text is re-set and the cursor moved to the end.
     */
    private void onClickBold() {
        if (is_bold) {
            ivBold.setImageResource(R.drawable.ic_text_bold_n);
            is_bold = false;
            textEdit.getPaint().setFakeBoldText(is_bold);

            TextPrintActivity.mText.setBold(false);
        } else {
            ivBold.setImageResource(R.drawable.ic_text_bold_p);
            is_bold = true;
            textEdit.getPaint().setFakeBoldText(is_bold);

            TextPrintActivity.mText.setBold(true);
        }
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Shows the attribute panel with the pressed icon if it is hidden, and hides it otherwise.
     */
    private void onClickFont() {
        if (!atributes_select) {
            atributes_select = true;
            ivFont.setImageResource(R.drawable.ic_text_font_p);
            lyAttributes.setVisibility(View.VISIBLE);
        } else {
            atributes_select = false;
            ivFont.setImageResource(R.drawable.ic_text_font_n);
            lyAttributes.setVisibility(View.GONE);
        }
    }
}
