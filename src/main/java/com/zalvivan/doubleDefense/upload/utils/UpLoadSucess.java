package com.zalvivan.doubleDefense.upload.utils;

/**
 * Upload callbacks. Each carries the photo's URL with its time or COS path, or a position.
 */
public interface UpLoadSucess {
    void onSucess(String url, String time);

    void onSucessName(String url,String cosPath);

    void onDeletSucess(int position);
}
