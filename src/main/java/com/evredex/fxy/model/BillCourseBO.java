/*
 * Keeps one saved course table as a Serializable value: a list of StickerTableBO cells plus the
 * grid size, theme id, save time and a select flag. Java serialization of it succeeds only if
 * every StickerTableBO in content is itself serializable.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved course table: its layout id, cells, size (lines x columns), theme and save time.
 */
public class BillCourseBO implements Serializable {

    private int id;
    /**
     * Starts as an empty list, so a new table can be filled without a null check. setContent
     * replaces the list object itself, so passing null there makes getContent return null.
     */
    private List<StickerTableBO> content = new ArrayList<>();
    /**
     * line_num and list_num are plain ints that start at 0, and the class does not tie them to how
     * many cells content holds.
     */
    private int line_num;
    private int list_num;
    private String themes_id;
    /**
     * time is not set automatically; whoever creates or saves the table must fill it in.
     */
    private long time;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<StickerTableBO> getContent() {
        return content;
    }

    public void setContent(List<StickerTableBO> content) {
        this.content = content;
    }

    public int getLine_num() {
        return line_num;
    }

    public void setLine_num(int line_num) {
        this.line_num = line_num;
    }

    public int getList_num() {
        return list_num;
    }

    public void setList_num(int list_num) {
        this.list_num = list_num;
    }

    public String getThemes_id() {
        return themes_id;
    }

    public void setThemes_id(String themes_id) {
        this.themes_id = themes_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
