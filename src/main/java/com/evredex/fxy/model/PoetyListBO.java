/*
 * Same layout as IdiomListBO but with PoetyBO entries: list_data and top_data both start as empty
 * lists, and the setters may replace either with any list, null included.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class PoetyListBO {
    List<PoetyBO> list_data=new ArrayList();

    public List<PoetyBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<PoetyBO> list_data) {
        this.list_data = list_data;
    }

    public List<PoetyTypeBO> getTop_data() {
        return top_data;
    }

    public void setTop_data(List<PoetyTypeBO> top_data) {
        this.top_data = top_data;
    }

    List<PoetyTypeBO> top_data=new ArrayList<>();
}
