/*
 * Shows a searchable list of directors in the logged-in user's department and sends the tapped one
 * back over the event bus. initData and each change of the search box call getUserList, which
 * fetches the full list again and narrows it by mSearchKey when the response arrives. setValue
 * then builds a new adapter for that result. mIsFinish is cleared in onCreate and set in
 * onDestroy, so late success or failure callbacks return without touching the view. Picking a row
 * posts a UserSingleEvent and closes the screen.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.persontools.adapter.UserDirectorAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserDirectorFragment extends AnQuanBaseFragment {
    private EditText mSearchKeyEditText;

    /**
     * Trimmed search text; an empty string means no filtering. It is read when a response arrives,
     * not when the request is sent, so the latest typed text decides the filter.
     */
    private String mSearchKey;
    private RecyclerView mPullToRefreshRecyclerView;
    private UserDirectorAdapter mAdapter;

    /**
     * The arguments bundle stays empty; the screen takes no parameters.
     */
    public static ChooseUserDirectorFragment newInstant() {
        Bundle args = new Bundle();
        ChooseUserDirectorFragment fragment = new ChooseUserDirectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_report_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "选择人员");
        mPullToRefreshRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSearchKeyEditText = view.findViewById(R.id.et_search_key);
        // Sets the layout manager before setListener, so the list is ready before any text change
        // starts a load.
        setLinearLayout();
        setListener();
    }

    /**
     * True once onDestroy has run; the response callbacks check it before touching views.
     */
    private boolean mIsFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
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
            public void afterTextChanged(Editable s) {
                // Input "  ab " becomes "ab". Whitespace-only input becomes "", so the first
                // branch reloads the unfiltered list and the length check then returns, which
                // means only one request is sent.
                mSearchKey = s.toString().trim();
                if (TextUtils.isEmpty(mSearchKey)){
                    mSearchKey = "";
                    getUserList();
                }
                if (mSearchKey.length() < 1){
                    return;
                }
                getUserList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    /**
     * Also gives the list focus at setup, so initial focus lands on the list.
     */
    public void setLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(mLayoutManager);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();
    }

    @Override
    public void initData() {
        // Starts with no filter, so the first load shows every director.
        mSearchKey = "";
        getUserList();
    }

    /**
     * Requests the director list for the current user's department with the stored auth token;
     * mSearchKey is not part of the request, so it is applied to the names returned. Results are
     * delivered on the main thread.
     */
    private void getUserList() {
        HttpLayer.getInstance().getHiddenExamineApi().getDirectorUser(BaseApplication.getInstance().getAuthToken(),
                        BaseApplication.getInstance().getDepartmentSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserSingelBean>>() {
                    @Override
                    public void onSucccess(List<UserSingelBean> data, String msg) {
                        // Drops the result if the fragment has already been destroyed.
                        if (mIsFinish) {
                            return;
                        }
                        List<UserSingelBean> shown = data;
                        // With key "Li", the names "Li Wei" and "Wang" leave only "Li Wei". Rows
                        // with a null name are skipped, and contains is case-sensitive. With an
                        // empty key, data is shown as is.
                        if (!TextUtils.isEmpty(mSearchKey) && data != null) {
                            shown = new ArrayList<>();
                            for (UserSingelBean bean : data) {
                                if (bean.getUserName() != null && bean.getUserName().contains(mSearchKey)) {
                                    shown.add(bean);
                                }
                            }
                        }
                        setValue(shown);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // A session-level error signs the user out instead of showing a message.
                        LoginTask.ExitLogin(getActivity());
                    }

                }));
    }

    private void setValue(List<UserSingelBean> list) {
        // Each load replaces the adapter instead of updating the old one.
        mAdapter = new UserDirectorAdapter(getActivity(), list);
        mAdapter.setOnItemClickListener(new UserDirectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserSingelBean bean) {
                // The label is the name followed by the department in parentheses, so user A in
                // department B gives "A(B)". It is sent with the user's serial number.
                EventBusUtils.post(new UserSingleEvent(bean.getUserName() + "(" + bean.getDepartmentName() +")", bean.getUserSn()));
                finish();
            }
        });
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
    }
}
