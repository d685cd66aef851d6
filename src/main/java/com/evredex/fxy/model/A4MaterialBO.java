/*
 * Holds one A4 material picture as an image reference and a name, and is Serializable so instances
 * can be written as Java objects.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * One A4 material picture of a material class.
 */
public class A4MaterialBO implements Serializable {

    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
