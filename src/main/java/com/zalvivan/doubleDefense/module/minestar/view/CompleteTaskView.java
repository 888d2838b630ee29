/*
 * Callback contract for a presenter: it delivers a page of MyReView items with a total count and
 * message, reports a failure message, or signals login finishing with a message.
 */
package com.zalvivan.doubleDefense.module.minestar.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import java.util.List;

public interface CompleteTaskView extends IBaseView {
    void onSuncess(int totalCount, List<MyReView> list, String retMsg);
    void onFailed(String failedMsg);
    void onFinishLogin(String failedMsg);
}
