package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A saved draft as a drafts list shows it: its time names its picture, select marks it for deleting.
 */
public interface Draft extends Serializable {

    long getTime();

    boolean isSelect();

    void setSelect(boolean select);
}
