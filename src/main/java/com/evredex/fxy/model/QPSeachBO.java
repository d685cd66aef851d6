/*
 * Holds ten lists of TopicData under separate names, from subject through theday, each with a
 * plain getter and setter. None of the lists has an initializer, so each one is null until its
 * setter runs and callers must check before iterating.
 */
package com.evredex.fxy.model;

import java.util.List;

public class QPSeachBO {
    /**
     * subject is declared apart from the other nine, which sit after the accessors; placement has
     * no effect on behaviour.
     */
    List<TopicData> subject;

    public List<TopicData> getSubject() {
        return subject;
    }

    public void setSubject(List<TopicData> subject) {
        this.subject = subject;
    }

    public List<TopicData> getProvince() {
        return province;
    }

    public void setProvince(List<TopicData> province) {
        this.province = province;
    }

    public List<TopicData> getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(List<TopicData> paper_type) {
        this.paper_type = paper_type;
    }

    public List<TopicData> getNotype() {
        return notype;
    }

    public void setNotype(List<TopicData> notype) {
        this.notype = notype;
    }

    public List<TopicData> getType() {
        return type;
    }

    public void setType(List<TopicData> type) {
        this.type = type;
    }

    public List<TopicData> getGrade() {
        return grade;
    }

    public void setGrade(List<TopicData> grade) {
        this.grade = grade;
    }

    public List<TopicData> getDegree() {
        return degree;
    }

    public void setDegree(List<TopicData> degree) {
        this.degree = degree;
    }

    public List<TopicData> getYear() {
        return year;
    }

    public void setYear(List<TopicData> year) {
        this.year = year;
    }

    public List<TopicData> getIs_zt() {
        return is_zt;
    }

    public void setIs_zt(List<TopicData> is_zt) {
        this.is_zt = is_zt;
    }

    public List<TopicData> getTheday() {
        return theday;
    }

    public void setTheday(List<TopicData> theday) {
        this.theday = theday;
    }

    /**
     * All nine lists share the TopicData element type, so code written to walk one of them works
     * for any other.
     */
    List<TopicData> province;
    List<TopicData> paper_type;
    List<TopicData> notype;
    List<TopicData> type;
    List<TopicData> grade;
    List<TopicData> degree;
    List<TopicData> year;
    List<TopicData> is_zt;
    List<TopicData> theday;
}
