/*
 * Pairs a list of IdiomBO entries with a list of PoetyTypeBO entries; both start as empty lists,
 * not null, though the setters can replace them with any list, null included.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class IdiomListBO {
    List<IdiomBO> list_data=new ArrayList();

    public List<IdiomBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<IdiomBO> list_data) {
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
