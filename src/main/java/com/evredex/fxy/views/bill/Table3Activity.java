package com.evredex.fxy.views.bill;

import com.evredex.fxy.R;

/**
 * Course timetable, layout 3: the same 11 x 7 grid editor as layout 1 on its own screen; drafts carry id 3.
 */
public class Table3Activity extends Table1Activity {

    @Override
    protected int layoutId() {
        return R.layout.activity_table3;
    }

    @Override
    protected int tableId() {
        return 3;
    }
}
