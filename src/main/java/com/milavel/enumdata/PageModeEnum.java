package com.milavel.enumdata;

/**
 * How pictures are laid out on the page: Mode_One prints one picture per page.
 */
public enum PageModeEnum {
    Mode_One
}
