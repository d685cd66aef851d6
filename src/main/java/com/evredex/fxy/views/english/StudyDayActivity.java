/*
 * Shows the words a member studied on a chosen calendar day. After the adapter is set up, getList
 * fetches the study days for the id passed in the intent. It fills the word list with today's
 * entries and marks each day that has words on the calendar. Selecting another date refilters the
 * same downloaded days by its yyyy-MM-dd string, and the print button hands the words currently
 * shown to PrintWordPreActivity. days_list is the shared state that both the fetch and the date
 * selection read.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.model.WordListBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StudyDayActivity extends BaseActivity {

    @BindView(R.id.btn_back_day)
    RelativeLayout btnBackDay;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.now_day)
    TextView nowDay;
    @BindView(R.id.calendarLy)
    CalendarLayout calendarLy;


    private String select_time;
    /**
     * Backing list of mAdapter; both the fetch and the date selection change it in place.
     */
    ArrayList<WordBO> words_list = new ArrayList<>();
    private WordAdapter mAdapter;
    /**
     * Every study day returned by the server, each with a day string and a word list. Each
     * successful fetch replaces it wholesale.
     */
    ArrayList<WordListBO> days_list = new ArrayList<>();
    boolean is_selectall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_studyday);
        ButterKnife.bind(this);
        // initView runs first because the response callback uses mAdapter.
        initView();
        getList(getIntent().getStringExtra("id"));
        // Shows only the day-of-month number of the current date.
        nowDay.setText(""+calendarView.getCurDay());
    }

    private void getList(String id) {
        showLoading("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.member_day_study, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                dismissLoading();
                if (success) {
                    // Today's words come only from entries whose day string equals getDayTime()
                    // exactly, so the match depends on the server using the same zero-padded
                    // yyyy-MM-dd form.
                    days_list = (ArrayList<WordListBO>) JSON.parseArray(result, WordListBO.class);
                    words_list.clear();
                    String today = getDayTime();
                    for (int i = 0; i < days_list.size(); i++) {
                        if (today.equals(days_list.get(i).getThe_day()) && days_list.get(i).getList() != null) {
                            words_list.addAll(days_list.get(i).getList());
                        }
                    }
                    // The empty view is set only when today has no words.
                    if (words_list.size() < 1) {
                        View emptyView = LayoutInflater.from(StudyDayActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.notifyDataSetChanged();

                    Map<String, Calendar> map = new HashMap<>();
                    for (int i = 0; i < days_list.size(); i++) {
                        // Only days with at least one word get a calendar mark.
                        if (days_list.get(i).getList() != null&&days_list.get(i).getList().size()>0) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                // The parsed date gives the calendar mark. Entries that
                                // fail to parse are logged and get no calendar mark.
                                java.util.Calendar parsed = java.util.Calendar.getInstance();
                                parsed.setTime(format.parse(days_list.get(i).getThe_day()));
                                Calendar calendar = new Calendar();
                                calendar.setDay(parsed.get(java.util.Calendar.DAY_OF_MONTH));
                                // java.util.Calendar counts months from zero, so one is added for
                                // the calendar view's month.
                                calendar.setMonth(parsed.get(java.util.Calendar.MONTH) + 1);
                                calendar.setYear(parsed.get(java.util.Calendar.YEAR));
                                map.put(calendar.toString(), calendar);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Applies all the marks at once, after the loop.
                    calendarView.setSchemeDate(map);
                }
            }
        });
    }

    /**
     * Builds the calendar's current date as yyyy-MM-dd with the month and day padded to two
     * digits. For example, day 5 becomes "05" and day 12 stays "12".
     */
    private String getDayTime() {
        String day = "";
        String month = "";
        if (calendarView.getCurDay() < 10) {
            day = "0" + calendarView.getCurDay();
        } else {
            day = "" + calendarView.getCurDay();
        }

        if (calendarView.getCurMonth() < 10) {
            month = "0" + calendarView.getCurMonth();
        } else {
            month = "" + calendarView.getCurMonth();
        }
        return calendarView.getCurYear() + "-" + month + "-" + day;
    }

    private void initView() {


        mAdapter = new WordAdapter(StudyDayActivity.this, words_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()){
                    jumpToOtherActivity(new Intent(StudyDayActivity.this, WordDetailActivity.class)
                            .putExtra("word",words_list.get(position).getWord()),false);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(StudyDayActivity.this, 1));
        recyclerView.setAdapter(mAdapter);

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Formats the selected date the same way as getDayTime, so it can equal the
                // server's day strings.
                String day = "";
                String month = "";
                if (calendar.getDay() < 10) {
                    day = "0" + calendar.getDay();
                } else {
                    day = "" + calendar.getDay();
                }

                if (calendar.getMonth() < 10) {
                    month = "0" + calendar.getMonth();
                } else {
                    month = "" + calendar.getMonth();
                }
                select_time = calendar.getYear() + "-" + month + "-" + day;
                Log.e("time", select_time);
                // Before the first successful fetch days_list is empty, and the shown list is left
                // as it is.
                if (days_list.size() > 0) {
                    words_list.clear();
                    for (int i = 0; i < days_list.size(); i++) {
                        if (select_time.equals(days_list.get(i).getThe_day()) && days_list.get(i).getList() != null) {
                            words_list.addAll(days_list.get(i).getList());
                        }
                    }

                    int select_item_count = words_list.size();

                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    @OnClick({R.id.back, R.id.btn_back_day, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_back_day:
                // Moves the calendar view back to the current date.
                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                break;
            case R.id.btn_print:
                // words_list goes through the Serializable overload of putExtra, so the print
                // screen receives the words shown for the currently selected day.
                jumpToOtherActivity(new Intent(StudyDayActivity.this, PrintWordPreActivity.class).putExtra("list", words_list), false);
                break;
        }
    }
}
