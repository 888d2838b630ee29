/*
 * Shows one task's child tasks as pages, along with a header, a progress bar and a list of the
 * current task's fill records. initData reads the "taskSn" argument into mParentTaskSn and asks
 * the presenter for its children. onChildrenListSuccess makes the first child the current task
 * (mTaskSn), requests its details and fill list, and builds one page per child; selecting a page
 * makes the same two requests for that child. Each details response fills the header and bar and
 * records the task's parent in mCheckdParentSn, which the top and back buttons compare with
 * mParentTaskSn. mIsBack is shared between the back button and the details callback, so it must be
 * set before the details request goes out.
 */
package com.zalvivan.doubleDefense.module.queryTask;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.review.adapter.ReViewContentListAdapter;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.review.persenter.MyReviewDetailsPersenter;
import com.zalvivan.doubleDefense.module.review.view.MyReviewDetailsView;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务详情
 */
public class QueryTaskDetailsFragment extends AnQuanMVPFragment<MyReviewDetailsPersenter> implements MyReviewDetailsView {
    private RegularFontTextView mReviewNumber;
    private RegularFontTextView mTotalTime;
    private SeekBar mSeekBar;
    private RegularFontTextView mReviewStarTime;
    private RegularFontTextView mReviewEndTime;
    private MediumFontTextView mTaskPage;
    private ViewPagerForScrollView mViewPager;
    private Button mTopButton;
    private Button mNextButton;
    private Button mBackButton;
    private RecyclerView mRecycleView;
    private ReViewContentListAdapter mAdapter;
    private LinearLayout mAllLayout;
    private LinearLayout mButtonLayout;
    private List<Fragment> mFragmentList;
    private FragmentsPagerAdapter mViewPagerAdapter;
    private String mTaskSn;
    private String mParentTaskSn;
    private boolean mIsExpanded;
    private boolean mIsBack = false;
    private String mCheckdParentSn;

    /**
     * The number is stored under "taskSn", and initData reads it back from that key as
     * mParentTaskSn, the starting task whose children are loaded first.
     */
    public static QueryTaskDetailsFragment newInstance(String taskSn) {
        Bundle bundle = new Bundle();
        bundle.putString("taskSn", taskSn);
        QueryTaskDetailsFragment fragment = new QueryTaskDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitleName(rootView, "任务详情");
        mReviewNumber = (RegularFontTextView) rootView.findViewById(R.id.review_details_task_number);
        mTotalTime = (RegularFontTextView) rootView.findViewById(R.id.review_details_total_time);
        mSeekBar = (SeekBar) rootView.findViewById(R.id.review_process_bar);
        mReviewStarTime = (RegularFontTextView) rootView.findViewById(R.id.review_star_time);
        mReviewEndTime = (RegularFontTextView) rootView.findViewById(R.id.review_end_time);
        mTaskPage = (MediumFontTextView) rootView.findViewById(R.id.c_task_num);
        mViewPager = (ViewPagerForScrollView) rootView.findViewById(R.id.view_pager);
        mTopButton = (Button) rootView.findViewById(R.id.top_bt);
        mNextButton = (Button) rootView.findViewById(R.id.next_bt);
        mBackButton = (Button) rootView.findViewById(R.id.back_bt);
        mRecycleView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mAllLayout = (LinearLayout) rootView.findViewById(R.id.all_layout);
        mButtonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
        mSeekBar.setEnabled(false); // 不可拖动
        // The layout manager is attached once here, so each later initRecycleView call only has to
        // swap in an adapter.
        setLinearLayout();
    }

    /**
     * Sends current "1" and size "-1" as strings with the task number. The result arrives in
     * onChildrenListSuccess or onChildrenListFailed.
     */
    private void getChildrenList(String parentTaskSn) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", String.valueOf(1));
        params.put("size",String.valueOf(-1));
        params.put("taskSn", parentTaskSn);
        getPresenter().getChildrenList(params);
    }

    @Override
    public void setListener() {
        mTopButton.setOnClickListener(new View.OnClickListener() { // 上一个
            @Override
            public void onClick(View v) {
                // Each handler goes on only when ClickUtil.isFastClick() returns true.
                if(!ClickUtil.isFastClick()) {
                    return;
                }
                // Before the first details response mCheckdParentSn is null, so this equals check
                // is false and the reload goes ahead.
                if(mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                    return;
                }
                // Cleared so that the details requests made after the children arrive do not
                // rebuild the pager as a single page.
                mIsBack = false;
                showLoadingDailog();
                getChildrenList(mParentTaskSn);
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() { // 下一个
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()) {
                    return;
                }
                mIsBack = false;
                showLoadingDailog();
                // Loads the children of the task on the current page. The response replaces every
                // page with those children and makes the first one current.
                getChildrenList(mTaskSn);
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() { // 返回上一级
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()) {
                    return;
                }
                if(mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                    return;
                }
                // No loading dialog is shown here. The parent's details come back through
                // onSelectBusinessSuccess, which sees mIsBack set and shows the parent as the only
                // page.
                mIsBack = true;
                getTaskDetails(mCheckdParentSn);
            }
        });


    }

    /**
     * Builds a new adapter on every fill-list response; onFailed passes null. rowStates is created
     * fresh with each adapter, so expanded rows reset whenever the list reloads.
     */
    private void initRecycleView(List<TaskFill> taskFillList) {
        // 设置适配器
        mAdapter = new ReViewContentListAdapter(getActivity(), taskFillList);
        final Map<Integer, Boolean> rowStates = new HashMap<>(16);
        mAdapter.setOnItemClickListener(new ReViewContentListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, TaskFill taskFill) {
                // Example: the first click on row 2 finds no entry, so it expands; the next click
                // finds TRUE and collapses it. A click on row 4 in between drops row 2's flag, so
                // row 2 would expand again.
                if (!ClickUtil.isFastClick()) return;
                // The clicked row's flag flips; the adapter shows only that row open, so the flags
                // of the other rows are dropped.
                mIsExpanded = !Boolean.TRUE.equals(rowStates.get(position));
                rowStates.clear();
                rowStates.put(position, mIsExpanded);
                mAdapter.setPosition(position, mIsExpanded);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
    }

    /**
     * Each page fragment gets its child, a 1-based index and the child count. For 3 children, the
     * pages are (child0, 1, 3), (child1, 2, 3) and (child2, 3, 3).
     */
    private void initViewPager(final List<TaskChildren> taskChildrenList) {
        mFragmentList = new ArrayList<>();

        for(int i = 0; i <= taskChildrenList.size() - 1; i++) {
            mFragmentList.add(QueryMyTaskDetailsListFragment.newInstance(taskChildrenList.get(i), i + 1, taskChildrenList.size()));
        }

        // The old adapter is cleared from the pager before the new one replaces it.
        if(mViewPagerAdapter != null) {
            mViewPagerAdapter.clear(mViewPager);
        }
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the child count, so every page is kept alive.
        mViewPager.setOffscreenPageLimit(taskChildrenList.size());
        // Removes the listener bound to the previous list; otherwise selecting a page could look
        // up a position in a stale list.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPosition(taskChildrenList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Making the selected child mTaskSn is what lets the next button load that child's own
     * children.
     */
    private void setPosition(TaskChildren taskChildren) {
        mTaskSn = taskChildren.getTaskSn();
        getTaskDetails(mTaskSn);
        getMyTaskFillList(mTaskSn);
    }

    @Override
    public void initData() {
        // Without arguments mParentTaskSn stays null.
        if (getArguments() != null) {
            mParentTaskSn = getArguments().getString("taskSn");
        }
        showLoadingDailog();
        getChildrenList(mParentTaskSn); // 查询子任务列表，默认显示第一个
    }

    @Override
    public MyReviewDetailsPersenter createPresenter() {
        return new MyReviewDetailsPersenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_query_task_details;
    }

    @Override
    public void onChildrenListSuccess(int total, List<TaskChildren> taskChildrenList, String message) {
        hideLoadingDialog();
        mButtonLayout.setVisibility(View.VISIBLE);
        mTaskPage.setText("共(" + String.valueOf(taskChildrenList.size()) + ")项");
        mTaskSn = taskChildrenList.get(0).getTaskSn();
        getTaskDetails(taskChildrenList.get(0).getTaskSn());
        getMyTaskFillList(taskChildrenList.get(0).getTaskSn());
        initViewPager(taskChildrenList);
    }

    @Override
    public void onSelectBusinessSuccess(MainTaskDetails taskDetails, String message) {
        if(taskDetails == null) {
            return;
        }
        // After this branch, the header and mCheckdParentSn are filled as well.
        if(mIsBack) { // 返回上一级（加载嵌套viewpager）
            // The parent's details are copied into a single TaskChildren so that the pager can
            // show it as a one-page list.
            List<TaskChildren> taskChildrens = new ArrayList<>();
            TaskChildren taskChildren = new TaskChildren();
            taskChildren.setTitle(taskDetails.getTitle());
            taskChildren.setContent(taskDetails.getContent());
            taskChildren.setTaskSn(taskDetails.getTaskSn());
            taskChildren.setTaskCompleteDate(taskDetails.getTaskCompleteDate());
            taskChildren.setOverDate(taskDetails.getOverDate());
            taskChildrens.add(taskChildren);
            mTaskSn = taskChildren.getTaskSn();
            mTaskPage.setText("共(" + String.valueOf(taskChildrens.size()) + ")项");
            getMyTaskFillList(mTaskSn);
            initViewPager(taskChildrens);
        }
        // This parent number is what the top and back buttons test and what the back button loads
        // next.
        mCheckdParentSn = taskDetails.getParentTaskSn();
        if (taskDetails.getTaskNo() != null) { // 任务编号
            mReviewNumber.setText(taskDetails.getTaskNo());
        }
        if (taskDetails.getPublishDate() != null) { // 发布时间
            mReviewStarTime.setText(taskDetails.getPublishDate());
        } else {
            mReviewStarTime.setText("暂无发布时间");
        }
        if (taskDetails.getTaskCompleteDate() != null) { // 任务完成时间
            mReviewEndTime.setText(taskDetails.getTaskCompleteDate());
        }
        // The two times are parsed with different patterns: the publish date includes seconds, the
        // completion date does not.
        long publishTime = TimeUtils.string2Millis(taskDetails.getPublishDate(), "yyyy-MM-dd HH:mm:ss"); // 发布时间
        long completeTime = TimeUtils.string2Millis(taskDetails.getTaskCompleteDate(), "yyyy-MM-dd HH:mm"); // 任务完成时间
        long overTime = 0;
        // For state 6 the bar runs to the recorded over date; for any other state it runs to the
        // current time.
        if(DataUtils.paseInt(taskDetails.getState())== 6) {
            overTime = TimeUtils.string2Millis(taskDetails.getOverDate(),"yyyy-MM-dd HH:mm:ss"); // 任务结束时间
        } else {
            overTime = TimeUtils.string2Millis(TimeUtils.getCurrentTimeFormat2(),"yyyy-MM-dd HH:mm:ss"); // 获取当前时间
        }
        // Example: published 10:00, due 12:00, now 11:00 gives totalTime of 1 hour and progress of
        // 1/2 = 0.5.
        long totalTime = overTime - publishTime;
        float progress =  totalTime / ((float)(completeTime - publishTime)); // 计算比率
        boolean isDelay;
        // A task counts as delayed when its end time, or the current time, is later than the due
        // completion time.
        if(overTime > completeTime) {
            isDelay = true;
        } else {
            isDelay = false;
        }
        if(isDelay) {
            // A delayed task shows a full bar with secondary progress at 80 and an orange thumb,
            // whatever the computed ratio.
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar_delay));
            mSeekBar.setProgress(100);
            mSeekBar.setSecondaryProgress(80);
            mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_orange));
        } else {
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar));
            // A small positive ratio is raised to 10 so it stays visible: 0.05 shows as 10, not 5.
            // Other ratios are truncated, so 0.456 shows as 45.
            if((progress > 0f) && (progress <= 0.1)) {
                mSeekBar.setProgress(10);
            } else {
                mSeekBar.setProgress((int)(progress * 100));
            }
            mSeekBar.setSecondaryProgress(0);
            mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_green));
        }
        // This runs after the bar is set and overrides it. Only states 2, 3 and 6 keep the
        // computed progress; states 0, 1, 4, 5, 7 and any other value reset both progresses to 0.
        switch (DataUtils.paseInt(taskDetails.getState())) {
            case 0: // 未发布
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
            case 1: // 已生成
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
            case 2: // 已分解
                break;
            case 3: // 已通知
                break;
            case 4: // 已退回
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
            case 5: // 审核不通过
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
            case 6: // 已完成
                break;
            case 7: // 已取消
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
            default:
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
        }

        // When the parsed publish time is not positive the elapsed field shows "0". Otherwise
        // totalTime is formatted by DataUtils.ms3Date.
        if(publishTime <= 0) {
            mTotalTime.setText(String.valueOf(0));
        } else {
            mTotalTime.setText(DataUtils.ms3Date(totalTime));
        }
    }

    /**
     * mIsBack is read when the response arrives, not when the request is sent.
     */
    private void getTaskDetails(String taskSn) {
        getPresenter().getTaskDetails(taskSn);
    }

    /**
     * The result arrives in onSuncess or onFailed, and either one rebuilds the record list.
     */
    private void getMyTaskFillList(String taskSn) {
        getPresenter().getMyTaskFillList(taskSn);
    }

    @Override
    public void onSelectBusinessFailed(String message) {

    }

    @Override
    public void onSuncess(List<TaskFill> taskFillList, String message) {
        initRecycleView(taskFillList);
    }

    @Override
    public void onFailed(String message) {
        // A failure still replaces the adapter, so the list from the previously shown task does
        // not remain on screen.
        initRecycleView(null);
    }

    @Override
    public void onChildrenListFailed(String message) {
        // Closes the dialog opened by initData or by the top and next buttons.
        hideLoadingDialog();
        showToast(message);
    }

    @Override
    public void onFinishLogin(String message) {
        hideLoadingDialog();
        showToast(message);
        // After the message is shown, LoginTask.ExitLogin is handed the host activity.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
