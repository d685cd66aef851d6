/*
 * Holds one bookmark: an int id and folder id tag_id, a name and the website address, each read
 * and written through a plain accessor.
 */
package com.evredex.fxy.model;

/**
 * A bookmark: name, address and the folder (tag_id) it is in.
 */
public class Web {

    private int id;
    /**
     * tag_id links the bookmark to its folder by number; nothing here checks that the folder
     * exists.
     */
    private int tag_id;
    private String name;
    private String website;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
