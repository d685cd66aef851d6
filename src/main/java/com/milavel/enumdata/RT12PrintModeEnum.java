package com.milavel.enumdata;

/**
 * Print mode of the RT12: thermal transfer (with ribbon) or direct thermal.
 */
public enum RT12PrintModeEnum {
    Hot_Transfer_Mode,
    Thermal_Mode
}
