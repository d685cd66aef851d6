/*
 * Holds one return card draft as a Serializable bean: the layout type, the contact name, phone and
 * address, an order number, tbid and a reason text, plus the save time and a selection flag. All
 * fields are set through plain setters with no checks, so any mix of null strings is allowed.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A return card draft; type "0"/"1" is the chosen layout, time the save time that identifies it.
 */
public class ReturnCardBO implements Serializable {

    private String id;
    /**
     * The layout is held as the string "0" or "1", but the setter accepts any string.
     */
    private String type;
    private String name;
    private String phone;
    private String address;
    private String order_no;
    private String tbid;
    private String reson;
    /**
     * The save time that identifies the draft; as a long it starts at 0 until set.
     */
    private long time;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
