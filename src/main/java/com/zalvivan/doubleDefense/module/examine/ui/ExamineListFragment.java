/*
 * Loads a paged, searchable list of Examine records for one tab and opens a details screen when a
 * row is tapped. The title argument picks the state sent with each request, and text or voice
 * search from TaskVoiceView supplies the title filter. Every load goes through getExamineList to
 * the presenter, whose success or failed callback fills the pull-to-refresh list. Sticky
 * ExmineRefreshEvent and RefreshEvent posts reload only the visible fragment, and each event is
 * removed so it is not delivered again.
 */
package com.zalvivan.doubleDefense.module.examine.ui;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.examine.adapter.ExamineAdapter;
import com.zalvivan.doubleDefense.module.examine.bean.Examine;
import com.zalvivan.doubleDefense.module.examine.event.ExamineDetailsEvent;
import com.zalvivan.doubleDefense.module.examine.event.ExmineRefreshEvent;
import com.zalvivan.doubleDefense.module.examine.event.RefreshEvent;
import com.zalvivan.doubleDefense.module.examine.presenter.ExaminePresenter;
import com.zalvivan.doubleDefense.module.examine.view.ExamineView;
import com.zalvivan.doubleDefense.vocie.view.TaskVoiceView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamineListFragment extends AnQuanMVPFragment<ExaminePresenter> implements ExamineView {

    private PullToRefreshRecyclerView mRecyclerView;
    /**
     * Set true by initData, then cleared after a visible load or when the fragment becomes
     * visible.
     */
    private boolean isFirst;
    private static final String EXAMINE_ONE = "待审核";
    private static final String EXAMINE_TWO = "已审核";
    private static final String EXAMINE_THREE = "全部";
    private ExamineAdapter mAdapter;
    private String mTitle;
    /**
     * Sent as the title filter; starts empty and is replaced whole by each text or voice search.
     */
    private String mSearchContent = "";
    private TaskVoiceView mTaskVoiceView;

    /**
     * State sent with each request: 1, 2 or 3 from the title in initData, 0 if the title matches
     * none of the constants, and overwritten by a RefreshEvent while visible.
     */
    private int mState;
    /**
     * Position of the last tapped row, written by every click callback before the details screen
     * opens.
     */
    private int mItemPosition;


    /**
     * The title is stored under the key "title", and initData reads it back to choose mState. For
     * example, newInstance(EXAMINE_TWO) leads to state 2.
     */
    public static ExamineListFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ExamineListFragment instance = new ExamineListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.examine_task_list;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.taskListView);
        mTaskVoiceView = (TaskVoiceView) view.findViewById(R.id.TaskVoiceView);
        initRecycleView();
    }

    @Override
    public void setListener() {
        // Text and voice search behave the same: the new text replaces mSearchContent, and the
        // list is reloaded with the current page and state.
        mTaskVoiceView.setSearchContentListener(new TaskVoiceView.SearchContentListener() {
            @Override
            public void setContent(String searchContent) {
                mSearchContent = searchContent;
                getExamineList();
            }
        });
        mTaskVoiceView.setSearchVoiceContentListener(new TaskVoiceView.SearchVoiceContentListener() {
            @Override
            public void setVoiceContent(String searchContent) {
                mSearchContent = searchContent;
                getExamineList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the recognizer is cancelled first so that any recognition in
        // progress stops before it is destroyed.
        mTaskVoiceView.getSpeechRecognizer().cancel();
        mTaskVoiceView.getSpeechRecognizer().destroy();
    }

    @Override
    public void refreshOrLoadMore() {
        // Pull-to-refresh and load-more both send the same request; the page number comes from
        // mPageNum as the base class keeps it.
        getExamineList();
    }

    @Override
    public void initData() {
        isFirst = true;
        // A fragment that is not visible here neither reads its title nor loads, so its mState
        // keeps its earlier value until a RefreshEvent arrives while it is visible.
        if (getUserVisibleHint()) {
            if (getArguments() != null) {
                mTitle = getArguments().getString("title");
                // A title matching none of the three constants leaves mState unchanged, so the
                // request carries the earlier state.
                if (mTitle.equals(EXAMINE_ONE)) {
                    mState = 1;
                } else if (mTitle.equals(EXAMINE_TWO)) {
                    mState = 2;
                } else if (mTitle.equals(EXAMINE_THREE)) {
                    mState = 3;
                }
            }
            getExamineList();
            isFirst = false;
        }
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new ExamineAdapter(getActivity());
        // All six callbacks store the position, open ExamineDetailsActivity and then post an
        // ExamineDetailsEvent. They differ only in the label string, in the second flag (true for
        // item taps, false for details taps) and in the fourth flag (true only for the onNo pair).
        mAdapter.setOnItemClickListener(new ExamineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Examine examine) {
                mItemPosition = position;
                jumpActivity(ExamineDetailsActivity.class, false);
                EventBusUtils.post(new ExamineDetailsEvent(getActivity().getString(R.string.app_task_examine_yes), true, examine.getTaskSn(), false,
                        examine.getUnitSn(), examine.getTopUnitSn()));
            }

            @Override
            public void onDetailsClick(int position, Examine examine) {
                mItemPosition = position;
                jumpActivity(ExamineDetailsActivity.class, false);
                EventBusUtils.post(new ExamineDetailsEvent(getActivity().getString(R.string.app_task_examine_yes), false, examine.getTaskSn(), false,
                        examine.getUnitSn(), examine.getTopUnitSn()));
            }

            @Override
            public void onFailedItemClick(int position, Examine examine) {
                mItemPosition = position;
                jumpActivity(ExamineDetailsActivity.class, false);
                EventBusUtils.post(new ExamineDetailsEvent(getActivity().getString(R.string.app_task_examine_no), true, examine.getTaskSn(), false,
                        examine.getUnitSn(), examine.getTopUnitSn()));
            }

            @Override
            public void onFailedDetailsClick(int position, Examine examine) {
                mItemPosition = position;
                jumpActivity(ExamineDetailsActivity.class, false);
                EventBusUtils.post(new ExamineDetailsEvent(getActivity().getString(R.string.app_task_examine_no), false, examine.getTaskSn(), false,
                        examine.getUnitSn(), examine.getTopUnitSn()));
            }

            @Override
            public void onNoDetailsClick(int position, Examine examine) {
                mItemPosition = position;
                jumpActivity(ExamineDetailsActivity.class, false);
                EventBusUtils.post(new ExamineDetailsEvent(getActivity().getString(R.string.app_task_examine), false, examine.getTaskSn(), true,
                        examine.getUnitSn(), examine.getTopUnitSn()));
            }

            @Override
            public void onNoItemClick(int position, Examine examine) {
                mItemPosition = position;
                jumpActivity(ExamineDetailsActivity.class, false);
                EventBusUtils.post(new ExamineDetailsEvent(getActivity().getString(R.string.app_task_examine), true, examine.getTaskSn(), true,
                        examine.getUnitSn(), examine.getTopUnitSn()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Making the list focusable and requesting focus gives it the initial focus in this
        // layout.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public ExaminePresenter createPresenter() {
        return new ExaminePresenter(this);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void success(int total, List<Examine> list, String message) {
        // A null list is ignored and the current rows stay as they are. An empty list still goes
        // through the update, which is given the empty image and text.
        if (list == null) {
            return;
        }
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void failed(String message) {
        // A failure is shown as no rows with a total of 0, using the same empty image and text as
        // success.
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void nextError(int nextResponseCode, String nextMessage) {
        // Shows the server message, then logs the user out through LoginTask.
        showToast(nextMessage);
        LoginTask.ExitLogin(getActivity());
    }


    /**
     * 获取审核列表
     */
    private void getExamineList() {
        // For example, page 1, state 2 and search "abc" give current=1, size=20, state=2,
        // title=abc.
        Map<String, String> map = new HashMap<>(16);
        map.put("current", String.valueOf(mPageNum));
        map.put("size", String.valueOf(20));
        map.put("state", String.valueOf(mState));
        map.put("title", String.valueOf(mSearchContent));
        getPresenter().getExamineList(map);
    }

    /**
     * 列表刷新事件，可见时重新加载
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExmineRefreshEvent(ExmineRefreshEvent event) {
        // Events are handled only between creation and finish. An event that arrives outside that
        // window is neither consumed nor acted on.
        if (isCreate() && !isFinish()) {
            if (event != null) {
                // The sticky event is removed before the visibility check, so hidden fragments
                // that get it first also use it up.
                EventBusUtils.removeEvent(event);
                if (getUserVisibleHint()) {
                    getExamineList();
                    isFirst = false;
                }
            }
        }
    }

    /**
     * 切换标签时按新状态重新加载
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExmineRefreshEvent(RefreshEvent event) {
        if (isCreate() && !isFinish()) {
            if (event != null) {
                EventBusUtils.removeEvent(event);
                // Only the visible page takes the posted state, whatever its own title. For
                // example, tab 2 sets state 0.
                if (getUserVisibleHint()) {
                    // The event title is parsed with DataUtils.paseInt and replaces the state
                    // taken from the fragment's own title until the next RefreshEvent.
                    mState = DataUtils.paseInt(event.getTitle());
                    getExamineList();
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only clears isFirst; it does not start a load by itself.
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
            }

        }
    }


}
