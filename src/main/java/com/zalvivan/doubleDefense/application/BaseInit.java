/*
 * Reads the app's manifest meta-data once at construction and uses it to set up the app's
 * infrastructure. initApplicationInfo must run first, because the develop mode and URLs it fills
 * in drive every later step: URL setup, log level, crash recovery, the HTTP layer and StrictMode.
 * The COS service config is built separately, only when initCos supplies a region and a bucket.
 */
package com.zalvivan.doubleDefense.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;

import com.dortevio.mobile.common.utils.LogUtils;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.url.TaskUrl;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;
import com.suning.recovery.callback.RecoveryCallback;
import com.suning.recovery.core.Recovery;
import com.tencent.cos.xml.CosXmlServiceConfig;

public class BaseInit {
    private static final String TAG= BaseApplication.class.getSimpleName();
    private Context mContext;

    private boolean mDevelopMode;
    private String mAppId;
    private String mEnvService;
    private String mTencentCosAppId;
    private String mBaseUrl;
    private String mUpdateUrl;

    private String mTencentCosRegion;
    private String mTencentCosBucket;

    private CosXmlServiceConfig mCosXmlServiceConfig;

    public BaseInit(Context context) {
        mContext = context;
        initApplicationInfo(context);
        initAnQuanUrl();
        initLogMode();
        initRecovery();
        initHttpLayer();
        initStrictMode();
    }

    /**
     * Until this is called, region, bucket and getCosXmlServiceConfig are all null. The bucket is
     * stored only for its getter; the built config uses just the region, with HTTPS on and debug
     * output tied to develop mode.
     */
    public void initCos(String region, String bucket) {
        mTencentCosRegion=region;
        mTencentCosBucket=bucket;
        initCosXmlServiceConfig();
    }

    /**
     * 初始化相应配置信息
     * @param context 上下文
     */
    private void initApplicationInfo(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // With no meta-data, every field keeps its default: develop mode is false and both URLs
        // are null, so initAnQuanUrl leaves TaskUrl's own addresses in place.
        if (applicationInfo != null && applicationInfo.metaData != null) {
            mEnvService = applicationInfo.metaData.getString("ENV_SERVICE");
            mAppId = applicationInfo.metaData.getString("msc_app_id");
            mTencentCosAppId=applicationInfo.metaData.getString("tencent_cos_app_id");
            mBaseUrl = applicationInfo.metaData.getString("BASE_URL");
            mUpdateUrl = applicationInfo.metaData.getString("UPDATE_URL");
            // Calling equals on the literal is null-safe, so a missing ENV_SERVICE key means
            // release mode.
            if ("dev".equals(mEnvService)) {
                mDevelopMode = true;
            } else {
                mDevelopMode = false;
            }
        }
    }

    /**
     * 判断当前模式是不是开发模式
     *
     * @return true为开发模式
     */
    public boolean isDevelopMode() {
        return mDevelopMode;
    }

    private void initCosXmlServiceConfig() {
        mCosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setDebuggable(mDevelopMode)
                .setRegion(mTencentCosRegion).isHttps(true)
                .builder();
    }

    /**
     * 对StrictMode进行配置
     */
    private void initStrictMode() {
        // 设置不带检测项的VM策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty VM policy clears any VM-level detections; it is applied only on API 24 and
            // above.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build());
        }
    }

    /**
     * 是否在Log上输出相关信息
     */
    private void initLogMode() {
        // Log output follows develop mode, so release builds run LogUtils with debug off.
        LogUtils.setDebugMode(mDevelopMode);
    }

    /**
     * 网络地址的一些初始化
     */
    private void initAnQuanUrl() {
        // TaskUrl is first initialised with the mode, and the manifest values are written over it
        // afterwards; a null value means the key was absent.
        TaskUrl.getInstance().setDevelopMode(mDevelopMode).init();
        // 配置了服务器地址时以配置为准
        if (mBaseUrl != null) {
            TaskUrl.getInstance().baseUrl = mBaseUrl;
        }
        if (mUpdateUrl != null) {
            TaskUrl.getInstance().appUpdateUrl = mUpdateUrl;
        }
    }

    /**
     * 初始化网络访问层
     */
    private void initHttpLayer() {
        HttpLayer.getInstance().setDevelopMode(mDevelopMode).init();
    }

    /**
     * 初始化异常捕获
     */
    private void initRecovery() {
        // In develop mode no Recovery handler is installed, so crashes are not caught by it.
        if (mDevelopMode) {
            return;
        }
        // In release mode Recovery runs silently, with the recovery mode read from the context and
        // SplashActivity as its main page. Every callback is left empty.
        Recovery.getInstance().debug(false).recoverInBackground(false).recoverStack(false)
                .mainPage(SplashActivity.class).callback(new RecoveryCallback() {
            @Override
            public void stackTrace(String exceptionMessage) {

            }

            @Override
            public void cause(String exceptionType) {

            }

            @Override
            public void exception(String exceptionMessage, String throwClassName, String throwMethodName, int throwLineNumber) {

            }

            @Override
            public void throwable(Throwable throwable) {

            }

            @Override
            public void doSomething() {

            }
        }).silent(true, Recovery.getInstance()
                .getRecoveryMode(mContext)).init(mContext);
    }

    public String getTencentCosAppId() {
        return mTencentCosAppId;
    }

    public String getTencentCosRegion() {
        return mTencentCosRegion;
    }

    public String getTencentCosBucket() {
        return mTencentCosBucket;
    }

    public CosXmlServiceConfig getCosXmlServiceConfig() {
        return mCosXmlServiceConfig;
    }
}
