/*
 * Presenter behind IMainView that runs login, user-info refresh, first-level unit loading and task
 * counting, each through a different model and an RxHttpResult.HttpCallback. Most success and
 * failure callbacks return early once isFinish() reports the presenter finished, then forward the
 * result to the view. A successful login saves the returned token and then starts the user-info
 * and unit requests one after another. Every onNextError is forwarded to view.loginError, which in
 * MainActivity shows the message and exits the login. clearLoginData and saveUnit are called back
 * from MainActivity in response to these results.
 */
package com.zalvivan.doubleDefense.module.mainhome.presenter;

import android.text.TextUtils;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.login.model.LoginModel;
import com.zalvivan.doubleDefense.module.mainhome.model.MainModel;
import com.zalvivan.doubleDefense.module.mainhome.view.IMainView;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.model.MineHomeModel;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.module.worktask.model.mWorkTaskModel;

import java.util.List;

public class MainPresenter extends BasePresenter<IMainView, MainModel> {
    /**
     * All three models are built once in the constructor; destory releases and nulls the first
     * two.
     */
    private MineHomeModel mineHomeModel;
    private LoginModel mLoginModel;
    private mWorkTaskModel mWorkTaskModel;



    public MainPresenter(IMainView mainView) {
        super(mainView);
        mineHomeModel = new MineHomeModel();
        mLoginModel = new LoginModel();
        mWorkTaskModel=new mWorkTaskModel();
    }

    @Override
    public MainModel createModel() {
        return new MainModel();
    }

    @Override
    public void destory() {
        // The base presenter is torn down first, then each model is destroyed and its field
        // nulled; the null checks make a second call do nothing.
        super.destory();
        if (mineHomeModel != null) {
            mineHomeModel.destroy();
            mineHomeModel = null;
        }
        if (mLoginModel != null) {
            mLoginModel.destroy();
            mLoginModel = null;
        }
    }

    /**
     * 登录
     */
    public void login() {
        String loginUser = BaseApplication.getInstance().getLoginUser();
        String password = BaseApplication.getInstance().getPassword();
        // Returns only when both values are empty; for example, user "a" with an empty password
        // still sends a login request.
        if (TextUtils.isEmpty(loginUser) && TextUtils.isEmpty(password)) {            //账号和密码 都为空
            return;
        }
        // The stored password is already the MD5 that the login sends.
        mLoginModel.login(loginUser, password, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                // Skips all work once the presenter is finished, so no view or storage update
                // follows a teardown.
                if (isFinish()) {
                    return;
                }
                // The token is saved before getUserInfo because that method reads the token back
                // through BaseApplication and returns early when it is empty. getFirstUnitList
                // instead receives the token directly, and the two requests are not ordered
                // against each other.
                BaseApplication.getInstance().getBaseSaving().saveAuthToken(data);
                getUserInfo();
                getFirstUnitList(data);
            }

            @Override
            public void onFailed(int code, String rawMessage) {
                if (isFinish()) {
                    return;
                }
                // A rejected login wipes the saved credentials before the view is told, so the
                // next login attempt starts with nothing stored.
                clearLoginData();
                view.loginFailed(rawMessage);
            }

            @Override
            public void onNextError(int code, String rawMessage) {
                view.loginError(code, rawMessage);
            }
        });
    }


    /**
     * 清空登录所有数据
     */
    public void clearLoginData() {
        // Overwrites the saved login info in LoginModel, passing nulls and an empty string.
        mLoginModel.saveLoginInfo(null, null, "", null);
    }

    /**
     * 刷新用户信息
     */
    private void getUserInfo() {
        // Silent refresh used after login: on success it only stores the user in MineHomeModel and
        // never notifies the view.
        String authToken = BaseApplication.getInstance().getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        mineHomeModel.getUserInfo(authToken, new RxHttpResult.HttpCallback<UserInfo>() {
            @Override
            public void onSucccess(UserInfo data, String message) {
                if (isFinish()) {
                    return;
                }
                // A null body is ignored, so the previously stored user info stays in place.
                if (data == null) {
                    return;
                }
                mineHomeModel.setUserInfo(data);
            }

            @Override
            public void onFailed(int code, String rawMessage) {
                if (isFinish()) {
                }
            }

            @Override
            public void onNextError(int code, String rawMessage) {
                view.loginError(code, rawMessage);
            }
        });
    }


    /**
     * 刷新用户信息
     */
    public void updateUserInfo() {
        // Same request as getUserInfo, but both outcomes reach the view so the screen can show the
        // message and refresh.
        String authToken = BaseApplication.getInstance().getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        mineHomeModel.getUserInfo(authToken, new RxHttpResult.HttpCallback<UserInfo>() {
            @Override
            public void onSucccess(UserInfo data, String message) {
                if (isFinish()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                mineHomeModel.setUserInfo(data);
                // The model is updated first so that anything reacting to the view callback reads
                // the new user.
                view.updateUserInfo(data, message);
            }

            @Override
            public void onFailed(int code, String rawMessage) {
                if (isFinish()) {
                    return;
                }
                view.updateUserInfoFailed(rawMessage);
            }

            @Override
            public void onNextError(int code, String rawMessage) {
                view.loginError(code, rawMessage);
            }
        });
    }

    /**
     * 获取一级单位列表
     */
    public void getFirstUnitList(String authToken) {
        // Takes the token as an argument rather than reading it from BaseApplication, so it can
        // run right after login with the freshly returned value.
        mineHomeModel.getFirstUnitList(authToken, new RxHttpResult.HttpCallback<List<FirstDepartment>>() {
            @Override
            public void onSucccess(List<FirstDepartment> data, String message) {
                if (isFinish()) {
                    return;
                }
                // The list goes to the view unchanged; MainActivity passes it back through
                // saveUnit for storage.
                view.unitSuccess(data, message);
            }

            @Override
            public void onFailed(int code, String rawMessage) {
                if (isFinish()) {
                    return;
                }
                view.unitFailed(rawMessage);
            }

            @Override
            public void onNextError(int code, String rawMessage) {
                view.loginError(code, rawMessage);
            }
        });
    }

    /**
     * Persists the unit list through MineHomeModel; MainActivity calls it from unitSuccess.
     */
    public void saveUnit(List<FirstDepartment> s) {
        mineHomeModel.saveUnitInfo(s);
    }



    /**
     * 统计任务
     */
    public void getInfo() {
        // Task-count request that passes no token; results go to onCountSucess or onCountFailed on
        // the view.
        mWorkTaskModel.getInfo(new RxHttpResult.HttpCallback<taskInfo>() {
            @Override
            public void onSucccess(taskInfo data, String message) {
                if (isFinish()) {
                    return;
                }
                view.onCountSucess(data,message);
            }

            @Override
            public void onFailed(int code, String rawMessage) {
                if (isFinish()) {
                    return;
                }
                view.onCountFailed(rawMessage);
            }

            @Override
            public void onNextError(int code, String rawMessage) {
                if (isFinish()) {
                    return;
                }
                view.loginError(code, rawMessage);
            }
        });
    }
}
