/*
 * Groups a paper kind's name with its list of sizes and a selection flag that starts false.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A label paper kind and its sizes.
 */
public class PagerBO {

    private String name;
    /**
     * Starts empty; getList returns the same list object, so changes through it affect this paper
     * kind.
     */
    private List<PagerListBO> list = new ArrayList<>();
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PagerListBO> getList() {
        return list;
    }

    public void setList(List<PagerListBO> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
