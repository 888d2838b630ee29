/*
 * Lets the user pick one person for a rectification, review or supervision task, using two tabs: a
 * common-users list and an all-users list with a search box. The user type from the arguments sets
 * the common tab's label, is passed to the adapter, and is sent as the type of every common-user
 * request. Both tabs share mPageNum, the adapter and the recycler, so each tab switch or new
 * search resets the page to 1 before loading. Tapping a row posts a UserSingleEvent and closes the
 * screen, while the add and delete buttons edit the common list on the server.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.persontools.adapter.HiddenUserSingleAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc    :  选择人员界面
 * </pre>
 */

public class ChooseHiddenUserSingleFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private HiddenUserSingleAdapter mAdapter;
    private EditText mSearchKeyEditText;
    //常用用户、所有用户
    private RelativeLayout mHiddenUserAllLayout, mHiddenCommonlyUserAllLayout;
    private TextView mHiddenUserAllTv, mHiddenCommonlyUserAllTv;
    private View mHiddenUserAllLine, mHiddenCommonlyUserAllLine;

    /**
     * Read from the "userType" argument in initViews; it stays 0 when no arguments were set, and
     * then the switch there leaves the common-tab label as the layout defines it.
     */
    private int mUserType;//1整改2复查3督办

    /**
     * Current search text, sent as userName by getUserList; initData sets it to an empty string
     * before the first request, so it is never null when sent.
     */
    private String mSearchKey;
    /**
     * Tracks the active tab. The default of false means the common-users tab, which initData loads
     * first; refreshOrLoadMore and setUserType both read this flag.
     */
    private boolean mIsSelectAllUser = false;
    /**
     * Set true in onDestroy. Every network callback below returns early when it is set, so no view
     * or adapter is touched after the fragment is destroyed.
     */
    private boolean mIsFinish;

    /**
     * Stores the type under "userType", the same key initViews reads back. For example,
     * newInstant(2) makes the common tab read 常用复查人 and makes common-user requests send type 2.
     */
    public static ChooseHiddenUserSingleFragment newInstant(int userType) {
        Bundle bundle = new Bundle();
        bundle.putInt("userType", userType);//1整改 2复查 3督办
        ChooseHiddenUserSingleFragment fragment = new ChooseHiddenUserSingleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_user_single_list;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "选择人员");
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        mSearchKeyEditText = rootView.findViewById(R.id.et_search_key);
        mHiddenUserAllLayout = (RelativeLayout) rootView.findViewById(R.id.hidden_user_layout);
        mHiddenUserAllTv = (TextView) rootView.findViewById(R.id.hidden_user_tv);
        mHiddenUserAllLine = rootView.findViewById(R.id.hidden_user_line);
        mHiddenCommonlyUserAllLayout = (RelativeLayout) rootView.findViewById(R.id.hidden_user_commonly_layout);
        mHiddenCommonlyUserAllTv = (TextView) rootView.findViewById(R.id.hidden_user_commonly_tv);
        mHiddenCommonlyUserAllLine = rootView.findViewById(R.id.hidden_user_commonly_line);
        if (getArguments() != null) {
            mUserType = getArguments().getInt("userType");//1整改 2复查 3督办
        }

        // Any value other than 1, 2 or 3 sets no label text.
        switch (mUserType){
            case 1:
                mHiddenCommonlyUserAllTv.setText("常用整改人");
                break;
            case 2:
                mHiddenCommonlyUserAllTv.setText("常用复查人");
                break;
            case 3:
                mHiddenCommonlyUserAllTv.setText("常用督办人");
                break;
        }
        // initRecycleView must run after mUserType is read, because the adapter is built with it.
        // It must also run before setListener, whose tab handlers push the tab flag into that
        // adapter.
        initRecycleView();
        setListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation so a new instance accepts network callbacks again.
        mIsFinish=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish=true;
    }

    /**
     * Reloads whichever list the active tab shows, using the current mPageNum. This keeps paging
     * from mixing the all-users and common-users endpoints.
     */
    @Override
    public void refreshOrLoadMore() {
        if (mIsSelectAllUser) {
            getUserList();
        } else {
            getCommonlyUserSingle();//常用
        }
    }

    private void initRecycleView() {
        mPullToRefreshRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        // The adapter gets mUserType as well as the tab flag later set through setUserType.
        mAdapter = new HiddenUserSingleAdapter(getActivity(),mUserType);//1整改 2复查 3督办
        mAdapter.setOnItemClickListener(new HiddenUserSingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserSingelBean userSingelBean) {
                // Picking a row posts that row's user name and userSn to subscribers, then closes
                // this screen.
                EventBusUtils.post(new UserSingleEvent(userSingelBean.getUserName(), userSingelBean.getUserSn()));
                finish();
            }

            @Override
            public void onAddItemClick(int position, UserSingelBean userSingelBean) {
                // Adds the user to the common list for mUserType. The visible list is not
                // reloaded; only a toast reports the result.
                addCommonlyUserSingle(userSingelBean.getUserSn());
            }

            @Override
            public void onDeleteItemClick(int position, UserSingelBean userSingelBean) {
                // The row position is passed along so the success callback can remove that exact
                // row locally.
                deleteCommonlyUserSingle(userSingelBean.getId(),position);
            }
        });
        mPullToRefreshRecyclerView.setAdapter(mAdapter);//设置适配器
        // Putting focus on the list at setup keeps it off the search box when the screen opens.
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();
    }

    private void setListener() {

        mSearchKeyEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter, so one press runs one search. Returning false
                // leaves the key event to the default handling as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Unlike afterTextChanged, this path does not trim the text before searching.
                    mSearchKey = mSearchKeyEditText.getText().toString();//搜索关键字
                    // A new search always starts from page 1.
                    mPageNum = 1;
                    getUserList();
                }
                return false;
            }
        });

        mSearchKeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit searches at once with the trimmed text. For example, typing "  a"
                // searches for "a". Clearing the box sends an empty userName once, because the
                // length check below then returns before the second call.
                mSearchKey = s.toString().trim();
                mPageNum = 1;
                if(TextUtils.isEmpty(mSearchKey)) {
                    mSearchKey="";
                    getUserList();
                }
                if (mSearchKey.length() < 1) {//字符不少于1的时候开始搜索
                    return;
                }
                getUserList();
            }
        });
        mHiddenUserAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllUserSelected();
            }
        });
        mHiddenCommonlyUserAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCommonlySelected();
            }
        });
    }


    /**
     * 全部人员选中
     */
    private void setAllUserSelected() {
        // The flag is set first so setUserType passes true to the adapter, and the page is reset
        // before getUserList reads it.
        mIsSelectAllUser = true;
        mHiddenUserAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mHiddenUserAllLine.setVisibility(View.VISIBLE);
        mHiddenCommonlyUserAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mHiddenCommonlyUserAllLine.setVisibility(View.GONE);
        // The search box is shown only on this tab, and getUserList reuses whatever mSearchKey was
        // last typed.
        mSearchKeyEditText.setVisibility(View.VISIBLE);
        mPageNum = 1;
        setUserType();
        getUserList();
    }

    /**
     * 常用
     */
    private void setCommonlySelected() {
        mIsSelectAllUser = false;
        mHiddenUserAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mHiddenUserAllLine.setVisibility(View.GONE);
        mHiddenCommonlyUserAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mHiddenCommonlyUserAllLine.setVisibility(View.VISIBLE);
        // The search box is hidden and its keyboard closed, since the common-list request sends no
        // userName.
        mSearchKeyEditText.setVisibility(View.GONE);
        mPageNum = 1;
        if (isSHowKeyboard(getActivity(), mSearchKeyEditText)) {
            hideSoftKeyboard(mSearchKeyEditText);
        }
        setUserType();
        getCommonlyUserSingle();//常用人员
    }

    /**
     * 设置类型，是否显示添加，取消按钮
     *
     */
    private void setUserType() {
        // The null check covers calls made before initRecycleView has created the adapter.
        if (mAdapter != null) {
            mAdapter.setAllUser(mIsSelectAllUser);
        }
    }

    @Override
    public void initData() {
        // Starts on the common tab, matching mIsSelectAllUser's default of false.
        mSearchKey="";
        getCommonlyUserSingle();//常用人员
    }

    /**
     * 获取人员
     */
    private void getUserList() {
        // The request body holds page mPageNum, 20 per page, status 1, the unit serial from
        // BaseApplication and the search text. The common-list request below uses the same paging
        // fields but adds type and sends no userName.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("status", 1);
        map.put("size", 20);
        map.put("unitSn", BaseApplication.getInstance().getUnitSN());
        map.put("userName", mSearchKey);
        HttpLayer.getInstance()
                .getLoginApi()
                .getUserSingle(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<UserSingelBean>subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<UserSingelBean>>() {
                    @Override
                    public void onSucccess(int total, List<UserSingelBean> userSingelBeans, String message) {
                        if(mIsFinish){
                            return;
                        }
                        // Passes the list and total to the base helper, together with the
                        // empty-state drawable and the 暂无人员 text for when nothing comes back.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter,userSingelBeans,total,R.drawable.empty,"暂无人员");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if(mIsFinish){
                            return;
                        }
                        // A failure is passed to the same helper as an empty result: a null list
                        // with total 0.
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter,null,0,R.drawable.empty,"暂无人员");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // This callback hands the activity to LoginTask.ExitLogin instead of
                        // updating the list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取常用人员
     */
    private void getCommonlyUserSingle() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        // type carries mUserType, the same value addCommonlyUserSingle sends, so adding and
        // listing use one role's list.
        map.put("type", mUserType);//1整改 2复查 3督办
        map.put("status", 1);
        map.put("unitSn", BaseApplication.getInstance().getUnitSN());
        HttpLayer.getInstance()
                .getLoginApi()
                .getCommonlyUserSingle(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<UserSingelBean>subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<UserSingelBean>>() {
                    @Override
                    public void onSucccess(int total, List<UserSingelBean> userSingelBeans, String message) {
                        if(mIsFinish){
                            return;
                        }
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter,userSingelBeans,total,R.drawable.empty,"暂无人员");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if(mIsFinish){
                            return;
                        }
                        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView,mAdapter,null,0,R.drawable.empty,"暂无人员");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 添加常用人员
     */
    private void addCommonlyUserSingle(String userSn) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("userSn", userSn);//用户Sn
        map.put("type", mUserType);//1整改 2复查 3督办
        HttpLayer.getInstance()
                .getLoginApi()
                .addCommonlyUserSingle(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<String>subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        // The server's message is shown as a toast on both success and failure.
                        if(mIsFinish){
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if(mIsFinish){
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * 删除常用人员
     */
    private void deleteCommonlyUserSingle(String id, final int pos) {
        Map<String, Object> map = new HashMap<>(16);
        // Deletion sends the row's id, not the userSn that adding uses.
        map.put("id", id);
        HttpLayer.getInstance()
                .getLoginApi()
                .deleteCommonlyUserSingle(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<String>subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if(mIsFinish){
                            return;
                        }
                        showToast(message);
                        // Removes the row locally at the position captured when it was tapped, so
                        // the list updates without a reload. pos must still point to that row when
                        // the reply arrives.
                        mAdapter.getList().remove(pos);
                        mAdapter.notifyDataSetChanged();
                        // When the removed row was the first one, the common list is fetched again
                        // at the current mPageNum.
                        if (pos == 0) {
                            getCommonlyUserSingle();//刷新数据
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if(mIsFinish){
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
