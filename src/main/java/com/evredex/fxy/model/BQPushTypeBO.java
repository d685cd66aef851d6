package com.evredex.fxy.model;

/**
 * A key/value type choice offered when pushing a label.
 */
public class BQPushTypeBO {

    private String keys;
    private String values;

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
