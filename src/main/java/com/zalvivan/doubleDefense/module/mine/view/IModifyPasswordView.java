package com.zalvivan.doubleDefense.module.mine.view;

import com.dortevio.mobile.common.mvp.IBaseView;

/**
 * The presenter reads the phone number, both passwords and the SMS code through these getters
 * instead of taking them as parameters.
 */
public interface IModifyPasswordView extends IBaseView {

    /**
     * 发送验证码返回消息
     * @param msg 消息
     */
    void showSendSmsToastMessage(String msg);

    /**
     * 修改密码成功
     * @param msg 消息
     */
    void showModifyPasswordSuccessToast(String msg);

    /**
     * 网络错误
     * @param msg 错误消息
     */
    void showHttpErrorMessage(String msg);

    /**
     * 获取输入的手机号码
     * @return 手机号
     */
    String getPhoneNumberExitText();

    /**
     * 获取输入的新密码
     * @return 新密码
     */
    String getNewPasswordEditText();

    /**
     * 获取输入的再次确认密码
     * @return 再次确认密码
     */
    String getPasswodAgainEditText();

    /**
     * 获取输入的验证码
     * @return 验证码
     */
    String getSmsCodeEditText();

    /**
     * 异常
     *
     * @param code 状态码
     * @param msg  异常信息
     */
    void nextError(int code, String msg);

}
