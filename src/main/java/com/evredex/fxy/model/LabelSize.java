/*
 * Serves two shapes of choice through one class: the three-argument constructor fills width and
 * height and leaves size 0, and the two-argument one fills size and leaves width and height 0.
 * With no no-argument constructor, every instance comes from one of these two.
 */
package com.evredex.fxy.model;

/**
 * A label size (width x height mm) or an auto-off time choice (size in minutes) with its display name.
 */
public class LabelSize {

    private int width;
    private int height;
    private int size;
    private String name;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared after the accessors but starts false like any boolean field.
     */
    private boolean is_select;

    public LabelSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public LabelSize(int size, String name) {
        this.size = size;
        this.name = name;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
