package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A bill/course menu entry (id picks the layout, defind marks the user-defined one), also kept as a print draft identified by time.
 */
public class Bill implements Serializable {

    private int id;
    private boolean defind;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDefind() {
        return defind;
    }

    public void setDefind(boolean defind) {
        this.defind = defind;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
