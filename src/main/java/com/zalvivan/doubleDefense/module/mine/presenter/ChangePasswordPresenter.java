/*
 * Forwards a caller-built password-change map to the model and sends the model's three HTTP
 * outcomes back to the view: a success message, a failure message, or an error code with its
 * message. Each callback first checks isFinish() and drops the result when it returns true, so the
 * view is not touched after it has finished.
 */
package com.zalvivan.doubleDefense.module.mine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.model.ChangePasswordModel;
import com.zalvivan.doubleDefense.module.mine.view.ChangePasswordView;

import java.util.Map;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView, ChangePasswordModel> {

    public ChangePasswordPresenter(ChangePasswordView view) {
        super(view);
    }

    @Override
    public ChangePasswordModel createModel() {
        return new ChangePasswordModel();
    }

    /**
     * 修改密码
     * @param parameters HashMap<String,String>
     */
    public void changePwd(Map<String, String> parameters) {

        // The map is passed on unchanged. ChangePasswordFragment builds it with both passwords
        // already turned into MD5 strings, so nothing is hashed here.
        model.changePwd(parameters, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()){
                    return;
                }
                view.success(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()){
                    return;
                }
                view.failed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()){
                    return;
                }
                // The code is kept alongside the message so the view can react to it.
                // ChangePasswordFragment shows the message and then exits login.
                view.nextError(code,msg);
            }
        });
    }
}
