/*
 * Plain holder for a folder's int id, its name and its list of Web entries, with only getters and
 * setters.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookmark folder and its bookmarks.
 */
public class WebTag {

    private int id;
    private String name;
    /**
     * Starts as an empty list, and getWeb hands out this same list.
     */
    private List<Web> web = new ArrayList<>();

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

    public List<Web> getWeb() {
        return web;
    }

    public void setWeb(List<Web> web) {
        this.web = web;
    }
}
