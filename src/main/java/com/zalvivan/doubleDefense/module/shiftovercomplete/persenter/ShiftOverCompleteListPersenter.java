/*
 * Connects the list model to ShiftOverCompleteListView: postShiftOverList starts the request, and
 * each of its three outcomes is passed to a matching view method. Every callback first checks
 * isFinish() and drops the result if it is true, so a response that arrives after the view has
 * finished never touches it.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;
import com.zalvivan.doubleDefense.module.shiftovercomplete.model.ShiftOverCompleteListModel;
import com.zalvivan.doubleDefense.module.shiftovercomplete.view.ShiftOverCompleteListView;

import java.util.List;

public class ShiftOverCompleteListPersenter extends BasePresenter<ShiftOverCompleteListView,ShiftOverCompleteListModel> {
    public ShiftOverCompleteListPersenter(ShiftOverCompleteListView view) {
        super(view);
    }

    @Override
    public ShiftOverCompleteListModel createModel() {
        return new ShiftOverCompleteListModel();
    }

    public void postShiftOverList(String reviewUserSn , int current) {
        model.postShiftOverList(reviewUserSn,current, new RxHttpResult.PageHttpCallback<List<ShiftOverCompleteList>>() {
            @Override
            public void onSucccess(int pages, List<ShiftOverCompleteList> data, String message) {
                if (isFinish()) {
                    return;
                }
                // pages is passed on unchanged together with the page data, so the view can
                // compare it with the page it asked for.
                view.onSuncess(pages,data,message);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onFailed(message);
            }

            @Override
            public void onNextError(int code, String message) {
                if (isFinish()) {
                    return;
                }
                // onNextError goes to onFinishLogin rather than onFailed, which keeps it apart
                // from ordinary failures.
                view.onFinishLogin(message);
            }
        });
    }
}
