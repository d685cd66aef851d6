/*
 * Edits a short wall text and mirrors it into a horizontal and a vertical preview, while writing
 * the text, italic flag, orientation and typeface path into the shared TextPrintActivity.mText
 * object. EventBus events drive it from outside: TEXT_REFRESH loads a saved TextBo through
 * setTextData, TEXT_HIDE_POP closes the attributes panel, and TEXTWALL_PRINT runs printImg.
 * printImg captures the visible preview as a bitmap, rotates and saves it off the main thread,
 * then opens PrePrintNormalActivity with the file path. The typeface grid comes from a list stored
 * in shared preferences or a two-entry fallback, and picking an entry resets the font, opens the
 * font store or downloads the font. Views are bound in onCreateView and released in onDestroyView
 * along with pending downloads and the event subscription, which is why onPostExecute checks
 * textEdit for null.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evredex.fxy.tools.view.VerticalTextView;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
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

public class TextWalllFragment extends BaseSimpleFragment {
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.show_text)
    TextView showText;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.iv_italic)
    ImageView ivItalic;
    @BindView(R.id.ly_vertical)
    ImageView lyVertical;
    @BindView(R.id.ly_horizontal)
    ImageView lyHorizontal;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv_title_font)
    ImageView ivTitleFont;
    @BindView(R.id.line_title_font)
    View lineTitleFont;
    @BindView(R.id.rv_typeface)
    RecyclerView rvTypeface;
    @BindView(R.id.ll_font)
    NestedScrollView llFont;
    @BindView(R.id.ly_attributes)
    LinearLayout lyAttributes;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.show_text_vertival)
    VerticalTextView showTextVertival;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.text_number)
    TextView textNumber;

    /**
     * Local italic state; onClickItalic flips it and setTextData overwrites it from a loaded
     * TextBo, and both push the new value into mText.
     */
    private boolean is_italic;
    private Animation mAnimationRight;
    /**
     * Backing list of ttfAdapter; initText replaces it with the stored list, while item clicks and
     * setTextData change the Ttf select flags in place and then call notifyDataSetChanged.
     */
    private List<Ttf> ttfs = new ArrayList<>();
    private TypefaceAdapter ttfAdapter;
    private int currentTtfPage = 0;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showTextVertival.setTextSize(100);
        showTextVertival.setTextColor(Color.parseColor("#2c2c2c"));
        //EditText的监听事件
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹框
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
            }
        });
        //EditText的监听事件
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //横向
                showText.setText(textEdit.getText().toString());
                //纵向
                showTextVertival.setText(textEdit.getText().toString());
                //设置scroll到右端
                scrollView.post(new Runnable() {
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);//滚动到右端
                        }
                    }
                });
                // Counter shows the current length against 30, for example "hello" gives 5/30.
                textNumber.setText(textEdit.getText().toString().length()+"/30");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mText's text in step with the edit box; the watcher added in initText also
                // writes walltext.
                TextPrintActivity.mText.setText(textEdit.getText().toString());
            }
        });
        // Must run after binding, since it uses textEdit and rvTypeface.
        initText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored typeface list and rebuilds the adapter whenever the fragment
        // resumes.
        initText();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_wall;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration here pairs with the unregister in onDestroyView, so events only reach the
        // fragment while its views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Downloads from downloadText are tagged with this fragment, so cancelling the tag stops
        // their callbacks before unbind nulls the views they touch.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /***************EventBus*************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        // Runs on the main thread because of ThreadMode.MAIN, so views are touched directly; the
        // refresh and print cases cast the payload to TextBo.
        switch (busEntity.getId()) {
            case "TEXT_REFRESH":
                setTextData((TextBo) busEntity.getData());
                break;
            case "TEXT_HIDE_POP":
                //隐藏弹框
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE); //隐藏弹框
                break;
            case "TEXTWALL_PRINT":
                // An empty edit box shows a notice and returns without capturing or saving
                // anything.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast(getString(R.string.notice_intput));
                    return;
                }
                printImg((TextBo) busEntity.getData());
                break;
                default:
                    break;

        }
    }

    private void printImg(TextBo text) {
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker;
        // the edit box is disabled between them so the text cannot change while the image is being
        // saved.
        new AsyncTask<String, String, String>() {
            private Bitmap captured;
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void onPreExecute() {
                showLoading("");
                textEdit.setEnabled(false);
                // The view captured follows mText's orientation flag, which the orientation
                // buttons keep in step with the visible preview. It is drawn here on the main
                // thread.
                if (TextPrintActivity.mText.isLy_vertical()) {
                    captured = BitmapUtil.createBitmap(showTextVertival);
                } else {
                    captured = BitmapUtil.createBitmap(showText);
                }
                // After the capture the preview is scrolled back to its start.
                scrollView.post(new Runnable() {
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(View.FOCUS_LEFT);//滚动到左端
                        }
                    }
                });
            }
            @Override
            protected String doInBackground(String... strings) {
                // Only the bitmap captured in onPreExecute is used here, so no view is read off
                // the main thread.
                Bitmap textBitmap = captured;
                //图片在保存到本地前，旋转90度
                textBitmap = BitmapFlex.adjustPhotoRotation(textBitmap, 90);
                File textSaveFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(textSaveFile, textBitmap);
                // The absolute path becomes the "path" extra in onPostExecute.
                return textSaveFile.getAbsolutePath();
            }
            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                // Views are unbound when the screen was left meanwhile: no preview is opened then.
                if (textEdit == null) {
                    return;
                }
                textEdit.setEnabled(true);
                // The TextBo passed to printImg travels as "text_drafts", with print type 1 and
                // the text module.
                Intent intent = new Intent(mActivity, PrePrintNormalActivity.class);
                intent.putExtra("text_drafts", text);
                intent.putExtra("path", result);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_TEXT);
                startActivity(intent);
            }
        }.execute();
    }


    //初始化数据
    private void setTextData(TextBo text) {
        // A null TextBo or an empty text is ignored and the current state is left as it is.
        if (text != null && !TextUtils.isEmpty(text.getText())) {
            // Longer text is cut to its first 30 characters, for example a 45-character text keeps
            // characters 0 to 29.
            if (text.getText().length() <= 30) {
                TextPrintActivity.mText.setWalltext(text.getText());
            } else {
                TextPrintActivity.mText.setWalltext(text.getText().subSequence(0, 30).toString());
            }
            // Setting the edit box fires both watchers, which copy the text into mText as well.
            textEdit.setText(TextPrintActivity.mText.getWalltext());
            textEdit.setSelection(textEdit.getText().length());
            Log.e("mText.getWalltext()", TextPrintActivity.mText.getWalltext());
            is_italic = text.isItalic();
            TextPrintActivity.mText.setLy_vertical(text.isLy_vertical());
            // Mirrors the orientation cases in onViewClicked: icons, preview visibility and the
            // mText flag change together.
            if (text.isLy_vertical()) {
                lyVertical.setImageResource(R.drawable.ic_text_ver_p);
                lyHorizontal.setImageResource(R.drawable.ic_text_hor_n);
                showText.setVisibility(View.GONE);
                showTextVertival.setVisibility(View.VISIBLE);
            } else {
                lyVertical.setImageResource(R.drawable.ic_text_ver_n);
                lyHorizontal.setImageResource(R.drawable.ic_text_hor_p);
                showText.setVisibility(View.VISIBLE);
                showTextVertival.setVisibility(View.GONE);
            }
            // The italic flag is applied to the skew, the icon and mText.
            if (is_italic) {
                //显示编辑内容
                textEdit.setText(""+TextPrintActivity.mText.getWalltext());
                // In this branch is_italic is true, so both skew values below come out as -0.2.
                textEdit.setSelection(textEdit.getText().length());
                ivItalic.setImageResource(R.drawable.ic_text_italy_p);
                float skex = is_italic?-0.2f:0;
                textEdit.getPaint().setTextSkewX(skex);//设置倾斜
                float skex2 = (!is_italic)?0:-0.2f;
                showText.getPaint().setTextSkewX(skex2);//设置倾斜
                showTextVertival.setIs_italic(true);
            } else {
                ivItalic.setImageResource(R.drawable.ic_text_italy_n);
                textEdit.getPaint().setTextSkewX(0);
                showText.getPaint().setTextSkewX(0);
                // A new skew on the Paint does not redraw by itself, so both views are
                // invalidated.
                textEdit.invalidate();
                showText.invalidate();
                showTextVertival.setIs_italic(false);
            }
            // Both branches end here, so mText's italic flag equals is_italic.
            TextPrintActivity.mText.setItalic(is_italic);

            if (!TextUtils.isEmpty(text.getTypeface_url())) {
                String path = text.getTypeface_url();
                // A missing font file leaves the current typeface and the list selection
                // unchanged.
                if (new File(path).exists()) {
                    Typeface typeface = Typeface.createFromFile(path);
                    textEdit.setTypeface(typeface);
                    showText.setTypeface(typeface);
                    showTextVertival.setTf(typeface);
                    //选择字体
                    for (int i = 0; i < ttfs.size(); i++) {
                        // Matches the path downloadText writes to, for example id 7 gives
                        // PATH_STICKER_TTF_FILE + "/7".
                        if(path.equals(Contants.PATH_STICKER_TTF_FILE+"/"+ttfs.get(i).getId())){
                            ttfs.get(i).setSelect(true);
                        } else {
                            ttfs.get(i).setSelect(false);
                        }
                    }
                    // Relies on ttfAdapter having been created by initText.
                    ttfAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * True while the attributes panel is shown; onClickFont toggles it, and the edit-box tap and
     * TEXT_HIDE_POP clear it.
     */
    boolean atributes_select;
    @OnClick({R.id.iv_font, R.id.iv_italic, R.id.ly_vertical, R.id.ly_horizontal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_font: //字体
                onClickFont();
                break;
            case R.id.iv_italic: //斜体
                onClickItalic();
                break;
            case R.id.ly_vertical: //竖向
                lyVertical.setImageResource(R.drawable.ic_text_ver_p);
                lyHorizontal.setImageResource(R.drawable.ic_text_hor_n);
                showText.setVisibility(View.GONE);
                showTextVertival.setVisibility(View.VISIBLE);
                TextPrintActivity.mText.setLy_vertical(true);
                break;
            case R.id.ly_horizontal: //横向
                lyVertical.setImageResource(R.drawable.ic_text_ver_n);
                lyHorizontal.setImageResource(R.drawable.ic_text_hor_p);
                showText.setVisibility(View.VISIBLE);
                showTextVertival.setVisibility(View.GONE);
                TextPrintActivity.mText.setLy_vertical(false);
                break;
            default:
                break;
        }
    }


    //初始化字体
    private void initText(){
        // walltext is copied on every change, while mText's text is copied only when its current
        // length is below 30.
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextPrintActivity.mText.setWalltext(textEdit.getText().toString());
               if(TextPrintActivity.mText.getText().length() < 30){
                   TextPrintActivity.mText.setText(textEdit.getText().toString());
               }
            }
        });

        // Nothing stored gives null, and then a fallback of two entries is built: id -1 for the
        // default font, selected, and id -2 for the font store.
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
        ttfAdapter = new TypefaceAdapter(ttfs);
        // Selection first moves to the tapped entry, then the id decides: -1 clears the typeface,
        // -2 opens the store without changing fonts, and any other id downloads its file.
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                // -1: default typeface
                if (ttfs.get(position).getId() == -1) {
                    // A null typeface makes the views use their default font, and the null url in
                    // mText records that no custom font is chosen.
                    textEdit.setTypeface(null);
                    showText.setTypeface(null);//空是默认字体
                    showTextVertival.setTf(null);
                    TextPrintActivity.mText.setTypeface_url(null);
                    return;
                }
                // -2: font store entry
                if (ttfs.get(position).getId() == -2) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);
                    return;
                }
                downloadText(ttfs.get(position));
            }
        });
        // Two-column grid.
        rvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvTypeface.setAdapter(ttfAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void downloadText(Ttf ttf) {
        String path = Contants.PATH_STICKER_TTF_FILE+"/"+ttf.getId();
        showLoading("");
        OkGo.<File>get(ttf.getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId()+"") {
            @Override
            public void onSuccess(Response<File> response) {
                    // On success the typeface is loaded from the written file, applied to all
                    // three views and its path stored in mText.
                    Typeface tf = Typeface.createFromFile(path);
                    if (tf != null) {
                        textEdit.setTypeface(tf);
                        showText.setTypeface(tf);
                        showTextVertival.setTf(tf);
                    }
                dismissLoading();
                ttf.setSelect(true);
                ttfAdapter.notifyDataSetChanged();
                TextPrintActivity.mText.setTypeface_url(path);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }


    private void onClickFont() {
        // Toggles the attributes panel together with the font icon and atributes_select.
        if (!atributes_select) {
            atributes_select = true;
            ivFont.setImageResource(R.drawable.ic_text_font_p);
            lyAttributes.setVisibility(View.VISIBLE); //显示弹框
        } else {
            atributes_select = false;
            ivFont.setImageResource(R.drawable.ic_text_font_n);
            lyAttributes.setVisibility(View.GONE); //隐藏弹框
        }
    }

    private void onClickItalic() {
        // Flips is_italic, so the skew is -0.2 when italic and 0 otherwise, and writes the new
        // value into the vertical preview and mText.
        if (is_italic) {
            ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            is_italic = false;
            float skex = is_italic?-0.2f:0;
            textEdit.getPaint().setTextSkewX(skex);//设置倾斜
            float skex2 = (!is_italic)?0:-0.2f;
            showText.getPaint().setTextSkewX(skex2);//设置倾斜
            showTextVertival.setIs_italic(false);
            TextPrintActivity.mText.setItalic(false);
        } else {
            ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            is_italic = true;
            float skex = is_italic?-0.2f:0;
            textEdit.getPaint().setTextSkewX(skex);//设置倾斜
            float skex2 = (!is_italic)?0:-0.2f;
            showText.getPaint().setTextSkewX(skex2);//设置倾斜
            showTextVertival.setIs_italic(true);
            TextPrintActivity.mText.setItalic(true);
        }
        //显示编辑内容
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
        showText.setText(textEdit.getText());
        showTextVertival.setText(textEdit.getText().toString());
    }
}
