package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of entry types and a list of entries. Both start empty, so getters return an empty
 * list until a setter replaces it.
 */
public class EntryBO {
    List<EntryTypeBO> type_list = new ArrayList<EntryTypeBO>();
    List<EntryListBO> list = new ArrayList<EntryListBO>();

    public List<EntryTypeBO> getType_list() {
        return type_list;
    }

    public void setType_list(List<EntryTypeBO> type_list) {
        this.type_list = type_list;
    }

    public List<EntryListBO> getList() {
        return list;
    }

    public void setList(List<EntryListBO> list) {
        this.list = list;
    }
}
