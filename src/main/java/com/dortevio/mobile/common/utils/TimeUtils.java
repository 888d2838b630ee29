/*
 * Formats the current time with fixed patterns and parses time text back to epoch milliseconds,
 * all in the default locale and time zone. A new SimpleDateFormat is created per call, so no
 * formatter is shared between threads.
 */
package com.dortevio.mobile.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: ~ 时间格式化与解析
 */
public class TimeUtils {

    public static String getCurrentTimeFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * yyyy-MM-dd
     */
    public static String getCurrentDateFormat() {
        return getCurrentTimeFormat("yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getCurrentTimeFormat() {
        return getCurrentTimeFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeFormat2() {
        return getCurrentTimeFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Milliseconds of a time text in the given pattern; 0 when it is null or does not match.
     */
    public static long string2Millis(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            // parse accepts text that only begins with a match and ignores trailing characters; a
            // null or invalid pattern throws instead of giving 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long date2TimeStamp(String date, String pattern) {
        // Gives the same result as string2Millis.
        return string2Millis(date, pattern);
    }
}
