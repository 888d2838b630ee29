/*
 * Declares the callbacks that deliver three lists to the view: three-violations classifications,
 * three-violations items and hidden-danger zone warnings. Each success passes a total count, the
 * list and a message, and the first two lists also have their own failure callbacks. onFailed
 * takes only a message, while onNextError also carries a code.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;

import java.util.List;

public interface OreRiskWarningView extends IBaseView {

    void onThreeViolationsClassifyBeanZoneWarningSuncess(int totalCount, List<ThreeViolationsClassifyBean> mAdapterList, String msg);
    void onThreeViolationsClassifyBeanZoneWarningFailed(String msg);

    void onThreeViolationsBeanZoneWarningSuncess(int totalCount, List<ThreeViolationsBean> mAdapterList, String msg);
    void onThreeViolationsBeanZoneWarningFailed(String msg);

    void onHiddenDangerZoneWarningSuncess(int totalCount, List<RiskWaringBean> mAdapterList, String msg);

    void onFailed(String msg);

    void onNextError(int code, String msg);
}
