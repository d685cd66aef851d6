/*
 * Carries one Chinese search hit. type is a String code compared as text, such as "1" or "2", not
 * a number or an enum.
 */
package com.evredex.fxy.model;

/**
 * One Chinese search hit: type "1" poem, "2" idiom, "3" composition; object_data holds the hit's text.
 */
public class ChinaSearchBO {

    private String type;
    private String name;
    private String value;
    /**
     * object_data is a PoetyBO whatever the type code, so an idiom or composition hit is read
     * through the same object as a poem.
     */
    private PoetyBO object_data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PoetyBO getObject_data() {
        return object_data;
    }

    public void setObject_data(PoetyBO object_data) {
        this.object_data = object_data;
    }
}
