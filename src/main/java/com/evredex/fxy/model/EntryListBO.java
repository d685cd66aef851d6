/*
 * Carries one label entry entirely as text: width, height, cover and the draft JSON in data. None
 * of it is parsed here.
 */
package com.evredex.fxy.model;

/**
 * A label entry: its size, cover and the label draft as JSON in data.
 */
public class EntryListBO {

    /**
     * Width and height are Strings, so turning them into a size means parsing them, and the caller
     * must handle null or non-numeric text.
     */
    private String lable_width;
    private String lable_height;
    private String lable_cover;
    /**
     * data is raw JSON text. When it is read back as a label draft with fastjson,
     * DraftSticker.JsonReader picks each sticker's kind.
     */
    private String data;

    public String getLable_width() {
        return lable_width;
    }

    public void setLable_width(String lable_width) {
        this.lable_width = lable_width;
    }

    public String getLable_height() {
        return lable_height;
    }

    public void setLable_height(String lable_height) {
        this.lable_height = lable_height;
    }

    public String getLable_cover() {
        return lable_cover;
    }

    public void setLable_cover(String lable_cover) {
        this.lable_cover = lable_cover;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
