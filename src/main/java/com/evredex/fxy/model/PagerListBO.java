/*
 * Describes one paper size with an int type, string width and heigh, several picture strings, a
 * link and a selection flag. The class only stores values; being Serializable, a whole instance
 * can be handed on and read back.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A label paper size (mm) with its pictures.
 */
public class PagerListBO implements Serializable {

    private String id;
    private String name;
    /**
     * paper_type is the only numeric field and defaults to 0 when never set.
     */
    private int paper_type;
    /**
     * Sizes are strings, so comparing two of them as text puts "100" before "40"; numeric use
     * needs parsing first.
     */
    private String width;
    private String heigh;
    private String image;
    /**
     * Four picture strings are kept side by side; none is derived from another.
     */
    private String use_image;
    private String heng_image;
    private String zong_image;
    private String url;
    /**
     * Defaults to false and is serialized with the rest of the instance.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeigh() {
        return heigh;
    }

    public void setHeigh(String heigh) {
        this.heigh = heigh;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUse_image() {
        return use_image;
    }

    public void setUse_image(String use_image) {
        this.use_image = use_image;
    }

    public String getHeng_image() {
        return heng_image;
    }

    public void setHeng_image(String heng_image) {
        this.heng_image = heng_image;
    }

    public String getZong_image() {
        return zong_image;
    }

    public void setZong_image(String zong_image) {
        this.zong_image = zong_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
