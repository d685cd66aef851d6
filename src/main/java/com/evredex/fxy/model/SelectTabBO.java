/*
 * Holds one course name choice together with a selection flag.
 */
package com.evredex.fxy.model;

/**
 * A course name choice of the course table.
 */
public class SelectTabBO {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The only constructor takes the name, so each choice is created with one; select starts
     * false.
     */
    public SelectTabBO(String name) {
        this.name = name;
    }
}
