/*
 * Groups a list of WordBO entries under a key_name string; value_data has no initializer and is
 * null until setValue_data runs, so check it before iterating.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.List;

public class NewWordBO implements Serializable {
    String key_name;

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public List<WordBO> getValue_data() {
        return value_data;
    }

    public void setValue_data(List<WordBO> value_data) {
        this.value_data = value_data;
    }

    List<WordBO> value_data;
}
