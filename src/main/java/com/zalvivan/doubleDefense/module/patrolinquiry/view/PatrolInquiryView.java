/*
 * Callback contract for a view that receives patrol inquiry results; the success callback passes a
 * total count, the list and a message, and the failure callback passes an error string.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;

import java.util.List;

public interface PatrolInquiryView extends IBaseView{
    void onFinishLogin(String msg);
    void onFailed(String err);
    void onSuncess(int totalSize, List<PatrolInquiry> liebiaoList, String msg);
}
