/*
 * Holds one name and value pair as two Strings, nd_name and nd_value, with plain accessors and no
 * checks.
 */
package com.evredex.fxy.model;

public  class PagerDataBO {
     String nd_name;
     String nd_value;

    public String getNd_value() {
        return nd_value;
    }

    public void setNd_value(String nd_value) {
        this.nd_value = nd_value;
    }

    public String getNd_name() {
        return nd_name;
    }

    public void setNd_name(String nd_name) {
        this.nd_name = nd_name;
    }

}
