/*
 * Presenter for the review list screen that loads one page of reviews and submits a new review,
 * both through the model built by createModel. Each callback returns early when isFinish() is
 * true. Otherwise it sends the result to the view, and both requests send onNextError to the
 * shared onFinishLogin.
 */
package com.zalvivan.doubleDefense.module.review.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;
import com.zalvivan.doubleDefense.module.review.model.MyReviewModel;
import com.zalvivan.doubleDefense.module.review.view.MyReviewView;

import java.util.List;

public class MyReviewPersenter extends BasePresenter<MyReviewView, MyReviewModel> {

    public MyReviewPersenter(MyReviewView view) {
        super(view);
    }

    @Override
    public MyReviewModel createModel() {
        return new MyReviewModel();
    }

    /**
     * The argument is the page to request. The view receives the callback's own pages value.
     */
    public void getMyReViewList(int pageNum) {
        model.getMyReviewList(pageNum,new RxHttpResult.PageHttpCallback<List<MyReView>>() {
            @Override
            public void onSucccess(int pages, List<MyReView> data, String msg) {
                if (isFinish()){return;}
                view.onSuncess(pages,data,msg);
            }

            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){return;}
                view.onFailed(error);
            }

            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){return;}
                view.onFinishLogin(error);
            }
        });
    }
    /**
     * The three strings are forwarded unchanged. Add-specific success and failure methods let the
     * view tell this result apart from the list load.
     */
    public void addReview(String taskSn,String reviewLevel,String reviewContent){
        model.addReview(taskSn, reviewLevel, reviewContent, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()){return;}
                view.onAddReviewSuncess(data,msg);
            }

            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){return;}
                view.onAddReviewFailed(error);
            }

            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){return;}
                // This onNextError path is the same one the list request uses, so the view handles
                // both through onFinishLogin.
                view.onFinishLogin(error);
            }
        });
    }
}
