// Stand-in for Tencent push (not served by any registry here): push settings and the device token.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    private static final String PREFS = "tpush";
    private static final String KEY_TOKEN = "token";

    /** The token registerPush handed out on this install, or null before the first registration. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /** No push server is reachable here, so the token is a UUID made on the first registration and kept. */
    static String obtainToken(Context context) {
        String token = getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Launcher badges are drawn by the vendor channels, which are not present here: nothing to reset. */
    public static void resetBadgeNum(Context context) {
    }
}
