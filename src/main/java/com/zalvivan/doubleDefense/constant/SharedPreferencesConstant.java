/*
 * Names the keys under which login details, the remember-password choice, role, auth token, user
 * and unit information are saved in shared preferences.
 */
package com.zalvivan.doubleDefense.constant;

/**
 * Each value is the stored key itself, so renaming one leaves entries saved earlier under the old
 * key.
 */
public class SharedPreferencesConstant {

    /** 登录账号 **/
    public static final String LOGIN_USER = "login_user";
    /** 账号密码 **/
    public static final String LOGIN_PASSWORD = "login_password";
    /** 是否记住密码 **/
    public static final String IS_REMEMBER_LOGIN_USER = "is_remember_login_user";
    /** 登录用户名称 **/
    public static final String LOGIN_USER_NAME = "login_user_name";
    /** 登录用户角色Sn **/
    public static final String LOGIN_ROLE_SN = "login_role_sn";
    /** 登录用户角色Name **/
    public static final String LOGIN_ROLE_NAME = "login_role_name";
    /** 用户鉴权令牌 **/
    public static final String AUTH_TOKEN = "auth_token";
    /** 用户信息 **/
    public static final String USER_INFO = "user_info";
    /** 机构信息 **/
    public static final String UNIT_INFO = "unit_info";
}
