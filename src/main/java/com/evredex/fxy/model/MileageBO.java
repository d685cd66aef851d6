/*
 * Pairs a paper_name with a mileage value, both Strings with plain accessors; mileage is text
 * here, unlike the double total_mileage in MenberDetialBO.
 */
package com.evredex.fxy.model;

public class MileageBO {
    String paper_name;
    String mileage;

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}
