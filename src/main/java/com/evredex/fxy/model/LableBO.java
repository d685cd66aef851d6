package com.evredex.fxy.model;

/**
 * A filter label (id and name) of a list screen.
 */
public class LableBO {

    private String id;
    private String label_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }
}
