/*
 * Runs a user-name search through SearchUserModel and pushes the resulting list to the view, or
 * null when the request fails. Both callbacks stop early once isFinish() reports the presenter is
 * finished, so the view is not touched after that.
 */
package com.zalvivan.doubleDefense.persontools.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.persontools.model.SearchUserModel;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;
import com.zalvivan.doubleDefense.persontools.view.ISearchStaffView;

import java.util.List;

/**
 * 搜索用户
 *
 */
public class SearchUserPresenter extends BasePresenter<ISearchStaffView, SearchUserModel> {

    public SearchUserPresenter(ISearchStaffView view) {
        super(view);
    }

    @Override
    public SearchUserModel createModel() {
        return new SearchUserModel();
    }

    /**
     * 根据用户名查找用户
     * @param name
     */
    public void queryUsers(String name){
        // The model calls back when the request completes; total and message are ignored and only
        // the list reaches the view.
        model.queryUsers(name, new RxHttpResult.PageHttpCallback<List<UserInfo>>() {
            @Override
            public void onSucccess(int total, List<UserInfo> list, String message) {
                if(isFinish()){
                    return;
                }
                view.updateSearchResult(list);
            }

            @Override
            public void onNextError(int code, String message) {

            }

            @Override
            public void onFailed(int code, String message) {
                if(isFinish()){
                    return;
                }
                // A failed search clears the result by handing null to the view, so
                // updateSearchResult has to accept null.
                view.updateSearchResult(null);
            }
        });
    }
}
