package com.milavel.enumdata;

/**
 * Progress of a print job, reported to the Pos.IProgressListener.
 */
public enum PrintingStateEnum {
    Printing,
    PrintDone,
    PrintFailed
}
