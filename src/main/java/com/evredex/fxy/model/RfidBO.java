/*
 * Holds the label paper read from the printer's RFID tag. Name, width, height and colour are all
 * strings, so any conversion to numbers happens outside this bean.
 */
package com.evredex.fxy.model;

/**
 * The label paper read from the printer's RFID tag (name, width, height, colour).
 */
public class RfidBO {

    private String name;
    /**
     * Width and height are kept as text, exactly as they were read.
     */
    private String width;
    private String height;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
