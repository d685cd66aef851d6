/*
 * Holds a collection folder with its materials. list_data starts as an empty list, and serializing
 * a folder works only as far as each Material in it is serializable.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection folder of the user and the materials it holds.
 */
public class CollectFileBO implements Serializable {

    private String id;
    private String name;
    /**
     * collect_count is text kept apart from list_data. Neither setter touches the other field, so
     * it need not equal list_data.size().
     */
    private String collect_count;
    /**
     * setList_data replaces the list object, so passing null leaves getList_data returning null.
     */
    private List<Material> list_data = new ArrayList<>();
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public List<Material> getList_data() {
        return list_data;
    }

    public void setList_data(List<Material> list_data) {
        this.list_data = list_data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
