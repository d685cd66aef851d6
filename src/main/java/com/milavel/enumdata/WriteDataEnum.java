package com.milavel.enumdata;

/**
 * Result of BTRWThread.Write. The message of WriteSuccess is the number of bytes written, as
 * decimal text (it is set by each write); the other results carry a fixed reason.
 */
public enum WriteDataEnum {
    WriteSuccess(""),
    NotConnected("not connected"),
    WriteFailed("write failed");

    private volatile String msg;

    WriteDataEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public WriteDataEnum setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
