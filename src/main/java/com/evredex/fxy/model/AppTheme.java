package com.evredex.fxy.model;

/**
 * Holds one theme option: an id, two int values and a selected flag, each with a plain getter and
 * setter.
 */
public class AppTheme {
    int id;
    int iv_theme;
    int iv_name;
    /**
     * select starts false for every new instance, and nothing here keeps only one theme selected
     * at a time.
     */
    boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIv_theme(int iv_theme) {
        this.iv_theme = iv_theme;
    }

    public int getIv_theme() {
        return iv_theme;
    }
    public int getIv_name() {
        return iv_name;
    }

    public void setIv_name(int iv_name) {
        this.iv_name = iv_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
