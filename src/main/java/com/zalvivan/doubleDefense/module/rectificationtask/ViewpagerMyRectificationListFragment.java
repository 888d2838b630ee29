/*
 * Lists the user's rectification tasks in one of three states, chosen by the title passed to
 * newInstant, with paging and search by hidden-trouble number. setValue maps the title to mState
 * and requests the first page. getList sends mState, the page and any search text to the server
 * and hands the rows to the base class's pull-to-refresh helper. Pull to refresh, the search key
 * and the UpdataListViewEvent posted by the fill screen all call getList again. Tapping an item
 * opens MyRectificationTaskDetailActivity with the item's serials and the state.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.MyRectificationTaskAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationBean;
import com.zalvivan.doubleDefense.module.rectificationtask.event.bageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewpagerMyRectificationListFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mListView;
    /**
     * Holds 0, 1 or 2 depending on the title; it is sent as "type" in every list request, given to
     * the adapter, and passed to the detail screen.
     */
    private int mState;
    private EditText mHiddenDangerSearchView;
    private MyRectificationTaskAdapter adapter;

    /**
     * The title stored in the arguments is this fragment's only input; setValue compares it with
     * three fixed titles.
     */
    public static ViewpagerMyRectificationListFragment newInstant(String title) {
        Bundle args = new Bundle();
        ViewpagerMyRectificationListFragment fragment = new ViewpagerMyRectificationListFragment();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_rectification_task_list;
    }

    @Override
    public void initViews(View view) {
        mListView = view.findViewById(R.id.myInspectionTaskList);
        mHiddenDangerSearchView = view.findViewById(R.id.hiddenDangerSearch);
        // Besides setting mState, setValue sends the first page request from here.
        setValue();

    }


    @Override
    public void initData() {
        // The adapter receives the value mState holds at this point, so setValue must already have
        // set it.
        adapter = new MyRectificationTaskAdapter(getActivity(), mState);
        mListView.setLinearLayout();
        mListView.setAdapter(adapter);
        setOnPullLoadMoreListener(mListView);
        mListView.setFocusable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.requestFocus();
        adapter.setOnItemChildrenClickListener(new MyRectificationTaskAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, MyRectificationBean itemData) {

                // When ClickUtil.isFastClick returns false, the tap is dropped and no detail
                // screen opens.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("taskSn", itemData.getHiddenTroubleTaskSn());
                bundle.putString("hiddenTroubleSn", itemData.getHiddenTroubleSn());
                // The state goes to the detail activity as a string, so the third title sends "2".
                bundle.putString("type",   String.valueOf(mState));
                jumpActivity(MyRectificationTaskDetailActivity.class, bundle, false);

            }
        });
        mHiddenDangerSearchView.setOnEditorActionListener(new TextView.
                OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search starts again from page 1. The typed number is read inside
                    // getList.
                    mPageNum = 1;
                    getList(mPageNum);
                    return true;
                }
                return false;
            }
        });
    }

    private void setValue() {
        // A title that matches none of the three leaves mState at 0 and sends no request until a
        // refresh, search or event calls getList.
        if (getArguments().getString("title").equalsIgnoreCase("待整改")) {
            mState = 0;
            getList(mPageNum);
        } else if (getArguments().getString("title").equalsIgnoreCase("被驳回")) {
            mState = 1;
            getList(mPageNum);
        } else if (getArguments().getString("title").equalsIgnoreCase("已整改")) {
            mState = 2;
            getList(mPageNum);
        }
    }

    @Override
    public void refreshOrLoadMore() {
        getList(mPageNum);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Because the subscription is sticky, an event posted while this fragment was not registered
     * is still delivered when it registers; the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataListViewEvent(UpdataListViewEvent model) {
        if (!isCreate()) {
            return;
        }

        if (isFinish()) {
            return;
        }
        if (model != null) {
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBusUtils.removeEvent(model);
        } else {
            return;
        }

        // Reloads from page 1 so the list reflects a submit or report made on the fill screen.
        if (model != null) {
            mPageNum = 1;
            getList(mPageNum);
        }
    }

    /**
     * Requests page num with 20 rows per page for the current mState. hiddenTroubleNumber is added
     * only when the search box is not empty; for example, typing "123" adds hiddenTroubleNumber
     * "123", and an empty box lists everything in that state.
     */
    public void getList(int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", num);
        map.put("size", 20);
        map.put("type", mState);
        if (!TextUtil.isEmpty(mHiddenDangerSearchView.getText().toString())) {
            map.put("hiddenTroubleNumber", mHiddenDangerSearchView.getText().toString());
        }
        HttpLayer.getInstance().getHiddenExamineApi()
                .postRectificationList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MyRectificationBean>>() {
                    @Override
                    public void onSucccess(int total, List<MyRectificationBean> rows, String message) {
                        // The result is dropped once the fragment has finished, because the update
                        // touches its views.
                        if (isFinshed()) return;
                        updatePullToRefreshRecyclerView(mListView, adapter, rows, total, R.drawable.empty, getString(R.string.empty));
                        // A successful load posts bageEvent(true), and a failed load posts
                        // bageEvent(false) below.
                        EventBusUtils.post(new bageEvent(true));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) return;
                        // On failure the list is reset to the empty view with a total of 0.
                        updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty));
                        EventBusUtils.post(new bageEvent(false));
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) return;
                        showToast(message);
                        // As on the fill screen, this error path logs the user out after showing
                        // the message.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }
}
