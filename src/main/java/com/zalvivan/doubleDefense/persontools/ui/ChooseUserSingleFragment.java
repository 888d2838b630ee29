/*
 * Lets the user pick one person of the current unit from a paged server-side list, searched by
 * user name. Unlike the "all" picker it adds no "全部" row. A search runs only when Enter is
 * released in the search box, because the text watcher is empty. Pull-to-refresh and load-more
 * reach getUserList through refreshOrLoadMore using the base fragment's mPageNum. A tap posts a
 * UserSingleEvent with the name and sn and then finishes the screen.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class ChooseUserSingleFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private EditText mSearchKeyEditText;
    private UserSingleAdapter mAdapter;
    private String mSearchKey;
    /**
     * False from onCreate until onDestroy sets it true; the callbacks return early when it is
     * true, so late responses leave the views alone.
     */
    private boolean mIsFinish;

    public static ChooseUserSingleFragment newInstant() {
        Bundle args = new Bundle();
        ChooseUserSingleFragment fragment = new ChooseUserSingleFragment();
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
        // Shared entry for refresh and load-more; the page sent is the base fragment's current
        // mPageNum.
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
                // Posts the chosen name and sn to UserSingleEvent subscribers, then closes this
                // picker.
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
        mSearchKeyEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of Enter, so holding or pressing the key does not
                // start a second search.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Needs a current focused view in the activity to get the window token for
                    // hiding the keyboard.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Takes the raw text without trimming, so leading or trailing spaces are sent
                    // to the server.
                    mSearchKey = mSearchKeyEditText.getText().toString();
                    // Resets paging so the search result starts from the first page.
                    mPageNum = 1;
                    getUserList();
                }
                // Returns false so the key event is not consumed and the EditText still handles
                // it.
                return false;
            }
        });

        // The watcher does nothing, so typing alone never queries; searching needs Enter.
        mSearchKeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        mSearchKey = "";
        getUserList();
    }

    private void getUserList() {
        // Request body: page number, status 1, page size 20, the unit sn and the name filter. The
        // initial load sends "" as userName.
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
                        // Passes the page and the server total to the base helper, together with
                        // the empty-state image and text.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter, obj, total, R.drawable.empty, "暂无人员");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure the helper gets a null list and a total of 0, so the empty
                        // state can be shown.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter, null, 0, R.drawable.empty, "暂无人员");

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Logs the user out through LoginTask; this callback does not check
                        // mIsFinish.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_single_list;
    }
}
