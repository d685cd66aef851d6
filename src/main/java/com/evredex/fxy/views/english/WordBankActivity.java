/*
 * Shows the user's current word study with its progress, a history of their other studies, and a
 * catalog of word banks grouped into category tabs, all loaded from the network. onCreate binds
 * the views, builds both adapters (the catalog first filled from the local cache), then requests
 * the member's studies and the catalog for type "3". The lists history_list and wordbank_list are
 * changed in place and then redrawn through their adapters. info holds the current study, and
 * bank_type keeps a slow response from an earlier tab from replacing a newer one. Choosing a book
 * calls ContinueStudy, which on success reloads the studies and switches to the study panel.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.BankBO;
import com.evredex.fxy.model.EnglishMainBO;
import com.evredex.fxy.model.WordBankBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.FullyLinearLayoutManager;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WordBankActivity extends BaseActivity {


    /**
     * mAdapter draws history_list and mBankListAdapter draws wordbank_list. Each list is cleared
     * or refilled in place and then redrawn with notifyDataSetChanged.
     */
    BankAdapter mAdapter;
    BankListAdapter mBankListAdapter;

    /**
     * history_list holds every study from getData except the current one. wordbank_list holds the
     * catalog: first the cached copy, then each successful get_study_list response.
     */
    List<EnglishMainBO> history_list = new ArrayList<>();
    List<BankBO> wordbank_list = new ArrayList<>();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_study)
    TextView btnStudy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.now_study_img)
    ImageView nowStudyImg;
    @BindView(R.id.book_img)
    ImageView bookImg;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.book_ly)
    LinearLayout bookLy;
    @BindView(R.id.now_study_tv)
    TextView nowStudyTv;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.now_study_ly)
    RelativeLayout nowStudyLy;
    @BindView(R.id.wordbank_tv)
    TextView wordbankTv;
    @BindView(R.id.study_tv)
    TextView studyTv;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.history_view)
    RecyclerView historyView;
    @BindView(R.id.wordbank_view)
    RecyclerView wordbankView;
    @BindView(R.id.xiaoxue_english_tv)
    TextView xiaoxueEnglishTv;
    @BindView(R.id.xiaoxue_english_ly)
    LinearLayout xiaoxueEnglishLy;
    @BindView(R.id.zhognxue_english_tv)
    TextView zhognxueEnglishTv;
    @BindView(R.id.zhognxue_english_ly)
    LinearLayout zhognxueEnglishLy;
    @BindView(R.id.gaozhong_english_tv)
    TextView gaozhongEnglishTv;
    @BindView(R.id.gaozhogn_english_ly)
    LinearLayout gaozhognEnglishLy;
    @BindView(R.id.english_tv)
    TextView englishTv;
    @BindView(R.id.english_ly)
    LinearLayout englishLy;
    @BindView(R.id.newword_tv)
    TextView newwordTv;
    @BindView(R.id.newword_ly)
    LinearLayout newwordLy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.wordbank_ly)
    LinearLayout wordbankLy;
    @BindView(R.id.study_ly)
    LinearLayout studyLy;


    /**
     * Holds the study whose status is "1", or null when getData found none. The now_study_ly and
     * btn_study clicks do nothing while it is null.
     */
    EnglishMainBO info = null;

    // Type of the most recent bank list request; responses for any other type are ignored.
    private String bank_type;

    /**
     * ButterKnife.bind must run before initView, which uses the bound RecyclerViews. initView must
     * run before the two requests, because their callbacks redraw the adapters it creates. The "3"
     * request is the same type the xiaoxue tab asks for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_wordbank);
        ButterKnife.bind(this);
        initView();
        getData();
        getBnakList("3");
    }

    /**
     * Nothing is reloaded here. Data is fetched only in onCreate and after ContinueStudy succeeds,
     * so coming back to this screen shows what was loaded before.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets up both lists. A tap on an entry in either list opens WordListActivity with its id,
     * name and type, and the catalog starts with any cached bank list.
     */
    private void initView() {

        mAdapter = new BankAdapter(history_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // WordListActivity starts only when isFastClick returns true for this tap.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(WordBankActivity.this, WordListActivity.class);
                    // History entries pass getWs_id as study_id, while catalog entries below pass
                    // getId.
                    intent.putExtra("study_id", history_list.get(position).getWs_id());
                    intent.putExtra("name", history_list.get(position).getStudy_name());
                    intent.putExtra("type", history_list.get(position).getType());
                    startActivity(intent);
                }
            }
        });
        historyView.setLayoutManager(new FullyLinearLayoutManager(this));
        historyView.setAdapter(mAdapter);

        // The cache is read before the catalog adapter is built, so the last saved list shows at
        // once, before any response arrives. That saved list may belong to any tab, because
        // getBnakList saves every type under the same key. With no cached value the catalog starts
        // empty.
        ACache mCache = ACache.get(WordBankActivity.this);
        String cache_value = mCache.getAsString(Contants.ENGLISH_BANK_LIST);
        if (!TextUtils.isEmpty(cache_value)){
            Log.e("read_cache", Contants.ENGLISH_BANK_LIST);
            wordbank_list.addAll(JSON.parseArray(cache_value, BankBO.class));
        }

        mBankListAdapter = new BankListAdapter(wordbank_list);
        mBankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(WordBankActivity.this, WordListActivity.class);
                    intent.putExtra("study_id", wordbank_list.get(position).getId());
                    intent.putExtra("name", wordbank_list.get(position).getName());
                    intent.putExtra("type", wordbank_list.get(position).getType());
                    startActivity(intent);
                }
            }
        });
        // A span count of 1 lays the catalog out as a single column.
        wordbankView.setLayoutManager(new GridLayoutManager(this, 1));

        wordbankView.setAdapter(mBankListAdapter);


    }

    /**
     * Posts an empty parameter map to get_member_study and splits the returned array into the
     * current study (info) and the history list. It then fills the top panel from info. When
     * result is false, nothing on screen changes.
     */
    private void getData() {

        FeioouService.postOkhttp(this,
                ParamUtil.requestBody(new HashMap<>()),
                ServiceInterface.get_member_study, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean result, String errorMsg, String response) {
                        if (result) {
                            List<EnglishMainBO> list_data = JSON.parseArray(response, EnglishMainBO.class);
                            // A null parse result returns early, leaving the previous history and
                            // current study as they were.
                            if (list_data == null) return;
                            // Both are reset before the loop, so a repeat call, for example after
                            // ContinueStudy, rebuilds the history and current study from the new
                            // response alone and keeps nothing from the old one.
                            history_list.clear();
                            info = null;
                            for (int i = 0; i < list_data.size(); i++) {
                                // An entry with status "1" becomes the current study, and every
                                // other entry goes to the history list. If several entries have
                                // status "1", the last one wins. If none has it, there is no
                                // current study.
                                if (list_data.get(i).getStatus().equals("1")) {
                                    info = list_data.get(i);
                                } else {
                                    history_list.add(list_data.get(i));
                                }
                            }
                            // The history heading shows only when at least one non-current entry
                            // exists.
                            if (history_list.size() < 1) {
                                tvHistory.setVisibility(View.GONE);
                            } else {
                                tvHistory.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();

                            if (info!=null){
                                // Type "0" uses the book layout, with the name drawn over a
                                // center-cropped cover. Any other type shows the image
                                // center-cropped and then rounded by GlideRoundTransform with 6.
                                // The adapters below use the same rule.
                                if (info.getType().equals("0")) {
                                    nowStudyImg.setVisibility(View.GONE);
                                    bookLy.setVisibility(View.VISIBLE);
                                    bookName.setText(info.getStudy_name());
                                    Glide.with(WordBankActivity.this).load(info.getIcon_id())
                                            .asBitmap()
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(R.drawable.mrtx)
                                            .dontAnimate()
                                            .into(bookImg);
                                } else {
                                    nowStudyImg.setVisibility(View.VISIBLE);
                                    bookLy.setVisibility(View.GONE);

                                    Glide.with(WordBankActivity.this)
                                            .load(info.getIcon_id())
                                            .asBitmap()
                                            .transform(new BitmapTransformation[]{new CenterCrop(WordBankActivity.this), new GlideRoundTransform(WordBankActivity.this, 6)})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(R.drawable.mrtx)
                                            .dontAnimate()
                                            .into(nowStudyImg);

                                }

                                nowStudyTv.setText(info.getStudy_name());
                                // The study's progress as a percentage. For example, 30 studied of
                                // 120 gives 30 / 120 * 100 = 25.0, shown as "25.00%", and the bar
                                // is set to 25. A word count of 0 gives NaN or Infinity, which the
                                // int cast turns into 0 or Integer.MAX_VALUE.
                                double aDouble = Double.valueOf(info.getStudyed_count()) / Double.valueOf(info.getWord_count())  * 100 ;
                                progressTv.setText("已完成：" + info.getStudyed_count() + "/" + info.getWord_count()+"    "+String.format("%.2f", aDouble)+"%");
                                progress.setProgress((int) aDouble);
                                
                            } else {
                                // With no current study, the texts are emptied and the bar reset.
                                // The image and the book layout keep whatever they last showed.
                                nowStudyTv.setText("");
                                progressTv.setText("");
                                progress.setProgress(0);
                            }



                        }
                    }
                });

    }


    /**
     * Requests the word banks of one category type and replaces the catalog with them. The type is
     * stored in bank_type before posting, and the callback compares it with the type it captured.
     */
    private void getBnakList(final String type) {
        bank_type = type;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        FeioouService.postOkhttp(this,
                ParamUtil.requestBody(map),
                ServiceInterface.get_study_list, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean result, String errorMsg, String response) {
                        if (result) {
                            // Example: tap the type "4" tab, then "5". If the "4" response arrives
                            // last, bank_type is already "5", so that response is dropped and the
                            // "5" list stays.
                            if (!type.equals(bank_type)) return;
                            WordBankBO list_data = JSON.parseObject(response, WordBankBO.class);
                            if (list_data == null) return;
                            wordbank_list.clear();
                            // addAll requires getList_data to be non-null. When it is null,
                            // ArrayList.addAll throws a NullPointerException before anything is
                            // redrawn.
                            wordbank_list.addAll(list_data.getList_data());


                            // On an empty result, a freshly inflated empty_view is installed as
                            // the adapter's empty view. This happens again on each empty response.
                            if (wordbank_list==null||wordbank_list.size() < 1) {
                                View view_null = LayoutInflater.from(WordBankActivity.this).inflate(R.layout.empty_view, null, false);
                                mBankListAdapter.setEmptyView(view_null);
                            }

                            mBankListAdapter.notifyDataSetChanged();

                            // Every successful list is saved under the one ENGLISH_BANK_LIST key,
                            // whatever its type. initView loads it on the next launch.
                            ACache mCache = ACache.get(WordBankActivity.this);
                            mCache.put(Contants.ENGLISH_BANK_LIST,JSON.toJSONString(wordbank_list));
                        }
                    }
                });

    }

    /**
     * ButterKnife sends clicks on every listed view id here, and the switch picks the action by
     * id.
     */
    @OnClick({R.id.back, R.id.gaozhogn_english_ly, R.id.zhognxue_english_ly, R.id.xiaoxue_english_ly, R.id.newword_ly, R.id.english_ly, R.id.now_study_ly, R.id.wordbank_tv, R.id.btn_study, R.id.study_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.now_study_ly:
                // With no current study, the tap does nothing.
                if (info==null) return;
                Intent wordIntent = new Intent(WordBankActivity.this, WordListActivity.class);
                wordIntent.putExtra("study_id", info.getWs_id());
                wordIntent.putExtra("name", info.getStudy_name());
                wordIntent.putExtra("type", info.getType());
                startActivity(wordIntent);
                break;
            case R.id.btn_study:
                if (info!=null){
                    // StudyDayActivity gets info.getId(), not getWs_id, the value the word list
                    // screens receive.
                    jumpToOtherActivity(new Intent(this, StudyDayActivity.class).putExtra("id", info.getId()),false);
                }
                break;
            case R.id.wordbank_tv:
                // Selecting the word bank panel uses the theme2/gray2 drawables. The study_tv case
                // and ContinueStudy use the theme/gray pair instead.
                wordbankTv.setBackgroundResource(R.drawable.btn_material_theme2);
                studyTv.setBackgroundResource(R.drawable.btn_material_gray2);
                wordbankTv.setTextColor(Color.parseColor("#ffffff"));
                studyTv.setTextColor(Color.parseColor("#999999"));

                wordbankLy.setVisibility(View.VISIBLE);
                studyLy.setVisibility(View.GONE);
                break;
            case R.id.study_tv:
                wordbankTv.setBackgroundResource(R.drawable.btn_material_gray);
                studyTv.setBackgroundResource(R.drawable.btn_material_theme);
                wordbankTv.setTextColor(Color.parseColor("#999999"));
                studyTv.setTextColor(Color.parseColor("#ffffff"));

                wordbankLy.setVisibility(View.GONE);
                studyLy.setVisibility(View.VISIBLE);
                break;
            // Each category case darkens its own label to #333333, greys the other four, and shows
            // only its own underline. It then empties the catalog at once and requests its type.
            // The types are xiaoxue 3, zhognxue 4, gaozhogn 5, english 1 and newword 0.
            case R.id.xiaoxue_english_ly:
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#333333"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                englishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                // Clearing before the request removes the previous tab's books at once. Because of
                // the bank_type check, only this tab's response can refill the list.
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("3");
                break;
            case R.id.zhognxue_english_ly:
                zhognxueEnglishTv.setTextColor(Color.parseColor("#333333"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                englishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("4");
                break;
            case R.id.gaozhogn_english_ly:
                gaozhongEnglishTv.setTextColor(Color.parseColor("#333333"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                englishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("5");
                break;
            case R.id.english_ly:
                englishTv.setTextColor(Color.parseColor("#333333"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("1");
                break;
            case R.id.newword_ly:
                englishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#333333"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.VISIBLE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("0");
                break;
        }
    }


    /**
     * Draws a history entry with item_wordbank, showing the name, cover and progress the same way
     * as the top panel. Its study button makes that entry the current study through ContinueStudy.
     */
    public class BankAdapter extends BaseQuickAdapter<EnglishMainBO, BaseViewHolder> {


        public BankAdapter(@Nullable List<EnglishMainBO> data) {
            super(R.layout.item_wordbank, data);
        }


        @Override
        protected void convert(BaseViewHolder viewHolder, final EnglishMainBO item) {
            LinearLayout book_ly = viewHolder.getView(R.id.book_ly);
            TextView book_name = viewHolder.getView(R.id.book_name);
            ImageView book_img = viewHolder.getView(R.id.book_img);
            TextView now_study_tv = viewHolder.getView(R.id.now_study_tv);
            TextView tv_progress = viewHolder.getView(R.id.progress_tv);
            TextView btn_sudy = viewHolder.getView(R.id.btn_study);
            ImageView now_study_img = viewHolder.getView(R.id.now_study_img);
            ProgressBar progress = viewHolder.getView(R.id.progress);
            now_study_tv.setText(item.getStudy_name());
            if (item.getType().equals("0")) {
                now_study_img.setVisibility(View.GONE);
                book_ly.setVisibility(View.VISIBLE);
                book_name.setText(item.getStudy_name());
                Glide.with(WordBankActivity.this).load(item.getIcon_id())
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(book_img);

            } else {
                now_study_img.setVisibility(View.VISIBLE);
                book_ly.setVisibility(View.GONE);
                Glide.with(WordBankActivity.this)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .transform(new BitmapTransformation[]{new CenterCrop(WordBankActivity.this), new GlideRoundTransform(WordBankActivity.this, 6)})
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(now_study_img);

            }
            //progressBar 百分比 ×100
            double aDouble = Double.valueOf(item.getStudyed_count()) / Double.valueOf(item.getWord_count())  * 100 ;
            tv_progress.setText("已完成：" + item.getStudyed_count() + "/" + item.getWord_count()+"    "+String.format("%.2f", aDouble)+"%");
            // The cast cuts off the fraction, so 2 of 3 words shows "66.67%" but sets the bar to
            // 66.
            progress.setProgress((int) aDouble);


            btn_sudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // History entries are switched by their ws_id.
                    ContinueStudy(item.getWs_id());

                }
            });
        }
    }


    /**
     * Draws a catalog bank with item_wordbank2. It shows the bank's name, cover and word count
     * instead of progress, and its study button starts that bank through ContinueStudy.
     */
    public class BankListAdapter extends BaseQuickAdapter<BankBO, BaseViewHolder> {

        public BankListAdapter(@Nullable List<BankBO> data) {
            super(R.layout.item_wordbank2, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, final BankBO item) {
            LinearLayout book_ly = viewHolder.getView(R.id.book_ly);
            TextView book_name = viewHolder.getView(R.id.book_name);
            ImageView book_img = viewHolder.getView(R.id.book_img);
            TextView now_study_tv = viewHolder.getView(R.id.now_study_tv);
            TextView tv_progress = viewHolder.getView(R.id.number_tv);
            TextView btn_sudy = viewHolder.getView(R.id.btn_study);
            ImageView now_study_img = viewHolder.getView(R.id.now_study_img);
            now_study_tv.setText(item.getName());
            // number_tv shows the bank's total word count, with no progress percentage.
            tv_progress.setText("单词数量：" + item.getWord_count()+"个");

            if (item.getType().equals("0")) {
                now_study_img.setVisibility(View.GONE);
                book_ly.setVisibility(View.VISIBLE);
                book_name.setText(item.getName());
                Glide.with(WordBankActivity.this).load(item.getIcon_id())
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(book_img);

            } else {
                now_study_img.setVisibility(View.VISIBLE);
                book_ly.setVisibility(View.GONE);
                Glide.with(WordBankActivity.this)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .transform(new BitmapTransformation[]{new CenterCrop(WordBankActivity.this), new GlideRoundTransform(WordBankActivity.this, 6)})
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(now_study_img);

            }

            btn_sudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a word count that is exactly the string "0" blocks the switch, and the
                    // toast explains it. Any other value goes on to ContinueStudy.
                    if (item.getWord_count().equals("0")) {
                        toast("生词本没有收藏单词，无法学习");
                        return;
                    }
                    // Catalog banks pass getId as ws_id, while history entries pass getWs_id.
                    ContinueStudy(item.getId());
                }
            });
        }
    }


    /**
     * Posts the chosen id as ws_id to continue_study. On success it shows a toast, reloads the
     * member's studies and switches the screen to the study panel. When result is false, nothing
     * happens.
     */
    private void ContinueStudy(String id) {
        Log.e("id", id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ws_id", id);
        FeioouService.postOkhttp(this,
                ParamUtil.requestBody(map),
                ServiceInterface.continue_study, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean result, String errorMsg, String response) {
                        if (result) {
                            toast("更换成功");
                            // getData is asynchronous, so the study panel below becomes visible at
                            // once and the new current study fills in when that response arrives.
                            getData();
                            //切换到学习界面
                            wordbankTv.setBackgroundResource(R.drawable.btn_material_gray);
                            studyTv.setBackgroundResource(R.drawable.btn_material_theme);
                            wordbankTv.setTextColor(Color.parseColor("#999999"));
                            studyTv.setTextColor(Color.parseColor("#ffffff"));

                            wordbankLy.setVisibility(View.GONE);
                            studyLy.setVisibility(View.VISIBLE);

                        }
                    }
                });

    }


}
