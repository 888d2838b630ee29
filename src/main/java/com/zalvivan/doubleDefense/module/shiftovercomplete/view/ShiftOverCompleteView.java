package com.zalvivan.doubleDefense.module.shiftovercomplete.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

import java.util.List;

/**
 * Callbacks for a shift-over record. The main query, its detail rows and the add request each
 * report success or failure separately, and any request may end in onFinishLogin.
 */
public interface ShiftOverCompleteView extends IBaseView {
    /**
     * 信息查询
     * @param spotCheckSearch
     */
    void onSuccess(SpotCheckSearch spotCheckSearch, String msg);

    /**
     * 失败
     * @param msg
     */
    void onFailed(String msg);

    /**
     * 明细回调
     * @param spotCheckSearchDetails
     */
    void onDetailsSuccess(List<SpotCheckDetails> spotCheckSearchDetails, String msg);

    /**
     * 明细回调
     * @param msg
     */
    void onDetailsFailed(String msg);

    /**
     * 新增回调
     * @param msg
     */
    void onAddSuccess(String msg);

    /**
     * 新增失败
     * @param msg
     */
    void onAddFailed(String msg);

    /**
     * 请求结束重新登录
     * @param errorMsg
     */
    void onFinishLogin(String errorMsg);
}
