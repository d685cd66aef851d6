package com.milavel;

import android.os.Handler;
import android.os.Looper;

import com.milavel.config.PrintConfig;

/**
 * Process-wide owner of the printer configuration and of the WorkThread that talks to the
 * Bluetooth printer. The WorkThread is built with the manager (its replies go to a handler on the
 * main looper) and is started by whoever uses it.
 */
public class BTPrinterManager {
    private static volatile BTPrinterManager instance;
    /** The one WorkThread; WorkThread's handler records the connected address on it. */
    public static WorkThread workThread;
    private final PrintConfig printConfig = new PrintConfig();

    private BTPrinterManager() {
        workThread = new WorkThread(new Handler(Looper.getMainLooper()));
    }

    public static BTPrinterManager getInstance() {
        if (instance == null) {
            synchronized (BTPrinterManager.class) {
                if (instance == null) {
                    instance = new BTPrinterManager();
                }
            }
        }
        return instance;
    }

    public PrintConfig getPrintConfig() {
        return printConfig;
    }
}
