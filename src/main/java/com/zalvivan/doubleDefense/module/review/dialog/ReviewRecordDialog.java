/*
 * Shows the review records of one task in a vertical list inside a dialog. The task is set through
 * setTaskSn, and initData requests that task's records with the stored auth token. Success fills
 * the list, a failure swaps the list for the error layout, and the next-error path closes the
 * dialog and calls LoginTask.ExitLogin. Tapping the options layout closes the dialog.
 */
package com.zalvivan.doubleDefense.module.review.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.adapter.ReviewRecordAdapter;
import com.zalvivan.doubleDefense.module.review.bean.ReviewRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReviewRecordDialog extends BaseDialog {
    private View mDiaLogBg;
    private RecyclerView mRecyclerView;
    private LinearLayout mErrorLayout, mDismissLayout;
    private ReviewRecordAdapter mAdapter;
    /**
     * Read when the request is built in getReviewRecordList, so setTaskSn must run before
     * initData.
     */
    private String mTaskSn;

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_review_record;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public void initViews(View view) {
        mDiaLogBg = view.findViewById(R.id.view_background);
        mRecyclerView = view.findViewById(R.id.RecyclerView);
        mErrorLayout = view.findViewById(R.id.error_layout);
        mDismissLayout = view.findViewById(R.id.layout_options);
        // Both steps need the views found above, so they run after the lookups.
        setLinearLayout();
        setDialog();
    }

    public void setLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list is made focusable and asked for focus so that it holds focus when the dialog
        // opens.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void setDialog() {
        // The net effect of the pair is that FLAG_NOT_FOCUSABLE ends up cleared, so the dialog
        // window can take focus and the list can hold it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void setListener() {
        mDismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    public void setTaskSn(String mTaskSn) {
        this.mTaskSn = mTaskSn;
    }

    @Override
    public void initData() {
        getReviewRecordList();
    }

    private void getReviewRecordList() {
        HttpLayer.getInstance().getMyReviewApi().getReviewRecordList(BaseApplication.getInstance().getAuthToken(), mTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ReviewRecord>>() {
                    @Override
                    public void onSucccess(List<ReviewRecord> list, String msg) {
                        // A new adapter is built from each response; an empty list gets no special
                        // handling and simply renders no rows.
                        mAdapter = new ReviewRecordAdapter(getActivity(), list);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int i, String msg) {
                        // The list stays hidden afterwards, because nothing in this dialog shows
                        // it again.
                        mRecyclerView.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int i, String msg) {
                        getDialog().dismiss();
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
