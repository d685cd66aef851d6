/*
 * Carries one picture in three image strings plus several integer ids and two flags; all logic is
 * plain field access. Being Serializable, a whole instance can be written out, and every int id
 * defaults to 0 when never set.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A material picture. For a collected picture ids is the collect record id and mc_id its folder; material_id is the picture a collect record points at.
 */
public class Material implements Serializable {

    private int id;
    private int material_id;
    /**
     * ids is an int here but a String in MaterialGroup, so moving a value between the two needs a
     * conversion such as Integer.parseInt or String.valueOf.
     */
    private int ids;
    private int mc_id;
    private String image;
    private String image_url;
    private String image_url_thumb;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url_thumb() {
        return image_url_thumb;
    }

    public void setImage_url_thumb(String image_url_thumb) {
        this.image_url_thumb = image_url_thumb;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Declared apart from select but also a boolean that defaults to false; its getter is named
     * is_collct() instead of an isX form.
     */
    private boolean is_collct;

    public boolean is_collct() {
        return is_collct;
    }

    public void setIs_collct(boolean is_collct) {
        this.is_collct = is_collct;
    }
}
