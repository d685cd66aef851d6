package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.Random;

/**
 * Serializable record of an APK entry whose priority gets a random value from 0 to 99 per
 * instance.
 */
public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;

    public String name;
    public String iconUrl;
    public String url;
    public int priority = new Random().nextInt(100);
}
