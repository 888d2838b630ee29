/*
 * Shows the logged-in user's in-progress patrol lists in a paged list that can be filtered by list
 * number. Every load goes through getMypollingList, which reads the shared mPageNum and the text
 * of the search field. Loads happen on resume, on refresh or load-more, on a search tap, when the
 * field is cleared and after a list is confirmed. A row tap opens
 * PatrolInspectionDetailListActivity only for lists in document state 1, while the confirm action
 * posts through setSurepatrol and then reloads. Each network callback returns early once
 * isFinshed() reports true.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolInspection.adapter.PatrolInspectionListAdapter;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PatrolInspectionListFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private PatrolInspectionListAdapter mAdapter;
    private RegularFontEditText mSerachEtView;
    private RegularFontTextView mSerachTvView;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_inspection;
    }


    /**
     * The arguments bundle stays empty, because the request identifies the lists by the logged-in
     * user's serial.
     */
    public static PatrolInspectionListFragment newInstance() {
        Bundle args = new Bundle();
        PatrolInspectionListFragment fragment = new PatrolInspectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "在巡任务");
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.PullToRefreshRecyclerView);
        mSerachEtView = (RegularFontEditText) rootView.findViewById(R.id.patrol_search_et);
        mSerachTvView = (RegularFontTextView) rootView.findViewById(R.id.patrol_search_tv);
        mAdapter = new PatrolInspectionListAdapter(getActivity());
        // Unlike the detail search screen, pull-down refresh is not switched off here.
        mPullToRefreshRecyclerView.setLinearLayout();
        //第一步：给控件设置Adapter
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        //第二步：给控件设置监听回调
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();
    }

    /**
     * The list reloads on every resume, for example after returning from the detail list screen.
     * The current filter is kept and mPageNum is not reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMypollingList(mSerachEtView.getText().toString());
    }

    @Override
    public void initData() {
        mAdapter.setOnItemChildrenDetailClickListener(new PatrolInspectionListAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int position, PatrolInspectionBean patrolInspectionBean) {
                // Handling continues only when ClickUtil.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Only lists in document state 1 open the detail list; taps on rows in any other
                // state do nothing. The list's serial and number are passed as extras.
                if (patrolInspectionBean.getDocumentState() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pollingListSn", patrolInspectionBean.getPollingListSn());
                    bundle.putString("pollingListNo", patrolInspectionBean.getPollingListNo());
                    jumpActivity(PatrolInspectionDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void onItemSure(int position, PatrolInspectionBean patrolInspectionBean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Confirming sends the list serial, and setSurepatrol reloads the list once it
                // gets an answer.
                setSurepatrol(patrolInspectionBean.getPollingListSn());
            }
        });
        mSerachEtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0) {
                    if (count >= s.length() && after == 0) {
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the search button, and nothing loads until it is tapped.
                // Clearing the field hides the button, resets mPageNum to 1 and reloads with an
                // empty list number.
                if (s.length() > 0) {
                    mSerachTvView.setVisibility(View.VISIBLE);
                } else {
                    mSerachTvView.setVisibility(View.GONE);
                    mPageNum = 1;
                    getMypollingList(mSerachEtView.getText().toString());
                }
            }
        });
        mSerachTvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The keyboard is hidden first, then the search starts again from page 1 with the
                // field's text.
                hideSoftKeyboard(mSerachEtView);
                mPageNum = 1;
                getMypollingList(mSerachEtView.getText().toString());
            }
        });
    }

    @Override
    public void refreshOrLoadMore() {
        getMypollingList(mSerachEtView.getText().toString());
    }

    /**
     * The body carries the page number as "current", a page size of 20, the filter under the key
     * "PollingListNo" and the user serial, sent with the auth token. For a cleared search the body
     * holds current=1, size=20 and an empty PollingListNo.
     */
    private void getMypollingList(String pollingListNo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("current", mPageNum);
        data.put("size", 20);
        data.put("PollingListNo", pollingListNo);
        data.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getPatrolApi().getPatrolList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PatrolInspectionBean>>() {
                    @Override
                    public void onSucccess(int total, List<PatrolInspectionBean> response, String msg) {
                        // Once isFinshed() is true the result is dropped, so the views are not
                        // touched after the fragment has finished.
                        if (isFinshed()) return;
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, response, total, R.drawable.empty, getString(R.string.empty));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) return;
                        // A failure is drawn as an empty result, with a null list and a total of
                        // 0.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        // The server message is shown as a toast, then LoginTask.ExitLogin is
                        // called with the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * The list serial and the user serial are passed as a plain map, not through
     * HttpLayer.createRequestBody. Success and failure both show the server message and reload the
     * list with the current filter. onNextError shows the message and calls LoginTask.ExitLogin
     * instead.
     */
    private void setSurepatrol(String pollingListSn) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("pollingListSn", pollingListSn);
        data.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getPatrolApi().setPatrolConfirm(BaseApplication.getInstance().getAuthToken(), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String response, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        // The reload keeps the current mPageNum and search text, so the confirmed
                        // row is shown again within the page the user was on.
                        getMypollingList(mSerachEtView.getText().toString());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        getMypollingList(mSerachEtView.getText().toString());
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
