/*
 * Formats and parses date-time strings in the fixed pattern yyyy-MM-dd HH:mm:ss (yyyy-MM-dd for
 * day shifting), turns the gap between two such strings into a readable duration, reads the screen
 * width in pixels and shows short toasts. Each date method builds its own SimpleDateFormat, so no
 * formatter is shared between calls. dateToStamp and getTimeExpend both go through getTimeMillis
 * and so inherit its 0 for empty or unparseable input.
 */
package com.zalvivan.doubleDefense.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、屏幕、提示等常用工具
 */
public class ToolUtil {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，为空或格式不对时返回 0
     */
    public static long getTimeMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Parsed in the device's default time zone; a ParseException from text that cannot be
            // read as a date ends in the 0 below.
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间字符串转时间戳（毫秒）
     */
    public static long dateToStamp(String time) {
        return getTimeMillis(time);
    }

    /**
     * 两个时间之间的时长，如 "1天2小时30分钟"
     */
    public static String getTimeExpend(String startTime, String endTime) {
        // Whole minutes between the two times, where a string that fails to parse counts as 0 ms.
        // Example: 1590 minutes gives days 1, hours 150 / 60 = 2 and minutes 30, so "1天2小时30分钟";
        // 45 minutes gives only "45分钟".
        long minutes = (getTimeMillis(endTime) - getTimeMillis(startTime)) / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Hours are printed whenever days are, even when zero: 1445 minutes gives "1天0小时5分钟".
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes % 60).append("分钟");
        return sb.toString();
    }

    /**
     * yyyy-MM-dd 日期往前推 n 天
     */
    public static String dateNDaysAgo(String date, int n) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            // An unparseable date is handed back unchanged rather than shifted.
            return date;
        }
        // Calendar.add rolls over month and year boundaries; a negative n moves the date forward
        // instead.
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return format.format(calendar.getTime());
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreentWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
