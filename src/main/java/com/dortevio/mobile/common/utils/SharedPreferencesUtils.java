package com.dortevio.mobile.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: ~ SharedPreferences存取
 * <p>
 * All values, the remembered user name included, live in one file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * "" when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * false when the key was never saved.
     */
    public static boolean getBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * 记住登录用户名
     */
    public static void saveUser(Context context, String key, String user) {
        save(context, key, user);
    }

    public static void removeUser(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
