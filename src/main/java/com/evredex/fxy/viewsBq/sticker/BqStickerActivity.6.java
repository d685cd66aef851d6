package com.evredex.fxy.viewsBq.sticker;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import com.evredex.fxy.viewsBq.sticker.adpter.TypefaceAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// Text-sticker editing panel: font size, line and letter spacing tabs, typeface choice,
// text edits, style and alignment toggles, and the confirm action.
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;

    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;

    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.line_tab)
    TabLayout lineTab;




    //字体加减按钮
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.iv_font_add)
    ImageView font_add;

    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;

    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;


    /**
     * Index of the typeface last applied or cleared in ttfs. It is not changed when the store
     * entry is chosen.
     */
    private int tts_position;
    /**
     * Upper bound for the sticker's scale width when mLocationVer is false.
     */
    private double screen_width = 0;
    /**
     * When true, the scale width is fixed at 80 dp instead of following the text length.
     */
    private boolean mLocationVer = false;

    DisplayMetrics dm;

    /**
     * The sticker currently being edited. Every listener set up in editTextPop reads this field.
     */
    TextSticker finalsticker;

       /**
        * Binds the editing panel to the given sticker and wires every control to it. The tabs and
        * the typeface list are built only on the first call, but the listeners are registered on
        * every call. All handlers read the finalsticker field, so they act on the sticker passed
        * in most recently.
        */
       private void editTextPop(TextSticker sticker) {
           finalsticker = sticker;
           mSbFont.setMax(100);
           mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               @Override
               public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                   mSbFont.setValue("" + seekBar.getProgress());
                   // Progress is in dp and the sticker size is in pixels. Progress 60 on a density
                   // of 3.0 gives a maximum text size of 180 px.
                   finalsticker.setMaxTextSize(progress *dm.density);
                   // The scale width follows one rule. When mLocationVer is set, it is a fixed 80
                   // dp. Otherwise it is the measured text length plus 20, capped at screen_width.
                   // A length of 300 gives 320, and a length wider than screen_width gives
                   // screen_width.
                   if (mLocationVer){
                       finalsticker   .setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                   }else {
                       if (finalsticker.getTextLength()>screen_width){
                           finalsticker   .setScaleTextWidth((int) screen_width).resizeText();
                       }else {
                           finalsticker   .setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                       }
                   }
                   // Every change ends with replace() so the sticker view redraws with the updated
                   // sticker.
                   mExSticker.replace(finalsticker);
               }

               @Override
               public void onStartTrackingTouch(SeekBar seekBar) {

               }

               @Override
               public void onStopTrackingTouch(SeekBar seekBar) {

               }
           });

                //初始化tab
           if (line_tablist.size() == 0 && list_tablist.size() == 0) {
               // Line spacing multipliers. They are written so that Float.toString of the
               // sticker's multiplier equals a label exactly, for example 1.5F gives "1.5". That
               // is how the matching tab is found again below.
               line_tablist.add("1.0");
               line_tablist.add("1.2");
               line_tablist.add("1.5");
               line_tablist.add("2.0");
               line_tablist.add("2.5");
               line_tablist.add("3.0");



               // Letter spacing values, matched against getLetterSpacingExtra() as text in the
               // same way as the line spacing labels.
               list_tablist.add("0.0");
               list_tablist.add("0.2");
               list_tablist.add("0.4");
               list_tablist.add("0.6");
               list_tablist.add("0.8");
               list_tablist.add("1.0");
       
               for (int i = 0; i < line_tablist.size(); i++) {
                   lineTab.addTab(lineTab.newTab());
                   listTab.addTab(listTab.newTab());
               }
               for (int i = 0; i < line_tablist.size(); i++) {
                   View mView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                   ((TextView) mView.findViewById(R.id.number)).setText(line_tablist.get(i));
                   lineTab.getTabAt(i).setCustomView(mView);
                   // The tab text is set in addition to the custom view because the selection
                   // listeners parse tab.getText() with Float.valueOf. Every label must stay a
                   // plain decimal number.
                   lineTab.getTabAt(i).setText(line_tablist.get(i));
               }
               for (int i = 0; i < list_tablist.size(); i++) {
                   View mView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                   ((TextView) mView.findViewById(R.id.number)).setText(list_tablist.get(i));
                   listTab.getTabAt(i).setCustomView(mView);
                   listTab.getTabAt(i).setText(list_tablist.get(i));
               }

               lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                   @Override
                   public void onTabSelected(TabLayout.Tab tab) {
                       // Extra spacing is fixed at 0, so only the multiplier from the tab applies.
                       // Tab "1.5" sets lines to 1.5 times their normal height.
                       finalsticker.setLineSpacing(0.0F, Float.valueOf(tab.getText().toString()));
                       finalsticker.resizeText();
                       mExSticker.replace(finalsticker);
                   }

                   @Override
                   public void onTabUnselected(TabLayout.Tab tab) {

                   }

                   @Override
                   public void onTabReselected(TabLayout.Tab tab) {

                   }
               });
               listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                   @Override
                   public void onTabSelected(TabLayout.Tab tab) {
                       finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                       
                       finalsticker.resizeText();
                       mExSticker.replace(finalsticker);
                   }

                   @Override
                   public void onTabUnselected(TabLayout.Tab tab) {

                   }

                   @Override
                   public void onTabReselected(TabLayout.Tab tab) {

                   }
               });
           }
           if (ttfs.size() == 0) {
               ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
               // With nothing saved, the list falls back to two entries. The first is a selected
               // "no typeface" entry with id -1, and the second is the store entry.
               if (ttfs == null) {
                   ttfs = new ArrayList<>();
                   Ttf noType = new Ttf();
                   noType.setId(-1);
                   noType.setName(getString(R.string.bq_sticker18));
                   noType.setSelect(true);
                   ttfs.add(noType);

                   Ttf gotoStore = new Ttf();
                   gotoStore.setName(getString(R.string.bq_sticker19));
                   gotoStore.setSelect(false);
                   ttfs.add(gotoStore);
               }
               ttfAdapter = new TypefaceAdapter(ttfs);
               ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                   @Override
                   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                       // Every entry is deselected before branching. Choosing the store entry
                       // therefore leaves no entry selected and keeps tts_position unchanged.
                       for (int i = 0; i < ttfs.size(); i++) {
                           ttfs.get(i).setSelect(false);
                       }
                       // The special entries are recognised by their display name, not by id.
                       // Renaming the bq_sticker18 or bq_sticker19 strings changes which entry
                       // means "no typeface" and which opens the store.
                       if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                           tts_position = position;
                           ttfs.get(position).setSelect(true);
                           EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                       } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                           Intent intent = new Intent(BqStickerActivity.this, TextStoreActivity.class);
                           jumpToOtherActivity(intent, false);
                       } else {
                           tts_position = position;
                           ttfs.get(position).setSelect(true);
                           // Downloaded fonts are cached as PATH_STICKER_TTF_FILE/<id>. A file
                           // that already exists there is applied at once without a download.
                           String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                           File file = new File(path);
                           if (file.exists()) {
                               Typeface typeface = Typeface.createFromFile(path);
                               finalsticker.setTextTypefacePath(path);
                               finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                               finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                               finalsticker.setTypeface(typeface);
                               finalsticker.resizeText();
                               mExSticker.replace(finalsticker);
                           } else {
                               showLoading("。。。");
                               Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                               // FileCallback saves into PATH_STICKER_TTF_FILE under the name of
                               // the typeface id. That is the same path built above, so
                               // createFromFile(path) in onSuccess reads the file just downloaded.
                               OkGo.<File>get(ttfs.get(position).getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                   @Override
                                   public void onSuccess(Response<File> response) {
                                       if (BqStickerActivity.this == null) {
                                           return;
                                       }
                                       // isDestroyed() exists only from API 17, so older devices
                                       // skip that check. The download result is applied only
                                       // while the activity is neither destroyed nor finishing.
                                       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !BqStickerActivity.this.isDestroyed() && !BqStickerActivity.this.isFinishing()) {
                                           Typeface typeface = Typeface.createFromFile(path);
                                           finalsticker.setTextTypefacePath(path);
                                           finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                           finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                           finalsticker.setTypeface(typeface);
                                           finalsticker.resizeText();
                                           mExSticker.replace(finalsticker);
                                           ttfAdapter.notifyDataSetChanged();
                                           dismissLoading();
                                       }
                                   }
                               });
                           }
                       }
                       adapter.notifyDataSetChanged();
                   }
               });
               mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
               mRvTypeface.setAdapter(ttfAdapter);
           }

           if (finalsticker != null) {
               editTv.setText(finalsticker.getText());
               editTv.setSelection(editTv.getText().length());
       
               // This turns pixels back into dp, truncated by the int cast, so 179.9 px at density
               // 3.0 shows 59. A result of 0 falls back to 60 on the bar and the label.
               if (((int)(finalsticker.maxTextSizePixels / dm.density)) == 0) {
                   mSbFont.setProgress(60);
                   mSbFont.setValue("60");
               } else {
                   mSbFont.setProgress((int)(finalsticker.maxTextSizePixels / dm.density));
                   mSbFont.setValue((int)(finalsticker.maxTextSizePixels / dm.density) + "");
               }

               // Italic is read from the skew value. Exactly 0.0F counts as upright and any other
               // value as italic. The setter is called again so the stored skew matches the chosen
               // state.
               if (finalsticker.getFontItalic() == 0.0F) {
                   finalsticker.setFontItalic(false);
                   iv_italic.setImageResource(R.drawable.icon_italic_n);
               } else {
                   finalsticker.setFontItalic(true);
                   iv_italic.setImageResource(R.drawable.icon_italic_p);
               }

               if (finalsticker.isFontBold()) {
                   finalsticker.setFontBold(true);
                   iv_bold.setImageResource(R.drawable.icon_bold_p);
               } else {
                   finalsticker.setFontBold(false);
                   iv_bold.setImageResource(R.drawable.icon_bold_n);
               }

               if (finalsticker.isFontUnderline()) {
                   finalsticker.setFontUnderline(true);
                   iv_underline.setImageResource(R.drawable.icon_underline_p);
               } else {
                   finalsticker.setFontUnderline(false);
                   iv_underline.setImageResource(R.drawable.icon_underline_n);
               }
       
               // The alignment codes are 0 for left and 1 for center. Any other value shows as
               // right, and the right button stores 2.
               if (finalsticker.getTextAlign()==0){
                   iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
               }
               else if (finalsticker.getTextAlign()==1){
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_p);
               }
               else {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
               }
       
               for (int i = 0; i < line_tablist.size(); i++) {
                   Log.e("line", "" + finalsticker.getLineSpacingMultiplier());
                   Log.e("line2", "" + line_tablist.get(i));
           
                   // A multiplier with no matching label selects no tab. Selecting a tab goes
                   // through onTabSelected, which reapplies the same spacing to the sticker.
                   if (line_tablist.get(i).equals("" + finalsticker.getLineSpacingMultiplier())) {
                       lineTab.getTabAt(i).select();
                   }
               }
               for (int i = 0; i < list_tablist.size(); i++) {
                   Log.e("list", "" + finalsticker.getLetterSpacingExtra());
                   Log.e("list2", "" + list_tablist.get(i));
           
                   if (list_tablist.get(i).equals("" + finalsticker.getLetterSpacingExtra())) {
                       listTab.getTabAt(i).select();
                   }
               }

               for (int i = 0; i < ttfs.size(); i++) {
                   // A typeface id that is empty or null leaves every entry deselected.
                   if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                       ttfs.get(i).setSelect(true);
                   } else {
                       ttfs.get(i).setSelect(false);
                   }
               }
               ttfAdapter.notifyDataSetChanged();
           }
           // This watcher is added after the field was filled from the sticker above, so that
           // initial setText does not reach it.
           editTv.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                   
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {
                   // The sticker is left alone when its text already equals the field, so an
                   // unchanged value does not trigger a resize and replace.
                   if (finalsticker.getText().equals(editTv.getText().toString())) {
                       return;
                   }
                   finalsticker.setText(editTv.getText().toString());
                   if (mLocationVer) {
                       finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this, 80)).resizeText();
                   } else {
                       if (finalsticker.getTextLength() > screen_width) {
                           finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                       } else {
                           finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                       }
                   }
                   finalsticker.resizeText();

                   mExSticker.replace(finalsticker);
               }
           });

           iv_edit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Only one of the text field, font panel and alignment panel is shown at a
                   // time. Its indicator line is the only one of line1 to line3 that is visible.
                   editTv.setVisibility(View.VISIBLE);
                   ll_font.setVisibility(View.GONE);
                   ll_align.setVisibility(View.GONE);
                   iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                   iv_zt.setImageResource(R.drawable.ic_text_zt);
                   iv_dq.setImageResource(R.drawable.ic_text_dq);
                   line1.setVisibility(View.VISIBLE);
                   line2.setVisibility(View.GONE);
                   line3.setVisibility(View.GONE);
                   KeyBoardUtils.showKeyboard(editTv);
               }
           });

           iv_zt.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // The panel swap is posted 100 ms later, so it runs after the keyboard close
                   // call below has been issued.
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           editTv.setVisibility(View.GONE);
                           ll_font.setVisibility(View.VISIBLE);
                           ll_align.setVisibility(View.GONE);
                           iv_edit.setImageResource(R.drawable.ic_text_jp);
                           iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                           iv_dq.setImageResource(R.drawable.ic_text_dq);
                           line1.setVisibility(View.GONE);
                           line2.setVisibility(View.VISIBLE);
                           line3.setVisibility(View.GONE);
                       }
                   }, 100);

                   KeyBoardUtils.closeKeybord(editTv, BqStickerActivity.this);
               }
           });

           iv_dq.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           editTv.setVisibility(View.GONE);
                           ll_font.setVisibility(View.GONE);
                           ll_align.setVisibility(View.VISIBLE);
                           iv_edit.setImageResource(R.drawable.ic_text_jp);
                           iv_zt.setImageResource(R.drawable.ic_text_zt);
                           iv_dq.setImageResource(R.drawable.ic_text_dq_p);
                           line1.setVisibility(View.GONE);
                           line2.setVisibility(View.GONE);
                           line3.setVisibility(View.VISIBLE);
                       }
                   }, 100);

                   KeyBoardUtils.closeKeybord(editTv, BqStickerActivity.this);
               }
           });


           font_add.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The plus button stops at 100, the bar's maximum set above. The bar and its
                   // label are advanced before the new size is read from getProgress().
                   if (mSbFont.getProgress() < 100) {
                       mSbFont.setProgress(mSbFont.getProgress() + 1);
                       mSbFont.setValue(mSbFont.getProgress() + "");
                       finalsticker.setMaxTextSize(mSbFont.getProgress() *dm.density);
                       if (mLocationVer){
                           finalsticker   .setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                       }else {
                           if (finalsticker.getTextLength()>screen_width){
                               finalsticker   .setScaleTextWidth((int) screen_width).resizeText();
                           }else {
                               finalsticker   .setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                           }
                       }
                       mExSticker.replace(finalsticker);
                   }
               }
           });

           font_reduce.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The minus button never goes below 4, although dragging the bar can.
                   if (mSbFont.getProgress() > 4) {
                       mSbFont.setProgress(mSbFont.getProgress() - 1);
                       mSbFont.setValue(mSbFont.getProgress() + "");
                       finalsticker.setMaxTextSize(mSbFont.getProgress() *dm.density);
                       if (mLocationVer){
                           finalsticker   .setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                       }else {
                           if (finalsticker.getTextLength()>screen_width){
                               finalsticker   .setScaleTextWidth((int) screen_width).resizeText();
                           }else {
                               finalsticker   .setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                           }
                       }
                       
                       mExSticker.replace(finalsticker);
                   }
               }
           });
           iv_bold.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (finalsticker.isFontBold()) {
                       finalsticker.setFontBold(false);
                       iv_bold.setImageResource(R.drawable.icon_bold_n);
                   } else {
                       finalsticker.setFontBold(true);
                       iv_bold.setImageResource(R.drawable.icon_bold_p);
                   }
               
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });

           iv_italic.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // A skew of exactly -0.5F counts as italic here. Any other value is switched to
                   // italic.
                   if (finalsticker.getFontItalic() == -0.5F) {
                       finalsticker.setFontItalic(false);
                       iv_italic.setImageResource(R.drawable.icon_italic_n);
                   } else {
                       finalsticker.setFontItalic(true);
                       iv_italic.setImageResource(R.drawable.icon_italic_p);
                   }
               
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               
               }
           });

           iv_underline.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (finalsticker.isFontUnderline()) {
                       finalsticker.setFontUnderline(false);
                       iv_underline.setImageResource(R.drawable.icon_underline_n);
                   } else {
                       finalsticker.setFontUnderline(true);
                       iv_underline.setImageResource(R.drawable.icon_underline_p);
                   }
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });

           iv_align_left.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   finalsticker.setTextAlign(0);
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });

           iv_align_center.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   finalsticker.setTextAlign(1);
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });
           iv_align_right.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                   finalsticker.setTextAlign(2);
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });
      
      
           comfirm.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Confirming only hides the input and selection views. Every edit has already
                   // been applied to the sticker as it was made.
                   hideInputView();
                   hideSelectView();
               }
           });
        }
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;

    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.comfirm)
    ImageView comfirm;
    /**
     * Typeface entries shown in the grid. They are loaded from SPUtil or built as defaults on the
     * first editTextPop call only.
     */
    List<Ttf> ttfs = new ArrayList<>();
    TypefaceAdapter ttfAdapter;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.text_edit)
    EditText editTv;


    /**
     * Line spacing tab labels. They are parsed as float multipliers.
     */
    List<String> line_tablist = new ArrayList<>();
    /**
     * Letter spacing tab labels. They are parsed as float values.
     */
    List<String> list_tablist = new ArrayList<>();

}
