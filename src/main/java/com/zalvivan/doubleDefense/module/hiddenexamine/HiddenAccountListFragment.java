/*
 * Shows a paged list of hidden-hazard records from the hidden-examine API. The list can be
 * filtered by a state chosen in a dialog, by search text, and by the source, date range, grade and
 * type picked in a side drawer. Each filter change stores its value in a field, resets mPageNum to
 * 1 and calls getHiddenAccountList, which builds the request from every current field. Results go
 * through the base fragment's pull-to-refresh helper and update the total counter, and tapping an
 * item opens its warning details screen.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.SuperiorInstectionBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.dialog.SelectStateDialog;
import com.zalvivan.doubleDefense.module.hiddenexamine.view.ScreenDrawerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患台账
 */
public class HiddenAccountListFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mRecyclerView;
    private SuperiorInspectionListAdapter mAdapter;

    private ImageView mSearchImage;
    private EditText mSearchEt;
    private TextView mStateText, mScreenBtn, mTotalNumber;
    /**
     * mState starts as "0" and is always sent; mHiddenTroubleTypeSn starts null and is sent only
     * once it holds a non-empty value.
     */
    private String mState = "0", mHiddenTroubleTypeSn;
    private RelativeLayout mStateBtn;
    private DrawerLayout mDrawerLayout;
    private ScreenDrawerView mScreenDrawerView;
    /**
     * All four are set together by the drawer's confirm callback, so a value cleared in the drawer
     * drops its key from the next request.
     */
    private String mStarTime, mEndTime, checkValue, levelValue;

    /**
     * The arguments bundle is empty, so the fragment starts from its default filters.
     */
    public static HiddenAccountListFragment newInstance() {
        Bundle bundle = new Bundle();
        HiddenAccountListFragment instance = new HiddenAccountListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_account_list;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        mSearchEt = (EditText) view.findViewById(R.id.search_et);
        mSearchImage = (ImageView) view.findViewById(R.id.search_image);
        mStateText = (TextView) view.findViewById(R.id.state_tv);
        mStateBtn = (RelativeLayout) view.findViewById(R.id.state_btn);
        mScreenBtn = (TextView) view.findViewById(R.id.screen_tbn);
        mTotalNumber = (TextView) view.findViewById(R.id.number);

        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.DrawerLayout);
        mScreenDrawerView = (ScreenDrawerView) view.findViewById(R.id.ScreenView);
        initRecycleView();

        setListener();
    }

    private void setListener() {
        mScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter drawer with animation; its values come back through onConfirm
                // below.
                mDrawerLayout.openDrawer(mScreenDrawerView, true);
            }
        });
        mScreenDrawerView.setOnLabelClickListener(new ScreenDrawerView.OnLabelClickListener() {
            @Override
            public void onConfirm(String type, String startDate, String endDate, String level, String hiddenTroubleTypeSn) {
                checkValue = type;
                mStarTime = startDate;
                mEndTime = endDate;
                levelValue = level;
                mHiddenTroubleTypeSn = hiddenTroubleTypeSn;
                mDrawerLayout.closeDrawer(mScreenDrawerView);
                // Back to page 1 because the filter set changed; a later page number would point
                // into a result set that no longer matches.
                mPageNum = 1;
                getHiddenAccountList();
            }
        });
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs only when ClickUtil.isFastClick() returns true. Like the text
                // watcher, it starts again from page one.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mPageNum = 1;
                getHiddenAccountList();
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so typing three characters sends three page-1 requests,
                // and clearing the box sends one with an empty description.
                mPageNum = 1;
                getHiddenAccountList();
            }
        });
        mStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap, and only its OK callback changes the filter.
                SelectStateDialog selectStateDialog = new SelectStateDialog(getActivity());

                selectStateDialog.setDialogListener(new SelectStateDialog.DialogListener() {
                    @Override
                    public void onOkButtonClick(String state, String stateName) {

                        // The state and its label change here, and the list starts again from page one.
                        mState = state;
                        mStateText.setText(stateName);
                        mPageNum = 1;
                        getHiddenAccountList();
                    }
                });
                selectStateDialog.show();
            }
        });
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        // Registers the list with the base fragment's pull-to-load handling; refreshOrLoadMore
        // below is the override that refetches.
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new SuperiorInspectionListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new SuperiorInspectionListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, SuperiorInstectionBean superiorInstectionBean) {
                // The details screen opens only when ClickUtil.isFastClick() returns true, the
                // same guard the search button uses.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The details screen gets the record's hiddenTroubleSn, and its task serial under
                // the key taskSn.
                bundle.putString("hiddenTroubleSn", superiorInstectionBean.getHiddenTroubleSn());
                bundle.putString("taskSn", superiorInstectionBean.getHiddenTroubleTaskSn());
                jumpActivity(com.zalvivan.doubleDefense.module.hiddenexamine.WarnHiddenDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void refreshOrLoadMore() {
        // Sends whatever page mPageNum holds at that moment, with the current filters; this class
        // itself only ever sets mPageNum to 1.
        getHiddenAccountList();
    }

    private void getHiddenAccountList() {
        // A capacity of 16 holds the nine keys at most: four always sent and five optional
        // filters, below the default resize threshold of 12.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", mPageNum);
        params.put("size", 20);
        // State and search text are sent even when empty; the first load, for example, sends state
        // "0" and an empty description.
        params.put("state", mState);
        params.put("hiddenTroubleDescribe", mSearchEt.getText().toString());

        // An optional filter is added only when DataUtils.isEmpty reports a value, so drawer
        // fields that were never set leave their keys out.
        if (!DataUtils.isEmpty(checkValue)) {
            params.put("checkSource", checkValue);
        }
        if (!DataUtils.isEmpty(mStarTime)) {
            params.put("startTime", mStarTime);
        }
        if (!DataUtils.isEmpty(mEndTime)) {
            params.put("endTime", mEndTime);
        }
        if (!DataUtils.isEmpty(levelValue)) {
            params.put("hiddenTroubleGrade", levelValue);
        }
        if (!DataUtils.isEmpty(mHiddenTroubleTypeSn)) {
            params.put("hiddenTroubleTypeSn", mHiddenTroubleTypeSn);

        }

        // Each call carries the application's auth token. The request runs on the io scheduler and
        // the callbacks arrive on the main thread, where views may be changed.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getSuperiorSpectionList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<SuperiorInstectionBean>>() {
                    @Override
                    public void onSucccess(int total, List<SuperiorInstectionBean> data, String message) {
                        // Skips the update once the fragment reports it has finished, since the
                        // response can arrive after its views are gone.
                        if (isFinshed()) {
                            return;
                        }
                        // Passes the page and total to the base helper, together with the image
                        // and text it shows when nothing is listed; the counter then becomes
                        // visible.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无隐患");
                        mTotalNumber.setVisibility(View.VISIBLE);
                        mTotalNumber.setText(String.valueOf(total));

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        mTotalNumber.setVisibility(View.GONE);
                        // Null data with a total of 0 puts the list into its empty state, and
                        // hiding the counter keeps an old total from staying on screen.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无隐患");

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) {
                            return;
                        }
                        // Unlike onFailed, this path leaves the list untouched and passes the
                        // activity to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public void initData() {
        // The first load uses state "0", an empty search text and no drawer filters.
        getHiddenAccountList();
    }

}
