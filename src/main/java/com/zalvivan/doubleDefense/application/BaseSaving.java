/*
 * Keeps session data in two tiers. Device info, request headers and the department list live only
 * in memory, while the login name, roles, password hash, token and user JSON go to
 * SharedPreferences. The token and UserInfo are cached in memory and reloaded lazily from
 * preferences when the cache is empty, so they survive a process restart. saveAuthToken updates
 * both tiers, but setUserInfo touches only memory and saveUserInfo only the stored JSON.
 */
package com.zalvivan.doubleDefense.application;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dortevio.mobile.common.device.DeviceInfo;
import com.dortevio.mobile.common.utils.GsonUtils;
import com.dortevio.mobile.common.utils.LogUtils;
import com.dortevio.mobile.common.utils.MD5Util;
import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;

import java.util.List;
import java.util.Map;

/**
 * 需要再次用到的数据存储
 * 主要是存储过程中在内存中需要保存的信息
 */
public class BaseSaving {
    private static final String TAG = BaseApplication.class.getSimpleName();

    private Context mContext;

    private String mAuthToken;

    private UserInfo mUserInfo;

    private Map<String, String> mRequestHeaders;

    private DeviceInfo mDeviceInfo;

    private List<FirstDepartment> mFirstDepartmentList;

    public BaseSaving(Context context) {
        mContext = context;
        try {
            context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void saveRequestHeaders(Map<String, String> requestHeaders) {
        mRequestHeaders = requestHeaders;
    }

    /**
     * The login name and the role sn and name are written straight to preferences with no
     * in-memory copy; their getters read back the same keys.
     */
    public void saveLoginUser(String loginUser) {
        SharedPreferencesUtils.save(mContext, "login_user", loginUser);
    }

    public void saveLoginRoleSn(String loginRole) {
        SharedPreferencesUtils.save(mContext, "login_role_sn", loginRole);
    }

    public void saveLoginRoleName(String loginRole) {
        SharedPreferencesUtils.save(mContext, "login_role_name", loginRole);
    }

    /**
     * Keeps only the MD5 that the login sends, never the password itself; an empty value clears it.
     */
    public void saveLoginPassword(String loginPassword) {
        SharedPreferencesUtils.save(mContext, "login_password",
                TextUtil.isEmpty(loginPassword) ? loginPassword : MD5Util.getMD5Str(loginPassword));
    }

    public void saveAuthToken(String token) {
        mAuthToken = token;
        SharedPreferencesUtils.save(mContext, "auth_token", token);
    }

    public void saveUserInfo(String info) {
        SharedPreferencesUtils.save(mContext, "user_info", info);
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public Map<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    /**
     * An empty cache triggers a preferences read on every call, so a token stored as "" is read
     * back each time.
     */
    public String getAuthToken() {
        if (TextUtil.isEmpty(mAuthToken)) {
            mAuthToken = SharedPreferencesUtils.getString(mContext, "auth_token");
        }
        return mAuthToken;
    }

    public String getLoginUser() {
        return SharedPreferencesUtils.getString(mContext, "login_user");
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void setFirstUnit(List<FirstDepartment> content) {
        mFirstDepartmentList = content;
    }

    public List<FirstDepartment> getFirstDepartmentList() {
        return mFirstDepartmentList;
    }

    /**
     * 获取用户登录信息
     *
     * @return
     */
    public UserInfo getUserInfo() {
        // A null cache, even one set through setUserInfo(null), is refilled by parsing the stored
        // user_info JSON.
        if (mUserInfo == null) {
            mUserInfo = GsonUtils.getInstance().fromJson(
                    SharedPreferencesUtils.getString(mContext, "user_info"), UserInfo.class);
        }
        return mUserInfo;
    }

    /**
     * Returns the stored MD5 string, not the plain password, so any comparison needs the input
     * hashed the same way first.
     */
    public String getPassword() {
        return SharedPreferencesUtils.getString(mContext, "login_password");
    }

    public String getLoginRoleSn() {
        return SharedPreferencesUtils.getString(mContext, "login_role_sn");
    }

    public String getLoginRoleName() {
        return SharedPreferencesUtils.getString(mContext, "login_role_name");
    }

    public String getIsBloc() {
        // Parses the stored JSON afresh instead of using the cached mUserInfo, and returns the
        // flag as a string that defaults to "false" when unset.
        UserInfo mUserInfo = GsonUtils.getInstance().fromJson(
                SharedPreferencesUtils.getString(mContext, "user_info"), UserInfo.class);

        return mUserInfo.getUser().getIsBloc() == null ? "false" : mUserInfo.getUser().getIsBloc();
    }
}
