/*
 * Callback contract a view implements so a presenter can report inspection-detail results: the
 * list and message on success, or an error string.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;

import java.util.List;

public interface InspectionDetailsView extends IBaseView{
    void onFinishLogin(String msg);
    void onFailed(String err);
    void onSuncess(List<InspectionDetails> liebiaoList, String msg);
}
