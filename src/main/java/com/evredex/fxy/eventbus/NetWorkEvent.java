package com.evredex.fxy.eventbus;

/**
 * Network state change: msg is "lost" when the connection drops and "connet" when it returns.
 */
public class NetWorkEvent {
    private final String msg;

    public NetWorkEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
