/*
 * Groups one MenberDetialBO under info with a list of MaterialGroup entries; the list starts
 * empty, while info stays null until setInfo is called.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class MenberBO {
    MenberDetialBO info;
    List<MaterialGroup> material_list=new ArrayList<>();

    public MenberDetialBO getInfo() {
        return info;
    }

    public void setInfo(MenberDetialBO info) {
        this.info = info;
    }

    public List<MaterialGroup> getMaterial_list() {
        return material_list;
    }

    public void setMaterial_list(List<MaterialGroup> material_list) {
        this.material_list = material_list;
    }
}
