package com.evredex.fxy.model;

/**
 * A material class (tab) of the material square; id -1 is the app's own "recommended" tab.
 */
public class MaterialClass {

    private int id;
    private String class_name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
