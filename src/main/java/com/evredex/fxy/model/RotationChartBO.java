/*
 * Holds one banner entry as a Serializable bean: the picture address in banner_img, a title, and
 * to_url, the page opened when the banner is chosen. Accessors read and write the fields directly.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A banner picture and the page it opens.
 */
public class RotationChartBO implements Serializable {

    private String banner_img;
    private String title;
    private String to_url;

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }
}
