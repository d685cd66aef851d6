/*
 * One label background or symbol picture: its id, image reference, local path and a selection
 * flag. It is Serializable so it can be written as a Java object.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * One label background or symbol picture; path is the local file once downloaded.
 */
public class BQBkListBO implements Serializable {

    private String id;
    private String image;
    /**
     * Stays null until a local path is set.
     */
    private String path;
    /**
     * False by default and set through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
