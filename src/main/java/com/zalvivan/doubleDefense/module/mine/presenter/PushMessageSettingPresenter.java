/*
 * Reads and updates the user's push-message settings. getMessageStatus fetches a list of
 * MessageStatus entries for the view. SetMessageStatus sends one type and status pair and reports
 * the server's reply. In both methods the failure and next-error callbacks return early once
 * isFinish() is true, while the success callbacks call the view directly.
 */
package com.zalvivan.doubleDefense.module.mine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.bean.MessageStatus;
import com.zalvivan.doubleDefense.module.mine.model.PushMessageSettingModel;
import com.zalvivan.doubleDefense.module.mine.view.PushMessageSettingView;

import java.util.List;

/**
 * 类描述：设置推送消息Presenter
 */
public class PushMessageSettingPresenter extends BasePresenter<PushMessageSettingView, PushMessageSettingModel> {


    public PushMessageSettingPresenter(PushMessageSettingView view) {
        super(view);
    }

    @Override
    public PushMessageSettingModel createModel() {
        return new PushMessageSettingModel();
    }

    /**
     * 设置推送状态
     */
    public void SetMessageStatus(int type, int status) {

        // type and status are forwarded as plain ints. Their allowed values are not checked in
        // this presenter.
        model.SetMessageStatus(type, status, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {

                // Passes both the response data and the message, whereas the failure path passes
                // only the message.
                view.successSet(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.failedSet(msg);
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

    /**
     * 获取消息推送状态
     */
    public void getMessageStatus() {

        // The success callback receives the whole status list, which goes to view.success together
        // with the message.
        model.getMessageStatus(new RxHttpResult.HttpCallback<List<MessageStatus>>() {
            @Override
            public void onSucccess(List<MessageStatus> data, String msg) {

                view.success(data, msg);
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
                if (isFinish()) {
                    return;
                }
                view.nextError(code, msg);
            }
        });


    }
}
