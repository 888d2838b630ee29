/*
 * Starts an asynchronous Retrofit download of the given address through the shared HttpLayer
 * client, delivering the body or failure to the caller's callback.
 */
package com.zalvivan.doubleDefense.filedisplay.tbs;

import com.zalvivan.doubleDefense.http.api.LoadFileApi;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * 下载要预览的文件
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        LoadFileApi loadFileApi = HttpLayer.getInstance().getRetrofit().create(LoadFileApi.class);
        loadFileApi.loadPdfFile(url).enqueue(callback);
    }
}
