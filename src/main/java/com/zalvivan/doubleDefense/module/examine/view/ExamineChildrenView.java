/*
 * Callbacks that report a list of examine details with a code and message, a next-error, a
 * failure, and the outcome of a post request.
 */
package com.zalvivan.doubleDefense.module.examine.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

import java.util.List;

public interface ExamineChildrenView extends IBaseView {

    void success(int code, List<ExamineDetails> data, String message);

    void nextError(int code, String message);

    void failed(String message);


    void postSuccess(String result);

    void postfailed(String message);

}
