package com.dortevio.mobile.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Description: ~ 数据判空、转换工具
 */
public class DataUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean stringNotNull(String str) {
        return !isEmpty(str);
    }

    /**
     * A time is also empty when it is only blanks.
     */
    public static boolean isTimeEmpty(String time) {
        return isEmpty(time) || time.trim().length() == 0;
    }

    /**
     * 0 for empty or non-numeric text.
     */
    public static int paseInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double paseDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only "true" (any case) gives true.
     */
    public static boolean paseBoolean(String str) {
        return !isEmpty(str) && Boolean.parseBoolean(str.trim());
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String[] getArr(List<String> list) {
        return list.toArray(new String[0]);
    }

    /**
     * 时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String ms2Date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(ms));
    }

    /**
     * 时长(毫秒)转为 x天x小时x分钟; days and hours are left out while they are 0, e.g. 9,000,000
     * ms gives "2小时30分钟".
     */
    public static String ms3Date(long ms) {
        long minutes = ms / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes % 60).append("分钟");
        return sb.toString();
    }

    /**
     * File path of a picked file: a file:// uri gives its path, a content:// uri the media
     * store's data column (null when the provider has none).
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
