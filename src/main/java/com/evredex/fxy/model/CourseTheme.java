/*
 * Describes one course-table theme as an id, a text, two pixel sizes and a select flag, with no
 * logic.
 */
package com.evredex.fxy.model;

/**
 * A course-table theme choice.
 */
public class CourseTheme {

    private String id;
    private String text;
    /**
     * line_px and list_px are plain ints that start at 0. There is no range check, so zero or
     * negative values are stored as given.
     */
    private int line_px;
    private int list_px;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLine_px() {
        return line_px;
    }

    public void setLine_px(int line_px) {
        this.line_px = line_px;
    }

    public int getList_px() {
        return list_px;
    }

    public void setList_px(int list_px) {
        this.list_px = list_px;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
