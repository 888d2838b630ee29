/*
 * Starts the pending-work requests for the current user. Each method reads the auth token from
 * BaseApplication at call time and calls one endpoint of the login API. It runs the request on the
 * io scheduler, delivers the result on the Android main thread, and hands it to the caller's
 * callback through RxHttpResult.subscriberResponse. The model keeps no state, and the subscription
 * returned by subscribe is not kept, so a callback can still run after its caller has gone;
 * WorkTaskPresenter guards against that with isFinish.
 */
package com.zalvivan.doubleDefense.module.worktask.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class mWorkTaskModel extends BaseModel {
    /**
     * Empty because the model holds no fields to set up or release; destroy below is empty for the
     * same reason.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }


    /**
     * 我的待办
     *
     * @param mWorkTaskModelHttpCallback
     */
    public void getInfo(RxHttpResult.HttpCallback<taskInfo> mWorkTaskModelHttpCallback) {
        // The token is read when the call is made, so after a token change only later calls send
        // the new one.
        HttpLayer.getInstance().getLoginApi().getInfo(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(mWorkTaskModelHttpCallback));
    }
    public void getHiddenInfo(RxHttpResult.HttpCallback<HiddenTaskInfo> mWorkTaskModelHttpCallback) {
        HttpLayer.getInstance().getLoginApi().getHiddenInfo(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(mWorkTaskModelHttpCallback));
    }

    public void getJobTicketInfo(RxHttpResult.HttpCallback<JobTicketInfo> mWorkTaskModelHttpCallback) {
        HttpLayer.getInstance().getLoginApi().getJobTicketInfo(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(mWorkTaskModelHttpCallback));

    }

    public void getNoticeInfo(RxHttpResult.HttpCallback<NoticeTaskInfo> mWorkTaskModelHttpCallback) {
        HttpLayer.getInstance().getLoginApi().getNoticeInfo(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(mWorkTaskModelHttpCallback));

    }
    /**
     * Delivers the same HiddenTaskInfo type as getHiddenInfo but from a different endpoint; the
     * presenter routes each result to its own view method.
     */
    public void getTaskNumber(RxHttpResult.HttpCallback<HiddenTaskInfo> mWorkTaskModelHttpCallback) {
        HttpLayer.getInstance().getLoginApi().getTaskNumber(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(mWorkTaskModelHttpCallback));

    }
}
