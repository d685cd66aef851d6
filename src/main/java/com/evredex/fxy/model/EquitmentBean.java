package com.evredex.fxy.model;

/**
 * A printer the user added (bluetooth name and address).
 */
public class EquitmentBean {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
