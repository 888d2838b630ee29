/*
 * Drives the mine home screen. It clears cached login data, changes the user's department, fetches
 * messages, fetches and stores the first-level department list, and uploads a user photo. Each
 * network method gives the model a callback that maps success, failure and next-error outcomes
 * onto separate view methods. A LoginModel sits beside the home model and is used only to
 * overwrite stored login info. getFirstUnitList's success and failure callbacks, and all three
 * postUserPhoto callbacks, return early when isFinish() is true.
 */
package com.zalvivan.doubleDefense.module.mine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.login.model.LoginModel;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.model.MineHomeModel;
import com.zalvivan.doubleDefense.module.mine.view.IMineHomeView;

import java.util.List;
import java.util.Map;

public class MineHomePresenter extends BasePresenter<IMineHomeView, MineHomeModel> {

    /**
     * Hides the inherited model field. Every model call in this class, from putDepartment through
     * postUserPhoto, therefore uses the instance created in the constructor.
     */
    private MineHomeModel model;
    /**
     * Used only by clearLoginData.
     */
    private LoginModel mLoginModel;

    public MineHomePresenter(IMineHomeView view) {
        super(view);
        model = new MineHomeModel();
        mLoginModel = new LoginModel();
    }

    @Override
    public MineHomeModel createModel() {
        return new MineHomeModel();
    }

    /**
     * 清除登录缓存
     */
    public void clearLoginData(){
        // Overwrites the stored login info through LoginModel.saveLoginInfo instead of deleting
        // it. What each argument position means is defined by LoginModel.
        mLoginModel.saveLoginInfo(null, null, "", null);

    }

    /**
     * 修改部门
     */
    public void putDepartment(String departmentSn) {

        // The department serial is sent unchanged. On success the view receives only the server
        // message, not the response data.
        model.putDepartment(departmentSn, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                view.success(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.failed(msg);
            }
            @Override
            public void onNextError(int code, String msg) {
                view.nextError(code, msg);
            }
        });
    }

    /**
     * 获取消息
     */
    public void getMessage() {

        model.getMessage(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                // Unlike the other success paths in this class, the view gets the response data
                // here rather than the message.
                view.successMsg(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.failedsMsg(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                view.nextError(code, msg);
            }
        });
    }

    /**
     * 获取一级部门列表
     */
    public void getFirstUnitList(String token) {

        // The token comes from the caller rather than being read here. A successful response
        // arrives already typed as a list of FirstDepartment.
        model.getFirstUnitList(token, new RxHttpResult.HttpCallback<List<FirstDepartment>>() {
            @Override
            public void onSucccess(List<FirstDepartment> data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.unitSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.unitFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                view.nextError(code, msg);
            }
        });

    }

    /**
     * Hands the list straight to the model, with no network call and no callback. How it is
     * persisted is decided by MineHomeModel.
     */
    public void saveUnitInfo( List<FirstDepartment> data) {
        model.saveUnitInfo(data);
    }

    /**
     * 上传用户头像
     *
     * @param parameters HashMap<String, String>
     */
    public void postUserPhoto(Map<String, String> parameters) {

        // The caller builds the upload map. Only the server message reaches the view on success.
        model.postUserPhoto(parameters, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.successPhoto(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.failedPhoto(msg);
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
