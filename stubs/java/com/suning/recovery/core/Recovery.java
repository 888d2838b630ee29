// Stand-in for Recovery (not served by any registry here): takes the settings but installs no crash handler, so a crash
// is left to the system and no recovery page is shown.
package com.suning.recovery.core;

import android.app.Activity;
import android.content.Context;

import com.suning.recovery.callback.RecoveryCallback;

public class Recovery {

    /** The one silent mode: restart the app. */
    public static final int MODE_RESTART = 0;

    private static final Recovery INSTANCE = new Recovery();

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        return this;
    }

    public Recovery silent(boolean silent, int mode) {
        return this;
    }

    public int getRecoveryMode(Context context) {
        return MODE_RESTART;
    }

    public void init(Context context) {
    }
}
