/*
 * Lets the user pick one person from a user report list and sends the choice back over the event
 * bus. initViews binds the views, sets up the list and installs the search watcher, and initData
 * then loads the list with an empty key. Each load fetches the full list with the auth token and
 * filters it on the client by the current search key. Tapping a row posts a UserReportEvent and
 * finishes the screen. mIsFinish, set in onCreate and onDestroy, stops network callbacks from
 * touching views after the fragment is destroyed.
 */
package com.zalvivan.doubleDefense.persontools.ui;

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
import com.zalvivan.doubleDefense.persontools.adapter.UserReportAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserReportEvent;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserReportFragment extends AnQuanBaseFragment {
    private RecyclerView mPullToRefreshRecyclerView;
    private EditText mSearchKeyEditText;
    private UserReportAdapter mAdapter;
    /**
     * Trimmed text of the search box; an empty string means no filtering, and initData sets it to
     * empty before the first load.
     */
    private String mSearchKey;
    /**
     * False from onCreate until onDestroy sets it true; the success and failure callbacks return
     * early while it is true.
     */
    private boolean mIsFinish;
    private LinearLayout mEmptyLayoutView;

    public static ChooseUserReportFragment newInstant() {
        Bundle args = new Bundle();
        ChooseUserReportFragment fragment = new ChooseUserReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "选择人员");
        mPullToRefreshRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSearchKeyEditText = view.findViewById(R.id.et_search_key);
        mEmptyLayoutView = view.findViewById(R.id.empty_layout);
        setLinearLayout();
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    /**
     * Gives the list a vertical layout manager; it must run before setValue attaches an adapter.
     */
    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(layoutManager);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        // Asks for initial focus on the list rather than on the search box.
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
            public void afterTextChanged(Editable s) {
                // Each edit triggers exactly one fetch: for empty text the first branch fetches
                // and the length check then returns, and for text such as "王" the first branch is
                // skipped and the last line fetches.
                mSearchKey = s.toString().trim();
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
        mSearchKey = "";
        getUserList();
    }

    private void getUserList() {
        // The request carries only the auth token, so the search key is applied to the names it
        // returns.
        HttpLayer
                .getInstance()
                .getHiddenExamineApi()
                .getUserReport(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserReportBean>>() {

                    @Override
                    public void onSucccess(List<UserReportBean> obj, String message) {
                        // Ignores responses that arrive after onDestroy.
                        if (mIsFinish) {
                            return;
                        }
                        // Reverses any earlier failure state by showing the list and hiding the
                        // empty layout.
                        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyLayoutView.setVisibility(View.GONE);
                        // Keeps the names that contain the key as a substring, and rows with a
                        // null name are dropped. For example, names ["张三", "李四"] with key "张" give
                        // ["张三"]. With an empty key or a null response the list is passed on
                        // unchanged.
                        List<UserReportBean> shown = obj;
                        if (!TextUtils.isEmpty(mSearchKey) && obj != null) {
                            shown = new ArrayList<>();
                            for (UserReportBean bean : obj) {
                                if (bean.getUserName() != null && bean.getUserName().contains(mSearchKey)) {
                                    shown.add(bean);
                                }
                            }
                        }
                        setValue(shown);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure the list is hidden and the empty layout shown; the next
                        // success restores both.
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                        mEmptyLayoutView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Logs the user out through LoginTask; unlike the other callbacks this one
                        // does not check mIsFinish.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Builds a new adapter on every response instead of updating the old one, so each load
     * replaces the whole list.
     */
    private void setValue(List<UserReportBean> datas) {
        mAdapter = new UserReportAdapter(getActivity(),datas);
        mAdapter.setOnItemClickListener(new UserReportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, UserReportBean data) {
                // Sends the user name, department name, department sn and user sn to whichever
                // subscriber listens for UserReportEvent, then closes this screen.
                UserReportEvent event=new UserReportEvent(data.getUserName(),data.getDepartmentName(),data.getDepartmentSn(),data.getUserSn());
                EventBusUtils.post(event);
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
