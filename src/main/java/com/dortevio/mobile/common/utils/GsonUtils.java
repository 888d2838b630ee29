/*
 * Shares one Gson, built at class load, with all callers; Gson is thread-safe.
 */
package com.dortevio.mobile.common.utils;

import com.google.gson.Gson;

/**
 * @Description: ~ 全局共用的Gson
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
