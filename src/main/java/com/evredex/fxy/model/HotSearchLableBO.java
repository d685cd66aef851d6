package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A search word (hot or from history); type is the kind of hit it came from.
 */
public class HotSearchLableBO implements Serializable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
