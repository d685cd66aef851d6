/*
 * Holds one cell of a course table as a Serializable bean: its id, its text and text size, two
 * pixel measures, and lock and selection flags. Accessors read and write each field directly.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * One cell of a course table.
 */
public class StickerTableBO implements Serializable {

    private String id;
    private String text;
    private int textSize;
    /**
     * line_px and list_px are two pixel measures of the cell, kept as plain ints with no range
     * checks.
     */
    private int line_px;
    private int list_px;
    /**
     * Lock flag of the cell; like select, it starts false.
     */
    private boolean lock;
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

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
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

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
