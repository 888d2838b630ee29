/*
 * Callbacks for a paged examine list: on success the total and the items, otherwise a next-error
 * or failure message.
 */
package com.zalvivan.doubleDefense.module.examine.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.examine.bean.Examine;

import java.util.List;

public interface ExamineView extends IBaseView {

    void success(int total, List<Examine> data, String message);

    void nextError(int code, String message);

    void failed(String message);

}
