/*
 * Holds a list of ZtListBO items with a data_count string. Both stay null until set, and the count
 * is not derived from the list size.
 */
package com.evredex.fxy.model;

import java.util.List;

public class ZtBO
{
    List<ZtListBO> list;
    String data_count;


    public List<ZtListBO> getList() {
        return list;
    }

    public void setList(List<ZtListBO> list) {
        this.list = list;
    }

    public String getData_count() {
        return data_count;
    }

    public void setData_count(String data_count) {
        this.data_count = data_count;
    }
}
