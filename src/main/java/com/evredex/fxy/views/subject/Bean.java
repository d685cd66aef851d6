package com.evredex.fxy.views.subject;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter (or a picker entry: school stage, textbook version) of the subject chapter tree; its
 * sub-chapters are in categories. In a flat list the parent is named by pid.
 */
public class Bean implements Serializable {

    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pid;
    @TreeNodeName
    private String name;
    private List<Bean> categories;
    /** Picked in the picker (not sent by the server). */
    boolean is_check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Bean> getCategories() {
        return categories;
    }

    public void setCategories(List<Bean> categories) {
        this.categories = categories;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
