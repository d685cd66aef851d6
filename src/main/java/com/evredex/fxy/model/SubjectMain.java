/*
 * Pairs a list of GradeBO entries with two count values, which are kept as strings rather than
 * numbers.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

public class SubjectMain {
    /**
     * Starts as an empty list, so getGrade_list can be iterated without a null check.
     * setGrade_list still stores whatever reference it is given, including null.
     */
    List<GradeBO> grade_list  = new ArrayList<>();
           String partin_count,rank_num;

    public String getPartin_count() {
        return partin_count;
    }

    public void setPartin_count(String partin_count) {
        this.partin_count = partin_count;
    }

    public String getRank_num() {
        return rank_num;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public List<GradeBO> getGrade_list() {
        return grade_list;
    }

    public void setGrade_list(List<GradeBO> grade_list) {
        this.grade_list = grade_list;
    }
}
