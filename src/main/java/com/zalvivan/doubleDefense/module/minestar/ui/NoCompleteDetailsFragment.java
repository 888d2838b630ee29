/*
 * Shows an unfinished task and its child tasks. initData asks the presenter for the children of
 * the task passed in the arguments. onChildrenListSuccess makes the first child current and builds
 * one pager page per child, and each page change loads that child's details and fill list. Details
 * responses fill the header (number, dates, elapsed time, progress bar) and enable the
 * distribution, release, modify and abandon actions by task state. The navigation buttons reload
 * children, or, through the shared mIsBack flag, reload the recorded parent as a single page;
 * release and abandon post a new state to the server.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.minestar.event.UpdateStateEvent;
import com.zalvivan.doubleDefense.module.review.adapter.ReViewContentListAdapter;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.review.persenter.MyReviewDetailsPersenter;
import com.zalvivan.doubleDefense.module.review.view.MyReviewDetailsView;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.event.UpdateChildrenEvent;
import com.zalvivan.doubleDefense.module.taskaddition.ui.TaskAdditionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未完成任务详情
 */
public class NoCompleteDetailsFragment extends AnQuanMVPFragment<MyReviewDetailsPersenter> implements MyReviewDetailsView {

    private RegularFontTextView mReviewNumber;
    private RegularFontTextView mTotalTime;
    private SeekBar mSeekBar;
    private RegularFontTextView mReviewStarTime;
    private RegularFontTextView mReviewEndTime;
    private ViewPagerForScrollView mViewPager;
    private MediumFontTextView mTaskPage;
    private Button mTopButton;
    private Button mNextButton;
    private Button mBackButton;
    /**
     * One NoCompleteDetailsListFragment per child task, rebuilt by initViewPager each time a
     * children or back response arrives.
     */
    private List<Fragment> mFragmentList;
    private FragmentsPagerAdapter mViewPagerAdapter;
    private RecyclerView mRecycleView;
    private ReViewContentListAdapter mAdapter;
    /**
     * The open state last chosen for a fill-list row, passed to the adapter together with the row
     * position.
     */
    private boolean mIsExpanded;
    private LinearLayout mAllLayout;
    private LinearLayout mButtonLayout;
    //分配
    private LinearLayout mDistributionLayoutView;
    private ImageView mDistributionIconView;
    private RegularFontTextView mDistributionTextView;
    //发布
    private LinearLayout mReleaseLayoutView;
    private ImageView mReleaseIconView;
    private RegularFontTextView mReleaseTextView;
    //修改
    private LinearLayout mModifyLayoutView;
    private ImageView mModifyIconView;
    private RegularFontTextView mModifyTextView;
    //放弃
    private LinearLayout mAbandonmentLayoutView;
    private ImageView mAbandonmentIconView;
    private RegularFontTextView mAbandonmentTextView;
    //底部布局
    private LinearLayout mBottonLayout;
    //任务id
    private String mTaskSn;
    /**
     * Parent taskSn of the most recent details response, set in both branches of
     * onSelectBusinessSuccess; the back button loads it, and the top and back buttons compare it
     * with mParentTaskSn.
     */
    private String mCheckdParentSn;
    /**
     * The taskSn taken from the arguments in initData; it is fixed for the fragment's life and
     * used for the top button, state changes and UpdateChildrenEvent.
     */
    private String mParentTaskSn;
    /**
     * Passed along in UpdateChildrenEvent; only overwritten when a details response carries a
     * non-null isAllowIssue, so otherwise it keeps its earlier value.
     */
    private boolean mIsAddChildren;
    /**
     * Passed along in UpdateChildrenEvent and overwritten by every details response that reaches
     * the end of onSelectBusinessSuccess.
     */
    private boolean mIsApproval;

    /**
     * Set only by the back button, so that the next details response rebuilds the pager from that
     * single task instead of refreshing the header; it is cleared by that response or by a failed
     * details request.
     */
    private boolean mIsBack = false;

    /**
     * Stores the task id under the "taskSn" key, which initData reads back into mParentTaskSn.
     */
    public static NoCompleteDetailsFragment newInstance(String taskSn) {
        Bundle ps = new Bundle();
        ps.putString("taskSn", taskSn);
        NoCompleteDetailsFragment fragment = new NoCompleteDetailsFragment();
        fragment.setArguments(ps);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        this.setTitleName(view, "未完成详情");
        mReviewNumber = view.findViewById(R.id.review_details_task_number);
        mTotalTime = view.findViewById(R.id.review_details_total_time);
        mSeekBar = view.findViewById(R.id.review_process_bar);
        mReviewStarTime = view.findViewById(R.id.review_star_time);
        mReviewEndTime = view.findViewById(R.id.review_end_time);
        mTaskPage = view.findViewById(R.id.c_task_num);
        mViewPager = view.findViewById(R.id.view_pager);
        mTopButton = view.findViewById(R.id.top_bt);
        mNextButton = view.findViewById(R.id.next_bt);
        mBackButton = view.findViewById(R.id.back_bt);
        mRecycleView = view.findViewById(R.id.recycler_view);
        mAllLayout = view.findViewById(R.id.all_layout);
        mButtonLayout = view.findViewById(R.id.button_layout);
        //不可进度拖动
        mSeekBar.setEnabled(false);
        // Turns off the list's own nested scrolling, so it does not run a separate nested scroll
        // inside the page.
        mRecycleView.setNestedScrollingEnabled(false);
        //分配
        mDistributionLayoutView = (LinearLayout) view.findViewById(R.id.distribution_layout);
        mDistributionIconView = (ImageView) view.findViewById(R.id.distribution_icon);
        mDistributionTextView = (RegularFontTextView) view.findViewById(R.id.distribution_tv);
        //发布
        mReleaseLayoutView = (LinearLayout) view.findViewById(R.id.release_layout);
        mReleaseIconView = (ImageView) view.findViewById(R.id.release_icon);
        mReleaseTextView = (RegularFontTextView) view.findViewById(R.id.release_tv);
        //修改
        mModifyLayoutView = (LinearLayout) view.findViewById(R.id.modify_layout);
        mModifyIconView = (ImageView) view.findViewById(R.id.modify_icon);
        mModifyTextView = (RegularFontTextView) view.findViewById(R.id.modify_tv);
        //放弃
        mAbandonmentLayoutView = (LinearLayout) view.findViewById(R.id.abandonment_layout);
        mAbandonmentIconView = (ImageView) view.findViewById(R.id.abandonment_icon);
        mAbandonmentTextView = (RegularFontTextView) view.findViewById(R.id.abandonment_tv);
        //底部布局
        mBottonLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        // Gives the fill list its vertical LinearLayoutManager before any response can set an
        // adapter on it.
        setLinearLayout();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_no_complete_details;
    }

    /**
     * 获取子任务列表
     */
    private void getChildrenList(String taskSn) {
        // The presenter reports back through onChildrenListSuccess or onChildrenListFailed.
        Map<String, Object> params = new HashMap<>(16);
        // Requests page 1 with size -1; all values are sent as strings.
        params.put("current", String.valueOf(1));
        params.put("size", String.valueOf(-1));
        params.put("taskSn", taskSn);
        getPresenter().getChildrenList(params);
    }

    @Override
    public void setListener() {
        //上一级
        mTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent loaded last is the argument task itself, so there is nothing above to
                // go to.
                if (mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                } else {
                    mIsBack = false;
                    showLoadingDailog();
                    // Reloads the children of the argument task, which rebuilds the pager from its
                    // first child.
                    getChildrenList(mParentTaskSn);
                }
            }
        });
        //下一级
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsBack = false;
                showLoadingDailog();
                // Loads the children of the task on the current page, one level down.
                getChildrenList(mTaskSn);
            }
        });
        //返回上级
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mParentTaskSn.equals(mCheckdParentSn)) {
                    showToast("当前已是最上级!");
                } else {
                    // The flag makes onSelectBusinessSuccess treat this details response as back
                    // navigation; no loading dialog is shown on this path.
                    mIsBack = true;
                    getTaskDetails(mCheckdParentSn);
                }
            }
        });
        //分配
        mDistributionLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor first, then posts the event with the argument task, code 3,
                // true and the two permission flags.
                jumpActivity(TaskAdditionActivity.class, false);
                EventBusUtils.post(new UpdateChildrenEvent(mParentTaskSn, 3, true, mIsApproval, mIsAddChildren));
            }
        });
        //发布
        mReleaseLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends state "2", the same code the state switch in onSelectBusinessSuccess reads
                // as dispatched but not received.
                SetTaskstate("2");
            }
        });
        //修改
        mModifyLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(TaskAdditionActivity.class, false);
                // Same as distribution but passes code 2 in the event.
                EventBusUtils.post(new UpdateChildrenEvent(mParentTaskSn, 2, true, mIsApproval, mIsAddChildren));
            }
        });
        //放弃
        mAbandonmentLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends state "7", which the state switch reads as abandoned and shows with all
                // actions greyed.
                SetTaskstate("7");
            }
        });
    }

    //修改任务状态
    private void SetTaskstate(String state) {
        // Posts the given state for the argument task, using the application's auth token, on the
        // io scheduler, and handles the result on the main thread.
        HashMap<String, String> map = new HashMap<>();
        map.put("state", state);
        map.put("taskSn", mParentTaskSn);
        HttpLayer.getInstance().getImplementTaskApi().setState(BaseApplication.getInstance().getAuthToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        showToast(msg);
                        EventBusUtils.post(new UpdateStateEvent(true));
                        // Reloads the recorded parent. The back flag is cleared once a back
                        // response is handled, so this response refreshes the header and state.
                        getTaskDetails(mCheckdParentSn);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        // This error callback also signs the user out through LoginTask.
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }
                }));
    }

    /**
     * Each call builds a new adapter from the fill list; a failed fill request passes null here.
     */
    private void initRecycleView(List<TaskFill> data) {
        mAdapter = new ReViewContentListAdapter(getActivity(), data);
        // Holds the open flag per position and, through the clear below, never more than one
        // entry. Example: tap row 2 gives {2:true}; tap 2 again gives {2:false}; tap 5 gives
        // {5:true}.
        final Map<Integer, Boolean> rowStates = new HashMap<>(16);
        mAdapter.setOnItemClickListener(new ReViewContentListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int postion, TaskFill taskFill) {
                // The clicked row's flag flips; the adapter shows only that row open, so the flags
                // of the other rows are dropped.
                mIsExpanded = !Boolean.TRUE.equals(rowStates.get(postion));
                rowStates.clear();
                rowStates.put(postion, mIsExpanded);
                mAdapter.setPosition(postion, mIsExpanded);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        // Redraws the list after the new adapter is attached.
        mAdapter.notifyDataSetChanged();
    }

    public void setLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
    }

    /**
     * data must keep the page order, since page i shows data.get(i) labelled as (i+1) of
     * data.size(), and the page listener indexes the same list.
     */
    private void initViewPager(final List<TaskChildren> data) {
        mFragmentList = new ArrayList<>();
        // Builds page i with its 1-based number and the total, for example the second of three
        // children becomes page 2 of 3.
        for (int i = 0; i <= (data.size() - 1); i++) {
            mFragmentList.add(NoCompleteDetailsListFragment.newInstance(data.get(i), (i + 1), data.size()));
        }
        //防止添加多个fragment
        if (null != mViewPagerAdapter) {
            // Removes the old pages from the pager before a new adapter takes over.
            mViewPagerAdapter.clear(mViewPager);
        }
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps every page alive, so swiping never recreates a child fragment.
        mViewPager.setOffscreenPageLimit(data.size());
        // Drops the listener of the previous build, whose captured list would otherwise index the
        // wrong data.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page makes that child the current task and reloads its details and
                // fill list.
                setPosition(data.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //滑动的时候都要改变taskId
    private void setPosition(TaskChildren data) {
        // mTaskSn is what the next button uses to go one level down.
        mTaskSn = data.getTaskSn();
        getTaskDetails(mTaskSn);
        getMyTaskFillList(mTaskSn);
    }

    @Override
    public void initData() {
        if (null != getArguments()) {
            // Without arguments mParentTaskSn stays null and that null is what gets requested.
            mParentTaskSn = getArguments().getString("taskSn");
        }
        showLoadingDailog();
        // The loading dialog is hidden again in onChildrenListSuccess or onChildrenListFailed.
        getChildrenList(mParentTaskSn);
    }

    @Override
    public MyReviewDetailsPersenter createPresenter() {
        return new MyReviewDetailsPersenter(this);
    }

    @Override
    public void onChildrenListSuccess(int total, List<TaskChildren> data, String msg) {
        // Shows the navigation and action bars, which stay as laid out until children first load.
        hideLoadingDialog();
        mButtonLayout.setVisibility(View.VISIBLE);
        mBottonLayout.setVisibility(View.VISIBLE);
        mTaskPage.setText("共" + "(" + String.valueOf(data.size()) + ")" + "项");
        // The first child becomes current, so data must hold at least one entry here.
        mTaskSn = data.get(0).getTaskSn();
        getTaskDetails(data.get(0).getTaskSn());
        getMyTaskFillList(data.get(0).getTaskSn());
        // Rebuilding the pager does not fire onPageSelected for page 0, so the details and fill
        // requests above cover the first page.
        initViewPager(data);
    }

    /**
     * The result comes back through onSelectBusinessSuccess or onSelectBusinessFailed.
     */
    private void getTaskDetails(String taskSn) {
        getPresenter().getTaskDetails(taskSn);
    }

    /**
     * The result comes back through onSuncess or onFailed.
     */
    private void getMyTaskFillList(String taskSn) {
        getPresenter().getMyTaskFillList(taskSn);
    }

    @Override
    public void onChildrenListFailed(String msg) {
        // With no children the pager keeps its earlier pages, and only the argument task's details
        // are requested to refresh the header and actions.
        hideLoadingDialog();
        showToast("暂无子任务!");
        getPresenter().getTaskDetails(mParentTaskSn);
    }

    @Override
    public void onFinishLogin(String msg) {
        // Called when the presenter signals the login has ended; the user is signed out.
        hideLoadingDialog();
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onSelectBusinessSuccess(MainTaskDetails result, String msg) {
        // A null body leaves the screen and the back flag unchanged.
        if (result == null) {
            return;
        }
        // Back mode wraps the loaded task as the only child, so the pager shows "(1)" and one
        // page; header, progress and action buttons are not touched on this path.
        if (mIsBack) {
            mIsBack = false;
            // Records this task's own parent, so pressing back again climbs one more level.
            mCheckdParentSn = result.getParentTaskSn();
            List<TaskChildren> data = new ArrayList<>();
            TaskChildren taskChildren = new TaskChildren();
            taskChildren.setTitle(result.getTitle());
            taskChildren.setContent(result.getContent());
            taskChildren.setTaskSn(result.getTaskSn());
            taskChildren.setTaskCompleteDate(result.getTaskCompleteDate());
            taskChildren.setOverDate(result.getOverDate());
            data.add(taskChildren);
            mTaskSn = taskChildren.getTaskSn();
            mTaskPage.setText("共" + "(" + String.valueOf(data.size()) + ")" + "项");
            getMyTaskFillList(mTaskSn);
            // Only the fill list is requested here; the new page's details are not reloaded.
            initViewPager(data);
            return;
        }

        // 记录父任务的taskSn
        mCheckdParentSn = result.getParentTaskSn();
        // Null fields leave the previous header text in place rather than clearing it.
        if (null != result.getTaskNo()) {
            mReviewNumber.setText(result.getTaskNo());
        }
        if (null != result.getPublishDate()) {
            mReviewStarTime.setText(result.getPublishDate());
        }
        if (null != result.getTaskCompleteDate()) {
            mReviewEndTime.setText(result.getTaskCompleteDate());
        }

        // The start is parsed with seconds but the due date only to minutes, the two patterns of
        // the response fields.
        long star = TimeUtils.string2Millis(result.getPublishDate(), "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.string2Millis(result.getTaskCompleteDate(), "yyyy-MM-dd HH:mm");
        long star2end = end - star;
        long current = TimeUtils.string2Millis(TimeUtils.getCurrentTimeFormat2(), "yyyy-MM-dd HH:mm:ss");
        long star2current = current - star;
        // Share of the planned time already used. Example: published 10:00, due 20:00, now 12:30
        // gives 2.5h / 10h = 0.25.
        float pr = (float) (star2current) / (float) star2end;
        boolean isOut = current > end ? true : false;
        // Past the due time the bar shows the delay drawable full at 100 with secondary 80 and an
        // orange thumb, whatever the ratio.
        if (isOut) {
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar_delay));
            mSeekBar.setProgress(100);
            mSeekBar.setSecondaryProgress(80);
            mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_orange));
        } else {
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bar));
            // Small positive ratios are raised to 10 so the bar stays visible: 0.05 shows 10,
            // while 0.25 shows 25 and ratios are truncated.
            if (pr > 0 && pr <= 0.1) {
                mSeekBar.setProgress(10);
            } else {
                mSeekBar.setProgress((int) (pr * 100));
            }
            mSeekBar.setSecondaryProgress(0);
            mSeekBar.setThumb(ContextCompat.getDrawable(getActivity(), R.drawable.ic_aq_progress_thumb_green));
        }
        // Case values and their meanings follow the existing comments; arguments are distribution,
        // release, modify, abandon. Any other state leaves the buttons as they were.
        switch (DataUtils.paseInt(result.getState())) {
            case 0: //未分配,显示分配
                setButton(true, false, true, true);
                break;
            case 1: //暂存,显示发布
                setButton(false, true, false, true);
                break;
            case 2: // 派发未接收,显示放弃
                setButton(false, false, false, true);
                break;
            case 3: // 接收的,显示放弃
                setButton(false, false, false, true);
                break;
            case 4: // 完成的,显示放弃
                setButton(false, false, false, true);
                break;
            case 5: // 审核不通过,显示可修改
                setButton(false, false, true, true);
                break;
            case 6: // 审批通过,显示放弃
                setButton(false, false, false, true);
                break;
            case 7: // 已放弃,全部灰色
                setButton(false, false, false, false);
                break;
        }

        // Without a publish date the elapsed text is "0" and this overrides the progress set
        // above, resetting it to 0.
        if (null != result.getPublishDate()) {
            mTotalTime.setText(DataUtils.ms3Date(star2current));
        } else {
            mTotalTime.setText(String.valueOf(0));
            mSeekBar.setProgress(0);
            mSeekBar.setSecondaryProgress(0);
        }

        // Both flags are parsed with DataUtils.paseBoolean and only read by the distribution and
        // modify clicks.
        if (null != result.getIsAllowIssue()) {
            mIsAddChildren = DataUtils.paseBoolean(result.getIsAllowIssue());
        }
        mIsApproval = DataUtils.paseBoolean(result.getIsApproval());
    }

    /**
     * Each flag picks the pressed or normal icon, the dark or grey text colour, and whether that
     * action accepts taps, so a greyed action cannot be clicked.
     */
    private void setButton(boolean isDistribution, boolean isRelease, boolean isModify, boolean isAbandonment) {
        if (isDistribution) {
            mDistributionIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.distribution_icon_press));
            mDistributionTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mDistributionLayoutView.setEnabled(true);
        } else {
            mDistributionIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.distribution_icon_normal));
            mDistributionTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mDistributionLayoutView.setEnabled(false);
        }
        if (isRelease) {
            mReleaseIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.release_icon_press));
            mReleaseTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mReleaseLayoutView.setEnabled(true);
        } else {
            mReleaseIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.release_icon_normal));
            mReleaseTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mReleaseLayoutView.setEnabled(false);
        }
        if (isModify) {
            mModifyIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.modify_icon_press));
            mModifyTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mModifyLayoutView.setEnabled(true);
        } else {
            mModifyIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.modify_icon_normal));
            mModifyTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mModifyLayoutView.setEnabled(false);
        }
        if (isAbandonment) {
            mAbandonmentIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.abandonment_icon_press));
            mAbandonmentTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mAbandonmentLayoutView.setEnabled(true);
        } else {
            mAbandonmentIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.abandonment_icon_normal));
            mAbandonmentTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mAbandonmentLayoutView.setEnabled(false);
        }
    }

    @Override
    public void onSuncess(List<TaskFill> data, String msg) {
        // A successful fill response replaces the list with a fresh adapter.
        initRecycleView(data);
    }

    @Override
    public void onFailed(String msg) {
        // A failed fill request still resets the list, handing the adapter null.
        initRecycleView(null);
    }

    @Override
    public void onSelectBusinessFailed(String msg) {
        // Clears the back flag so that the next details response, from a page change or state
        // change, refreshes the header instead of rebuilding the pager.
        mIsBack = false;
    }

    @Override
    public int getStatusBarColor() {
        // Returns 0 for the status bar colour, together with a non-light status bar mode below.
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
