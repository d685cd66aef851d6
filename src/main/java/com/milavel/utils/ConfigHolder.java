/*
 * Keeps run-time settings as string pairs in one in-memory Properties object behind an eagerly
 * created singleton, and nothing is read from or written to storage. The typed getters and setters
 * go through put and get under the same lock. When a key has never been set, the getters fall back
 * to defaults.
 */
package com.milavel.utils;

import java.util.Properties;

public class ConfigHolder {
    private final Properties properties = new Properties();
    private static ConfigHolder instance = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return instance;
    }

    public synchronized void put(String key, String value) {
        properties.put(key, value);
    }

    public synchronized String get(String key) {
        Object obj = properties.get(key);
        // A missing key returns null rather than the text "null".
        return obj == null ? null : obj.toString();
    }


    public static String WAITING_FOR_PAPER_MODE = "WAITING_FOR_PAPER_MODE";


    public static String NORMAL_PRECISION_MODE = "NORMAL";
    public static String PRECISION_MODE_CONF = "PRECISION_MODE";
    public static String HIGH_PRECISION_MODE = "HIGH";

    public synchronized void setPrecisionMode(String mode) {
        put(PRECISION_MODE_CONF, mode);
    }

    public synchronized String getPrecisionMode() {
        String mode = get(PRECISION_MODE_CONF);
        return mode == null ? NORMAL_PRECISION_MODE : mode;
    }

    public static String PAGING_WAITING_MODE_CONF = "PAGING_WAITING_MODE";

    public synchronized String getPagingWaitingMode() {
        String mode = get(PAGING_WAITING_MODE_CONF);
        return mode == null ? WAITING_FOR_PAPER_MODE : mode;
    }

    public synchronized void setPagingWaitingMode(String mode) {
        put(PAGING_WAITING_MODE_CONF, mode);
    }

    public static String PAUSE_MODE = "PAUSE";

    public synchronized int getPauseTime() {
        String mode = get("PAUSE_TIME");
        // Returns 5 when unset; a stored value that is not a whole number makes Integer.parseInt
        // throw NumberFormatException.
        return mode == null ? 5 : Integer.parseInt(mode);
    }

    public synchronized void setPauseTime(Integer mode) {
        // A null argument throws NullPointerException at toString.
        put("PAUSE_TIME", mode.toString());
    }
}
