/*
 * Reads and writes message-notification switches using the stored auth token. getMessageStatus
 * returns the current statuses as a List<MessageStatus>, and SetMessageStatus sends one type and
 * isOpen pair per call. Both run on the io scheduler and report through RxHttpResult callbacks on
 * the main thread.
 */
package com.zalvivan.doubleDefense.module.mine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.bean.MessageStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PushMessageSettingModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * type and isOpen are passed as given, and no range is checked here, so the caller must supply
     * values the API accepts.
     */
    public void SetMessageStatus(int type, int isOpen, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .SetMessageStatus(BaseApplication.getInstance().getAuthToken() , type , isOpen )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * The result goes straight to the callback, and nothing is cached in this model.
     */
    public void getMessageStatus(RxHttpResult.HttpCallback<List<MessageStatus>> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .getMessageStatus(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
