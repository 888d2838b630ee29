/*
 * Sends the login request and stores its result. login posts the credentials as a request body and
 * delivers the outcome to the callback on the main thread. saveLoginInfo writes the user, password
 * and token to BaseSaving and copies the user's profile into BaseApplication, or clears that
 * profile when no UserInfo is given.
 */
package com.zalvivan.doubleDefense.module.login.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.dortevio.mobile.common.utils.GsonUtils;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel {


    /**
     * There is nothing to set up or release, so both lifecycle hooks are empty.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }


    public void login(String user, String pwd, RxHttpResult.HttpCallback<String> callback){
        Map<String,Object> map = new HashMap<>();
        map.put("from","defenseApp");
        map.put("mobileNumber",user);
        map.put("pwd",pwd);
        // The request runs on the IO scheduler and its result is observed on the Android main
        // thread, so the callback can touch views directly.
        HttpLayer.getInstance().getLoginApi()
                .loginAuth(HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }


    /**
     * The user, password and token are written whatever their values; LoginPresenter passes all
     * nulls here after a failed login.
     */
    public void saveLoginInfo(String user, String pwd,String token, UserInfo userInfo) {
        BaseApplication.getInstance().getBaseSaving().saveLoginUser(user);
        BaseApplication.getInstance().getBaseSaving().saveLoginPassword(pwd);

        BaseApplication.getInstance().getBaseSaving().saveAuthToken(token);

        if (userInfo != null) {
            //更新本地用户信息
            BaseApplication.getInstance().setUserInfo(userInfo);
            // The profile is kept both in memory and as JSON in BaseSaving.
            BaseApplication.getInstance().getBaseSaving().saveUserInfo(GsonUtils.getInstance().toJson(userInfo));

            BaseApplication.getInstance().setDepartmentName(userInfo.getUser().getDepartmentName());
            BaseApplication.getInstance().setUnitName(userInfo.getUser().getUnitName());
            BaseApplication.getInstance().setDepartmentSN(userInfo.getUser().getDepartmentSn());
            BaseApplication.getInstance().setUnitSN(userInfo.getUser().getUnitSn());
            // The user's userSn is the value stored as the login role SN.
            BaseApplication.getInstance().getBaseSaving().saveLoginRoleSn(userInfo.getUser().getUserSn());

        } else {
            BaseApplication.getInstance().setUserInfo(null);
            BaseApplication.getInstance().getBaseSaving().saveUserInfo(null);
            BaseApplication.getInstance().setDepartmentName(null);
            BaseApplication.getInstance().setUnitName(null);
            BaseApplication.getInstance().setDepartmentSN(null);
            BaseApplication.getInstance().setUnitSN(null);
            BaseApplication.getInstance().getBaseSaving().saveLoginRoleSn(null);
        }
    }




}
