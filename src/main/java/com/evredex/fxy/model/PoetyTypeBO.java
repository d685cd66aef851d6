package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter group (e.g. 作者, 朝代, 标签) and its labels.
 */
public class PoetyTypeBO {

    private String name;
    private List<LableBO> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LableBO> getList() {
        return list;
    }

    public void setList(List<LableBO> list) {
        this.list = list;
    }
}
