/*
 * Callback interface for a review list screen: a paged result with its total, a failure message,
 * onFinishLogin, and the success or failure of adding a review.
 */
package com.zalvivan.doubleDefense.module.review.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import java.util.List;

public interface MyReviewView extends IBaseView {
    void onSuncess(int total, List<MyReView> myReViewList, String msg);

    void onFailed(String msg);

    void onFinishLogin(String msg);

    void onAddReviewSuncess(String data, String msg);

    void onAddReviewFailed(String msg);
}
