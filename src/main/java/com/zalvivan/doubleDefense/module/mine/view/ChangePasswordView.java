/*
 * Callbacks a presenter uses to report a password change: success, failure, or nextError with a
 * status code.
 */
package com.zalvivan.doubleDefense.module.mine.view;

import com.dortevio.mobile.common.mvp.IBaseView;

public interface ChangePasswordView extends IBaseView {

    void success(String msg);

    void failed(String msg);

    void nextError(int code, String msg);


}
