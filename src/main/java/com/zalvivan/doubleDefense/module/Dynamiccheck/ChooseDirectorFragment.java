/*
 * Lists the directors of the logged-in user's department and sends the tapped one back as a
 * UserReportEvent before closing. initData, and every change of the search text, fetch the full
 * list again. The search key only filters the result on the device, by substring match on the user
 * name. Each response replaces the adapter, and a failed request swaps the list for the empty
 * layout.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.adapter.ChooseDirectorAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserReportEvent;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择主管
 */
public class ChooseDirectorFragment extends AnQuanBaseFragment {
    private boolean mIsFinish;

    private EditText mSearchKeyEditText;
    private LinearLayout mEmptyLayoutView;

    private RecyclerView mPullToRefreshRecyclerView;
    private ChooseDirectorAdapter mAdapter;
    private String mSearchKey;
    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static ChooseDirectorFragment newInstant() {
        Bundle args = new Bundle();
        ChooseDirectorFragment fragment = new ChooseDirectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "选择人员");
        mPullToRefreshRecyclerView = view.findViewById(R.id.recyclerView);
        mSearchKeyEditText = view.findViewById(R.id.et_search_key);
        mEmptyLayoutView = view.findViewById(R.id.empty_layout);
        setLinearLayout();
        setListener();
    }

    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(layoutManager);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        // The list takes focus so that the search field does not start out focused.
        mPullToRefreshRecyclerView.requestFocus();
    }

    private void setListener() {
        mSearchKeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The key is trimmed. An empty key reloads the full list and then returns at the
                // length check. Any other key also reloads, and the result is filtered in
                // onSucccess.
                mSearchKey = editable.toString().trim();
                if (TextUtils.isEmpty(mSearchKey)) {
                    mSearchKey = "";
                    getUserList();
                }
                if (mSearchKey.length() < 1) {
                    return;
                }
                getUserList();
            }
        });
    }

    @Override
    public void initData() {
        // Starts with no filter, so the first load shows every director.
        mSearchKey= "";
        getUserList();
    }

    private void getUserList() {
        HttpLayer.getInstance().getHiddenExamineApi().getDirectorList(BaseApplication.getInstance().getAuthToken(), BaseApplication.getInstance().getDepartmentSN())
                .subscribeOn(Schedulers.io()) //发送请求任务运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) //结果回调显示在主线程,可以更新UI
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserReportBean>>() {
                    @Override
                    public void onSucccess(List<UserReportBean> result, String message) {
                        if (isFinshed()) return;
                        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyLayoutView.setVisibility(View.GONE);
                        // Filtering is a case-sensitive substring match. For example, key "Li"
                        // with names "Li Lei" and "Wang Fang" shows only "Li Lei". A null name is
                        // skipped, and a null result is passed to setValue unfiltered.
                        List<UserReportBean> shown = result;
                        if (!TextUtils.isEmpty(mSearchKey) && result != null) {
                            shown = new ArrayList<>();
                            for (UserReportBean bean : result) {
                                if (bean.getUserName() != null && bean.getUserName().contains(mSearchKey)) {
                                    shown.add(bean);
                                }
                            }
                        }
                        setValue(shown);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) return;
                        // On failure the list is hidden and the empty layout shown; the previous
                        // adapter stays attached.
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                        mEmptyLayoutView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinshed()) return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * A new adapter is built for each response rather than updating the old one.
     */
    private void setValue(List<UserReportBean> beanList) {
        mAdapter = new ChooseDirectorAdapter(getActivity(),beanList);
        // A tap posts the user's name and number, which AddInspectionCheckFragment receives in
        // onUserReportEvent, then closes this screen.
        mAdapter.setOnItemClickListener(new ChooseDirectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserReportBean bean) {
                // 将选中人员回传给上一页面
                EventBusUtils.post(new UserReportEvent(bean.getUserName(),bean.getUserSn()));
                finish();
            }
        });
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_report_list;
    }
}
