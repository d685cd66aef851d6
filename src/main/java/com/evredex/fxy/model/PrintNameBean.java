/*
 * Holds two name strings and an int img with plain accessors; img defaults to 0 when unset, and
 * nothing here checks what value it holds.
 */
package com.evredex.fxy.model;

public class PrintNameBean {

    private String name;
    private String nameOne;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameOne() {
        return nameOne;
    }

    public void setNameOne(String nameOne) {
        this.nameOne = nameOne;
    }


    private int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
