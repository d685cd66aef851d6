package com.milavel.enumdata;

import com.milavel.utils.Constant;

/**
 * Page size of a picture job, with its printable width in dots at 200 dpi.
 */
public enum PageSizeEnum {
    A4(Constant.PRINTER_PAGE_TYPE_A4_WIDTH_200dpi);

    private final int widthDots;

    PageSizeEnum(int widthDots) {
        this.widthDots = widthDots;
    }

    public int getWidthDots() {
        return widthDots;
    }
}
