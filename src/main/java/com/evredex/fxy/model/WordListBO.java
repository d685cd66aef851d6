/*
 * Groups the WordBO entries for one the_day value. The list starts empty, and the setter replaces
 * it by reference.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class WordListBO{
    String the_day;
    List<WordBO> list = new ArrayList<>();



    public String getThe_day() {
        return the_day;
    }

    public void setThe_day(String the_day) {
        this.the_day = the_day;
    }

    public List<WordBO> getList() {
        return list;
    }

    public void setList(List<WordBO> list) {
        this.list = list;
    }
}
