/*
 * Turns Retrofit/RxJava results into calls on simple callbacks. subscriberResponse and
 * subscriberResponseWithPage each build a Reactive Streams Subscriber. That subscriber requests
 * items on subscribe, checks the server's code, message and data in onNext, and maps thrown errors
 * to readable text through buildErrorMsg in onError. Both route the three session-expiry
 * ApiException codes to onNextError after clearing stored user info, and send every other failure
 * to onFailed. requestSuccess and requestFailed serve the plain subscriber, and saveHeaders stores
 * the first value of each response header.
 */
package com.zalvivan.doubleDefense.http.rx;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.resp.ApiException;
import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.http.resp.Exception;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.Response;

public class RxHttpResult {
    /**
     * 默认的失败code
     */
    private static final int DEFAULT_ERROR_CODE = -1;
    /**
     * 请求成功但没有数据时的code
     */
    private static final int DEFAULT_SUCCESS_CODE = -2;

    /**
     * Builds a subscriber for a single-object response. The callback must not be null, because
     * onError calls it directly; requestSuccess and requestFailed do tolerate null.
     */
    public static <T> Subscriber<BaseHttpResult<T>> subscriberResponse(HttpCallback<T> callback) {
        return new Subscriber<BaseHttpResult<T>>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Asks for Integer.MAX_VALUE items at once, so delivery never waits on further
                // demand.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(BaseHttpResult<T> httpReturn) {
                // A null body is treated like empty data.
                if (httpReturn == null) {
                    requestFailed(callback, "暂无数据");
                    return;
                }

                // With code 0 the reply counts as a success unless its data is an empty List. For
                // example, code 0, data [] and message SUCCESS gives onFailed(-1, no-data text),
                // while code 0, data [] and message "busy" gives onFailed(-1, "busy").
                if (httpReturn.getCode() == 0) {
                    if (httpReturn.getData() instanceof List) {
                        if (((List) httpReturn.getData()).isEmpty()) {
                            if ("SUCCESS".equals(httpReturn.getMessage())) {
                                requestFailed(callback, "暂无数据");
                                return;
                            } else {
                                requestFailed(callback, httpReturn.getMessage());
                                return;
                            }
                        } else {
                            requestSuccess(callback, httpReturn);
                        }
                    } else {
                        requestSuccess(callback, httpReturn);
                    }
                } else {
                    // A non-zero code still counts as a success when the message is exactly
                    // SUCCESS. For example, code 200 with SUCCESS calls requestSuccess, while code
                    // 500 with "error" gives onFailed(-1, "error").
                    if (httpReturn.getMessage() != null && httpReturn.getMessage().equals("SUCCESS")) {
                        requestSuccess(callback, httpReturn);
                    } else {
                        requestFailed(callback, httpReturn.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Each of the four network exception types gets code -1 and fixed text from
                // buildErrorMsg.
                if (t instanceof ConnectException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof NoRouteToHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof UnknownHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof SocketTimeoutException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    // Only these three session codes clear stored user info. They reach
                    // onNextError with the server code (for example 4001) instead of -1, so the
                    // callback can tell them apart from ordinary failures. Any other ApiException
                    // code becomes onFailed(-1).
                    if (apiException.getmErrorCode() == Exception.UNAUTHORIZED_PAST || apiException.getmErrorCode() == Exception.USER_REPETITION_FILTER || apiException.getmErrorCode() == Exception.USER_REPETITION) {
                        //登录状态失效，清除用户信息
                        BaseApplication.getInstance().clearUserInfo();
                        callback.onNextError(apiException.getmErrorCode(), buildErrorMsg(t));
                    } else {
                        callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                    }
                } else {
                    // Any other Throwable passes on its own message, which can be null.
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                }
            }

            // Nothing to do here, because results arrive in onNext and failures in onError.
            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 带分页的
     *
     * @param callback 分页回调
     * @param <T>      列表元素类型
     * @return 订阅者
     */
    public static <T> Subscriber subscriberResponseWithPage(PageHttpCallback<List<T>> callback) {
        // Unlike subscriberResponse, these checks run in a fixed order and never look at the
        // message text. A non-zero code, null data or empty records each end the call with
        // onFailed.
        return new Subscriber<BaseHttpResult<BaseListResp<T>>>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(BaseHttpResult<BaseListResp<T>> httpReturn) {
                if (httpReturn == null) {
                    callback.onFailed(DEFAULT_ERROR_CODE, "暂无数据");
                    return;
                }

                if (httpReturn.getCode() != 0) {
                    callback.onFailed(DEFAULT_ERROR_CODE, httpReturn.getMessage());
                    return;
                }

                if (httpReturn.getData() == null) {
                    callback.onFailed(DEFAULT_ERROR_CODE, httpReturn.getMessage());
                    return;
                }

                // Empty or missing records give code -2 with the no-data text, so the callback can
                // tell an empty page from a failure by its code.
                if (DataUtils.isEmpty(httpReturn.getData().getRecords())) {
                    callback.onFailed(DEFAULT_SUCCESS_CODE, "暂无数据");
                    return;
                }

                // The total comes from DataUtils.paseInt applied to the server's total. The
                // message passes through as sent, without the SUCCESS replacement that
                // requestSuccess performs.
                callback.onSucccess(DataUtils.paseInt(httpReturn.getData().getTotal()), httpReturn.getData().getRecords(), httpReturn.getMessage());
            }

            @Override
            public void onError(Throwable t) {
                // Same error mapping as in subscriberResponse.
                if (t instanceof ConnectException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof NoRouteToHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof UnknownHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof SocketTimeoutException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    if (apiException.getmErrorCode() == Exception.UNAUTHORIZED_PAST || apiException.getmErrorCode() == Exception.USER_REPETITION_FILTER || apiException.getmErrorCode() == Exception.USER_REPETITION) {
                        //登录状态失效，清除用户信息
                        BaseApplication.getInstance().clearUserInfo();
                        callback.onNextError(apiException.getmErrorCode(), buildErrorMsg(t));
                    } else {
                        callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                    }
                } else {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 设置错误信息
     */
    private static String buildErrorMsg(Throwable t) {
        //设置默认的错误提示语
        String errorMsg = t.getMessage();

        // Starts from the throwable's own message and replaces it only for the four network
        // exception types. An ApiException, for example, keeps the server message given to its
        // constructor.
        if (t instanceof ConnectException) {
            errorMsg = "无法连接到网络，请检查手机网络是否畅通";
        } else if (t instanceof NoRouteToHostException) {
            errorMsg = "无法连接到服务器，请检查手机网络或者联系管理员";
        } else if (t instanceof UnknownHostException) {
            errorMsg = "无法连接到服务器，请检查手机网络或者联系管理员";
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = "无法连接到服务器";
        }

        return errorMsg;
    }

    /**
     * 保存headers
     */
    private static <T> void saveHeaders(Response<BaseHttpResult<T>> response) {
        Headers headers = response.headers();
        if (headers == null) {
            return;
        }

        Map<String, List<String>> headerMap = headers.toMultimap();
        if (DataUtils.isEmpty(headerMap)) {
            return;
        }

        Map<String, String> newHeaderMap = new HashMap<>();
        for (String key : headerMap.keySet()) {
            if (DataUtils.isEmpty(headerMap.get(key))) {
                continue;
            }

            // Only the first value of a repeated header is kept, and names with no values are
            // skipped.
            newHeaderMap.put(key, headerMap.get(key).get(0));
        }

        // Returning here leaves the previously saved headers untouched when nothing usable came
        // back.
        if (newHeaderMap.size() <= 0) {
            return;
        }

        BaseApplication.getInstance().getBaseSaving().saveRequestHeaders(newHeaderMap);
    }

    /**
     * A SUCCESS message is replaced with the local success text before reaching onSucccess. Any
     * other message, including null, is passed on as is.
     */
    private static <T> void requestSuccess(HttpCallback<T> callback, BaseHttpResult<T> httpReturn) {
        if (callback == null) {
            return;
        }

        if (httpReturn == null) {
            callback.onFailed(DEFAULT_ERROR_CODE, "暂无数据");
            return;
        }

        // request success
        if ("SUCCESS".equals(httpReturn.getMessage())) {
            callback.onSucccess(httpReturn.getData(), "成功");
        } else {
            callback.onSucccess(httpReturn.getData(), httpReturn.getMessage());
        }
    }

    /**
     * Always reports code -1. A null callback makes this helper and requestSuccess do nothing.
     */
    private static <T> void requestFailed(HttpCallback<T> callback, String errorMsg) {
        if (callback == null) {
            return;
        }

        // request failed
        callback.onFailed(DEFAULT_ERROR_CODE, errorMsg);
    }

    /**
     * Callback for single responses. onSucccess receives the data and a message, onFailed always
     * gets -1, and onNextError gets only the session-expiry codes after user info is cleared.
     */
    public interface HttpCallback<T> {
        void onSucccess(T t, String message);

        void onFailed(int code, String errorMsg);

        void onNextError(int code, String errorMsg);
    }

    /**
     * Paged variant. onSucccess also gets the total count parsed from the server, and onFailed
     * gets -2 for an empty page.
     */
    public interface PageHttpCallback<T> {
        void onSucccess(int totalCount, T t, String message);

        void onFailed(int code, String errorMsg);

        void onNextError(int code, String errorMsg);
    }
}
