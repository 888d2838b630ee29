package com.zalvivan.doubleDefense.module.minestar.ui;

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
import com.zalvivan.doubleDefense.vocie.view.TaskVoiceView;

import java.util.ArrayList;
import java.util.List;

public class MineStarFragment extends AnQuanBaseFragment {

    /**
     * Page indexes; they must match the order in which initViewPager adds the fragments.
     */
    private static final int TAB_PLANNING_TASK = 0;
    private static final int TAB_HISTORY_TASK = 1;

    private RelativeLayout mPlanTaskBt;
    private RelativeLayout mHistoryTaskBt;

    private MediumFontTextView mPlanTaskTv;
    private MediumFontTextView mHistoryTaskTv;

    private View mPlanLine;
    private View mHistoryLine;

    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;


    //时间选择
    private RelativeLayout mTimeLayout;
    private ImageView mTimeImage;
    private ImageView mTopImage;

    /**
     * Latest filter values; every new search event is built from them, so a date change keeps the
     * title and a title change keeps the dates.
     */
    private String mStarTime;
    private String mEndTime;
    private String mTitle;

    private TaskVoiceView mTaskVoiceView;

    public static MineStarFragment newInstance() {
        Bundle arguments = new Bundle();
        MineStarFragment fragment = new MineStarFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_star_task;
    }


    @Override
    public void initViews(View view) {
        setTitle(view, "我发起的任务");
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

        // The voice view owns a speech recognizer, which onDestroy cancels and destroys.
        mTaskVoiceView = view.findViewById(R.id.TaskVoiceView);

        // The pager is built before the tab listeners, so the tab handlers always have a pager to
        // move.
        initViewPager();
        showDateDialog();
        setListener();
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(NoCompleteTaskFragment.newInstance());
        mFragmentList.add(CompleteTaskFragment.newInstance());

        // getChildFragmentManager nests the page fragments under this fragment.
        mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case TAB_PLANNING_TASK:
                        setPlanningSelected();
                        break;
                    case TAB_HISTORY_TASK:
                        setHistorySelected();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A header tap moves the pager to another item, which fires onPageSelected and applies the
     * same styling a second time.
     */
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

    //日历
    private void showDateDialog() {
        // Only installs the click handler; the picker opens when the calendar row is tapped.
        mTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                // The picker receives the current date from TimeUtils; the other arguments are
                // passed exactly as written.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), true,
                        new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startTime, String endTime) {
                                // Orange icons mark an active date filter; the grey icons set in
                                // onSelectDismiss mark that none is set.
                                mTimeImage.setImageResource(R.drawable.ic_app_calendar_orange);
                                mTopImage.setImageResource(R.drawable.ic_app_triangle_orange);
                                mStarTime = startTime;
                                mEndTime = endTime;
                                EventBusUtils.post(new MyTaskSearchEvent(startTime, endTime, mTitle));
                            }

                            @Override
                            public void onSelectDismiss() {
                                mTimeImage.setImageResource(R.drawable.ic_app_calendar_grey);
                                mTopImage.setImageResource(R.drawable.ic_app_triangle_grey);
                                mStarTime = null;
                                mEndTime = null;
                                EventBusUtils.post(new MyTaskSearchEvent(mStarTime, mEndTime, mTitle));
                            }
                        });
            }
        });
    }

    /**
     * 计划中
     */
    private void setPlanningSelected() {
        mPlanTaskTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_008bff));
        mPlanLine.setVisibility(View.VISIBLE);
        mHistoryTaskTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mHistoryLine.setVisibility(View.GONE);
        mViewPager.setCurrentItem(TAB_PLANNING_TASK);
        // Hiding the date filter on the planning tab does not clear the stored dates.
        mTimeLayout.setVisibility(View.GONE);
    }

    /**
     * 已完成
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
        // Typed and spoken searches are handled alike: the title is stored, then posted together
        // with the current dates.
        mTaskVoiceView.setSearchContentListener(new TaskVoiceView.SearchContentListener() {
            @Override
            public void setContent(String title) {
                mTitle = title;
                EventBusUtils.post(new MyTaskSearchEvent(mStarTime, mEndTime, title));
            }
        });

        mTaskVoiceView.setSearchVoiceContentListener(new TaskVoiceView.SearchVoiceContentListener() {
            @Override
            public void setVoiceContent(String content) {
                mTitle = content;
                EventBusUtils.post(new MyTaskSearchEvent(mStarTime, mEndTime, content));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTaskVoiceView.getSpeechRecognizer().cancel();
        mTaskVoiceView.getSpeechRecognizer().destroy();
    }
}
