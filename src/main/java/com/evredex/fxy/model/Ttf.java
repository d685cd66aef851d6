/*
 * Holds one font choice as a Serializable bean: an int id, a name, the font file url and a
 * selection flag.
 */
package com.evredex.fxy.model;

/**
 * A font choice; id -1/-2 are the app's own entries, file_ttf the font file url.
 */
public class Ttf implements java.io.Serializable {

    private int id;
    private String name;
    /**
     * Font file url; it is null until set, and nothing here downloads or checks it.
     */
    private String file_ttf;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile_ttf() {
        return file_ttf;
    }

    public void setFile_ttf(String file_ttf) {
        this.file_ttf = file_ttf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
