package com.milavel.pos;

import com.milavel.rwbt.BTRWThread;

/**
 * Link test done before every command: the link must be open and the printer must answer a
 * real-time status request (DLE EOT 1) within a second.
 */
public class Protocol {
    private static final byte[] STATUS_REQUEST = {0x10, 0x04, 0x01};

    public static boolean Test() {
        if (!BTRWThread.IsOpened()) {
            return false;
        }
        byte[] reply = new byte[1];
        return BTRWThread.Request(STATUS_REQUEST, 0, STATUS_REQUEST.length, reply, 1, 1000);
    }
}
