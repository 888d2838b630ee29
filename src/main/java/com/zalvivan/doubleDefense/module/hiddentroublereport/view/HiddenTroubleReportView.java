/*
 * View callbacks a presenter uses to deliver either a failure message or the list of
 * HiddenTroubleReport search results.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport;

import java.util.List;

public interface HiddenTroubleReportView extends IBaseView {

    void onFailed(String msg);

    void updateSearchList(List<HiddenTroubleReport> mSearchList);
}
