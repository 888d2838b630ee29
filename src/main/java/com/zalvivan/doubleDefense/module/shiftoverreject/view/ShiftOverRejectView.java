/*
 * Callbacks a presenter delivers to the shift-over-reject screen: equipment search results,
 * failures, a forced-logout message, and reject details results or failures.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.shiftoverreject.bean.ShiftOverReject;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

public interface ShiftOverRejectView extends IBaseView {

    void onSuccess(SpotCheckSearch data, String msg);

    void onFailed(String str);

    void onFinishLogin(String message);

    void onSuccessDetails(ShiftOverReject data, String msg);

    void onFailedDetails(String str);

}
