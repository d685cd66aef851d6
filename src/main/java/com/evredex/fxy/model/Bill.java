package com.evredex.fxy.model;

/**
 * A bill/course menu entry (id picks the layout, defind marks the user-defined one), also kept as a print draft identified by time.
 * A bill template (from Robot/sticky) also has a title and its checklist lines, one per line of items.
 */
public class Bill implements Draft {

    private int id;
    private boolean defind;
    private long time;
    private String title;
    private String items;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDefind() {
        return defind;
    }

    public void setDefind(boolean defind) {
        this.defind = defind;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
