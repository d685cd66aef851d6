package com.milavel.enumdata;

/**
 * Vertical placement of the content on the page.
 */
public enum VerticalAlignment {
    TOP
}
