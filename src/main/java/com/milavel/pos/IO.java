/*
 * Static front over BTRWThread that forwards writes, reads, buffer checks and request/response
 * exchanges to the Bluetooth read-write thread and stores a port selector. Every method except
 * ReadAND is synchronized on the IO class, so calls through them run one at a time. curPort is
 * consulted only by ReadAND; all other methods go to Bluetooth whatever port is set.
 */
package com.milavel.pos;

import com.milavel.enumdata.WriteDataEnum;
import com.milavel.rwbt.BTRWThread;

public class IO {
    public final static int PORT_NET = 1;
    public final static int PORT_BT = 2;
    public final static int PORT_USB = 3;
    private static int curPort = PORT_BT;

    public static synchronized int GetCurPort() {
        return curPort;
    }

    public static synchronized void SetCurPort(int curPort) {
        IO.curPort = curPort;
    }

    public static synchronized WriteDataEnum Write(byte[] buffer, int offset, int count) {
        return BTRWThread.Write(buffer, offset, count);
    }


    /**
     * Holds the class lock for as long as BTRWThread.Read runs, so other synchronized calls here
     * wait behind it.
     */
    public static synchronized int Read(byte[] buffer, int offset, int max_size, int timeout) {
        return BTRWThread.Read(buffer, offset, max_size, timeout);
    }

    public static synchronized byte[] readAvailable() {
        return BTRWThread.BTRXBuffer.readAvailable();
    }

    /**
     * Not synchronized, so it can run while another thread holds the lock; for any port except
     * PORT_BT it returns 0 without reading.
     */
    public static int ReadAND(byte[] buffer, int offset, int max_size, int timeout) {
        if (curPort == PORT_BT) {
            return BTRWThread.Read(buffer, offset, max_size, timeout);
        } else return 0;
    }

    /**
     * recvCount is an immutable Integer passed by value, so the callee cannot hand a received
     * length back through it.
     */
    public static synchronized boolean Request(byte[] sendBuffer, int sendOffset, int sendCount,
                                               byte[] recvBuffer, Integer recvCount, int timeout) {
        return BTRWThread.Request(sendBuffer, sendOffset, sendCount,
                recvBuffer, recvCount, timeout);
    }

    public static synchronized void ClrRec() {
        BTRWThread.ClrRec();
    }

    public static synchronized boolean IsEmpty() {
        return BTRWThread.IsEmpty();
    }

    public static synchronized byte GetByte() {
        return BTRWThread.GetByte();
    }

    public static synchronized boolean IsOpened() {
        return BTRWThread.IsOpened();
    }
}
