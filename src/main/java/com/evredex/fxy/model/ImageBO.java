/*
 * Holds three URL strings for one image plus a select flag, each with a plain getter and setter
 * and no checks on format.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public  class ImageBO implements Serializable {
     String image_url;
     String save_url;
     String show_url;

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getSave_url() {
        return save_url;
    }

    public void setSave_url(String save_url) {
        this.save_url = save_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * select starts false and only setSelect changes it; it is serialized with the URLs because
     * the field is not transient.
     */
    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
