/*
 * Shows a document in a SuperFileView, using the local cache file that FileTools.getCacheFile
 * derives from the document URL. displayFile chooses between the cached copy and a download.
 * requestDownLoadFile streams the response body into that same cache file and passes the file to
 * the view once it is written. A failed or interrupted write deletes the cache file, so the next
 * displayFile call with that URL starts a fresh download instead of showing a partial copy.
 */
package com.zalvivan.doubleDefense.filedisplay.tbs;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisPlayFile {

    //申请下载文件  并展示：
    public static void displayFile(Context mContext, final SuperFileView mSuperFileView, String filePathUrl) {
        //本地缓存文件：
        File cacheFile = FileTools.getCacheFile(filePathUrl);
        if (cacheFile.exists()) {
            // A zero-length cache file is deleted and the method returns without showing anything
            // or downloading, so only a later call with the same URL starts the download.
            if (cacheFile.length() <= 0) {
                Log.e("tag", "删除空文件！！");
                cacheFile.delete();
                return;
            }
            Log.e("tag", "如果文件存在" + cacheFile.exists());
            mSuperFileView.displayFile(cacheFile);
        } else {
            requestDownLoadFile(filePathUrl,mSuperFileView);
        }
    }

    // 请求下载文件
    public static void  requestDownLoadFile(String filePathUrl,final SuperFileView mSuperFileView){
        // The body is read inside onResponse and copied into the cache file in 2048-byte chunks,
        // with a running byte count kept for the progress log.
        LoadFileModel.loadPdfFile(filePathUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("tag", "下载文件-->onResponse");
                byte[] buff = new byte[2048];
                long current = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    ResponseBody responseBody = response.body();
                    is = responseBody.byteStream();
                    long total = responseBody.contentLength();
                    File cacheDir = FileTools.getCacheDir();
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                        Log.e("tag", "创建缓存目录： " + cacheDir.toString());
                    }
                    File cacheFile = FileTools.getCacheFile(filePathUrl);
                    Log.e("tag", "创建缓存文件： " + cacheFile.toString());
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }
                    // Opening a FileOutputStream truncates an existing file, so a leftover copy is
                    // overwritten rather than appended to.
                    fos = new FileOutputStream(cacheFile);
                    int len = 0;
                    while ((len = is.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                        current += len;
                        // The percentage is only logged, for example 1024 of 4096 bytes gives
                        // (1024 / 4096) * 100 = 25.
                        float prent = (current * 1.0f / total) * 100;
                        Log.e("tag", "写入缓存文件" + cacheFile.getName() + "进度: " + (int) prent);
                    }
                    fos.flush();
                    Log.e("tag", "文件下载成功,准备展示文件。");
                     // The view is handed the file only after the whole stream has been written
                     // and flushed.
                     mSuperFileView.displayFile(cacheFile);
                } catch (Exception e) {
                    Log.e("tag", "文件下载异常 = " + e.toString());
                    // Any exception while writing, or thrown by displayFile itself, removes the
                    // cache file, so displayFile will not later treat a partial copy as cached.
                    FileTools.getCacheFile(filePathUrl).delete();
                } finally {
                    // Both streams are closed even after an exception, and errors from close are
                    // ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("tag", "文件下载失败");
                File cacheFile = FileTools.getCacheFile(filePathUrl);
                // The download is retried only when a cache file exists; that file is deleted first,
                // so a later failure with no file does not retry again.
                if (cacheFile.exists()) {
                    Log.e("tag", "删除下载失败文件");
                    cacheFile.delete();
                    requestDownLoadFile(filePathUrl, mSuperFileView);
                }
            }
        });
    }


}
