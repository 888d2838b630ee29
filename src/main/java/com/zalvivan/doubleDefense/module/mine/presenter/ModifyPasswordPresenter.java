/*
 * Backs the forgot-password flow. smscode asks the model to send a verification code for a user
 * name. modifyPwd reads the phone number, the repeated new password and the SMS code from the view
 * and submits them. Both methods route success to a view message method, failure to
 * showHttpErrorMessage and next-error to nextError, and every callback returns early when
 * isFinish() is true.
 */
package com.zalvivan.doubleDefense.module.mine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.utils.MD5Util;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.model.ModifyPasswordModel;
import com.zalvivan.doubleDefense.module.mine.view.IModifyPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter extends BasePresenter<IModifyPasswordView, ModifyPasswordModel> {

    public ModifyPasswordPresenter(IModifyPasswordView view) {
        super(view);
    }

    @Override
    public ModifyPasswordModel createModel() {
        return new ModifyPasswordModel();
    }

    /**
     * 申请修改密码
     */
    public void modifyPwd() {
        // The capacity of 16 only sizes the map; four keys are stored.
        Map<String, String> parameters = new HashMap<>(16);
        parameters.put("from", "app");
        // The view's fields are read at call time, so the view must be attached and filled in when
        // modifyPwd runs.
        parameters.put("mobileNumber", view.getPhoneNumberExitText());
        // Only the confirmation field is hashed with MD5Util and sent. The presenter does not
        // compare it with the first password field, so any match check must happen before
        // modifyPwd is called.
        parameters.put("pwd", MD5Util.getMD5Str(view.getPasswodAgainEditText()));
        parameters.put("smsCode", view.getSmsCodeEditText());

        model.modifyPwd(parameters, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.showModifyPasswordSuccessToast(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.showHttpErrorMessage(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.nextError(code, msg);
            }
        });

    }

    /**
     * 获取验证码
     */
    public void smscode(String userName) {

        // The user name is passed to the model unchanged. On success the view shows the server's
        // message as a toast.
        model.smscode(userName, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.showSendSmsToastMessage(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.showHttpErrorMessage(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.nextError(code, msg);
            }
        });

    }

}
