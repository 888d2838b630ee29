/*
 * Holds the server base address and the update-check address as a lazily created shared instance.
 * Callers set the mode with setDevelopMode and then call init, which copies one pair of constants
 * into the public fields. In production mode the pair depends on the running package name. Until
 * init runs, both public fields stay empty strings.
 */
package com.zalvivan.doubleDefense.http.url;

import com.zalvivan.doubleDefense.application.BaseApplication;

/**
 * 官网地址
 */
public class TaskUrl {

    private static final String DEV_BASE_URL = "http://192.168.0.36:30000/api/";
    /**
     * 正式使用的基地址
     */
    private static final String PRD_BASE_URL = "https://api.example/api/";

    //其他包名用的服务器地址
    private static final String YN_PRD_BASE_URL = "http://203.0.113.10:10001/api/";
    /**
     * 开发环境的升级地址
     */
    private static final String APP_DEV_UPDATE_URL = "https://app-updates.example/update-doubleDefense-test.json";

    /**
     * 正是环境的升级地址
     */
    private static final String APP_PRD_UPDATE_URL = "https://app-updates.example/update-doubleDefense.json";

    /**
     * 其他包名正是环境的升级地址
     */
    private static final String YN_APP_PRD_UPDATE_URL = "https://app-updates.example/update-yn-doubleDefense.json";

    /**
     * Empty until init assigns one of the base address constants.
     */
    public String baseUrl = "";

    public String appUpdateUrl = "";

    private boolean mDevelopMode;

    private static TaskUrl mInstance = null;

    private TaskUrl() {

    }

    /**
     * Created on the first call and then returned to every later caller, so the mode and addresses
     * are shared for the whole process.
     */
    public static TaskUrl getInstance() {
        if (mInstance == null) {
            mInstance = new TaskUrl();
        }
        return mInstance;
    }

    public TaskUrl setDevelopMode(boolean developMode) {
        mDevelopMode = developMode;
        return this;
    }

    /**
     * Reads mDevelopMode, so setDevelopMode must be called first; otherwise the default false
     * selects a production pair.
     */
    public void init() {
        if (mDevelopMode) {
            baseUrl = DEV_BASE_URL;
            appUpdateUrl = APP_DEV_UPDATE_URL;
        } else {

            // Only the exact main package name gets the main production pair; any other package
            // name gets the alternate pair.
            if (BaseApplication.getInstance().getAppPackageName().equals("com.zalvivan.doubleDefense")) {
                appUpdateUrl = APP_PRD_UPDATE_URL;
                baseUrl = PRD_BASE_URL;
            } else {
                appUpdateUrl = YN_APP_PRD_UPDATE_URL;
                baseUrl = YN_PRD_BASE_URL;
            }
        }
    }
}
