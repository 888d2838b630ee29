/*
 * Shows completion details for a task and lets the user move up and down its tree of subtasks. On
 * start it loads the children of the task SN given in its arguments. Each children response makes
 * the first child current, requests that child's details and fill list, and builds one pager page
 * per child; swiping to another page repeats both requests for that child. Details responses fill
 * the header, progress bar and total time, and record the current task's parent SN, which the top
 * and back buttons compare with the root SN. Fill-list responses rebuild the content list.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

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

public class CompleteDetailsFragment extends AnQuanMVPFragment<MyReviewDetailsPersenter> implements
        MyReviewDetailsView {

    private RegularFontTextView mReviewNumber;   		// 任务编号
    private RegularFontTextView mTotalTime;				// 整体用时
    private SeekBar mSeekBar;                           // 进度条
    private RegularFontTextView mReviewStarTime;        // 开始时间
    private RegularFontTextView mReviewEndTime;         // 结束时间
    private MediumFontTextView mTaskPage;				// 子任务数量
    private ViewPagerForScrollView mViewPager;
    private List<Fragment> mFragmentList;
    private FragmentsPagerAdapter mViewPagerAdapter;
    private Button mTopButton;                          // 顶级任务按钮
    private Button mNextButton;                         // 下一项按钮
    private Button mBackButton;                         // 上一项按钮
    private RecyclerView mRecycleView;                  // 内容框
    private ReViewContentListAdapter mAdapter;
    /**
     * Root SN taken from the arguments in initData and not changed afterwards; the top button
     * reloads it and both top and back stop at it.
     */
    private String mParentTaskSn;                       // 顶级任务SN
    private LinearLayout mAllLayout;
    private LinearLayout mButtonLayout;                 // 底部按钮布局
    /**
     * Expand state last applied to a content row; only the row click handler writes it.
     */
    private boolean mIsExpanded;                        // 是否展开

    /**
     * Set only by the back button. It is cleared by the top and next buttons and by a failed
     * details request. While it is true, a details response replaces the pager instead of updating
     * the header.
     */
    private boolean mIsBack = false;                    // 判断是否点了上一项
    /**
     * Set from each details response, and compared with mParentTaskSn to
     * detect the top level.
     */
    private String mCheckdParentSn;                     // 选中任务的父任务SN
    /**
     * SN of the task shown now. The next button loads its children. It is set from the first
     * child, from the selected page, or from the back result.
     */
    private String mTaskSn;                             // 子任务SN


    /**
     * Stores the SN under "taskSn", where initData reads it back as the root SN.
     */
    public static CompleteDetailsFragment newInstance(String taskSn){
        Bundle bundle = new Bundle();
        bundle.putString("taskSn",taskSn);
        CompleteDetailsFragment detailsFragment = new CompleteDetailsFragment();
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }


    @Override
    public void initViews(View view) {
        setTitleName(view,"完成详情");

        mReviewNumber = (RegularFontTextView) view.findViewById(R.id.review_details_task_number);
        mTotalTime = (RegularFontTextView) view.findViewById(R.id.review_details_total_time);
        mSeekBar = (SeekBar) view.findViewById(R.id.review_process_bar);
        mReviewStarTime = (RegularFontTextView) view.findViewById(R.id.review_star_time);
        mReviewEndTime = (RegularFontTextView) view.findViewById(R.id.review_end_time);
        mTaskPage = (MediumFontTextView) view.findViewById(R.id.c_task_num);
        mViewPager = (ViewPagerForScrollView) view.findViewById(R.id.view_pager);

        // 顶级任务、下一项、上一项
        mTopButton = (Button) view.findViewById(R.id.top_bt);
        mNextButton = (Button) view.findViewById(R.id.next_bt);
        mBackButton = (Button) view.findViewById(R.id.back_bt);

        mRecycleView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mAllLayout = (LinearLayout) view.findViewById(R.id.all_layout);
        mButtonLayout = (LinearLayout) view.findViewById(R.id.button_layout);

        // The bar only displays progress computed from the details response, so dragging it is
        // disabled.
        mSeekBar.setEnabled(false);
        // The layout manager is set once here, before any fill response lets initRecycleView
        // attach an adapter.
        setLinearLayout();
    }


    /** 获取子任务列表 */
    private void getChildrenList(String taskSn){
        // Page 1 with size -1 is requested, both as strings. The result arrives in
        // onChildrenListSuccess or onChildrenListFailed.
        Map<String, Object> hashMap = new HashMap<>(16);
        hashMap.put("current", String.valueOf(1));
        hashMap.put("size", String.valueOf(-1));
        hashMap.put("taskSn", taskSn);
        getPresenter().getChildrenList(hashMap);
    }

    @Override
    public void setListener() {
        mTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler goes on only when ClickUtil.isFastClick() returns true; the same
                // gate guards the other two buttons and the row click.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // If the current task's parent is the root, the pages already show the root's
                // children, so there is nothing higher to load.
                if (mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                    return;
                }
                mIsBack = false;
                showLoadingDailog();
                // Reloading the root's children rebuilds the pager from its first child, the same
                // way as the first load.
                getChildrenList(mParentTaskSn);
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mIsBack = false;
                showLoadingDailog();
                // Descends by making the current task's children the new pages. If the request
                // fails, onChildrenListFailed shows a toast and the current pages stay.
                getChildrenList(mTaskSn);
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                if (mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                    return;
                }
                mIsBack = true;
                // Back fetches the parent's details without a loading dialog. Because mIsBack is
                // set, onSelectBusinessSuccess shows that parent as the only page instead of
                // refreshing the header.
                getTaskDetails(mCheckdParentSn);
            }
        });

    }

    private void initRecycleView(List<TaskFill> fills) {
        mAdapter = new ReViewContentListAdapter(getActivity(), fills);
        // The map is created per adapter, so every fill response, which builds a new adapter,
        // forgets which row was open.
        final Map<Integer, Boolean> rowStates = new HashMap<>(16);
        mAdapter.setOnItemClickListener(new ReViewContentListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, TaskFill taskFill) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The clicked row's flag flips; the adapter shows only that row open, so the flags
                // of the other rows are dropped.
                mIsExpanded = !Boolean.TRUE.equals(rowStates.get(position));
                rowStates.clear();
                rowStates.put(position, mIsExpanded);
                // Example: clicking row 2 gives true, clicking row 2 again gives false, and then
                // clicking row 5 gives true, because the clear left no entry for 5.
                mAdapter.setPosition(position, mIsExpanded);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Each page gets its child, a 1-based position and the total; for example, three children give
     * positions 1, 2 and 3, each with a total of 3.
     */
    private void initViewPager(List<TaskChildren> taskChildrenList) {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i <= taskChildrenList.size() - 1; i++) {
            mFragmentList.add(CompleteDetailsListFragment.newInstance(taskChildrenList.get(i), i + 1
                    , taskChildrenList.size()));
        }
        // Only an earlier adapter is cleared against the pager; on the first build there is none.
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.clear(mViewPager);
        }
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // With the offscreen limit equal to the page count, every page stays created once it has
        // been built.
        mViewPager.setOffscreenPageLimit(taskChildrenList.size());
        // The listener captures this taskChildrenList, so a listener left over from an earlier
        // list would look up positions in the wrong list.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener is added after setAdapter, so the first page never arrives here;
                // onChildrenListSuccess and the back path request that page's data themselves.
                setPosition(taskChildrenList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Makes the child current and requests its details and its fill list; the two responses arrive
     * through separate callbacks.
     */
    private void setPosition(TaskChildren children) {
        mTaskSn = children.getTaskSn();
        getTaskDetails(mTaskSn);
        getMyTaskFillList(mTaskSn);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mParentTaskSn = getArguments().getString("taskSn");
        }
        // The dialog is closed by onChildrenListSuccess, onChildrenListFailed or onFinishLogin.
        showLoadingDailog();
        getChildrenList(mParentTaskSn);
    }


    @Override
    public MyReviewDetailsPersenter createPresenter() {
        return new MyReviewDetailsPersenter(this);
    }

    @Override
    public void onChildrenListSuccess(int total, List<TaskChildren> data, String msg) {
        hideLoadingDialog();
        mButtonLayout.setVisibility(View.VISIBLE);
        // Example: four children show 共(4)项.
        mTaskPage.setText("共(" + String.valueOf(data.size()) + ")项");
        // The first child's data is requested here because the pager opens on page 0 without
        // firing page selection.
        mTaskSn = data.get(0).getTaskSn();
        getTaskDetails(data.get(0).getTaskSn());
        getMyTaskFillList(data.get(0).getTaskSn());
        initViewPager(data);
    }

    /**
     * 获取任务详情
     */
    private void getTaskDetails(String taskSn) {
        // The response arrives in onSelectBusinessSuccess or onSelectBusinessFailed.
        getPresenter().getTaskDetails(taskSn);
    }

    /**
     * 获取任务填报
     */
    private void getMyTaskFillList(String taskSn) {
        // The response arrives in onSuncess or onFailed, and both rebuild the content list.
        getPresenter().getMyTaskFillList(taskSn);
    }


    @Override
    public void onChildrenListFailed(String msg) {
      hideLoadingDialog();
      // A fixed toast is shown whatever the message says.
      showToast("暂无子任务!");
    }

    @Override
    public void onFinishLogin(String msg) {
      hideLoadingDialog();
      showToast(msg);
      // The server message is shown, then the activity is handed to LoginTask.ExitLogin.
      LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onSelectBusinessSuccess(MainTaskDetails data, String msg) {
        // A null response changes nothing, including mIsBack.
        if (data == null) {
            return;
        }
        // Back path: the parent is wrapped as the only page, while the header fields and progress
        // bar keep their previous values.
        if (mIsBack) {
            // Back climbs one level per press. Example: with root R, child A and current task B
            // under A, back loads A and sets this to R, so a further back shows the top-level
            // toast.
            mCheckdParentSn = data.getParentTaskSn();
            List<TaskChildren> backList = new ArrayList<>();
            // Only the fields a page fragment receives are copied from the details into the new
            // single page.
            TaskChildren taskChildren = new TaskChildren();
            taskChildren.setTitle(data.getTitle());
            taskChildren.setContent(data.getContent());
            taskChildren.setTaskSn(data.getTaskSn());
            taskChildren.setTaskCompleteDate(data.getTaskCompleteDate());
            taskChildren.setOverDate(data.getOverDate());
            backList.add(taskChildren);
            mTaskSn = taskChildren.getTaskSn();
            mTaskPage.setText("共(" + backList.size() + ")项");
            // The details for this task have just arrived, so only its fill list still has to be
            // requested.
            getMyTaskFillList(mTaskSn);
            initViewPager(backList);
            return;
        }
        // Each header text changes only when its value is non-null; otherwise it keeps the
        // previous task's text.
        mCheckdParentSn = data.getParentTaskSn();
        if (data.getTaskNo() != null) {
            mReviewNumber.setText(data.getTaskNo());
        }
        if (data.getPublishDate() != null) {
            mReviewStarTime.setText(data.getPublishDate());
        }
        if (data.getTaskCompleteDate() != null) {
            mReviewEndTime.setText(data.getTaskCompleteDate());
        }
        // The publish date and the over date are parsed with seconds; the completion date is
        // parsed to minutes.
        long star = TimeUtils.string2Millis(data.getPublishDate(), "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.string2Millis(data.getTaskCompleteDate(), "yyyy-MM-dd HH:mm");
        long time = TimeUtils.string2Millis(data.getOverDate(), "yyyy-MM-dd HH:mm:ss");

        // f is the share of the planned span, from publish to completion, that the over date has
        // used. Example: publish at 0h, completion at 10h and over at 4h give f = 0.4, so the
        // progress is 40.
        float f = (float) (time-star) / (end-star);
        boolean isDelay = time > end;
        // An over date after the completion date counts as late: the bar is drawn full with the
        // delay drawable and an orange thumb, and the secondary progress is 80.
        if (isDelay){
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar_delay));
            mSeekBar.setProgress(100);
            mSeekBar.setSecondaryProgress(80);
            mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_orange));
        } else {
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar));
            // A positive ratio up to 0.1 is raised to 10, so f = 0.03 shows 10 instead of 3; zero
            // and negative ratios go to (int)(f * 100).
            if (f > 0 && f <= 0.1) {
                mSeekBar.setProgress(10);
            } else {
                mSeekBar.setProgress((int) (f * 100));
            }
            // Resetting the secondary progress keeps the 80 from a late task from carrying over to
            // an on-time one.
            mSeekBar.setSecondaryProgress(0);
            mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_green));
        }
        // Total time shows the over date string as received.
        mTotalTime.setText(data.getOverDate());
    }


    @Override
    public void onSuncess(List<TaskFill> data, String msg) {
      // A new adapter is built for every response, which also resets the row expand state.
      initRecycleView(data);
    }

    @Override
    public void onSelectBusinessFailed(String msg) {
        // Clearing the flag lets the next details response update the header normally.
        mIsBack = false;
    }

    @Override
    public void onFailed(String msg) {
      // On failure the adapter is rebuilt from null instead of a list.
      initRecycleView(null);
    }

    @Override
    public int getLayoutResId() { return R.layout.fragment_complete_task_details; }

    @Override
    public int getStatusBarColor() {
        // Zero is a colour with alpha zero, so the status bar is transparent, matching the host
        // activity.
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

}
