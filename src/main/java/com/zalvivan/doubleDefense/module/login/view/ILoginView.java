package com.zalvivan.doubleDefense.module.login.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;

/**
 * 登录
 */

public interface ILoginView extends IBaseView {

    /**
     * 登录成功
     * @param userInfo
     * @param token
     */
    void loginSuccess(UserInfo userInfo, String token, String message);

    /**
     * 登录失败
     * @param message
     */
    void loginFailed(String message);

    /**
     * 登录错误
     * @param code
     * @param rawMessage
     */
    void loginError(int code, String rawMessage);
}
