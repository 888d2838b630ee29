/*
 * Wraps the profile-screen network calls and the user and unit data kept in BaseApplication. Each
 * request is built by HttpLayer, subscribed on the io scheduler, and delivered to its RxHttpResult
 * callback on the main thread. Most requests read the auth token from BaseApplication at call
 * time, while getUserInfo(phone) sends only the phone and getFirstUnitList takes the token as an
 * argument. The local getters and setters read or write BaseApplication directly, so every reader
 * of that singleton sees the changes, including SwitchCompanyDepartmentDialog.
 */
package com.zalvivan.doubleDefense.module.mine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.dortevio.mobile.common.utils.GsonUtils;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MineHomeModel extends BaseModel {

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    /**
     * There are two getUserInfo overloads. This one fetches from the server, and the no-argument
     * one returns the cached object.
     */
    public void getUserInfo(String phone, RxHttpResult.HttpCallback callback) {
        HttpLayer.getInstance()
                .getLoginApi()
                .getUserInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * The result is not stored here. saveUnitInfo is the method that puts a unit list where
     * SwitchCompanyDepartmentDialog reads it.
     */
    public void getFirstUnitList(String token, RxHttpResult.HttpCallback callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .getFirstDepartment(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Sends both the stored auth token and the given departmentSn. The stored token is not changed
     * here.
     */
    public void switchAuthToken(String departmentSn, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .switchToken(BaseApplication.getInstance().getAuthToken(), departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Same shape as switchAuthToken: the stored auth token plus the given departmentSn.
     */
    public void putDepartment(String departmentSn, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .setDepartment(BaseApplication.getInstance().getAuthToken(), departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    public void postUserPhoto(Map<String, String> params, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .postUserPhoto(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    public String getAuthToken() {
        return BaseApplication.getInstance().getAuthToken();
    }

    /**
     * Updates the in-memory user first and then persists it as JSON through the base saving store,
     * so both copies match after the call.
     */
    public void setUserInfo(UserInfo userInfo) {
        BaseApplication.getInstance().setUserInfo(userInfo);
        BaseApplication.getInstance().getBaseSaving().saveUserInfo(GsonUtils.getInstance().toJson(userInfo));
    }

    public UserInfo getUserInfo() {
        return BaseApplication.getInstance().getUserInfo();
    }

    public String getCurrentVersion() {
        return BaseApplication.getInstance().getAppVersion();
    }

    public boolean isLogin() {
        return BaseApplication.getInstance().isLogin();
    }

    /**
     * Replaces the shared unit list. SwitchCompanyDepartmentDialog reads it in initData, so it
     * must be set before that dialog builds its lists.
     */
    public void saveUnitInfo(List<FirstDepartment> unitInfo) {
        BaseApplication.getInstance().setFirstUnit(unitInfo);
    }

    /**
     * This request carries only the token and no body, unlike messageList in PushMessageListModel.
     */
    public void getMessage(RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .getMessage(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

}
