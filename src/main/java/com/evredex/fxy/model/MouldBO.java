/*
 * Holds a list of MouldTypeBO entries and a list of MouldListBO entries, both starting empty
 * rather than null; for Java serialization of this Serializable class to succeed, the list
 * elements must be Serializable too.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MouldBO  implements Serializable {
    List<MouldTypeBO> type_list=new ArrayList<>();

    public List<MouldTypeBO> getType_list() {
        return type_list;
    }

    public void setType_list(List<MouldTypeBO> type_list) {
        this.type_list = type_list;
    }

    public List<MouldListBO> getList() {
        return list;
    }

    public void setList(List<MouldListBO> list) {
        this.list = list;
    }

    List<MouldListBO> list=new ArrayList<>();
}
