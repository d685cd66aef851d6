/*
 * Holds one error-book notebook for listing and selection as get/set pairs only. The count is
 * text, and the select flag starts false.
 */
package com.evredex.fxy.model;

/**
 * An error-book notebook.
 */
public class BookListBO {

    private String id;
    private String name;
    /**
     * icon_url and icon_urls are two separate image fields, and the code does not derive one from
     * the other.
     */
    private String icon_url;
    private String icon_urls;
    /**
     * total_count is a String, so any arithmetic on it, or sorting by size, needs parsing first.
     */
    private String total_count;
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

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_urls() {
        return icon_urls;
    }

    public void setIcon_urls(String icon_urls) {
        this.icon_urls = icon_urls;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
