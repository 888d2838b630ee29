/*
 * Callback contract for a view that receives patrol inquiry details; the success callback carries
 * a total count as well as the returned list and message.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.Inspection;

import java.util.List;

public interface PatrolInquiryDetailsView extends IBaseView{
    void onFinishLogin(String msg);
    void onFailed(String err);
    void onSuncess(int totalSize, List<Inspection> liebiaoList, String msg);
}
