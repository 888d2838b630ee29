/*
 * Server error codes that RxHttpResult treats as a lost login session, clearing stored user info.
 */
package com.zalvivan.doubleDefense.http.resp;

public class Exception {

    /**
     * 用户被过滤
     */
    public static final int USER_REPETITION_FILTER = 4003;

    /**
     * 用户被挤下线
     */
    public static final int USER_REPETITION = 4005;

    /**
     * 授权过时
     */
    public static final int UNAUTHORIZED_PAST = 4001;
}
