// Stand-in for CalendarView 3.x (com.haibin.calendarview, not served by any reachable registry): only the members this app calls.
package com.haibin.calendarview;

import java.io.Serializable;

/** A day of the calendar; month is 1-12. */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
