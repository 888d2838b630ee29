/*
 * Shows the current user's review tasks in two tabs, pending (type 0) and reviewed (type 1),
 * fetched page by page from the review task API and optionally filtered by a hidden-trouble number
 * typed in the search box. Tab clicks, the search icon, the keyboard search action, onResume,
 * refresh or load-more, and two sticky EventBus events all lead to getReviewTaskList. That method
 * reads the inherited mPageNum, mType and the search text at the moment it is called. mIsFinish,
 * set in onDestroy, keeps late network replies from touching the list. Tapping an item opens
 * MyReViewTaskDetailsActivity, with type "1" to review it or "2" to view details.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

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
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.reviewtask.adapter.MyReviewTaskListAdapter;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的复查列表
 */
public class MyReViewTaskListFragment extends AnQuanBaseFragment {

    private RelativeLayout mNoExamineBt;
    private TextView mNoExamineTv;
    private View mNoExamineLine;
    private PullToRefreshRecyclerView mRecyclerView;
    private MyReviewTaskListAdapter mAdapter;
    private RelativeLayout mYesExamineBt;
    private TextView mYesExamineTv;
    private View mYesExamineLine;
    private EditText mSearchEt;
    private ImageView mSearchImage;

    /**
     * Sent as the "type" request field. Only the two tab methods change it, and each of them also
     * resets mPageNum to 1 and clears the search text.
     */
    private int mType = 0; //0 待复查 1 已复查
    /**
     * False from onCreate and true after onDestroy. Every callback in getReviewTaskList returns at
     * once when it is true, so a reply that arrives after destruction never updates the adapter.
     */
    private boolean mIsFinish;
    private boolean mIsFirst;
    /**
     * Set to true only by a BackPageEvent whose flag is true. From then on onBackPressed also
     * launches SplashActivity.
     */
    private boolean BackPageEvent = false;

    /**
     * The bundle is empty, so the fragment takes no arguments.
     */
    public static MyReViewTaskListFragment newInstance() {
        Bundle args = new Bundle();
        MyReViewTaskListFragment fragment = new MyReViewTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
        mIsFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_review_task_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "我的复查");
        mNoExamineBt = view.findViewById(R.id.hidden_examine_no_layout);
        mNoExamineTv = view.findViewById(R.id.hidden_examine_no_tv);
        mNoExamineLine = view.findViewById(R.id.hidden_examine_no_line);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mYesExamineBt = view.findViewById(R.id.hidden_examine_yes_layout);
        mYesExamineTv = view.findViewById(R.id.hidden_examine_yes_tv);
        mYesExamineLine = view.findViewById(R.id.hidden_examine_yes_line);
        mSearchEt = view.findViewById(R.id.search_et);
        mSearchImage = view.findViewById(R.id.search_image);
        // These two calls must come after all the findViewById lookups, because both use the view
        // fields filled above.
        setListener();
        initRecycleView();
    }


    /**
     * Sets up a linear list, registers the pull refresh/load-more listener through the base
     * helper, and wires the adapter's two item actions to the details activity.
     */
    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new com.zalvivan.doubleDefense.module.reviewtask.adapter.MyReviewTaskListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new MyReviewTaskListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClickReview(int position, HiddenExamine review) {
                // The tap goes on only when isFastClick returns true; any other tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mIsFirst = true;
                Bundle bundle = new Bundle();
                // The key "hiddenTroubleTaskSn" gets the hidden-trouble sn, and "taskSn" gets the
                // task sn. MyReViewTaskDetailsActivity reads exactly these keys.
                bundle.putString("hiddenTroubleTaskSn", review.getHiddenTroubleSn());
                bundle.putString("type", "1");//去复查
                bundle.putString("taskSn", review.getHiddenTroubleTaskSn());
                jumpActivity(MyReViewTaskDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemClickDetails(int position, HiddenExamine review) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("hiddenTroubleTaskSn", review.getHiddenTroubleSn());
                bundle.putString("type", "2");//查看详情
                bundle.putString("taskSn", review.getHiddenTroubleTaskSn());
                jumpActivity(MyReViewTaskDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();

    }

    private void setListener() {
        mNoExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoExamineSelected();
            }
        });
        mYesExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setYesExamineSelected();
            }
        });

        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Like the keyboard search action, this starts again from page 1.
                mPageNum = 1;
                getReviewTaskList();
            }
        });
        //搜索监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It resets to page 1 the same way the search
                // icon does and returns true to consume the action. Any other action returns false
                // and keeps its default handling.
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
     * Highlights the pending tab and dims the reviewed one. It then resets to page 1, clears the
     * search text and hides the keyboard if it is showing, and finally reloads.
     */
    private void setNoExamineSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mNoExamineLine.setVisibility(View.VISIBLE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mYesExamineLine.setVisibility(View.GONE);
        mType = 0;
        mPageNum = 1;
        // The box is cleared before the fetch, so this request sends an empty hiddenTroubleNumber
        // and a filter from one tab never carries over to the other.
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
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered. removeEvent clears the event so it is not delivered again on the next
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackPageEvent(BackPageEvent backPageEvent) {
        if (isCreate() && backPageEvent != null) {
            EventBusUtils.removeEvent(backPageEvent);
            // A true flag arms the splash redirect on back press. A false flag just reloads the
            // list.
            if (backPageEvent.isBackPageEvent()) {
                Log.d("LXX-----", "BackPageEvent");
                BackPageEvent = true;
                setPushBack(BackPageEvent);
            } else {
                getReviewTaskList();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataListViewEvent(UpdataListViewEvent updataListViewEvent) {
        // Same pattern as onBackPageEvent, but it also skips the event once isFinish() reports
        // true. The event's only effect is a reload with the current page, tab and search text.
        if (isCreate() && !isFinish() && updataListViewEvent != null) {
            EventBusUtils.removeEvent(updataListViewEvent);
            if (updataListViewEvent != null) {
                getReviewTaskList();
            }
        }
    }

    /**
     * The default back handling runs first; only if a back-page event armed the flag is
     * SplashActivity launched as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (BackPageEvent) {
            jumpActivity(SplashActivity.class, true);
        }
    }

    /**
     * Refresh or load-more hook. It fetches with whatever mPageNum currently holds, together with
     * the current tab and search text.
     */
    @Override
    public void refreshOrLoadMore() {
        getReviewTaskList();
    }

    private void setYesExamineSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mNoExamineLine.setVisibility(View.GONE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mYesExamineLine.setVisibility(View.VISIBLE);
        mType = 1;
        mPageNum = 1;
        mSearchEt.setText("");
        if (isSHowKeyboard(getActivity(), mSearchEt)) {
            hideSoftKeyboard(mSearchEt);
        }
        getReviewTaskList();
    }

    @Override
    public void initData() {

    }

    /**
     * Refetches every time the fragment resumes, for example on return from the details activity,
     * which was opened without finishing this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getReviewTaskList();
    }

    /**
     * 获取复查任务列表
     */
    private void getReviewTaskList() {
        // Request body for the first pending page with no search: current=1, size=20,
        // hiddenTroubleNumber="", type=0.
        Map<Object, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("hiddenTroubleNumber", mSearchEt.getText().toString());
        map.put("type", mType);
        // The request runs on the io scheduler and its callbacks come back on the main thread, so
        // they can update views directly.
        HttpLayer.getInstance().getMyReviewTaskApi().getMyReviewTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamine>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenExamine> data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // The page data and server total go to the base helper, along with the
                        // empty-state image and text it shows when there are no items.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无任务");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // Passing null and a total of 0 makes the helper fall back to the same
                        // empty state as an empty result.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无任务");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // This error path does not update the list; it calls LoginTask.ExitLogin
                        // on the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }

                }));
    }


}
