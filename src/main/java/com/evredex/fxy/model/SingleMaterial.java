/*
 * Carries two integer identifiers and a string flag as a serializable value object with plain
 * accessors.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public class SingleMaterial implements Serializable {


    /**
     * Both ints default to 0 when unset. is_collect is a String, not a boolean, and stays null
     * until set.
     */
    private int ids;
    private int mc_id;
    private String is_collect;

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public int getMc_id() {
        return mc_id;
    }

    public void setMc_id(int mc_id) {
        this.mc_id = mc_id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
