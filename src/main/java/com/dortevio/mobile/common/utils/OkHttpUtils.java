/*
 * Keeps one OkHttpClient for the process. It is built lazily by getOkHttpClient and rebuilt after
 * setDebugMode clears it. The debug flag is read only at build time and decides whether a logging
 * interceptor is added.
 */
package com.dortevio.mobile.common.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: ~ 全局共用的OkHttpClient，Retrofit使用
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttp";
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private boolean mDebugMode;
    private OkHttpClient mOkHttpClient;

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * In debug mode each request is logged with its response code. Takes effect for the client
     * built after this call.
     */
    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
        // Dropping the cached client makes the next getOkHttpClient build one with the new flag;
        // clients already handed out keep their old setup.
        mOkHttpClient = null;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (mDebugMode) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // proceed runs the rest of the chain, so the line is logged only once the
                        // response arrives; an IOException from proceed propagates with no log
                        // line.
                        Response response = chain.proceed(request);
                        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
                        return response;
                    }
                });
            }
            // Cached so that later calls return the same client and share its connection pool.
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }
}
