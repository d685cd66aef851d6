/*
 * Pairs a grade name with its list of subjects.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A grade with its subjects.
 */
public class GradeBO {

    private String name;
    /**
     * Never null until setChilds is given null; getChilds hands back this same list, not a copy.
     */
    private List<SubjectBO> childs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubjectBO> getChilds() {
        return childs;
    }

    public void setChilds(List<SubjectBO> childs) {
        this.childs = childs;
    }
}
