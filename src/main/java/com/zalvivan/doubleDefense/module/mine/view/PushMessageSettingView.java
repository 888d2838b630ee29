/*
 * Callbacks for message settings: success returns the status list, successSet and failedSet report
 * a set request, and nextError passes a status code.
 */
package com.zalvivan.doubleDefense.module.mine.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.mine.bean.MessageStatus;

import java.util.List;

public interface PushMessageSettingView extends IBaseView {

    void success(List<MessageStatus> statusList, String msg);

    void failed(String msg);

    void successSet(String data,String msg);

    void failedSet(String msg);

    void nextError(int code, String msg);
}
