package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable holder for a banner list and label data. Both lists start empty, so getters return
 * an empty list until a setter replaces it.
 */
public class BQMainBO implements Serializable{
    List<RotationChartBO> banner_list = new ArrayList<RotationChartBO>();
    List<BqListBo> lable_data = new ArrayList<BqListBo>();

    public List<RotationChartBO> getBanner_list() {
        return banner_list;
    }

    /**
     * Setters store the passed reference rather than a copy, so later changes to that list show
     * through here.
     */
    public void setBanner_list(List<RotationChartBO> banner_list) {
        this.banner_list = banner_list;
    }

    public List<BqListBo> getLable_data() {
        return lable_data;
    }

    public void setLable_data(List<BqListBo> lable_data) {
        this.lable_data = lable_data;
    }
}
