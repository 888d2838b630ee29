/*
 * Shows one inspection task's detail. The factory methods pack the task number, the start and end
 * times, a type flag and optionally a list index into the arguments. initViews reads them back and
 * picks the title, and initData fills the time labels and requests the task's items. When that
 * request succeeds, one page fragment per item is created and shown in a swipeable pager with a
 * tab strip. Leaving through the back button or system back posts an UpdataListViewEvent carrying
 * the stored index, so the list screen can reload, and then closes the screen.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.base.ToolUtil;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 排查任务详情
 */

public class InspectionTaskDetailFragment extends AnQuanBaseFragment {

    private LinearLayout backBtn;
    private ViewPagerForScrollView mViewPager;
    private SlidingTabLayout mTabHost;
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private String screeningTaskSn, startTime, endTime, type;
    private TextView mStartAndEndTime, mDuration, mOvertimeTime, mCurrentTime;
    /**
     * Position of the task on the list screen, sent back in UpdataListViewEvent on exit. The -1
     * holds only until initViews reads the arguments; if the "index" key is absent, getInt returns
     * 0.
     */
    private int index=-1;


    /**
     * Builds the fragment without a list index. The parameter order is endTime before startTime,
     * and callers must follow it.
     */
    public static InspectionTaskDetailFragment newInstance(String endTime, String startTime, String screeningTaskSn, String type) {
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putString("screeningTaskSn", screeningTaskSn);
        args.putString("type", type);
        InspectionTaskDetailFragment fragment = new InspectionTaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument factory, but also stores index, which the list screen compares
     * with its current page to decide whether to reload.
     */
    public static InspectionTaskDetailFragment newInstance(String endTime, String startTime, String screeningTaskSn, String type, int index) {
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putString("screeningTaskSn", screeningTaskSn);
        args.putString("type", type);
        args.putInt("index",index);
        InspectionTaskDetailFragment fragment = new InspectionTaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void initViews(View view) {



        if (getArguments() != null) {
            screeningTaskSn = getArguments().getString("screeningTaskSn");
            endTime = getArguments().getString("endTime");
            startTime = getArguments().getString("startTime");
            type = getArguments().getString("type");
            index = getArguments().getInt("index");
        }

        mViewPager = view.findViewById(R.id.list);
        mTabHost = (SlidingTabLayout) view.findViewById(R.id.tabHost);
        mStartAndEndTime = (TextView) view.findViewById(R.id.startAndEndTime);
        mDuration = (TextView) view.findViewById(R.id.duration);
        mCurrentTime = (TextView) view.findViewById(R.id.currentTime);
        mOvertimeTime = (TextView) view.findViewById(R.id.overtimeTime);
        backBtn = (LinearLayout) view.findViewById(R.id.back_btn);








        // Type "1", compared ignoring case, gives the view-only title, and any other value gives
        // the fill-in title. type must be non-null at this point.
        if (type.equalsIgnoreCase("1")) {
            setTitle(view, "排查任务查看");
        } else {
            setTitle(view, "排查任务填报");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {
        getInspectionItemList();
        // Drops the last three characters of each timestamp, so a value ending in "08:30:00" is
        // shown as "08:30". Both strings must be at least three characters long.
        mStartAndEndTime.setText(startTime.substring(0, startTime.length() - 3) + " - " + endTime.substring(0, endTime.length() - 3));
        mDuration.setText(ToolUtil.getTimeExpend(startTime, endTime));

        // The overtime label is shown only when the end time is not later than the current time in
        // milliseconds, so equal values count as overtime.
        if(ToolUtil.getTimeMillis(endTime) > ToolUtil.getTimeMillis(ToolUtil.getCurrentTime())){
            mOvertimeTime.setVisibility(View.GONE);
        }else{
            mOvertimeTime.setVisibility(View.VISIBLE);
        }
        // The overtime text is filled in both cases, but it is seen only when the label is
        // visible.
        mOvertimeTime.setText("已超时" + ToolUtil.getTimeExpend(endTime, ToolUtil.getCurrentTime()));
        mCurrentTime.setText(ToolUtil.getCurrentTime());

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtil.isFastClick() returns true; otherwise it
                // is ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Asks the list screen to reload the page at index, then closes this screen.
                EventBusUtils.post(new UpdataListViewEvent(true, index));
                finish();
            }
        });
    }

    /**
     * Creates one ViewpagerInspectionDetailFragment per returned item, passing the task number,
     * the item's position and type, and titles the pages 任务1, 任务2 and so on. mTitles and
     * mFragments share positions, which the adapter relies on.
     */
    private void setViewpager(  List<InspectionTaskDetailItemBean> data) {
        mTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mTitles[i] = "任务" + (i + 1);
            ViewpagerInspectionDetailFragment viewpagerInspectionDetailFragment = ViewpagerInspectionDetailFragment.newInstance(screeningTaskSn, i, type);
            mFragments.add(viewpagerInspectionDetailFragment);
        }
        // A limit of size-1 keeps every page alive once created, so 3 items give a limit of 2. For
        // one or zero items the value is 0 or -1, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(data.size()-1);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages can differ in height, so the pager is resized for the page just selected.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages and titles from the prebuilt lists by position instead of creating fragments on
     * demand.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
    /**
     * System back takes the same exit path as the back button: it posts the reload event with
     * index and closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.post(new UpdataListViewEvent(true,index));
        finish();
    }

    /**
     * Fetches the task's items using the login token. The request runs on an IO thread and the
     * callbacks run on the main thread.
     */
    public void getInspectionItemList() {
        HttpLayer.getInstance().getInspectionApi().getInspectionItemList(BaseApplication.getInstance().getAuthToken(), screeningTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<InspectionTaskDetailItemBean>>() {
                    @Override
                    public void onSucccess(List<InspectionTaskDetailItemBean> data, String msg) {

                        // Once the screen is finishing, no pages are built.
                        if (isFinish()) return;
                        setViewpager(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // An ordinary failure only shows the server message.
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        // This error path shows the message and then calls LoginTask.ExitLogin
                        // with the host activity.
                        LoginTask.ExitLogin(getActivity());
                    }

                }));
    }

    @Override
    public int getLayoutResId(){
        return R.layout.inspection_task_detail_fragment;
    }

}
