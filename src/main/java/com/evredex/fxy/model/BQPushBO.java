package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two type lists that start empty, so getters return an empty list until a setter replaces
 * it.
 */
public class BQPushBO {
    List<BQPushTypeBO> the_type_list = new ArrayList<BQPushTypeBO>();
    List<BQPushLableTypeBO> labletype_list = new ArrayList<BQPushLableTypeBO>();

    public List<BQPushTypeBO> getThe_type_list() {
        return the_type_list;
    }

    /**
     * A setter that receives null stores null, after which the getter no longer returns the
     * initial empty list.
     */
    public void setThe_type_list(List<BQPushTypeBO> the_type_list) {
        this.the_type_list = the_type_list;
    }

    public List<BQPushLableTypeBO> getLabletype_list() {
        return labletype_list;
    }

    public void setLabletype_list(List<BQPushLableTypeBO> labletype_list) {
        this.labletype_list = labletype_list;
    }
}
