package com.evredex.fxy.model;

/**
 * A paper size (name and size in mm) or a display unit choice on the A4 size screen.
 */
public class A4SizeBO {

    private String name;
    private String size;
    private int dw;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getDw() {
        return dw;
    }

    public void setDw(int dw) {
        this.dw = dw;
    }
}
