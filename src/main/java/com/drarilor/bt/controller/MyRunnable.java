/*
 * Runnable with an empty run; SppBluetoothApi subclasses it for reading.
 */
package com.drarilor.bt.controller;

public class MyRunnable implements Runnable {
    @Override
    public void run() {

    }
}
