/*
 * Retrofit converter that reads each response body once as text and parses it twice with Gson. The
 * first pass reads only the envelope to check the code; a session code throws ApiException before
 * any typed parsing, otherwise the text is parsed into the type Retrofit asked for.
 */
package com.zalvivan.doubleDefense.http.resp;

import com.dortevio.mobile.common.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 解析返回的 json；登录失效的 code（4001/4003/4005）抛出 ApiException，交给 RxHttpResult 的 onError 处理
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(GsonUtils.getInstance());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter for the declared return type is looked up once here and reused for every
        // response of that method.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    private static class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The body can be consumed only once, so it is kept as a string for both parses.
            String response = value.string();
            value.close();
            //先只解析 code 和 message，登录失效时不再解析 data
            BaseHttpResult httpResult = gson.fromJson(response, BaseHttpResult.class);
            // Null when the body holds no JSON, and then the code check is skipped.
            if (httpResult != null) {
                int code = httpResult.getCode();
                // Only these three codes from the Exception constants throw; every other code,
                // failures included, is returned for the caller to check.
                if (code == Exception.UNAUTHORIZED_PAST || code == Exception.USER_REPETITION_FILTER || code == Exception.USER_REPETITION) {
                    throw new ApiException(code, httpResult.getMessage());
                }
            }
            return adapter.fromJson(response);
        }
    }
}
