/*
 * Callbacks for a screen that shows one examine detail: the loaded item, a next-error or failure,
 * and the outcome of a post request.
 */
package com.zalvivan.doubleDefense.module.examine.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

public interface ExamineDetailsView extends IBaseView {

    void success(ExamineDetails data, String message);

    void nextError(int code, String message);

    void failed(String message);


    void postSuccess(String result);

    void postfailed(String message);

}
