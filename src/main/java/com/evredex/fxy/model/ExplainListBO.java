/*
 * Carries one help article's four text fields through getters and setters with no logic; each
 * field starts as null and keeps whatever string is set.
 */
package com.evredex.fxy.model;

/**
 * A help article: title, brief, cover picture and detail page.
 */
public class ExplainListBO {

    /**
     * All four values are stored as given; nothing here trims, validates or loads the cover or the
     * detail.
     */
    private String title;
    private String brief;
    private String cover;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
