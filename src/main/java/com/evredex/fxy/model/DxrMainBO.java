package com.evredex.fxy.model;

import java.util.List;

/**
 * Holds a banner list and a list of DrxBO entries. Neither list is initialised, so both getters
 * return null until set.
 */
public class DxrMainBO {
    List<RotationChartBO> banner_list;
    List<DrxBO> daren_list;

    public List<DrxBO> getDaren_list() {
        return daren_list;
    }

    public void setDaren_list(List<DrxBO> daren_list) {
        this.daren_list = daren_list;
    }

    public List<RotationChartBO> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<RotationChartBO> banner_list) {
        this.banner_list = banner_list;
    }
}
