/*
 * Runs a two-step login. The token from LoginModel.login goes to MineHomeModel.getUserInfo, and
 * only when that call succeeds does the view get loginSuccess with the token, the user and the
 * message from the login step. A failure in either step clears the stored login info and calls
 * view.loginFailed, while onNextError goes straight to view.loginError. Saving credentials after
 * success is left to the view, which calls saveLoginInfo.
 */
package com.zalvivan.doubleDefense.module.login.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.login.model.LoginModel;
import com.zalvivan.doubleDefense.module.login.view.ILoginView;
import com.zalvivan.doubleDefense.module.mine.model.MineHomeModel;

public class LoginPresenter extends BasePresenter<ILoginView, LoginModel> {

    /**
     * Kept for the whole life of the presenter and used only for the user-info request.
     */
    private MineHomeModel mineHomeModel;
    public LoginPresenter(ILoginView iBaseView) {
        super(iBaseView);
        mineHomeModel = new MineHomeModel();
    }

    @Override
    public LoginModel createModel() {
        return new LoginModel();
    }

    public void login(String user, String pwd) {
        model.login(user, pwd, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String token,String msg) {
                // Returns early when isFinish() reports true, so no further request or view call
                // follows.
                if (isFinish()) {
                    return;
                }
                // msg is passed along so the view later shows the message from the login step, not
                // the one from the user-info step.
                getUserInfo(token,msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                loginFailed(msg);
            }

            @Override
            public void onNextError(int code,String msg) {
                view.loginError(code, msg);
            }

        });
    }


    public void getUserInfo(String token,String loginSuccessMsg){

        mineHomeModel.getUserInfo(token, new RxHttpResult.HttpCallback<UserInfo>() {
            @Override
            public void onSucccess(UserInfo user, String msg) {
                if (isFinish()) {
                    return;
                }
                loginSuccess(token,user,loginSuccessMsg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                loginFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                view.loginError(code, msg);
            }

        });

    }

    private void loginSuccess(String token, UserInfo userInfo,String msg) {
        view.loginSuccess(userInfo,token,msg);
    }

    private void loginFailed(String msg) {
        // Passing all nulls makes LoginModel clear the stored user, password, token and profile.
        model.saveLoginInfo(null, null,null, null);
        view.loginFailed(msg);

    }

    public void saveLoginInfo(String user, String pwd, String token,UserInfo userInfo) {
        model.saveLoginInfo(user, pwd,token, userInfo);
    }
}
