/*
 * Application subclass kept as a process-wide singleton that fronts startup configuration and
 * login state. onCreate only records the instance. The SDK setup, the BaseInit and BaseSaving
 * objects and the file provider authority all wait for initSdks, so accessors that delegate to
 * mBaseSaving or mBaseInit need it to have run first. User, unit and department getters read
 * through BaseSaving's cached UserInfo and return an empty string when no user is known. It also
 * keeps a static activity list that destory finishes together, and pins the font scale in
 * getResources.
 */
package com.zalvivan.doubleDefense.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.iflytek.cloud.SpeechUtility;
import com.dortevio.mobile.common.device.DeviceInfo;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.login.bean.Resource;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.mapbox.mapboxsdk.Mapbox;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

/**
 * 基本的application和相关配置
 */
public class BaseApplication extends MultiDexApplication {
    public static  String TAG="Lw";
    /**
     * Shared through the static field. addActivity skips duplicates, and destory casts every
     * element to Activity, so only Activity instances belong here. destory finishes them but
     * leaves them in the list.
     */
    public static List<Object> activitys = new ArrayList<>();
    /**
     * Set in onCreate, so getInstance returns null only before the application object exists.
     */
    public static BaseApplication instance;

    /**
     * Default authority only until initSdks calls fileProvider, which replaces it with the running
     * package name.
     */
    public static  String FILE_PROVIDER="com.zalvivan.taskmanger.fileProvider";
    private BaseInit mBaseInit;
    private BaseSaving mBaseSaving;
    private String mDeviceToken;
    public static boolean isPushed=false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Runs the setup that onCreate leaves out. It builds mBaseInit and mBaseSaving, so it must
     * come before isLogin, getAuthToken and the other delegating accessors. The speech utility is
     * created only when isVoiceAgree is true.
     */
    public void initSdks(boolean isVoiceAgree) {
        AutoSize.initCompatMultiProcess(this);
        init();
        initX5Environment();
        fileProvider(getPackageName());
        Mapbox.getInstance(this, getResources().getString(R.string.mapbox_access_token));
        if (isVoiceAgree) {
            SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        }
    }

    /**
     * Overwrites the shared static authority and returns it; for a package named a.b the result is
     * "a.b.fileProvider".
     */
    public static String fileProvider(String packageName){
        FILE_PROVIDER=packageName+".fileProvider";
        return FILE_PROVIDER;
    }

    public void setDeviceToken(String deviceToken) {
        this.mDeviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static BaseApplication getInstance() {
        return instance;
    }


    private void init() {
        mBaseInit = new BaseInit(this);
        mBaseSaving = new BaseSaving(this);
    }

    public String getFileProVider() {
        return FILE_PROVIDER;
    }

    /**
     * 判断当前模式是否是开发模式
     *
     * @return true为开发模式
     */
    public boolean isDevelopMode() {
        // Covers calls made before initSdks, reporting release mode instead of failing.
        if (mBaseInit == null) {
            return false;
        }
        return mBaseInit.isDevelopMode();
    }

    /**
     * 获取当前匹配版本
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 0 is the fallback when the package lookup throws; getVersionName below returns null in
        // the same case.
        return 0;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public int getHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public String getAppPackageName() {
        return getPackageName();
    }

    /**
     * 获取初始化配置
     *
     * @return 初始化配置
     */
    public BaseInit getGlobalInit() {
        return mBaseInit;
    }

    /**
     * 获取存储在内存中的一些必要信息
     *
     * @return 存储的信息
     */
    public BaseSaving getBaseSaving() {
        return mBaseSaving;
    }

    /**
     * Both a null and an empty token count as logged out, so the "" stored by clearUserInfo reads
     * as logged out.
     */
    public boolean isLogin() {
        String authToken = mBaseSaving.getAuthToken();
        if (authToken == null || "".equals(authToken)) {
            return false;
        } else {
            return true;
        }
    }

    public void addActivity(Activity activity) {
        if (!activitys.contains(activity))
            activitys.add(activity);
    }

    public void destory() {
        // The double cast views the List<Object> as List<Activity> without copying; a non-Activity
        // element would throw ClassCastException here.
        for (Activity activity : (List<Activity>) (List) activitys) {
            activity.finish();
        }
    }

    public String getAuthToken() {
        return mBaseSaving.getAuthToken();
    }

    public String getAppVersion() {
        // Until BaseSaving.setDeviceInfo has been called, the version is reported as an empty
        // string.
        if (mBaseSaving.getDeviceInfo() == null) {
            return "";
        }
        return mBaseSaving.getDeviceInfo().getVersionName();
    }



    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void setUserInfo(UserInfo userInfo) {
        mBaseSaving.setUserInfo(userInfo);
    }

    /**
     * 获取用户登录信息
     *
     * @return
     */
    public UserInfo getUserInfo() {
        return mBaseSaving.getUserInfo();
    }


    /**
     * Indexes the user's resources by permission key so a permission can be looked up directly; if
     * two resources share a key, the later one in the list wins. It expects user info to be
     * present.
     */
    public Map<String, Object> getPermissValue() {
        Map<String, Object> permissionMap = new HashMap<>();

        for (Resource permiss : mBaseSaving.getUserInfo().getResourceList()) {
            permissionMap.put(permiss.getPermissionKey(), permiss);
        }
        return permissionMap;
    }

    public void setFirstUnit(List<FirstDepartment> firstUnit) {
        mBaseSaving.setFirstUnit(firstUnit);
    }

    public List<FirstDepartment> getFirstUnit() {
        return mBaseSaving.getFirstDepartmentList();
    }

    public String getPassword() {
        return mBaseSaving.getPassword();
    }

    public String getDepartmentSN() {
        // getUserInfo may rebuild the user from stored JSON when nothing is cached; an empty
        // string stands for no known user. The unit and department accessors below follow the same
        // pattern.
        if (getUserInfo() != null) {
            return getUserInfo().getUser().getDepartmentSn();
        } else {
            return "";
        }
    }

    public String getDepartmentName() {
        if (getUserInfo() != null) {
            return getUserInfo().getUser().getDepartmentName();
        } else {
            return "";
        }
    }

    public String getUnitSN() {
        if (getUserInfo() != null) {
            return getUserInfo().getUser().getUnitSn();
        } else {
            return "";
        }
    }

    public String getUnitName() {
        if (getUserInfo() != null) {
            return getUserInfo().getUser().getUnitName();
        } else {
            return "";
        }
    }

    public void setDepartmentName(String name) {
        // Changes only the cached UserInfo object and does not write it back to the stored JSON.
        // With no user, the call does nothing.
        if (getUserInfo() != null) {
            getUserInfo().getUser().setDepartmentName(name);
        }
    }
    public void setDepartmentSN(String SN) {
        if (getUserInfo() != null) {
            getUserInfo().getUser().setDepartmentSn(SN);
        }
    }

    public void setUnitName(String name) {
        if (getUserInfo() != null) {
            getUserInfo().getUser().setUnitName(name);
        }
    }
    public void setUnitSN(String SN) {
        if (getUserInfo() != null) {
            getUserInfo().getUser().setUnitSn(SN);
        }
    }

    public String getLoginUserName() {
        if (getUserInfo() != null) {
            return getUserInfo().getUser().getUserName();
        } else {
            return "";
        }
    }

    public String getLoginUser() {
        return mBaseSaving.getLoginUser();
    }
    public DeviceInfo getDeviceInfo() {
        return mBaseSaving.getDeviceInfo();
    }
    @Override
    public Resources getResources() {
        // Runs on every resource access, but it rewrites the configuration only when the font
        // scale differs from 1.0. For example, a system scale of 1.3 is reset to 1.0, so text
        // sizes ignore the device font setting. Any failure is logged and the resources are still
        // returned.
        Resources res = super.getResources();
        if (res != null) {
            try {
                //非默认值
                if (res.getConfiguration().fontScale != 1.0F) {
                    Configuration newConfig = res.getConfiguration();
                    newConfig.fontScale = 1.0F;//字体缩放恢复默认
                    res.updateConfiguration(newConfig, res.getDisplayMetrics());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    public void clearUserInfo() {
        // Only the in-memory user is dropped here; the stored user JSON is left as it is.
        setUserInfo(null);
        // 清除登录用户
        getBaseSaving().saveLoginUser(null);
        // 清除登录的密码
        getBaseSaving().saveLoginPassword(null);
        // 清除认证Token
        getBaseSaving().saveAuthToken("");
    }

    /**
     * These accessors delegate to mBaseInit; region and bucket stay null until BaseInit.initCos
     * has been called.
     */
    public String getTencentCosAppId() {
        return mBaseInit.getTencentCosAppId();
    }

    public String getTencentCosRegion() {
        return mBaseInit.getTencentCosRegion();
    }

    public String getTencentCosBucket() {
        return mBaseInit.getTencentCosBucket();
    }

    public CosXmlServiceConfig getCosXmlServiceConfig() {
        return mBaseInit.getCosXmlServiceConfig();
    }

    private void initX5Environment() {
        // The callbacks only log their results; nothing else in startup reads them.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5内核初始化完成的回调
                Log.e("初始化成功",""+arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("初始化成功","初始化失败");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
    }
}
