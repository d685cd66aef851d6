/*
 * Shows the user's current English study plan and lets them change its daily word count. On every
 * resume, getData posts an empty request to the member-study endpoint, picks the entry whose
 * status is "1", and fills the lexicon name, daily count, progress text, percentage and progress
 * bar from it. That entry is kept in the shared field info, which the study button and the
 * daily-count picker both read. When no entry has status "1", the views are cleared and those two
 * actions show a toast instead. Picking a new count posts an update and then calls getData again,
 * so the screen shows the server's values.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.EnglishMainBO;
import com.evredex.fxy.views.base.BaseActivity;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英语学习
 */

public class EnglishMainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.now_lexicon)
    TextView nowLexicon;
    @BindView(R.id.day_number)
    TextView dayNumber;
    @BindView(R.id.edit_number_ly)
    LinearLayout editNumberLy;
    @BindView(R.id.now_lexicon2)
    TextView nowLexicon2;
    @BindView(R.id.progress_bar_healthy)
    ProgressBar progressBarHealthy;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.progress_rate)
    TextView progressRate;
    @BindView(R.id.btn_study)
    LinearLayout btnStudy;
    @BindView(R.id.newword_ly)
    LinearLayout newwordLy;
    @BindView(R.id.study_tv)
    TextView studyTv;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;

    /**
     * Built again each time the daily-count picker is opened, so its preselected entry follows the
     * current plan.
     */
    OptionsPickerView pvOptions;
    /**
     * The active plan, or null. It is set only by a successful getData response and reset to null
     * before each parsed list is scanned.
     */
    EnglishMainBO info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_english);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0F71F2"));
        initView();
    }


    /**
     * Reloading here means that coming back from any screen opened by this activity shows fresh
     * plan and progress data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        // Only a successful response is handled; on failure the views and info keep their previous
        // values.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.get_member_study, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    List<EnglishMainBO> arrayData = com.alibaba.fastjson.JSON.parseArray(data, EnglishMainBO.class);
                    // A null parse result returns early without touching info, so the last plan
                    // stays selected and shown.
                    if(arrayData==null){
                        return;
                    }
                    // Cleared first so that a list with no status "1" entry empties the display
                    // rather than keeping a stale plan.
                    info = null;
                    // If several entries have status "1", the last one in the list wins.
                    for (int i = 0; i < arrayData.size(); i++) {
                        if (arrayData.get(i).getStatus().equals("1")) {
                            info = arrayData.get(i);
                        }
                    }
                    if (info != null) {
                        nowLexicon.setText(info.getStudy_name());
                        nowLexicon2.setText(info.getStudy_name());
                        dayNumber.setText(info.getDay_count());
                        progressTv.setText(info.getStudyed_count() + "/" + info.getWord_count());
                        // Percentage of words studied, from the two counts held as strings; for
                        // example 25 of 200 gives 12.5, shown as "12.50%", and the bar gets 12
                        // because the cast truncates.
                        double f = Double.valueOf(info.getStudyed_count()) / Double.valueOf(info.getWord_count()) * 100;
                        progressRate.setText(String.format("%.2f",f)+"%");
                        progressBarHealthy.setProgress((int) f);
                        // Exactly zero progress shows the start-learning label; any other value
                        // shows the continue label.
                        if (f == 0) {
                            studyTv.setText("开始学习");
                        } else {
                            studyTv.setText("继续学习");
                        }
                    } else {
                        nowLexicon.setText("");
                        nowLexicon2.setText("");
                        dayNumber.setText("");
                        progressTv.setText("");
                        progressRate.setText("");
                        progressBarHealthy.setProgress(0);
                    }
                }
            }
        });


    }


    @OnClick({R.id.back, R.id.search_ly, R.id.newword_ly, R.id.btn_study, R.id.change_wordbank, R.id.edit_number_ly, R.id.wordLy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ly:
                jumpToOtherActivity(new Intent(this, SearchWordActivity.class), false);
                break;
            case R.id.newword_ly:
                jumpToOtherActivity(new Intent(this, NewWordBookActivity.class), false);
                break;
            // Studying needs a chosen plan; its id is passed to StudyDayActivity as the "id"
            // extra.
            case R.id.btn_study:
                if (info == null) {
                    toast("请先选择词库");
                    return;
                }
                jumpToOtherActivity(new Intent(this, StudyDayActivity.class).putExtra("id", info.getId()), false);
                break;
            case R.id.change_wordbank:
                jumpToOtherActivity(new Intent(this, WordBankActivity.class), false);
                break;
            // Both rows open the same daily-count picker.
            case R.id.wordLy:
            case R.id.edit_number_ly:
                initStudyPop();
                break;
        }
    }

    /**
     * Offers the fixed daily counts 10 to 50 and preselects the one equal to the plan's day_count;
     * for example "30" gives index 2, while no plan or an unlisted value leaves index 0.
     */
    private void initStudyPop() {
        final List<String> data = new ArrayList<String>();
        data.add("10");
        data.add("20");
        data.add("30");
        data.add("40");
        data.add("50");

        int cur = 0;
        for (int i = 0; i < data.size(); i++) {
            if (info != null && info.getDay_count().equals(data.get(i))) {
                cur = i;
            }
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Checked again on selection because the picker callback runs later, and an update
                // also needs a non-empty plan id.
                if (info == null || TextUtils.isEmpty(info.getId())) {
                    toast("请先选择词库");
                    return;
                }
                updataPlan(data.get(options1), info.getId());
                Log.e("data.get(options1)",data.get(options1));
            }
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#36D1BF"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleText("每日单词量")
                .setTitleSize(18)

                .setSelectOptions(cur)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * Sends the chosen daily count for plan id. On success it shows the server message and
     * reloads, so the new count and progress appear; on failure nothing changes.
     */
    private void updataPlan(String dayCount, String id) {
        // 更新计划
        Map<String, Object> param = new HashMap<>();
        param.put("day_count", dayCount);
        param.put("id", id);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.update_study_plan, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    toast(msg);
                    getData();
                }
            }
        });
    }

    /**
     * Called from onCreate after the views are bound; it currently sets nothing up.
     */
    private void initView() {

    }
}
