/*
 * Groups A4 material pictures under one class name. The list starts empty, so it reads as empty
 * rather than null until setList replaces it.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An A4 material class (tab) with its pictures.
 */
public class A4MaterialClass {

    private String name;
    private List<A4MaterialBO> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<A4MaterialBO> getList() {
        return list;
    }

    public void setList(List<A4MaterialBO> list) {
        this.list = list;
    }
}
