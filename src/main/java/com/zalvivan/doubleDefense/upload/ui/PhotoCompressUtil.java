/*
 * Measures the size of one file, or the summed size of a whole directory tree, and converts the
 * byte count to B, KB, MB or GB rounded to two decimals. getFileOrFilesSize chooses the recursive
 * directory walk or the single-file read, then passes the total to FormetFileSize. An exception is
 * printed, and the size is reported as 0 bytes.
 */
package com.zalvivan.doubleDefense.upload.ui;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 判断任意的文件或文件夹的大小工具类
 */
public class PhotoCompressUtil {

    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 获取指定文件夹大小
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // Subdirectories are walked recursively and their totals added to this directory's.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The number of bytes available() reports on a fresh stream is used as the file
                // size; it is an int.
                size = fis.available();
            }
        } else {
            // A missing file is created empty and counts as 0 bytes.
            file.createNewFile();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileS    字节数
     * @param sizeType 1:B 2:KB 3:MB 4:GB
     * @return 转换后的大小，类型不支持时为 0
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US keeps the decimal separator a dot so Double.valueOf can parse the formatted
        // text; for example, 1536 bytes as KB formats to 1.50 and returns 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case 1:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case 2:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case 3:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case 4:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }
}
