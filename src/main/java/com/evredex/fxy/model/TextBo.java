/*
 * Holds one text print draft as a Serializable bean: the text and a second text, walltext, with
 * their size, alignment, line spacing, left padding, page length, typeface address and style
 * flags, plus the id, the save time and the print tab type. Every field is read and written
 * through a plain accessor with no checks, and numeric fields start at 0 until set.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A text print draft: the text and its layout (type is the text print tab 0..3), identified by id/time.
 */
public class TextBo implements Serializable {

    /**
     * id and time are both longs, and the draft is identified by them.
     */
    private long id;
    private long time;
    /**
     * The print tab of the draft is a value from 0 to 3, but the setter does not enforce that
     * range.
     */
    private int type;
    private String text;
    private String walltext;
    private int textsize;
    private int align_type;
    /**
     * Line spacing is kept both as a float value and, in line_space_position, as an int position;
     * nothing here keeps the two in step.
     */
    private float line_space;
    private int line_space_position;
    /**
     * Left padding and page length are plain ints with no unit or range checks.
     */
    private int pading_left;
    private int page_length;
    /**
     * Typeface address as a string; it is null until set.
     */
    private String typeface_url;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    /**
     * Vertical layout flag, stored next to the bold, italic and underline flags; all of them start
     * false.
     */
    private boolean ly_vertical;
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWalltext() {
        return walltext;
    }

    public void setWalltext(String walltext) {
        this.walltext = walltext;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public int getAlign_type() {
        return align_type;
    }

    public void setAlign_type(int align_type) {
        this.align_type = align_type;
    }

    public float getLine_space() {
        return line_space;
    }

    public void setLine_space(float line_space) {
        this.line_space = line_space;
    }

    public int getLine_space_position() {
        return line_space_position;
    }

    public void setLine_space_position(int line_space_position) {
        this.line_space_position = line_space_position;
    }

    public int getPading_left() {
        return pading_left;
    }

    public void setPading_left(int pading_left) {
        this.pading_left = pading_left;
    }

    public int getPage_length() {
        return page_length;
    }

    public void setPage_length(int page_length) {
        this.page_length = page_length;
    }

    public String getTypeface_url() {
        return typeface_url;
    }

    public void setTypeface_url(String typeface_url) {
        this.typeface_url = typeface_url;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isLy_vertical() {
        return ly_vertical;
    }

    public void setLy_vertical(boolean ly_vertical) {
        this.ly_vertical = ly_vertical;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
