/*
 * View callbacks for one history task's inspection details: success brings the loaded list with a
 * message, failure only a message.
 */
package com.zalvivan.doubleDefense.module.tasksearch.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;

import java.util.List;

public interface HistoryTaskDetailsView extends IBaseView {

    void onSuncess(List<InspectionDetails> detailsList, String msg);


    void onFinishLogin(String msg);//需要重新登录

    void onFailed(String msg);
}
