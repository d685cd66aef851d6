/*
 * Callback that reports a printer state as a PrinterStateEnum.
 */
package com.milavel.callback;

import com.milavel.enumdata.PrinterStateEnum;

public interface IPrinterStateCallback {
    void onState(PrinterStateEnum stateEnum);

}
