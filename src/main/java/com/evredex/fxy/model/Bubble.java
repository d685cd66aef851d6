/*
 * Describes one bubble picture by its image address and four pixel values, with a select flag. All
 * the pixel ints start at 0 until they are set.
 */
package com.evredex.fxy.model;

/**
 * A text bubble picture for label stickers and the text padding (px) inside it.
 */
public class Bubble {

    private String id;
    private String image_url;
    /**
     * The add and reduce values are separate ints for each axis. Nothing here combines them or
     * rejects negatives, so the code that uses them decides how they apply.
     */
    private int add_x_px;
    private int add_y_px;
    private int reduce_x_px;
    private int reduce_y_px;
    /**
     * select is a plain flag, and the class does not enforce that only one bubble is selected at a
     * time.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getAdd_x_px() {
        return add_x_px;
    }

    public void setAdd_x_px(int add_x_px) {
        this.add_x_px = add_x_px;
    }

    public int getAdd_y_px() {
        return add_y_px;
    }

    public void setAdd_y_px(int add_y_px) {
        this.add_y_px = add_y_px;
    }

    public int getReduce_x_px() {
        return reduce_x_px;
    }

    public void setReduce_x_px(int reduce_x_px) {
        this.reduce_x_px = reduce_x_px;
    }

    public int getReduce_y_px() {
        return reduce_y_px;
    }

    public void setReduce_y_px(int reduce_y_px) {
        this.reduce_y_px = reduce_y_px;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
