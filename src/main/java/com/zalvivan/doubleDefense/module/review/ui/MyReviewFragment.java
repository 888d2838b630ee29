/*
 * Lists the user's reviews in a pull-to-refresh list, requesting the page held in the base class's
 * mPageNum on start and on each refresh or load-more. Tapping an item's details opens
 * MyReviewDetailsActivity with its task number. Tapping its review action opens
 * IncreaseReviewDialog, whose submission calls addReview for that task. A successful submission
 * resets to page 1 and reloads, and list results and failures both go through
 * updatePullToRefreshRecyclerView.
 */
package com.zalvivan.doubleDefense.module.review.ui;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.review.adapter.ReViewListAdapter;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;
import com.zalvivan.doubleDefense.module.review.dialog.IncreaseReviewDialog;
import com.zalvivan.doubleDefense.module.review.persenter.MyReviewPersenter;
import com.zalvivan.doubleDefense.module.review.view.MyReviewView;

import java.util.List;

public class MyReviewFragment extends AnQuanMVPFragment<MyReviewPersenter> implements MyReviewView {
    private  PullToRefreshRecyclerView mRecycleView;
    private ReViewListAdapter mAdapter;
    private int mItmePosition; // 最近点击的列表项位置
    private static final String DIALOG_TAG = "show_dialog";

    public static MyReviewFragment newInstance() {
        Bundle args = new Bundle();
        MyReviewFragment fragment = new MyReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView,"我的评审");
        mRecycleView = rootView.findViewById(R.id.rv_review_list);
        initRecycleView();
    }

    private void initRecycleView(){
        mRecycleView.setLinearLayout();
        // The pull listener comes from the base class; refreshOrLoadMore below is the override
        // that requests the page.
        setOnPullLoadMoreListener(mRecycleView);
        mAdapter = new ReViewListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new ReViewListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, MyReView data) {
                // A tap proceeds only when ClickUtil.isFastClick returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mItmePosition = position;
                Bundle bundle = new Bundle();
                // The task number goes under "taskSn", the same key
                // MyReviewDetailsFragment.newInstance uses for its argument.
                bundle.putString("taskSn",data.getTaskSn());
                jumpActivity(MyReviewDetailsActivity.class,bundle,false);
            }

            @Override
            public void onItemReviewClick(int position, MyReView data) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mItmePosition = position;
                showDialog(data);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }

    private void showDialog(MyReView data) {
        IncreaseReviewDialog settingsDialogFragment = new IncreaseReviewDialog();
        settingsDialogFragment.setOnItemClickListener(new IncreaseReviewDialog.OnItemClickListener() {
            @Override
            public void onItemClick( String level, String content) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The dialog's level and content are sent with the task number of the row that
                // opened it; the reply is handled by onAddReviewSuncess or onAddReviewFailed.
                showLoadingDailog("请稍后..");
                getPresenter().addReview(data.getTaskSn(),level,content);
            }
        });
        settingsDialogFragment.show(getFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void refreshOrLoadMore(){
        // mPageNum is not changed here; the page requested is whatever the base class holds.
        getPresenter().getMyReViewList(mPageNum);
    }

    @Override
    public void initData() {
        showLoadingDailog();
        getPresenter().getMyReViewList(mPageNum);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_review_list;
    }

    @Override
    public MyReviewPersenter createPresenter() {
        return new MyReviewPersenter(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void onSuncess(int allPage, List<MyReView> list, String msg) {
        hideLoadingDialog();
        // The items and the total page count go to the base helper, together with the image and
        // text for an empty list.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, list,allPage, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        hideLoadingDialog();
        // A failure is passed on as null items and zero pages, with the same empty image and text.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        hideLoadingDialog();
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onAddReviewSuncess(String result,String msg){
        hideLoadingDialog();
        showToast(msg);
        // Resetting to page 1 makes the reload start over from the first page, so the newly added
        // review is included.
        mPageNum=1;
        getPresenter().getMyReViewList(mPageNum);
    }

    @Override
    public void onAddReviewFailed(String msg){
        hideLoadingDialog();
        showToast(msg);
    }

}
