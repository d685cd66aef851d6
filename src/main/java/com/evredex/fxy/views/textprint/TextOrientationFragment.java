/*
 * Lays out an editable text strip whose height is fixed at 180dp and whose width is set by the
 * chosen page (A4, A5 or a custom length in centimetres). Each edit, size or font change is copied
 * into the static TextPrintActivity.mText. Edits that would need more lines than fit the strip are
 * cut back one character at a time. Font entries are read from SPUtil, and missing font files are
 * downloaded with OkGo. On a print event over EventBus, the text view is drawn into a bitmap,
 * turned 90 degrees and saved, and the file path is passed to PrePrintNormalActivity.
 */
package com.evredex.fxy.views.textprint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import com.evredex.fxy.views.sticker.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextOrientationFragment extends BaseSimpleFragment {

    /**
     * Bound by ButterKnife in onCreateView and cleared by unbinder.unbind() in onDestroyView, so
     * every bound view is usable only between those two calls.
     */
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.rv_typeface)
    RecyclerView rvTypeface;
    @BindView(R.id.btn_a4)
    TextView btnA4;
    @BindView(R.id.btn_a5)
    TextView btnA5;
    @BindView(R.id.btn_customize)
    TextView btnCustomize;
    @BindView(R.id.sb_font)
    CustomSeekBar sbFont;
    @BindView(R.id.iv_font_reduce)
    ImageView ivFontReduce;
    @BindView(R.id.iv_font_add)
    ImageView ivFontAdd;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.ll_font)
    NestedScrollView llFont;

    @BindView(R.id.ly_attributes)
    LinearLayout lyAttributes;
    @BindView(R.id.iv_title_font)
    ImageView ivTitleFont;
    @BindView(R.id.line_title_font)
    View lineTitleFont;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    private AlertDialog addDialog;
    private AlertDialog.Builder addDialogBuild;
    private TypefaceAdapter ttfAdapter;
    /**
     * Shared by the typeface adapter, the click handler and setTextData; initText replaces the
     * list each time it runs.
     */
    private List<Ttf> ttfs = new ArrayList<>();
    /**
     * Strip width in pixels for the current page size. It is also sent to TextPrintActivity.mText
     * as the page length and compared again when a saved draft is restored.
     */
    int pager_length;
    /**
     * Centimetre text shown in the custom-length dialog: "21" after A4, "15" after A5, or the last
     * accepted custom value.
     */
    private String edit_length = "18";
    /**
     * Number of lines that fit in the 180dp strip, recomputed from the current line height before
     * each edit and in adjustText.
     */
    int MaxLine;
    /**
     * True while the font attribute panel is open; every path that hides the panel also resets it
     * and swaps the icon back.
     */
    boolean atributes_select;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the font list on each return to the screen, so fonts added in TextStoreActivity
        // appear without recreating the fragment.
        initText();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Tapping the text field closes the font panel so it does not cover the text being typed.
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
            }
        });
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Strip height divided by line height plus 10 px. For example, 180dp at density 3
                // is 540 px; with 50 px lines that gives 540 / 60 = 9 lines.
                MaxLine = DensityUtils.dip2px(mActivity, 180) / (textEdit.getLineHeight() + 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps the text at 1000 characters. The setText call runs this watcher again, this
                // time with the shortened text.
                if (textEdit.getText().length() > 1000) {
                    textEdit.setText(textEdit.getText().toString().substring(0, 1000));
                }
                // deleteExtra removes one character and its setText runs this watcher again, so
                // characters keep being removed while the line count is still over the limit.
                if (textEdit.getLineCount() > MaxLine) {
                    deleteExtra();
                } else {
                    // The task does nothing in the background; its onPostExecute runs the line
                    // check a second time later on the main thread.
                    new MyOpenTask().execute();
                    // Only text that passed the line check is copied to the shared print model.
                    TextPrintActivity.mText.setText(textEdit.getText().toString());
                    autoScroTo();
                }
            }
        });
        // The range is 0 to 100 and 16 is the starting size.
        sbFont.setMax(100);
        sbFont.setValue("16");
        sbFont.setProgress(16);

        sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // While dragging, only the label and line check are updated; the text size itself
                // is applied in onStopTrackingTouch.
                sbFont.setValue(seekBar.getProgress() + "");
                adjustText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies the size both to the editor and to the shared print model, then checks
                // the line limit again with the new line height.
                textEdit.setTextSize(seekBar.getProgress());
                TextPrintActivity.mText.setTextsize(sbFont.getProgress());
                adjustText();
            }
        });
        initText();
    }

    /**
     * Defers the line-limit check. doInBackground returns a constant, and onPostExecute trims
     * extra lines if the count is still over MaxLine.
     */
    private class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return 1;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (textEdit.getLineCount() > MaxLine) {
                deleteExtra();
            }
        }
    }

    /**
     * Recomputes MaxLine with the same formula as the text watcher. It either removes one
     * character, which starts the watcher's loop, or queues the deferred check and updates the
     * scroll.
     */
    private void adjustText() {
        MaxLine = DensityUtils.dip2px(mActivity, 180) / (textEdit.getLineHeight() + 10);
        Log.e("MaxLine", MaxLine + "");
        if (textEdit.getLineCount() > MaxLine) {
            deleteExtra();
        } else {
            new MyOpenTask().execute();
            autoScroTo();
        }
    }

    /**
     * Height of one line of text for the paint, measured from ascent to descent in the font
     * metrics.
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Removes only the last character and puts the cursor at the end. Text of one character or
     * none is left as it is, which stops the trimming loop.
     */
    private void deleteExtra() {
        String text = textEdit.getText().toString();
        if (text.length() > 1) {
            String str = text.substring(0, text.length() - 1);
            textEdit.setText(str);
            textEdit.setSelection(textEdit.getText().length());
        }
    }

    @Override
    protected void initData() {
        // Applies A4 as the page size; onCreateView applies it as well.
        onClickA4();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is matched by the unregister call in onDestroyView; onEvent receives
        // events only in between.
        EventBus.getDefault().register(this);
        // Starts on A4 so that pager_length and the strip width are set before any text is
        // entered.
        onClickA4();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any font download tagged with this fragment, so its callback does not touch
        // views that are about to be unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusBo) {
        // Events are delivered on the main thread, so the views can be changed directly.
        switch (eventBusBo.getId()) {
            case "TEXT_REFRESH":

                // Only refresh events with position 3 load a draft into this screen.
                if (eventBusBo.getPosition() == 3) {
                    setTextData((TextBo) eventBusBo.getData());
                }
                break;
            case "TEXT_HIDE_POP":
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);

                break;
            case "TEXTORIENTATION_PRINT":
                // Stops empty text from being printed and shows a prompt instead.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast(getString(R.string.notice_intput));
                    return;
                }
                printImg((TextBo) eventBusBo.getData());
                break;
        }
    }

    /**
     * Restores a saved draft: text, size, page length and font. A null draft or empty text is
     * ignored.
     */
    private void setTextData(TextBo info) {
        if (info == null || TextUtils.isEmpty(info.getText())) {
            return;
        }
        // Applies the same 1000-character cap as the watcher before the text is set.
        if (info.getText().length() > 1000) {
            info.setText(info.getText().substring(0, 1000));
        }
        textEdit.setText(info.getText());
        textEdit.setSelection(textEdit.getText().length());
        // A size of 0 means no size was saved, so the current size is kept.
        if (info.getTextsize() != 0) {
            textEdit.setTextSize(info.getTextsize());
            sbFont.setProgress(info.getTextsize());
            sbFont.setValue(info.getTextsize() + "");
        }
        if (info.getPage_length() != 0) {
            //A4
            if (info.getPage_length() == DensityUtils.dip2px(mActivity, 190) / 48 * 297) {
                onClickA4();
                //A5
            } else if (info.getPage_length() == DensityUtils.dip2px(mActivity, 180) / 56 * 148) {
                onClickA5();
            } else {
                // Reverses a custom length into whole centimetres with integer division, e.g. 540
                // / 48 = 11, times 10 is 110, so 1980 px gives 18 cm.
                int int_length = info.getPage_length() / (DensityUtils.dip2px(mActivity, 180) / 48 * 10);
                btnCustomize.setText(int_length + "cm");
                btnA4.setTextColor(Color.parseColor("#666666"));
                btnA4.setBackgroundResource(R.drawable.bg_texttype3);
                btnA5.setTextColor(Color.parseColor("#666666"));
                btnA5.setBackgroundResource(R.drawable.bg_texttype3);
                btnCustomize.setTextColor(Color.parseColor("#ffffff"));
                btnCustomize.setBackgroundResource(R.drawable.bg_theme);
                // Rebuilds the width from the whole centimetres. Because of rounding it can differ
                // from the saved length, for example 2000 px gives 18 cm and back 1980 px.
                pager_length = DensityUtils.dip2px(mActivity, 180) / 48 * (Integer.valueOf(int_length) * 10);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        pager_length, DensityUtils.dip2px(mActivity, 180));
                // Margins are given in pixels, not dp.
                params.setMargins(30, 30, 30, 30);
                scrollView.setLayoutParams(params);
                textEdit.setMinWidth(pager_length);
                textEdit.setMaxWidth(pager_length);
            }
        }
        if (!TextUtils.isEmpty(info.getTypeface_url())) {
            String path = info.getTypeface_url();
            // A font path whose file no longer exists is ignored and the current typeface is kept.
            if (new File(path).exists()) {
                Typeface typeface = Typeface.createFromFile(path);
                textEdit.setTypeface(typeface);
                for (int i = 0; i < ttfs.size(); i++) {
                    // Marks as selected only the entry whose download path matches the saved font
                    // path, so the list shows the restored font.
                    if (path.equals(Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(i).getId())) {
                        ttfs.get(i).setSelect(true);
                    } else {
                        ttfs.get(i).setSelect(false);
                    }
                }
                ttfAdapter.notifyDataSetChanged();
            }
        }
        autoScroTo();
    }

    /**
     * Measures the whole text as one unbroken line and compares it with the screen width minus
     * 45dp. Wider text jumps to its end; shorter text scrolls back to the start. For example, with
     * a 1080 px screen, 45dp at density 3 is 135 px, so text over 945 px wide scrolls to the end.
     */
    private void autoScroTo() {
        TextPaint textPaint = textEdit.getPaint();
        int textview_width = (int) Layout.getDesiredWidth(textEdit.getText().toString(), 0, textEdit.getText().length(), textPaint);
        int screenWidth = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (textview_width > screenWidth - DensityUtils.dip2px(mActivity, 45)) {
            // Scrolling past the content is clamped by the scroll view, so scrolling to the full
            // text width shows the end.
            scrollView.scrollTo(textview_width, 0);
        } else {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Saves the text as an image and opens the print preview. The view is captured on the main
     * thread, and rotating and saving run in the background.
     */
    private void printImg(TextBo textBo) {

        new AsyncTask<String, String, String>() {
            private Bitmap bitmap;

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void onPreExecute() {
                showLoading("");
                // The field is disabled before the bitmap is taken here on the main thread, so its
                // contents cannot change and no cursor is drawn.
                textEdit.setEnabled(false);
                bitmap = BitmapUtil.createBitmap(textEdit);
            }

            @Override
            protected String doInBackground(String... strings) {
                // Rotates the wide horizontal strip by 90 degrees before it is saved.
                bitmap = BitmapFlex.adjustPhotoRotation(bitmap, 90);
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                dismissLoading();
                // Views are unbound when the screen was left meanwhile: no preview is opened then.
                if (textEdit == null) {
                    return;
                }
                // Enables editing again, since it was turned off before the capture.
                textEdit.setEnabled(true);
                Intent intent = new Intent(mActivity, PrePrintNormalActivity.class);
                // The preview gets the draft, the saved image path, print type 1 and the text
                // module.
                intent.putExtra("text_drafts", textBo);
                intent.putExtra("path", path);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_TEXT);
                startActivity(intent);
            }
        }.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_orientation;
    }

    @Override
    protected void setListener() {

    }

    /**
     * ButterKnife sends clicks from all listed views here; most branches first close the font
     * panel.
     */
    @OnClick({R.id.btn_a4, R.id.btn_a5, R.id.btn_customize,
            R.id.iv_font_reduce, R.id.iv_font_add, R.id.scrollView, R.id.content_ly, R.id.iv_font})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_a4:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                onClickA4();
                // Checks the line limit again after the width change.
                adjustText();
                break;
            case R.id.btn_a5:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                onClickA5();
                adjustText();
                break;
            case R.id.btn_customize:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                // The page size is applied only when the dialog's confirm button accepts a value.
                setDialog();
                break;
            case R.id.iv_font:
                // Toggles the font panel and switches the icon between its two drawables.
                if (!atributes_select) {
                    atributes_select = true;
                    ivFont.setImageResource(R.drawable.ic_text_font_p);
                    lyAttributes.setVisibility(View.VISIBLE);
                } else {
                    atributes_select = false;
                    ivFont.setImageResource(R.drawable.ic_text_font_n);
                    lyAttributes.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_font_reduce:
                // Lowers the size by 1 down to 0. Calling setProgress from code also triggers
                // onProgressChanged, which runs adjustText.
                if (sbFont.getProgress() > 0) {
                    sbFont.setProgress(sbFont.getProgress() - 1);
                    sbFont.setValue(sbFont.getProgress() + "");
                    textEdit.setTextSize(sbFont.getProgress());
                    TextPrintActivity.mText.setTextsize(sbFont.getProgress());
                }
                break;
            case R.id.iv_font_add:
                // Raises the size by 1 and applies it the same way as the reduce button.
                if (sbFont.getProgress() < 290) {
                    sbFont.setProgress(sbFont.getProgress() + 1);
                    sbFont.setValue(sbFont.getProgress() + "");
                    textEdit.setTextSize(sbFont.getProgress());
                    TextPrintActivity.mText.setTextsize(sbFont.getProgress());
                }
                break;
            case R.id.content_ly:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                break;
            case R.id.scrollView:
                // Makes the text field focusable again when the strip around it is tapped.
                textEdit.setFocusable(true);
                break;
        }
    }

    /**
     * Highlights the A5 button and resets the custom button's label. The width is 180dp in px
     * divided by 56, times 148, with integer division first. For example, 540 / 56 = 9, times 148
     * is 1332 px.
     */
    private void onClickA5() {
        btnA4.setTextColor(Color.parseColor("#666666"));
        btnA4.setBackgroundResource(R.drawable.bg_texttype3);
        btnA5.setTextColor(Color.parseColor("#ffffff"));
        btnA5.setBackgroundResource(R.drawable.bg_theme);
        btnCustomize.setTextColor(Color.parseColor("#666666"));
        btnCustomize.setBackgroundResource(R.drawable.bg_texttype3);
        btnCustomize.setText(getString(R.string.textprint_defind));
        pager_length = DensityUtils.dip2px(mActivity, 180) / 56 * 148;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                pager_length, DensityUtils.dip2px(mActivity, 180));
        params.setMargins(30, 30, 30, 30);
        scrollView.setLayoutParams(params);
        textEdit.setMinWidth(pager_length);
        textEdit.setMaxWidth(pager_length);
        // Pre-fills the custom dialog with 15.
        edit_length = "15";
        TextPrintActivity.mText.setPage_length(pager_length);
    }

    /**
     * Highlights the A4 button. The width is 190dp in px divided by 48, times 297. For example, at
     * density 3: 570 / 48 = 11, times 297 is 3267 px.
     */
    private void onClickA4() {
        btnA4.setTextColor(Color.parseColor("#ffffff"));
        btnA4.setBackgroundResource(R.drawable.bg_theme);
        btnA5.setTextColor(Color.parseColor("#666666"));
        btnA5.setBackgroundResource(R.drawable.bg_texttype3);
        btnCustomize.setTextColor(Color.parseColor("#666666"));
        btnCustomize.setBackgroundResource(R.drawable.bg_texttype3);
        btnCustomize.setText(getString(R.string.textprint_defind));
        pager_length = DensityUtils.dip2px(mActivity, 190) / 48 * 297;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                pager_length, DensityUtils.dip2px(mActivity, 180));
        params.setMargins(30, 30, 30, 30);
        scrollView.setLayoutParams(params);
        textEdit.setMinWidth(pager_length);
        textEdit.setMaxWidth(pager_length);
        TextPrintActivity.mText.setPage_length(pager_length);
        edit_length = "21";
        Log.e("pager_length", pager_length + "");
    }

    /**
     * Builds a new dialog on each tap, asking for a page length in centimetres. Only a confirmed
     * value that passes the checks changes the strip.
     */
    private void setDialog() {
        addDialogBuild = new AlertDialog.Builder(mActivity);
        View promptsView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_textorientation, null);
        TextView comfirm = promptsView.findViewById(R.id.comfirm);
        TextView cancel = promptsView.findViewById(R.id.cancle);
        EditText editName = promptsView.findViewById(R.id.edit_name);
        // The field is pre-filled only once a page length has been set.
        if (pager_length > 0) {
            editName.setText(edit_length);
            editName.setSelection(editName.getText().length());
        }
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces a single 0 with 1, so the smallest length that can be entered is 1 cm.
                if (s.toString().equals("0")) {
                    editName.setText("1");
                    editName.setSelection(1);
                }
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    mActivity.toast(TextOrientationFragment.this.getString(R.string.textprint_notice));
                    return;
                } else {
                    // Converts centimetres to pixels the same way setTextData reverses it: 180dp
                    // in px divided by 48, times 10, times the value. For example, 540 / 48 = 11,
                    // times 10 times 18 is 1980 px for 18 cm.
                    pager_length = DensityUtils.dip2px(mActivity, 180) / 48 * (Integer.valueOf(editName.getText().toString()) * 10);
                    // Rejects a page narrower than the current text size plus 60 px and shows the
                    // entered value in a message.
                    if (pager_length < textEdit.getTextSize() + 60) {
                        mActivity.toast(getString(R.string.textprint_notice2) + editName.getText().toString() + getString(R.string.textprint_notice3));
                        return;
                    }
                }
                edit_length = editName.getText().toString();
                addDialog.dismiss();
                btnCustomize.setText(editName.getText().toString() + "cm");
                btnA4.setTextColor(Color.parseColor("#666666"));
                btnA4.setBackgroundResource(R.drawable.bg_texttype3);
                btnA5.setTextColor(Color.parseColor("#666666"));
                btnA5.setBackgroundResource(R.drawable.bg_texttype3);
                btnCustomize.setTextColor(Color.parseColor("#ffffff"));
                btnCustomize.setBackgroundResource(R.drawable.bg_theme);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        pager_length, DensityUtils.dip2px(mActivity, 180));
                params.setMargins(30, 30, 30, 30);
                scrollView.setLayoutParams(params);
                textEdit.setMinWidth(pager_length);
                textEdit.setMaxWidth(pager_length);
                // Setting the same text again runs the text watcher, which checks the line limit
                // against the new width and copies the text to the print model.
                textEdit.setText(textEdit.getText());
                textEdit.setSelection(textEdit.getText().length());
                TextPrintActivity.mText.setPage_length(pager_length);
                adjustText();
                Log.e("pager_length", pager_length + "");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
            }
        });

        addDialogBuild.setView(promptsView);
        addDialogBuild.setCancelable(true);
        // show() both builds and displays the dialog, and the result is kept so the buttons can
        // dismiss it.
        addDialog = addDialogBuild.show();
    }

    /**
     * Downloads the font file into the font folder, named by the font's id. On success it applies
     * the font and records its path in the print model.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void downloadText(Ttf ttf) {
        String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + "/" + ttf.getId();
        showLoading("");
        OkGo.<File>get(ttf.getFile_ttf())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Reads the font from the path the callback has just written to.
                        Typeface tf = Typeface.createFromFile(ttfFilePath);
                        if (tf != null) {
                            textEdit.setTypeface(tf);
                        }
                        dismissLoading();
                        // The item click has already cleared the other selections, so this marks
                        // only the downloaded font.
                        ttf.setSelect(true);
                        ttfAdapter.notifyDataSetChanged();
                        TextPrintActivity.mText.setTypeface_url(ttfFilePath);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Loads the saved font list, or builds a default list when nothing is saved. It also creates a
     * new adapter and re-attaches it to the grid on every call.
     */
    private void initText() {
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<Ttf>();
            Ttf ttf = new Ttf();
            // The id -1 stands for the default typeface and -2 for the entry that opens the font
            // store; no font file is looked up for either.
            ttf.setId(-1);
            ttf.setName(getString(R.string.texttool_default));
            ttf.setSelect(true);
            ttfs.add(ttf);
            ttf = new Ttf();
            ttf.setId(-2);
            ttf.setName(getString(R.string.texttool_ztk));
            ttf.setSelect(false);
            ttfs.add(ttf);
        }
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection before marking the tapped item, so at most one entry is
                // marked.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                if (ttfs.get(position).getId() == -1) {
                    // A null typeface resets the editor to its default font, and the print model
                    // drops its font path.
                    textEdit.setTypeface(null);
                    TextPrintActivity.mText.setTypeface_url(null);
                } else if (ttfs.get(position).getId() == -2) {
                    // Only opens the store; the editor's font does not change.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);
                } else {
                    String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(position).getId();
                    File file = new File(ttfFilePath);
                    // Uses a font file already on disk; otherwise the file is downloaded first.
                    if (file.exists()) {
                        Typeface tf = Typeface.createFromFile(ttfFilePath);
                        textEdit.setTypeface(tf);
                        TextPrintActivity.mText.setTypeface_url(ttfFilePath);
                    } else {
                        downloadText(ttfs.get(position));
                    }
                }
            }
        });
        // Shows the fonts in a two-column grid.
        rvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvTypeface.setAdapter(ttfAdapter);
        // Updates the scroll position for the current text after the list is rebuilt.
        autoScroTo();
    }

}
