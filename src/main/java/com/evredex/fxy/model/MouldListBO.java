/*
 * Carries one template's fields as strings, including width and height, and keeps the design
 * itself unparsed in data; nothing here converts or validates any field.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A label template: size, cover, collect state ("1" = collected) and the label draft as JSON in data.
 */
public class MouldListBO implements Serializable {

    private String id;
    private String lable_name;
    /**
     * Width and height are strings here but ints in LabelDraft, so building a draft from a
     * template means parsing, e.g. Integer.parseInt("40") gives 40, while text like "40.5" throws
     * NumberFormatException.
     */
    private String lable_width;
    private String lable_height;
    private String lable_cover;
    private String is_collect;
    /**
     * Stored as the raw string; turning it into a draft is left to callers.
     */
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getLable_width() {
        return lable_width;
    }

    public void setLable_width(String lable_width) {
        this.lable_width = lable_width;
    }

    public String getLable_height() {
        return lable_height;
    }

    public void setLable_height(String lable_height) {
        this.lable_height = lable_height;
    }

    public String getLable_cover() {
        return lable_cover;
    }

    public void setLable_cover(String lable_cover) {
        this.lable_cover = lable_cover;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
