package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved A4 print job: its page images, when it was saved, and whether it is ticked in the record list.
 */
public class A4DraftBO implements Serializable {

    private List<ImageBO> img_list = new ArrayList<>();
    private String time;
    private boolean select;

    public List<ImageBO> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImageBO> img_list) {
        this.img_list = img_list;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
