/*
 * A serializable id and name pair exposed as public fields, with no accessors.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public class TimeStyleBO implements Serializable {
    public String id;
    public String name;
}
