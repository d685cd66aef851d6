/*
 * Holds one new-word notebook for listing and selection: a name, icon fields, a word count and a
 * select flag, with no logic.
 */
package com.evredex.fxy.model;

/**
 * A new-word notebook.
 */
public class EnglishNewWordBO {

    private String id;
    private String name;
    /**
     * Three icon fields sit side by side: icon_id, icon_url and icon_urls. None of them is derived
     * from the others.
     */
    private String icon_id;
    private String icon_url;
    private String icon_urls;
    /**
     * word_count is text, so show it directly or parse it before doing any maths with it.
     */
    private String word_count;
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

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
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

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
