/*
 * Callbacks for the profile home screen, given in success and failure pairs for a general request,
 * the unit list, a message request and a photo, plus nextError with a status code.
 */
package com.zalvivan.doubleDefense.module.mine.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;

import java.util.List;

public interface IMineHomeView extends IBaseView {

    void success(String msg);

    void failed(String msg);

    void nextError(int code, String msg);

    void unitSuccess(List<FirstDepartment> madelList, String msg);

    void unitFailed(String msg);

    void successMsg(String msg);

    void failedsMsg(String msg);

    void successPhoto(String photo);

    void failedPhoto(String msg);
}
