package com.milavel.enumdata;

/**
 * Printer state decoded from a status reply (see ReadPrinterDataUtils).
 */
public enum PrinterStateEnum {
    PrinterNormal,
    PrinterOverHot,
    PrinterCoverUp,
    PrinterWithoutPaper,
    PrinterWithoutCarbonFrame,
    PrinterThermalModeHaveCarbonFrame
}
