package com.milavel.enumdata;

/**
 * Paper width of the printer the job is made for.
 */
public enum PageTypeEnum {
    PageType200mm
}
