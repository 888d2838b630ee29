/*
 * Shows one review task's subtasks as swipeable pages, with a header and progress bar for the
 * current subtask and a list of its filled entries below. Start-up loads the children of the task
 * number passed in the arguments. The first child, and later each selected page, becomes mTaskSn
 * and triggers a details request and a fill-list request. The details reply fills the header and
 * records the current task's parent in mCheckdParentSn, which the Top and Back buttons compare
 * with the root number mParentTaskSn. Next descends into mTaskSn's children, Top reloads the
 * root's children, and Back sets mIsBack so the next details reply is shown as a single page
 * instead.
 */
package com.zalvivan.doubleDefense.module.review.ui;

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
 * <pre>
 *     描述: 评审--详情
 * </pre>
 */
public class MyReviewDetailsFragment extends AnQuanMVPFragment<MyReviewDetailsPersenter> implements MyReviewDetailsView {
    private RegularFontTextView mReviewNumber;
    private RegularFontTextView mTotalTime;
    private SeekBar mSeekBar;
    private RegularFontTextView mReviewStarTime;
    private RegularFontTextView mReviewEndTime;
    private ViewPagerForScrollView mViewPager;
    private MediumFontTextView mTaskPage;
    private FragmentsPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList;
    private ReViewContentListAdapter mAdapter;
    private Button mTopButton, mNextButton, mBackButton;
    private boolean mIsExpanded;
    private RecyclerView mRecycleView;
    /**
     * Task number from the arguments; it stays fixed and marks the top level for Top and Back.
     */
    private String mParentTaskSn;
    /**
     * Parent task number of the last task whose details arrived; it equals mParentTaskSn when the
     * shown task sits directly under the root.
     */
    private String mCheckdParentSn;
    private LinearLayout mAllLayout;
    private LinearLayout mButtonLayout;
    /**
     * When true, each details reply is rendered as a one-page view of that task rather than as
     * header data.
     */
    private boolean mIsBack = false;
    /**
     * Task number of the page currently shown; Next loads its children and the fill list is
     * requested for it.
     */
    private String  mTaskSn;

    /**
     * The task number is stored under the key "taskSn", the same key initData reads back.
     */
    public static MyReviewDetailsFragment newInstance(String parentSn) {
        Bundle args = new Bundle();
        args.putString("taskSn", parentSn);
        MyReviewDetailsFragment fragment = new MyReviewDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitleName(rootView, "评审详情");
        mReviewNumber = rootView.findViewById(R.id.review_details_task_number);
        mTotalTime = rootView.findViewById(R.id.review_details_total_time);
        mSeekBar = rootView.findViewById(R.id.review_process_bar);
        mReviewStarTime = rootView.findViewById(R.id.review_star_time);
        mReviewEndTime = rootView.findViewById(R.id.review_end_time);
        mTaskPage = rootView.findViewById(R.id.c_task_num);
        mViewPager = rootView.findViewById(R.id.view_pager);
        mTopButton = rootView.findViewById(R.id.top_bt);
        mNextButton = rootView.findViewById(R.id.next_bt);
        mBackButton = rootView.findViewById(R.id.back_bt);
        mRecycleView = rootView.findViewById(R.id.recycler_view);
        mAllLayout = rootView.findViewById(R.id.all_layout);
        mButtonLayout = rootView.findViewById(R.id.button_layout);

        // The bar only displays time progress, so dragging it is turned off.
        mSeekBar.setEnabled(false);
        setLinearLayout();
    }

    /**
     * Asks the presenter for page 1 of the children of parentSn, passing size -1 as given; the
     * reply is handled by onChildrenListSuccess or onChildrenListFailed.
     */
    private void getChildrenList(String parentSn) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", String.valueOf(1));
        map.put("size", String.valueOf(-1));
        map.put("taskSn", parentSn);
        getPresenter().getChildrenList(map);
    }

    @Override
    public void setListener() {
        mTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click goes ahead only when ClickUtil.isFastClick returns true; otherwise the
                // tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // When the shown task's parent is already the root there is no higher level;
                // otherwise the root's children are reloaded, returning the pager to the first
                // level.
                if (mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                } else {
                    mIsBack = false;
                    showLoadingDailog();
                    getChildrenList(mParentTaskSn);
                }
            }
        });
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Clearing mIsBack makes the coming details replies update the header again, and
                // the current page's task becomes the parent whose children are loaded.
                mIsBack = false;
                showLoadingDailog();
                getChildrenList(mTaskSn);
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                if (mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                } else {
                    // With mIsBack set, the parent's details reply is turned into a one-page pager
                    // by onSelectBusinessSuccess; unlike Top and Next, no loading dialog is shown
                    // here.
                    mIsBack=true;
                    getTaskDetails(mCheckdParentSn);
                }
            }
        });
    }

    /**
     * A new adapter and an empty rowStates map are made for each fill list, so every row starts
     * closed whenever the shown task changes.
     */
    private void initRecycleView(List<TaskFill> fillList) {
        mAdapter = new ReViewContentListAdapter(getActivity(), fillList);
        final Map<Integer, Boolean> rowStates = new HashMap<>(16);
        mAdapter.setOnItemClickListener(new ReViewContentListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, TaskFill data) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);

    }

    /**
     * Rebuilds the pager for a child list: one page fragment per child, each given its 1-based
     * index and the total, e.g. the second of three gets 2 and 3.
     */
    private void initViewPager(List<TaskChildren> taskChildrenList) {
        // 初始化Fragment
        mFragmentList = new ArrayList<>();
        for (int i = 0; i <= taskChildrenList.size() - 1; i++) {
            mFragmentList.add(MyReViewDetailsListFragment.newInstance(taskChildrenList.get(i), i + 1, taskChildrenList.size()));
        }
        // 初始化适配器
        if (mViewPagerAdapter != null) {
            // Only a pager built earlier has an adapter to clear; the first build skips this.
            mViewPagerAdapter.clear(mViewPager);
        }
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeping as many offscreen pages as there are children keeps every page alive while
        // swiping.
        mViewPager.setOffscreenPageLimit(taskChildrenList.size());

        // Listeners from earlier builds hold the old child list, so they are removed first;
        // otherwise one page change would fire a handler per rebuild.
        mViewPager.clearOnPageChangeListeners();
        // 页面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page makes its child the current task and reloads the header and
                // fill list for it, using the list the pager was built from.
                setPosition(taskChildrenList.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setPosition(TaskChildren list) {
        mTaskSn = list.getTaskSn();
        getTaskDetails(mTaskSn);
        getMyTaskFillList(mTaskSn);

    }

    @Override
    public void initData() {
        // Without arguments mParentTaskSn stays null and the first request goes out with a null
        // task number.
        if (getArguments() != null) {
            mParentTaskSn = getArguments().getString("taskSn");
        }
        showLoadingDailog();
        getChildrenList(mParentTaskSn);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_review_details;
    }

    @Override
    public MyReviewDetailsPersenter createPresenter() {
        return new MyReviewDetailsPersenter(this);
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
    public void onChildrenListFailed(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onChildrenListSuccess(int allPage, List<TaskChildren> list, String msg) {
        hideLoadingDialog();
        mButtonLayout.setVisibility(View.VISIBLE);
        // Count label, e.g. three children give 共(3)项.
        mTaskPage.setText("共(" + String.valueOf(list.size()) + ")项");
        // The page listener is added after the adapter is set, so the first child's details and
        // fill list are requested here instead.
        mTaskSn = list.get(0).getTaskSn();
        getTaskDetails(list.get(0).getTaskSn());
        getMyTaskFillList(list.get(0).getTaskSn());
        initViewPager(list);
    }

    @Override
    public  void onSelectBusinessSuccess(MainTaskDetails main,String msg){
        // A null details reply is ignored, leaving the header and the mode as they were.
        if (main == null){
            return;
        }

        // Back mode shows the fetched task as a single page, records its parent and leaves the
        // header unchanged. mIsBack stays true until Top or Next clears it.
        if (mIsBack){
            mCheckdParentSn = main.getParentTaskSn();
            // The fetched task is wrapped as the only child, so the pager and the count label
            // (共(1)项) show just that task.
            List<TaskChildren> childrenList =new ArrayList<>();
            TaskChildren childrens = new TaskChildren();
            childrens.setTitle(main.getTitle());
            childrens.setContent(main.getContent());
            childrens.setTaskSn(main.getTaskSn());
            childrens.setTaskCompleteDate(main.getTaskCompleteDate());
            childrens.setOverDate(main.getOverDate());
            childrenList.add(childrens);
            mTaskSn=childrens.getTaskSn();
            mTaskPage.setText("共(" + String.valueOf(childrenList.size()) + ")项");
            // Its details are not requested again; only its fill list is loaded.
            getMyTaskFillList(mTaskSn);
            initViewPager(childrenList);
        }else {
            mCheckdParentSn = main.getParentTaskSn();
            // Each header field keeps its previous text when the reply leaves it null.
            if (main.getTaskNo() != null){
                mReviewNumber.setText(main.getTaskNo());
            }
            if (main.getPublishDate() != null){
                mReviewStarTime.setText(main.getPublishDate());
            }
            if (main.getTaskCompleteDate() != null){
                mReviewEndTime.setText(main.getTaskCompleteDate());
            }
            long startTime = TimeUtils.string2Millis(main.getPublishDate(), "yyyy-MM-dd HH:mm:ss");
            // The deadline is parsed without seconds, while the publish and over times include
            // them.
            long endTime = TimeUtils.string2Millis(main.getTaskCompleteDate(), "yyyy-MM-dd HH:mm");
            long overTime = TimeUtils.string2Millis(main.getOverDate(), "yyyy-MM-dd HH:mm:ss");
            // Elapsed time runs from publish to the over date, and the ratio is that span over
            // publish-to-deadline: published 10:00, deadline 20:00, over 15:00 gives 5h / 10h =
            // 0.5.
            long elapsedTime = overTime - startTime;
            boolean isDelay = overTime > endTime;
            float Progress_value = (float) (overTime - startTime) / (float) (endTime - startTime);
            // An over date past the deadline shows the delay drawable and orange thumb with a full
            // bar, whatever the ratio.
            if (isDelay) {
                mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar_delay));
                mSeekBar.setProgress(100);
                mSeekBar.setSecondaryProgress(80);
                mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_orange));
            } else {
                mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar));
                // Ratios above 0 up to 0.1 are raised to 10 so some progress shows: over at 10:30
                // in the example gives 0.05, shown as 10 instead of 5. A ratio of exactly 0 falls
                // to the else branch and shows 0.
                if (Progress_value > 0 && Progress_value <= 0.1) {
                    // 不足10%时，按10%显示
                    mSeekBar.setProgress(10);
                } else {
                    // The ratio is truncated to a whole percentage, e.g. 0.537 becomes 53.
                    mSeekBar.setProgress((int) (Progress_value * 100));
                }
                mSeekBar.setSecondaryProgress(0);
                mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_green));
            }
            // The elapsed milliseconds are formatted by DataUtils.ms3Date for the total-time
            // label.
            mTotalTime.setText(DataUtils.ms3Date(elapsedTime));
        }

    }

    @Override
    public void onSelectBusinessFailed(String msg) {

    }

    @Override
    public void onSuncess(List<TaskFill> list, String msg) {
        initRecycleView(list);
    }

    @Override
    public void onFailed(String msg) {
        // A failed fill-list request still replaces the adapter, with null as its data.
        initRecycleView(null);
    }

    private void getTaskDetails(String taskSn){
        getPresenter().getTaskDetails(taskSn);
    }

    private void getMyTaskFillList(String taskSn){
        getPresenter().getMyTaskFillList(taskSn);
    }

    @Override
    public void onFinishLogin(String msg) {
        // On login expiry the dialog closes, the message is shown, and control passes to
        // LoginTask.ExitLogin.
        hideLoadingDialog();
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }
}
