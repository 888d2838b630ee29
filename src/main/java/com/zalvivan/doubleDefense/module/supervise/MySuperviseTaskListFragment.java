/*
 * Lists the user's supervise tasks in a pull-to-refresh list, split into a pending tab (type 0)
 * and a reviewed tab (type 1) and filtered by a search box. Every load goes through
 * getReviewTaskList, which posts the current page, a page size of 20, the search text and mType,
 * then hands the results to updatePullToRefreshRecyclerView. Loads are started by onResume, tab
 * switches, the search icon or keyboard action, pull refresh or load more, and a sticky
 * BackPageEvent whose flag is false. mIsFinish, set in onDestroy, stops late responses from
 * touching the views.
 */
package com.zalvivan.doubleDefense.module.supervise;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;
import com.zalvivan.doubleDefense.module.supervise.adapter.MySuperviseTaskListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的督办任务列表页面fragment
 */
public class MySuperviseTaskListFragment extends AnQuanBaseFragment {

    /**
     * 待审
     */
    private RelativeLayout mNoExamineBt;
    private TextView mNoExamineTv;
    private View mNoExamineLine;
    /**
     * 已审
     */
    private RelativeLayout mYesExamineBt;
    private TextView mYesExamineTv;
    private View mYesExamineLine;

    /**
     * Selected tab, 0 for pending and 1 for reviewed; it is sent as "type" with every list
     * request.
     */
    private int mType = 0;

    private PullToRefreshRecyclerView mRecyclerView;
    private MySuperviseTaskListAdapter mAdapter;

    private EditText mSearchEt;
    private ImageView mSearchImage;

    /**
     * Becomes true in onDestroy; all three network callbacks return early when it is set, so a
     * response that arrives after the fragment is gone never updates the list.
     */
    private boolean mIsFinish;
    private boolean mIsFirst;

    /**
     * Set only by a BackPageEvent with a true flag; once set, onBackPressed also opens
     * SplashActivity.
     */
    private boolean BackPageEvent = false;

    public static MySuperviseTaskListFragment newInstance() {
        Bundle args = new Bundle();
        MySuperviseTaskListFragment fragment = new MySuperviseTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_task_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are reset on every create, so a recreated fragment starts out accepting
        // responses again.
        this.mIsFinish = false;
        this.mIsFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mIsFinish = true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "我的督办");

        /**
         * 待审
         */
        this.mNoExamineBt = (RelativeLayout) rootView.findViewById(R.id.hidden_examine_no_layout);
        this.mNoExamineTv = (TextView) rootView.findViewById(R.id.hidden_examine_no_tv);
        this.mNoExamineLine = (View) rootView.findViewById(R.id.hidden_examine_no_line);
        this.mRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        /**
         * 已审
         */
        this.mYesExamineBt = (RelativeLayout) rootView.findViewById(R.id.hidden_examine_yes_layout);
        this.mYesExamineTv = (TextView) rootView.findViewById(R.id.hidden_examine_yes_tv);
        this.mYesExamineLine = (View) rootView.findViewById(R.id.hidden_examine_yes_line);
        this.mSearchEt = (EditText) rootView.findViewById(R.id.search_et);
        this.mSearchImage = (ImageView) rootView.findViewById(R.id.search_image);

        setListener();
        /**
         * 格式化RecycleView
         */
        initRecycleView();
    }

    private void initRecycleView() {
        this.mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        this.mAdapter = new MySuperviseTaskListAdapter(getActivity());
        // The review action opens MySuperviseTaskDetailsActivity with both serial numbers, and the
        // details action opens SuperviseTaskDetailsActivity with one. The key hiddenTroubleTaskSn
        // carries getHiddenTroubleSn and taskSn carries getHiddenTroubleTaskSn, which matches the
        // keys the detail activities read.
        this.mAdapter.setOnItemChildrenClickListener(new MySuperviseTaskListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClickReview(int pos, HiddenExamine item) {
                // The tap goes on only when ClickUtil.isFastClick returns true; otherwise it is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("hiddenTroubleTaskSn", item.getHiddenTroubleSn());
                bundle.putString("taskSn", item.getHiddenTroubleTaskSn());
                jumpActivity(MySuperviseTaskDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemClickDetails(int pos, HiddenExamine item) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("hiddenTroubleTaskSn", item.getHiddenTroubleSn());
                jumpActivity(SuperviseTaskDetailsActivity.class, bundle, false);
            }
        });
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mRecyclerView.setFocusable(true);
        this.mRecyclerView.setFocusableInTouchMode(true);
        this.mRecyclerView.requestFocus(); //过滤到listView首行获取焦点
    }

    private void setListener() {
        /**
         * 待审
         */
        this.mNoExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoExamineSelected();
            }
        });
        /**
         * 已审
         */
        this.mYesExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setYesExamineSelected();
            }
        });

        this.mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same ClickUtil gate as the list items, so a dropped tap sends no
                // request.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Like the keyboard search action, this starts again from page 1.
                mPageNum = 1;
                getReviewTaskList();
            }
        });
        this.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed by returning true; any other
                // action returns false, so the default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(mSearchEt);
                    mPageNum = 1;
                    getReviewTaskList();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * mPageNum is not reset here, so coming back from a detail screen reloads whatever page, tab
     * and search text were last in effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        getReviewTaskList();
    }

    /**
     * 待审
     */
    private void setNoExamineSelected() {
        this.mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        this.mNoExamineLine.setVisibility(View.VISIBLE);
        this.mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        this.mYesExamineLine.setVisibility(View.GONE);
        this.mType = 0;
        this.mPageNum = 1;

        mSearchEt.setText("");
        if (isSHowKeyboard(getActivity(), mSearchEt)) {
            hideSoftKeyboard(mSearchEt);
        }
        getReviewTaskList();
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
     * Sticky, so an event posted before this fragment registered is still delivered once it does.
     * It is removed after handling so it is not delivered again. A true flag only switches on
     * back-page mode without reloading, while a false flag reloads the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackPageEvent(BackPageEvent event) { //点击返回键后刷新列表
        if (!isCreate() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.isBackPageEvent()) {
            Log.d("LXX-----", "BackPageEvent");
            BackPageEvent = true;
            setPushBack(BackPageEvent);
        } else {
            getReviewTaskList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (BackPageEvent) {
            jumpActivity(SplashActivity.class, true);
        }
    }

    @Override
    public void refreshOrLoadMore() {
        getReviewTaskList();
    }

    /**
     * 已审
     */
    private void setYesExamineSelected() {
        this.mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        this.mNoExamineLine.setVisibility(View.GONE);
        this.mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        this.mYesExamineLine.setVisibility(View.VISIBLE);
        this.mType = 1;
        this.mPageNum = 1;

        mSearchEt.setText("");
        if (isSHowKeyboard(getActivity(), mSearchEt)) {
            hideSoftKeyboard(mSearchEt);
        }
        getReviewTaskList();
    }

    /**
     * 获取我的督办列表
     */
    private void getReviewTaskList() {
        // The map holds four keys: current is mPageNum, size is fixed at 20, hiddenTroubleNumber
        // is the raw search text, and type is mType. For example, after a load-more on the
        // reviewed tab it sends current 2, size 20, type 1.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("hiddenTroubleNumber", mSearchEt.getText().toString());
        map.put("type", mType);

        // The request runs on the IO scheduler and its callbacks run on the Android main thread,
        // which is why they can update the views directly.
        HttpLayer.getInstance().getMyReviewTaskApi()
                .getMySuperviseTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamine>>() {
                    @Override
                    public void onSucccess(int totalCount, List<HiddenExamine> data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // The total count is passed through, so the helper can decide between replacing
                        // the list, appending, or showing the empty view.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, totalCount, R.drawable.empty, "暂无任务");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // A failure is passed to the same helper with no data and a count of 0,
                        // together with the same empty image and text as a success.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无任务");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // Unlike onFailed, this path leaves the list alone and calls
                        // LoginTask.ExitLogin with the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
