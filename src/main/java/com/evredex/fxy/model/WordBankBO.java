/*
 * Wraps a list of BankBO entries that starts empty, so reading it before any set returns an empty
 * list rather than null.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class WordBankBO {
    List<BankBO> list_data = new ArrayList<>();


    public List<BankBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<BankBO> list_data) {
        this.list_data = list_data;
    }

}
