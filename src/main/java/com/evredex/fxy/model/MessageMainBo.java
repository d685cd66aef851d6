/*
 * Holds two unread figures as Strings and a list of HdListBo entries; the list starts empty, while
 * the two strings stay null until set.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class MessageMainBo {
    /**
     * sys_no_read and charge_no_read are text, so any numeric comparison needs parsing first.
     */
    String sys_no_read;
    String charge_no_read;

    public String getSys_no_read() {
        return sys_no_read;
    }

    public void setSys_no_read(String sys_no_read) {
        this.sys_no_read = sys_no_read;
    }

    public String getCharge_no_read() {
        return charge_no_read;
    }

    public void setCharge_no_read(String charge_no_read) {
        this.charge_no_read = charge_no_read;
    }

    public List<HdListBo> getHd_list() {
        return hd_list;
    }

    public void setHd_list(List<HdListBo> hd_list) {
        this.hd_list = hd_list;
    }

    List<HdListBo> hd_list=new ArrayList<>();
}
