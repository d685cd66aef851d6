/*
 * Names one group of label backgrounds or symbols and holds its pictures. The list starts empty,
 * and setList replaces it as a whole.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group (tab) of label backgrounds or symbols.
 */
public class BQBKdataBo {

    private String name;
    private List<BQBkListBO> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BQBkListBO> getList() {
        return list;
    }

    public void setList(List<BQBkListBO> list) {
        this.list = list;
    }
}
