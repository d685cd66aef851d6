package com.evredex.fxy.model;

/**
 * A paper width choice; size is the code sent to the printer.
 */
public class PagerSizeBO {

    private String name;
    private String size;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
