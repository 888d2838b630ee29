package com.dortevio.mobile.common.utils;

import android.os.SystemClock;

/**
 * @Description: ~ 防止重复点击
 * <p>
 * Returns true when the click may go on (it is NOT a fast repeat), false when it comes too soon
 * after the last accepted click.
 */
public class ClickUtil {
    private static final long MIN_DELAY_TIME = 1000;
    private static final long MIN_DELAY_TIME_60 = 600;

    /**
     * 0 means no click was accepted yet, so the first click always passes.
     */
    private static long sLastClickTime;
    private static long sLastClickTime60;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * Same as isFastClick with a shorter interval and its own last-click time.
     */
    public static boolean isFastClick60() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime60 != 0 && now - sLastClickTime60 < MIN_DELAY_TIME_60) {
            return false;
        }
        sLastClickTime60 = now;
        return true;
    }
}
