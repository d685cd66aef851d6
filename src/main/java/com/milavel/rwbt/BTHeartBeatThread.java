package com.milavel.rwbt;

import android.os.Handler;
import android.os.Message;

import com.milavel.BTPrinterManager;
import com.milavel.utils.Constant;

/**
 * Heartbeat of the Bluetooth printer link. While running it asks the printer for its status
 * (DLE EOT 4) every PrintConfig.getCheckoutPrinterStateInterval() ms; the reply reaches the state
 * callback through BTRWThread. When the link is found closed after having been open, the target
 * handler gets Constant.MSG_BTHEARTBEATTHREAD_UPDATESTATUS with arg1 = 0 and the heartbeat pauses
 * until ResumeHeartBeat() (WorkThread resumes it after connect and after commands).
 */
public class BTHeartBeatThread extends Thread {
    private static final byte[] STATUS_REQUEST = {0x10, 0x04, 0x04};
    private static final Object LOCK = new Object();
    private static BTHeartBeatThread instance;
    private static volatile boolean quit;
    private static volatile boolean paused;

    private final Handler targetHandler;
    private boolean wasOpened;

    private BTHeartBeatThread(Handler targetHandler) {
        super("BTHeartBeatThread");
        this.targetHandler = targetHandler;
    }

    /** The one heartbeat thread; a new one is made only when there is none or it has ended. */
    public static synchronized BTHeartBeatThread InitInstant(Handler targetHandler) {
        if (instance == null || instance.getState() == State.TERMINATED) {
            quit = false;
            paused = false;
            instance = new BTHeartBeatThread(targetHandler);
        }
        return instance;
    }

    @Override
    public synchronized void start() {
        if (getState() == State.NEW) {
            super.start();
        }
    }

    @Override
    public void run() {
        while (!quit) {
            synchronized (LOCK) {
                try {
                    LOCK.wait(interval());
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (quit || paused) {
                continue;
            }
            if (BTRWThread.IsOpened()) {
                wasOpened = true;
                if (BTPrinterManager.getInstance().getPrintConfig().isAutoCheckoutPrinterState()) {
                    BTRWThread.Write(STATUS_REQUEST, 0, STATUS_REQUEST.length);
                }
            } else if (wasOpened) {
                wasOpened = false;
                paused = true;
                if (targetHandler != null) {
                    Message msg = targetHandler.obtainMessage(Constant.MSG_BTHEARTBEATTHREAD_UPDATESTATUS);
                    msg.arg1 = 0;
                    targetHandler.sendMessage(msg);
                }
            }
        }
    }

    private static int interval() {
        return Math.max(100, BTPrinterManager.getInstance().getPrintConfig().getCheckoutPrinterStateInterval());
    }

    /** Ends the heartbeat. */
    public static void Quit() {
        quit = true;
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }

    /** Lets a paused heartbeat beat again. */
    public static void ResumeHeartBeat() {
        paused = false;
    }
}
