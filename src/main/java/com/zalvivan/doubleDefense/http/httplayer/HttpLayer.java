/*
 * Central entry point for network access: one shared instance holds a single Retrofit built by
 * init() and hands out a lazily created service proxy for each API interface. Callers set the
 * develop flag first and then call init(). init() passes the flag to the shared OkHttp helper and
 * builds Retrofit with the task base URL, the RxJava2 call adapter, the custom Gson converter and
 * the helper's OkHttpClient. The API getters create each proxy from that Retrofit on first use and
 * cache it. Two static helpers wrap an object or a raw string as a JSON request body.
 */
package com.zalvivan.doubleDefense.http.httplayer;

import android.util.Log;

import com.dortevio.mobile.common.utils.GsonUtils;
import com.dortevio.mobile.common.utils.OkHttpUtils;
import com.zalvivan.doubleDefense.http.api.AddTaskApi;
import com.zalvivan.doubleDefense.http.api.ChartTableApi;
import com.zalvivan.doubleDefense.http.api.ExamineApi;
import com.zalvivan.doubleDefense.http.api.HiddenExamineApi;
import com.zalvivan.doubleDefense.http.api.HiddenTroubleReportApi;
import com.zalvivan.doubleDefense.http.api.ImplementTaskApi;
import com.zalvivan.doubleDefense.http.api.InspectionApi;
import com.zalvivan.doubleDefense.http.api.JobTicketApi;
import com.zalvivan.doubleDefense.http.api.LoginApi;
import com.zalvivan.doubleDefense.http.api.MainHomeApi;
import com.zalvivan.doubleDefense.http.api.MyReviewApi;
import com.zalvivan.doubleDefense.http.api.MyReviewTaskApi;
import com.zalvivan.doubleDefense.http.api.NoticeApi;
import com.zalvivan.doubleDefense.http.api.PatrolApi;
import com.zalvivan.doubleDefense.http.api.PatrolInquiryApi;
import com.zalvivan.doubleDefense.http.api.RiskApi;
import com.zalvivan.doubleDefense.http.resp.CustomGsonConverterFactory;
import com.zalvivan.doubleDefense.http.url.TaskUrl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * http框架入口
 */
public class HttpLayer {
    /**
     * 标识：开发模式
     */
    private boolean mDevelopMode;

    /**
     * 单例
     */
    private static HttpLayer mInstance;

    /**
     * Private, so instances come only from getInstance().
     */
    private HttpLayer() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HttpLayer getInstance() {
        if (mInstance == null) {
            mInstance = new HttpLayer();
        }

        return mInstance;
    }

    /**************************************************************************
     *
     * 前期配置
     *
     **************************************************************************/
    /**
     * 设置开发模式
     */
    public HttpLayer setDevelopMode(boolean developMode) {
        // Only initRetrofit reads this flag, so it must be set before init() to take effect.
        // Returning this allows getInstance().setDevelopMode(flag).init().
        this.mDevelopMode = developMode;
        return this;
    }

    /**************************************************************************
     *
     * 框架初始化
     *
     **************************************************************************/
    /**
     * 框架初始化
     */
    public void init() {
        // Must run before any API getter. Every getter except getLoginApi dereferences mRetrofit
        // directly. The base URL is read once here, and the built Retrofit keeps that value.
        initRetrofit();
    }

    /**************************************************************************
     *
     * Retrofit配置
     *
     **************************************************************************/
    /**
     * 用于网络请求
     */
    private Retrofit mRetrofit;

    /**
     * 步骤一：配置Retrofit
     */
    private void initRetrofit() {
        //设置是否开启调试模式
        OkHttpUtils.getInstance().setDebugMode(mDevelopMode);

        //步骤二：创建Retrofit
        Retrofit.Builder builder = new Retrofit.Builder();
        //添加接口对接的基础URL
        builder.baseUrl(TaskUrl.getInstance().baseUrl);
        //添加rxjava2-call支持
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //添加json转换器，使用的是自己重写的CustomGsonConverterFactory
        builder.addConverterFactory(CustomGsonConverterFactory.create());
        //绑定OkHttpClient
        builder.client(OkHttpUtils.getInstance().getOkHttpClient());
        //创建Retrofit
        mRetrofit = builder.build();

    }

    /**************************************************************************
     *
     * 注册api
     *
     **************************************************************************/
    private LoginApi mLoginApi;
    /**
     * Each field caches one service proxy and stays null until its getter first runs after init().
     */
    private ImplementTaskApi mImplementTaskApi;
    private PatrolApi mPatrolApi;
    private NoticeApi mNoticeApi;
    private ExamineApi mExamineApi;
    private MainHomeApi mMainHomeApi;
    private ChartTableApi mChartTableApi;
    private AddTaskApi mAddTaskApi;
    private PatrolInquiryApi mPatrolInquiryApi;
    private MyReviewApi mMyReviewApi;
    private InspectionApi mInspectionApi;
    private HiddenExamineApi mHiddenExamineApi;
    private HiddenTroubleReportApi mHiddenTroubleReportApi;
    private MyReviewTaskApi mMyReviewTaskApi;
    private RiskApi mRiskApi;
    private JobTicketApi mJobTicketApi;

    /**
     * Unlike the other getters, this one checks mRetrofit first. Before init() it returns null
     * without caching anything, so a later call after init() still creates the proxy.
     */
    public LoginApi getLoginApi() {
        if (mLoginApi == null) {
            if (mRetrofit != null) {
                mLoginApi = mRetrofit.create(LoginApi.class);
            }
        }
        return mLoginApi;
    }

    /**
     * Creates the proxy from the shared Retrofit on the first call and caches it, so later calls
     * return the same object. It requires init() to have run; otherwise mRetrofit is null and the
     * create call throws a NullPointerException.
     */
    public ImplementTaskApi getImplementTaskApi() {
        if (mImplementTaskApi == null) {
            mImplementTaskApi = mRetrofit.create(ImplementTaskApi.class);
        }
        return mImplementTaskApi;
    }

    /**
     * Same create-once-then-cache pattern as above, with the same precondition on init().
     */
    public PatrolApi getPatrolApi() {
        if (mPatrolApi == null) {
            mPatrolApi = mRetrofit.create(PatrolApi.class);
        }
        return mPatrolApi;
    }

    public NoticeApi getNoticeApi() {
        if (mNoticeApi == null) {
            mNoticeApi = mRetrofit.create(NoticeApi.class);
        }
        return mNoticeApi;
    }

    public ExamineApi getExamineApi() {
        if (mExamineApi == null) {
            mExamineApi = mRetrofit.create(ExamineApi.class);
        }
        return mExamineApi;
    }

    public MainHomeApi getMainHomeApi() {
        if (mMainHomeApi == null) {
            mMainHomeApi = mRetrofit.create(MainHomeApi.class);
        }
        return mMainHomeApi;
    }

    public ChartTableApi getChartTableApi() {
        if (mChartTableApi == null) {
            mChartTableApi = mRetrofit.create(ChartTableApi.class);
        }
        return mChartTableApi;
    }

    public AddTaskApi getAddTaskApi() {
        if (mAddTaskApi == null) {
            mAddTaskApi = mRetrofit.create(AddTaskApi.class);
        }
        return mAddTaskApi;
    }

    public PatrolInquiryApi getPatrolInquiryApi() {
        if (mPatrolInquiryApi == null) {
            mPatrolInquiryApi = mRetrofit.create(PatrolInquiryApi.class);
        }
        return mPatrolInquiryApi;
    }

    public MyReviewApi getMyReviewApi() {
        if (mMyReviewApi == null) {
            mMyReviewApi = mRetrofit.create(MyReviewApi.class);
        }
        return mMyReviewApi;
    }

    public InspectionApi getInspectionApi() {
        if (mInspectionApi == null) {
            mInspectionApi = mRetrofit.create(InspectionApi.class);
        }
        return mInspectionApi;
    }

    public HiddenExamineApi getHiddenExamineApi() {
        if (mHiddenExamineApi == null) {
            mHiddenExamineApi = mRetrofit.create(HiddenExamineApi.class);
        }
        return mHiddenExamineApi;
    }

    public HiddenTroubleReportApi getHiddenTroubleReportApi() {
        if (mHiddenTroubleReportApi == null) {
            mHiddenTroubleReportApi = mRetrofit.create(HiddenTroubleReportApi.class);
        }
        return mHiddenTroubleReportApi;
    }

    public MyReviewTaskApi getMyReviewTaskApi() {
        if (mMyReviewTaskApi == null) {
            mMyReviewTaskApi = mRetrofit.create(MyReviewTaskApi.class);
        }
        return mMyReviewTaskApi;
    }

    public RiskApi getRiskApi() {
        if (mRiskApi == null) {
            mRiskApi = mRetrofit.create(RiskApi.class);
        }
        return mRiskApi;
    }

    public JobTicketApi getJobTicketApi() {
        if (mJobTicketApi == null) {
            mJobTicketApi = mRetrofit.create(JobTicketApi.class);
        }
        return mJobTicketApi;
    }

    /**
     * Returns null until init() has run. Callers can pass any interface without a getter here to
     * its create().
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Serializes with the shared GsonUtils instance and logs the JSON at debug level. It then
     * wraps the JSON with a JSON media type that declares UTF-8.
     */
    public static RequestBody createRequestBody(Object object) {
        String json = GsonUtils.getInstance().toJson(object);
        Log.d("demo","demo_http："+GsonUtils.getInstance().toJson(object));
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
    /**
     * Sends the string unchanged, so the caller must supply already-serialized JSON. The content
     * type matches the object overload.
     */
    public static RequestBody createRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
