/*
 * Fetches one page of messages. The stored auth token and a body built from params go to
 * getMessageList, the work runs on the io scheduler, and the paged subscriber delivers a
 * List<MessageBean> to the callback on the main thread. Paging values are whatever the caller puts
 * in params, and nothing is added here.
 */
package com.zalvivan.doubleDefense.module.mine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.bean.MessageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PushMessageListModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Object values let params mix numbers and strings, unlike the String maps used by the other
     * models.
     */
    public void messageList(Map<String , Object> params, RxHttpResult.PageHttpCallback<List<MessageBean>> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .getMessageList(BaseApplication.getInstance().getAuthToken() , HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }
}
