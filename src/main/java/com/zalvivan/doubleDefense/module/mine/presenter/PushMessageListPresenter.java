/*
 * Loads a page of push messages. messageList passes a caller-built parameter map to the model with
 * a paged callback, whose success also carries a total count. Failure and next-error outcomes go
 * to view.failed and view.nextError after an isFinish() check. The success path hands the count,
 * the list and the message to view.success directly.
 */
package com.zalvivan.doubleDefense.module.mine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.bean.MessageBean;
import com.zalvivan.doubleDefense.module.mine.model.PushMessageListModel;
import com.zalvivan.doubleDefense.module.mine.view.PushMessageListView;

import java.util.List;
import java.util.Map;

public class PushMessageListPresenter extends BasePresenter<PushMessageListView, PushMessageListModel> {


    public PushMessageListPresenter(PushMessageListView view) {
        super(view);
    }

    @Override
    public PushMessageListModel createModel() {
        return new PushMessageListModel();
    }

    /**
     * 推送消息列表
     */
    public void messageList(Map<String, Object> paramter) {


        // PageHttpCallback differs from HttpCallback by passing totalCount ahead of the data. That
        // count is forwarded to the view unchanged, next to the list.
        model.messageList(paramter, new RxHttpResult.PageHttpCallback<List<MessageBean>>() {
            @Override
            public void onSucccess(int totalCount, List<MessageBean> data, String msg) {

                    view.success(totalCount, data,msg);
                }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.failed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()){
                    return;
                }
                view.nextError(code, msg);
            }
        });


    }

}
