/*
 * Timer task with an empty run method; scheduling it has no effect.
 */
package com.drarilor.bt.controller;

import java.util.TimerTask;

public class MyTimerTask extends TimerTask {
    @Override
    public void run() {

    }
}
