/*
 * Callbacks a screen listing completed shift handovers receives: a success carries a count, the
 * rows and a message, a failure carries only a message, and a separate call signals a required
 * re-login.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;

import java.util.List;

public interface ShiftOverCompleteListView extends IBaseView {
    /**
     * 巡检查询
     * @param list
     */
    void onSuncess(int count, List<ShiftOverCompleteList> list, String msg);

    /**
     * 异常
     * @param msg
     */
    void onFailed(String msg);

    /**
     * 请求结束重新登录
     * @param errorMsg
     */
    void onFinishLogin(String errorMsg);
}
