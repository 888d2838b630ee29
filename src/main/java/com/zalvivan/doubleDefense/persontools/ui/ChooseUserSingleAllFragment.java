/*
 * Lets the user pick one person of the current unit from a paged server-side list that starts with
 * a "全部" entry. Pull-to-refresh and load-more go through the listener registered in
 * initRecycleView to refreshOrLoadMore, which reloads using the base fragment's mPageNum. Every
 * text change resets the page to 1 and searches by user name on the server. A tap posts a
 * UserSingleEvent with the chosen name and sn and then finishes the screen. mIsFinish stops
 * callbacks from touching views after onDestroy.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.persontools.adapter.UserSingleAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseUserSingleAllFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private EditText mSearchKeyEditText;
    private UserSingleAdapter mAdapter;
    private String mSearchKey;
    /**
     * False from onCreate until onDestroy; the response callbacks return early when it is true.
     */
    private boolean mIsFinish;

    public static ChooseUserSingleAllFragment newInstant() {
        Bundle args = new Bundle();
        ChooseUserSingleAllFragment fragment = new ChooseUserSingleAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "选择人员");
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        mSearchKeyEditText = view.findViewById(R.id.et_search_key);
        initRecycleView();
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

    @Override
    public void refreshOrLoadMore() {
        getUserList();
    }

    private void initRecycleView() {
        mPullToRefreshRecyclerView.setLinearLayout();
        // Hooks the list's pull and load-more gestures to this fragment, which routes them to
        // refreshOrLoadMore.
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        mAdapter = new UserSingleAdapter(getActivity());
        mAdapter.setOnItemClickListener(new UserSingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, UserSingelBean data) {
                // For the synthetic "全部" row the event carries the sn "-1".
                UserSingleEvent event=new UserSingleEvent(data.getUserName(),data.getUserSn());
                EventBusUtils.post(event);
                finish();
            }
        });
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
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
                mSearchKey = s.toString().trim();
                // Resets paging so a new search starts from the first page. Then, as in the other
                // pickers, empty text fetches once inside the first branch and returns at the
                // length check, while non-empty text fetches once at the end.
                mPageNum = 1;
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
        // Request body: page number, status 1, page size 20, the unit sn from the application and
        // the name filter. An empty mSearchKey sends "" as userName.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("status", 1);
        map.put("size", 20);
        map.put("unitSn",BaseApplication.getInstance().getUnitSN());
        map.put("userName", mSearchKey);
        HttpLayer
                .getInstance()
                .getLoginApi()
                .getUserSingle(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<UserSingelBean>>() {

                    @Override
                    public void onSucccess(int total, List<UserSingelBean> obj, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // Only on the first page, a row named "全部" with sn "-1" is inserted at
                        // index 0, so it appears once at the top and not on later pages. This
                        // relies on obj being non-null and modifiable.
                        if(mPageNum==1){
                            UserSingelBean data=new UserSingelBean();
                            data.setUserName("全部");
                            data.setUserSn("-1");
                            obj.add(0,data);
                        }
                        // Hands the page and the server total to the base helper, together with
                        // the empty-state image and text.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter, obj, total, R.drawable.empty, "暂无人员");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure the helper gets a null list and a total of 0, along with the
                        // same empty-state image and text.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter, null, 0, R.drawable.empty, "暂无人员");

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Logs the user out through LoginTask, without the mIsFinish check.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_single_list;
    }
}
