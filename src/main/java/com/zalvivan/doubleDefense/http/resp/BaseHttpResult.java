/*
 * Generic envelope Gson fills from an API response: a numeric code, a message and a payload of
 * type T, read only through getters.
 */
package com.zalvivan.doubleDefense.http.resp;

/**
 * 接口返回的统一结构 {code, message, data}，code 为 0 表示成功
 */
public class BaseHttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
