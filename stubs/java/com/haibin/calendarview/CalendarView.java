// Stand-in for CalendarView 3.x (com.haibin.calendarview, not served by any reachable registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A month grid: a header with the month and buttons to the previous and next month, the week
 * day names (Sunday first) and six rows of days. Tapping a day selects it and reports it; days
 * given with {@link #setSchemeDate} are marked.
 */
public class CalendarView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF36D1BF;
    private static final int SCHEME_COLOR = 0x3336D1BF;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final List<Calendar> schemes = new ArrayList<>();
    private OnDateSelectedListener listener;

    private final TextView monthTitle;
    private final TextView[] cells = new TextView[42];

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);

        // This header, with the month title and arrow buttons, is drawn by the stub itself;
        // CalendarView has no such header and changes month when its month pager is swiped.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton("\u2039");
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        monthTitle.setTextColor(Color.parseColor("#333333"));
        TextView next = headerButton("\u203A");
        header.addView(previous);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
            }
        });

        String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
        LinearLayout week = row();
        for (String name : weekNames) {
            TextView label = cell();
            label.setText(name);
            label.setTextColor(Color.parseColor("#999999"));
            week.addView(label, new LayoutParams(0, dp(32), 1f));
        }
        addView(week);

        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                final TextView cell = cell();
                cells[r * 7 + c] = cell;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar day = (Calendar) cell.getTag();
                        if (day != null) {
                            select(day, true);
                        }
                    }
                });
                line.addView(cell, new LayoutParams(0, dp(40), 1f));
            }
            addView(line);
        }
        showMonth(shownYear, shownMonth);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Shows the month of that day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks the days given as the map's values. */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        // Only each value's date is used here, and every marked day gets the same tint; in
        // CalendarView a Calendar also carries its own scheme text and colour, which its month
        // view draws.
        schemes.clear();
        if (mSchemeDates != null) {
            schemes.addAll(mSchemeDates.values());
        }
        showMonth(shownYear, shownMonth);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        showMonth(day.getYear(), day.getMonth());
        if (listener != null) {
            listener.onDateSelected(day, isClick);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthTitle.setText(year + "年" + month + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            // Cells outside the month are left blank and cannot be tapped; CalendarView by default
            // fills them with the neighbouring months' days.
            if (d < 1 || d > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                continue;
            }
            Calendar day = day(year, month, d);
            cell.setTag(day);
            cell.setText(String.valueOf(d));
            boolean isSelected = same(day, selected);
            boolean isToday = year == curYear && month == curMonth && d == curDay;
            cell.setTextColor(isSelected ? Color.WHITE : isToday ? SELECTED_COLOR : Color.parseColor("#333333"));
            if (isSelected) {
                cell.setBackground(circle(SELECTED_COLOR));
            } else if (isScheme(day)) {
                cell.setBackground(circle(SCHEME_COLOR));
            } else {
                cell.setBackground(null);
            }
        }
    }

    private boolean isScheme(Calendar day) {
        for (Calendar scheme : schemes) {
            if (same(scheme, day)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Calendar a, Calendar b) {
        return a != null && b != null && a.getYear() == b.getYear() && a.getMonth() == b.getMonth()
                && a.getDay() == b.getDay();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(dp(34), dp(34));
        return drawable;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    private TextView headerButton(String text) {
        TextView button = cell();
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }
}
