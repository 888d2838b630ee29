package com.zalvivan.doubleDefense.upload.utils;

/**
 * Upload callbacks. Each carries a type with a path or URL, or a position.
 */
public interface UpLoadSucess {
    void onSucess(String type, String picturePath);

    void onSucessName(String type,String url);

    void onDeletSucess(int position);
}
