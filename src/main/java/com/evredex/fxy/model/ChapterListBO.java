package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * Wraps a ChapterInitBO together with the strings qCourse and ctype. None of these is initialised,
 * so all three read as null until set.
 */
public class ChapterListBO implements Serializable{


    ChapterInitBO data ;
    String qCourse;

    public ChapterInitBO getData() {
        return data;
    }

    public void setData(ChapterInitBO data) {
        this.data = data;
    }

    public String getqCourse() {
        return qCourse;
    }

    public void setqCourse(String qCourse) {
        this.qCourse = qCourse;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    String ctype;

}
