/*
 * Runs the task dispatch screen as four pages in a ViewPager (main task, subtasks, assignment,
 * finish), with a horizontal step timeline above them. A sticky UpdateChildrenEvent stores the
 * task number, the current step and three flags. initViewPager then reads mStatus to pick the
 * starting page, fill the timeline and post MainTaskSnEvent or RefreshTaskEvent to the child
 * pages. The stored values only shape the screen if they arrive before initViewPager runs. After
 * that, NextTaskEvent redraws the timeline and moves the pager, ClearTaskEvent rebuilds everything
 * from step 0, and onDestroy asks for a subtask refresh when the stored step is TAB_DIS_ADD.
 */
package com.zalvivan.doubleDefense.module.taskaddition.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.viewpager.CustomScrollViewPager;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.taskaddition.adapter.TaskAddTimeListAdapter;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskTimeLine;
import com.zalvivan.doubleDefense.module.taskaddition.event.ClearTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.MainTaskSnEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.NextTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.RefreshChildrenTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.RefreshTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.UpdateChildrenEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务派发
 *
 */
public class TaskAdditionFragment extends AnQuanBaseFragment {
    /**
     * 开发主任务
     */
    private static final int TAB_MAIN_ADD = 0;
    /**
     * 开发子任务
     */
    private static final int TAB_SON_ADD = 1;
    /**
     * 分配任务
     */
    private static final int TAB_DIS_ADD = 2;
    /**
     * 完成
     */
    private static final int TAB_CP_ADD = 3;
    /**
     * recyclerview
     */
    private RecyclerView mTimeListRecycleView;
    /**
     * adapter
     */
    private TaskAddTimeListAdapter mAdapter;
    /**
     * viewpager
     */
    private CustomScrollViewPager mViewPager;
    /**
     * viewpager Fragment集合
     */
    private List<Fragment> mFragmentList;
    /**
     * 状态
     */
    private int mStatus = 0;
    /**
     * 巡检单号
     */
    private String mTaskSn;
    /**
     * 是否分支
     */
    private boolean mIsBranch;
    /**
     * 是否修改主任务
     */
    private boolean mIsUpdateMainTask;
    /**
     * 是否增加子任务
     */
    private boolean mIsAddChildren;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * is the intended way to create one.
     */
    public TaskAdditionFragment() {
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static TaskAdditionFragment newInstance() {
        // The bundle is empty, so nothing reaches this fragment through arguments; all task state
        // arrives through events.
        Bundle args = new Bundle();
        TaskAdditionFragment fragment = new TaskAdditionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_add;
    }

    /**
     * The two findViewById calls must come first, because setLinearLayou and initViewPager
     * (through initRecycleView) both use mTimeListRecycleView and mViewPager.
     */
    @Override
    public void initViews(View view) {
        mTimeListRecycleView = (RecyclerView) view.findViewById(R.id.time_list_rv);
        //自定义的ViewPager
        mViewPager = (CustomScrollViewPager) view.findViewById(R.id.task_add_viewPager);
        //设置头部名称
        setTitleName(view, "任务派发");
        //设置时间轴方向为水平
        setLinearLayou();
        //初始化ViewPager
        initViewPager();
    }

    @Override
    public void initData() {

    }

    /**
     * Once registered, the sticky subscribers below also receive the last posted event of each
     * type, even one posted before this fragment existed.
     */
    @Override
    public void registerEventBus() {
        //注册EventBus
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        //反注册EventBus
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 说明: 初始化ViewPager
     */
    private void initViewPager() {
        //初始化集合
        mFragmentList = new ArrayList<>();
        //添加开发主任务Fragment
        mFragmentList.add(DevelopMainTasksFragment.newInstance());
        //添加开发子任务Fragment
        mFragmentList.add(SubtaskDevelopmentFragment.newInstance());
        //添加分配任务Fragment
        mFragmentList.add(AssignTasksFragment.newInstance());
        //添加完成Fragment
        mFragmentList.add(FinishTaskFragment.newInstance());
        //设置适配器
        FragmentsPagerAdapter mPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        // The offscreen limit of 4 set next is above the three other pages, so all four child
        // fragments stay alive while the user moves between steps.
        mViewPager.setAdapter(mPagerAdapter);
        //ViewPager缓存4页
        mViewPager.setOffscreenPageLimit(4);
        //滑动时间刻度
        switch (mStatus) {
            // The step constants double as timeline codes and page indexes. Step 0 gives codes
            // 0,1,1,1 (TAB_DIS_ADD - 1 is 1), opens page 0 and posts nothing.
            case TAB_MAIN_ADD:
                //开发主任务项
                mViewPager.setCurrentItem(TAB_MAIN_ADD);
                //初始化时间轴列表
                initRecycleView(TAB_MAIN_ADD, TAB_DIS_ADD - 1, TAB_DIS_ADD - 1, TAB_DIS_ADD - 1);
                break;
            // Stored step 2 opens page 1 (subtasks) with codes 2,0,1,1 and posts the task number
            // and flags so that page can load the main task.
            case TAB_DIS_ADD:
                //开发子任务项
                mViewPager.setCurrentItem(TAB_SON_ADD);
                //初始化时间轴列表
                initRecycleView(TAB_DIS_ADD, TAB_MAIN_ADD, TAB_DIS_ADD - 1, TAB_DIS_ADD - 1);
                //通知子任务页面主任务单号
                EventBusUtils.post(new MainTaskSnEvent(mTaskSn, TAB_DIS_ADD, mIsBranch, mIsUpdateMainTask, mIsAddChildren));
                break;
            // Stored step 3 opens page 2 (assignment) with codes 2,2,0,1 and posts
            // RefreshTaskEvent, which carries step TAB_DIS_ADD, for that page's data.
            case TAB_CP_ADD:
                //分配任务项
                mViewPager.setCurrentItem(TAB_DIS_ADD);
                //初始化时间轴列表
                initRecycleView(TAB_DIS_ADD, TAB_DIS_ADD, TAB_MAIN_ADD, TAB_DIS_ADD - 1);
                //刷新任务数据
                EventBusUtils.post(new RefreshTaskEvent(mTaskSn, TAB_DIS_ADD, mIsBranch,
                        mIsUpdateMainTask, mIsAddChildren));
                break;
            // Any other step, including 1, calls neither setCurrentItem nor initRecycleView, so
            // the timeline keeps whatever adapter it already had.
            default:
                break;
        }

    }

    /**
     * 说明: 时间刻度列表
     *
     * @param position_index    开发主任务时间列表项状态
     * @param position_dis      开发子任务时间列表项状态
     * @param position_finished 分配任务时间列表项状态
     * @param status_finished   完成时间列表项状态
     */
    private void initRecycleView(final int position_index, final int position_dis, final int position_finished, final int status_finished) {
        // Builds four steps in a fixed order: main task, subtasks, assignment, finish. The four
        // arguments map to them in that order, whatever their parameter names, and each call swaps
        // in a new adapter instead of updating the old one.
        ArrayList<TaskTimeLine> mTaskTimeLine = new ArrayList<>();
        TaskTimeLine timeLine = new TaskTimeLine();
        timeLine.setStatus(position_index);
        timeLine.setTimeLineName("制定主任务");
        mTaskTimeLine.add(timeLine);
        TaskTimeLine timeLine2 = new TaskTimeLine();
        timeLine2.setStatus(position_dis);
        timeLine2.setTimeLineName("制定子任务");
        mTaskTimeLine.add(timeLine2);
        TaskTimeLine timeLine3 = new TaskTimeLine();
        timeLine3.setStatus(position_finished);
        timeLine3.setTimeLineName("分配任务");
        mTaskTimeLine.add(timeLine3);
        TaskTimeLine timeLine4 = new TaskTimeLine();
        timeLine4.setStatus(status_finished);
        timeLine4.setTimeLineName("完成");
        mTaskTimeLine.add(timeLine4);

        mAdapter = new TaskAddTimeListAdapter(mTaskTimeLine, getActivity());
        mTimeListRecycleView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 说明: 设置时间轴的方向
     */
    private void setLinearLayou() {
        // Horizontal orientation lays the four timeline steps out in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTimeListRecycleView.setLayoutManager(layoutManager);
    }

    /**
     * 说明: 重置时间轴和ViewPager
     */
    private void clear() {
        //时间轴重置
        mStatus = 0;
        // Resetting mStatus on the line above matters because initViewPager branches on it; with 0
        // that method opens page 0 and builds the same 0,1,1,1 timeline again. mTaskSn and the
        // three flags keep their old values.
        initRecycleView(TAB_MAIN_ADD, TAB_DIS_ADD - 1, TAB_DIS_ADD - 1, TAB_DIS_ADD - 1);
        //重新初始化ViewPager
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the subtask-editing step posts the refresh, and it carries the stored task number;
        // the post runs after super.onDestroy.
        if (mStatus == TAB_DIS_ADD) {
            //刷新下级巡检单列表任务
            EventBusUtils.post(new RefreshChildrenTaskEvent(true, mTaskSn));
        }
    }

    /**
     * 说明: 下一步事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNextTaskEvent(NextTaskEvent event) {
        // Each handler checks that the fragment is created and not finished before it removes the
        // sticky event, so a delivery that comes too early or too late leaves the event in place
        // for the next registration. This one redraws the timeline from the event's four codes.
        // When switching is requested, it moves one page forward if issuing is allowed or one page
        // back if not: from page 1 that means page 2 or page 0.
        if (!isCreate() || isFinish() || event == null) {
            return;//isCreate是否实例化、isFinish是否完成
        }
        //移除粘性事件
        EventBusUtils.removeEvent(event);
        //刷新时间轴
        initRecycleView(
                //开发主任务
                event.getmStatusOne(),
                //开发子任务
                event.getmStatusTwo(),
                //分配任务
                event.getmStatusThree(),
                //完成
                event.getmStatusFour());
        //是否切换页面
        if (event.ismIsSwitch()) {
            //是否允许下发
            if (event.ismIsAllowIssue())
                //切换到下一页
                mViewPager.setCurrentItem(event.getmPosition() + 1);
            else
                //返回到上一页
                mViewPager.setCurrentItem(event.getmPosition() - 1);
        }
    }

    /**
     * 说明: 任务派发返回首页，清除状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onClearTaskEvent(ClearTaskEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;//isCreate是否实例化、isFinish是否完成
        }
        //移除粘性事件
        EventBusUtils.removeEvent(event);
        // When isAdd is false the event is still removed, so nothing resets and the same event
        // does not arrive again.
        if (event.isAdd()) {
            //时间轴重置
            clear();
        }
    }

    /**
     * 说明: 接收修改子任务的参数
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateChildrenEvent(UpdateChildrenEvent event) {
        // These values are only stored here and nothing is rebuilt, so they take effect the next
        // time initViews runs initViewPager (clear sets mStatus back to 0 first). mStatus also
        // decides whether onDestroy posts a refresh. mIsAddChildren is filled from
        // isUpdateChildren.
        if (!isCreate() || isFinish() || event == null) {
            return;//isCreate是否实例化、isFinish是否完成
        }
        //移除粘性事件
        EventBusUtils.removeEvent(event);
        //巡检单号
        this.mTaskSn = event.getTaskSn();
        //状态，当前所在处于的步骤
        this.mStatus = event.getStatus();
        //是分支
        this.mIsBranch = event.isBranch();
        //是否修改主任务
        this.mIsUpdateMainTask = event.isUpdateMainTask();
        //是否增加子任务
        this.mIsAddChildren = event.isUpdateChildren();
    }
}
