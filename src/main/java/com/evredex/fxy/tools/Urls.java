package com.evredex.fxy.tools;

import com.evredex.fxy.views.base.Contants;

/**
 * Base address of stored images; server image paths are relative to it.
 */
public class Urls {
    public static final String BASE_IMG = Contants.OSS_GET_URL + "/";
}
