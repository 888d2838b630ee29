package com.zalvivan.doubleDefense.module.spotcheck.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

/**
 * Callbacks for a search submission and its history check. Implementations must override onSuncess
 * and onDetailsSuncess exactly as spelled.
 */
public interface SpotCheckSearcView extends IBaseView {
    /**
     * 提交成功
     *
     * @param bean
     * @param position
     */
    void onSuncess(SpotCheckSearch bean, String position);

    /**
     * 历史检查成功
     *
     * @param bean
     * @param s
     */
    void onDetailsSuncess(SpotCheckSearch bean, String s);

    /**
     * 请求失败
     *
     * @param message
     */
    void onFailed(String message);

    /**
     * 获取明细失败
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
