package com.zalvivan.doubleDefense.module.spotcheck.view;

import com.dortevio.mobile.common.mvp.IBaseView;

/**
 * Callbacks for one request. Token expiry is reported apart from ordinary failure.
 */
public interface SpotCheckListView extends IBaseView {
    /**
     * 请求成功
     *
     * @param data
     * @param message
     */
    void onSuccess(String data, String message);

    /**
     * 请求失败
     *
     * @param message
     */
    void onFailed(String message);

    /**
     * token过期
     *
     * @param s
     */
    void onFinishLogin(String s);
}
