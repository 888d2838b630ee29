/*
 * Hosts a two-tab screen whose view pager holds a planning-tasks page at index 0 and a
 * history-tasks page at index 1, with the tab headers kept in step with the pager. Tapping a
 * header and swiping the pager both go through setPlanningSelected or setHistorySelected. These
 * recolor the titles, swap the underline, move the pager, and show the date filter row only on the
 * history tab. Choosing a range in the picker posts a MyTaskSearchEvent with that range, and
 * dismissing the picker posts one with null dates. Count badges are filled from sticky
 * PlanningCountEvent messages, delivered on the main thread while the fragment is registered on
 * the event bus.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.module.tasksearch.event.MyTaskSearchEvent;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningCountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTaskQueryFragment extends AnQuanBaseFragment {

    /**
     * Page indices in mFragmentList and the pager; onPageSelected maps positions back through
     * them, so they must match the add order in initViewPager.
     */
    private static final int TAB_PLANNING_TASK = 0;
    private static final int TAB_HISTORY_TASK = 1;

    private RelativeLayout mPlanTaskBt;
    private RelativeLayout mHistoryTaskBt;
    private View mPlanLine;
    private View mHistoryLine;

    /**
     * Badges filled by onPlanningCountEvent; the history badge is also hidden and shown again by
     * the date picker callbacks.
     */
    private MediumFontTextView mPlanTaskCount;
    private MediumFontTextView mHistoryTaskCount;

    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;

    private MediumFontTextView mPlanTaskTv;
    private MediumFontTextView mHistoryTaskTv;

    private RelativeLayout mTimeLayout;
    private ImageView mTimeImage;
    private ImageView mTopImage;

    /**
     * Attaches an empty argument bundle; nothing in this class reads from it.
     */
    public static MyTaskQueryFragment newInstance() {
        Bundle bundle = new Bundle();
        MyTaskQueryFragment fragment = new MyTaskQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_task_query;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "我的任务查询");
        mPlanTaskBt = view.findViewById(R.id.plan_task_layout);
        mHistoryTaskBt = view.findViewById(R.id.history_task_layout);
        mPlanTaskTv = view.findViewById(R.id.plan_task_tv);
        mHistoryTaskTv = view.findViewById(R.id.history_task_tv);
        mPlanLine = view.findViewById(R.id.plan_task_line);
        mHistoryLine = view.findViewById(R.id.history_task_line);
        mViewPager = view.findViewById(R.id.viewpager);
        mTimeLayout = view.findViewById(R.id.patrol_details_calendar_layout);
        mTimeImage = view.findViewById(R.id.patrol_details_calendar_image);
        mTopImage = view.findViewById(R.id.patrol_details_top_image);
        mPlanTaskCount = view.findViewById(R.id.plan_task_number);
        mHistoryTaskCount = view.findViewById(R.id.history_task_number);
        // The views must be looked up first, because initViewPager, setListener and showDateDialog
        // attach adapters and listeners to these fields, and a null field here would throw.
        initViewPager();
        setListener();
        // This only installs the click listener on the date row; no dialog appears until that row
        // is tapped.
        showDateDialog();
    }

    private void setListener() {
        mPlanTaskBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlanningSelected();
            }
        });
        mHistoryTaskBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHistorySelected();
            }
        });
    }

    /**
     * 显示日期选择框
     */
    private void showDateDialog() {
        mTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when ClickUtil.isFastClick returns true; any other tap is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The current date is formatted anew on every tap, so a screen left open across
                // midnight still hands the picker the right day.
                String date = TimeUtils.getCurrentDateFormat();
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, date, true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startDate, String endDate) {
                        // A finished selection turns both icons orange and broadcasts the chosen
                        // range. It also hides the history badge; onSelectDismiss or a later
                        // PlanningCountEvent makes it visible again.
                        mTimeImage.setImageResource(R.drawable.ic_app_calendar_orange);
                        mTopImage.setImageResource(R.drawable.ic_app_triangle_orange);
                        EventBusUtils.post(new MyTaskSearchEvent(startDate, endDate));
                        mHistoryTaskCount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissal restores the grey icons and the history badge, and posts a
                        // MyTaskSearchEvent with both dates null.
                        mHistoryTaskCount.setVisibility(View.VISIBLE);
                        mTimeImage.setImageResource(R.drawable.ic_app_calendar_grey);
                        mTopImage.setImageResource(R.drawable.ic_app_triangle_grey);
                        EventBusUtils.post(new MyTaskSearchEvent(null, null));
                    }
                });
            }
        });
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(PlanningTasksFragment.newInstance());
        mFragmentList.add(HistoryTasksFragment.newInstance());
        // The child fragment manager is used because the two pages are nested inside this fragment
        // rather than in the activity.
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        // Only onPageSelected does work, so a swipe runs the same selection method as a header
        // tap.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case TAB_PLANNING_TASK:
                        // setCurrentItem on the page already shown does not fire onPageSelected
                        // again, so routing through the selection methods here does not loop.
                        setPlanningSelected();
                        break;
                    case TAB_HISTORY_TASK:
                        setHistorySelected();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 点击 计划任务
     */
    private void setPlanningSelected() {
        mPlanTaskTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_008bff));
        mPlanLine.setVisibility(View.VISIBLE);
        mHistoryTaskTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mHistoryLine.setVisibility(View.GONE);
        mViewPager.setCurrentItem(TAB_PLANNING_TASK);
        // Hiding the date row on the planning tab means the range filter can only be opened from
        // the history tab.
        mTimeLayout.setVisibility(View.GONE);
    }

    /**
     * 点击 历史任务
     */
    private void setHistorySelected() {
        mPlanTaskTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mPlanLine.setVisibility(View.GONE);
        mHistoryTaskTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_008bff));
        mHistoryLine.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(TAB_HISTORY_TASK);
        mTimeLayout.setVisibility(View.VISIBLE);
    }



    @Override
    public void initData() {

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
     * Sticky subscription, so a count posted before this fragment registered is still delivered
     * once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPlanningCountEvent(PlanningCountEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // removeEvent runs only after the lifecycle check passes, so an event arriving before
        // creation or after finishing is left in place.
        EventBusUtils.removeEvent(event);
        // isPlanningCount picks the badge: true writes the event's count into the planning badge,
        // false into the history badge, and either way that badge is made visible. Example:
        // isPlanningCount false with a count of 7 shows 7 on the history tab.
        if (event.isPlanningCount()) {
            mPlanTaskCount.setText(String.valueOf(event.getHistoryCount()));
            mPlanTaskCount.setVisibility(View.VISIBLE);
        } else {
            mHistoryTaskCount.setText(String.valueOf(event.getHistoryCount()));
            mHistoryTaskCount.setVisibility(View.VISIBLE);
        }
    }



}
