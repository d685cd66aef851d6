package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a create_day string and a list of HdMessageBO that starts empty. create_day reads as null
 * until set.
 */
public class HdListBo {
    String create_day;
    List<HdMessageBO> thelist = new ArrayList<HdMessageBO>();

    public String getCreate_day() {
        return create_day;
    }

    public void setCreate_day(String create_day) {
        this.create_day = create_day;
    }

    public List<HdMessageBO> getThelist() {
        return thelist;
    }

    public void setThelist(List<HdMessageBO> thelist) {
        this.thelist = thelist;
    }
}
