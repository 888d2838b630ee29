package com.zalvivan.doubleDefense.module.spotcheck.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

import java.util.List;

/**
 * Submit success here delivers a SpotCheckSearch, not a String as in SpotCheckCompleteView. Detail
 * success still delivers a list of SpotCheckDetails.
 */
public interface SpotCheckShiftView extends IBaseView {
    /**
     * 提交成功
     *
     * @param searchBack
     * @param string
     */
    void onSuccess(SpotCheckSearch searchBack, String string);

    /**
     * 获取提交明细成功
     *
     * @param info
     * @param s
     */
    void onDetailsSuccess(List<SpotCheckDetails> info, String s);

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
