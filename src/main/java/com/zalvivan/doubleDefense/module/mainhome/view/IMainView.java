/*
 * Callback contract through which a main-screen presenter reports results to its view. Each
 * request kind has a success method that carries data and a message, and a failure method that
 * carries a message.
 */
package com.zalvivan.doubleDefense.module.mainhome.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;

import java.util.List;

public interface IMainView extends IBaseView {

    /**
     * Unlike loginFailed, this variant also receives the numeric code that came with the error.
     */
    void loginError(int code,String message);

    void loginFailed(String message);

    void updateUserInfo(UserInfo userInfo,String message);

    void updateUserInfoFailed(String message);

    void unitSuccess(List<FirstDepartment> firstDepartmentList,String message);

    void unitFailed(String message);

    void onCountSucess(taskInfo taskInfo,String message);

    void onCountFailed(String message);
}
