/*
 * Feeds RxHttpResult's subscribers hand-built envelopes and live answers from the test server,
 * recording each callback as a string in calls. envelope parses JSON into BaseHttpResult with
 * Gson. callback turns success, failure and expired-token calls into entries such as "failed -1
 * message". The server tests first log in. They then wait on the main looper until their answers
 * arrive, because those answers are observed on the main thread.
 */
package com.zalvivan.doubleDefense.http.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The envelope rules every screen rests on: RxHttpResult over the app's converter and the
 * stand-in server.
 */
public class RxHttpResultTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private <T> RxHttpResult.HttpCallback<T> callback() {
        return new RxHttpResult.HttpCallback<T>() {
            @Override
            public void onSucccess(T data, String message) {
                calls.add("success " + message);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                calls.add("failed " + code + " " + errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                calls.add("expired " + code);
            }
        };
    }

    private static <T> BaseHttpResult<T> envelope(String json, TypeToken<BaseHttpResult<T>> type) {
        // The TypeToken keeps the data type, such as List<String>, which type erasure would
        // otherwise drop from BaseHttpResult<T>.
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void envelopeDecidesSuccessEmptyStateOrFailure() {
        TypeToken<BaseHttpResult<List<String>>> list = new TypeToken<BaseHttpResult<List<String>>>() {
        };
        // Flowable.just emits synchronously on the calling thread, so all three callbacks have run
        // before the assertion.
        Flowable.just(envelope("{code:0,message:'SUCCESS',data:['a']}", list))
                .subscribe(RxHttpResult.subscriberResponse(callback()));
        Flowable.just(envelope("{code:0,message:'SUCCESS',data:[]}", list))
                .subscribe(RxHttpResult.subscriberResponse(callback()));
        Flowable.just(envelope("{code:500,message:'密码错误',data:null}", list))
                .subscribe(RxHttpResult.subscriberResponse(callback()));
        // The order follows the three emissions. Code 0 with data is a success. Code 0 with an
        // empty list becomes failure -1 with an empty-state message. A non-zero code becomes
        // failure -1 carrying the server's message, not the code 500.
        assertEquals("[success 成功, failed -1 暂无数据, failed -1 密码错误]", calls.toString());
    }

    @Test
    public void expiredTokenClearsTheStoredLogin() {
        login();
        // The server answers an unknown token with code 4001, which reaches onNextError rather
        // than onFailed.
        HttpLayer.getInstance().getLoginApi().getUserInfo("no-such-token")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback()));
        waitUntil("the 4001 answer", () -> !calls.isEmpty());
        assertEquals("[expired 4001]", calls.toString());
        // Besides the callback, the expired answer also clears the stored token.
        assertEquals("", BaseApplication.getInstance().getAuthToken());
    }

    @Test
    public void pagesComeFromTheServerAndSizeMinusOneMeansAll() {
        login();
        // Index 0 holds the size-1 request and index 1 the size -1 request. A value of 0 means not
        // yet answered, and failures write -1 so that the wait still ends.
        int[] totals = new int[2];
        int[] sizes = new int[2];
        for (int i = 0; i < 2; i++) {
            // An effectively final copy of i, so the callback writes to its own slot.
            int n = i;
            Map<String, Object> params = new HashMap<>();
            params.put("current", 1);
            params.put("size", i == 0 ? 1 : -1);
            HttpLayer.getInstance().getNoticeApi().getNoticeList(BaseApplication.getInstance().getAuthToken(),
                    HttpLayer.createRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<NoticeBean>>() {
                        @Override
                        public void onSucccess(int totalCount, List<NoticeBean> list, String message) {
                            totals[n] = totalCount;
                            sizes[n] = list.size();
                        }

                        @Override
                        public void onFailed(int code, String errorMsg) {
                            totals[n] = -1;
                        }

                        @Override
                        public void onNextError(int code, String errorMsg) {
                            totals[n] = -1;
                        }
                    }));
            // Each page is awaited before the next request, so the two calls never overlap.
            waitUntil("page " + i, () -> totals[n] != 0);
        }
        // More than one notice in total proves that the size-1 page really truncated the list.
        assertTrue("total " + totals[0], totals[0] > 1);
        assertEquals(1, sizes[0]);
        // A size of -1 returns the whole list: the total matches the first call, and the item
        // count equals it, e.g. total 5 gives 5 items.
        assertEquals(totals[0], totals[1]);
        assertEquals(totals[1], sizes[1]);
    }
}
