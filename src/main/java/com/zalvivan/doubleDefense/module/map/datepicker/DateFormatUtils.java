/*
 * Converts between millisecond timestamps and date or date-time strings in the default time zone,
 * with Locale.CHINA fixing the symbols used.
 */
package com.zalvivan.doubleDefense.module.map.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间戳与 "yyyy-MM-dd" / "yyyy-MM-dd HH:mm" 字符串互转
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * @param isPreciseTime 是否带时、分
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        // A new SimpleDateFormat per call avoids sharing one instance, since that class is not
        // thread-safe.
        return new SimpleDateFormat(isPreciseTime ? DATE_TIME_FORMAT_PATTERN : DATE_FORMAT_PATTERN, Locale.CHINA).format(timestamp);
    }

    /**
     * 无法解析时返回 0
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(isPreciseTime ? DATE_TIME_FORMAT_PATTERN : DATE_FORMAT_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // 0 is also the epoch, so a failed parse cannot be told apart from the epoch instant
            // itself.
            return 0;
        }
    }
}
