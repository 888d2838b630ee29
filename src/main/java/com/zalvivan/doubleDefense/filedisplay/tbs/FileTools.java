/*
 * Maps a file address to a fixed cache path under the app's cache directory, so the same address
 * always gives the same file. The name is an MD5 hash of the whole address plus the extension
 * taken from its last path segment.
 */
package com.zalvivan.doubleDefense.filedisplay.tbs;

import com.dortevio.mobile.common.utils.MD5Util;
import com.zalvivan.doubleDefense.application.BaseApplication;

import java.io.File;

/**
 * 预览文件的本地缓存：每个地址一个文件
 */
public class FileTools {

    /**
     * 缓存目录
     */
    public static File getCacheDir() {
        return new File(BaseApplication.getInstance().getCacheDir(), "FileDisplay");
    }

    /**
     * 地址对应的缓存文件：地址的MD5 + 原扩展名
     */
    public static File getCacheFile(String url) {
        return new File(getCacheDir(), MD5Util.getMD5Str(url) + "." + getFileType(url));
    }

    /**
     * 地址中的文件扩展名（不含"."），没有时为空
     */
    private static String getFileType(String url) {
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Example: "a/b.PDF?x=1" drops the query, keeps "b.PDF" and returns "pdf"; with no dot the
        // cache name ends in a bare ".".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
