/*
 * Holds one printer or paper type choice as a plain bean with an id, a name, a content text and a
 * selection flag, each read and written directly.
 */
package com.evredex.fxy.model;

/**
 * A printer/paper type choice.
 */
public class PagerTypeBO {

    private String id;
    private String name;
    private String content;
    /**
     * The selection flag starts false, and nothing here keeps only one choice selected.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
