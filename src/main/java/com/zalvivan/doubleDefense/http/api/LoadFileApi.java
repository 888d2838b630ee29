/*
 * Downloads the URL passed at call time as a raw Retrofit response body.
 */
package com.zalvivan.doubleDefense.http.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {

    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);

}
