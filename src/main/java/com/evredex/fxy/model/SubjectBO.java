/*
 * Holds one subject of a grade as a Serializable bean with a name, a qCourse value and
 * catalog_ids, all strings that are set and read directly.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A subject of a grade.
 */
public class SubjectBO implements Serializable {

    private String name;
    private String qCourse;
    /**
     * catalog_ids is a single string; nothing here splits it into separate ids.
     */
    private String catalog_ids;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getqCourse() {
        return qCourse;
    }

    public void setqCourse(String qCourse) {
        this.qCourse = qCourse;
    }

    public String getCatalog_ids() {
        return catalog_ids;
    }

    public void setCatalog_ids(String catalog_ids) {
        this.catalog_ids = catalog_ids;
    }
}
