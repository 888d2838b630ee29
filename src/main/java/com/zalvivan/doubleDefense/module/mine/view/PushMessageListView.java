/*
 * Callbacks for the message list: success brings one page plus the overall total, failed brings a
 * message, and nextError brings a status code.
 */
package com.zalvivan.doubleDefense.module.mine.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.mine.bean.MessageBean;

import java.util.List;

public interface PushMessageListView extends IBaseView {

    void success(int total, List<MessageBean> list, String msg);

    void failed(String msg);

    void nextError(int code, String msg);
}
