package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of CompositionBO and a list of PoetyTypeBO. Both start empty, so getters return an
 * empty list until a setter replaces it.
 */
public class CompositionListBO {
    List<CompositionBO> list_data = new ArrayList<CompositionBO>();
    List<PoetyTypeBO> top_data = new ArrayList<PoetyTypeBO>();

    public List<CompositionBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<CompositionBO> list_data) {
        this.list_data = list_data;
    }

    public List<PoetyTypeBO> getTop_data() {
        return top_data;
    }

    public void setTop_data(List<PoetyTypeBO> top_data) {
        this.top_data = top_data;
    }
}
