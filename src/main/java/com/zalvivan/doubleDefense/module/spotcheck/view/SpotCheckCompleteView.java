package com.zalvivan.doubleDefense.module.spotcheck.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;

import java.util.List;

/**
 * Callbacks for submitting a spot check and loading its submitted details. Submit and detail
 * results each have their own success and failure callbacks.
 */
public interface SpotCheckCompleteView extends IBaseView {
    /**
     * 提交成功
     *
     * @param data
     * @param message
     */
    void onSuccess(String data, String message);

    /**
     * 获取提交明细成功
     *
     * @param data
     * @param message
     */
    void onDetailsSuccess(List<SpotCheckDetails> data, String message);

    /**
     * 请求失败
     *
     * @param message
     */
    void onFailed(String message);

    /**
     * 获取提交明细失败
     *
     * @param message
     */
    void onDetailsFailed(String message);

    /**
     * token过期
     *
     * @param s
     */
    void onFinishLogin(String s);
}
