/*
 * Holds one label theme: ids and picture addresses as strings, the head, middle and tail widths in
 * pixels of its nine-patch picture, and a selection flag. getNineName derives the file name for
 * that picture from the id alone.
 */
package com.evredex.fxy.model;

/**
 * A label theme: a nine-patch picture (an_image) with its head, middle and tail widths in px.
 */
public class Theme {

    private String id;
    private String img_url;
    private String thumb_img;
    private String an_image;
    /**
     * The head, middle and tail widths are plain ints, and nothing checks that they are positive.
     */
    private int head_px;
    private int middle_px;
    private int tail_px;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getAn_image() {
        return an_image;
    }

    public void setAn_image(String an_image) {
        this.an_image = an_image;
    }

    public int getHead_px() {
        return head_px;
    }

    public void setHead_px(int head_px) {
        this.head_px = head_px;
    }

    public int getMiddle_px() {
        return middle_px;
    }

    public void setMiddle_px(int middle_px) {
        this.middle_px = middle_px;
    }

    public int getTail_px() {
        return tail_px;
    }

    public void setTail_px(int tail_px) {
        this.tail_px = tail_px;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** File name the nine-patch picture is stored under. */
    public String getNineName() {
        // For id "12" this returns "theme_12.9.png". A null id gives "theme_null.9.png", because
        // string concatenation turns null into that word.
        return "theme_" + id + ".9.png";
    }
}
