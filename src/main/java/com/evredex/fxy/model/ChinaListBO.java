package com.evredex.fxy.model;

/**
 * A Chinese-study entry on the Chinese main screen.
 */
public class ChinaListBO {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
