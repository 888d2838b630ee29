/*
 * Shows the periodic inspection screen. getStateList fetches one status object and flattens its
 * day, week, ten-day, month, season, half-year and year entries into seven maps in that order.
 * initViewPager turns those maps into a horizontal tab list plus a pager holding one
 * ViewpagerMyCheckListFragment per entry. A page listener and a tab click listener keep the tabs
 * and the pager in step. A sticky UpdataListViewEvent, posted by detail screens on exit, reloads
 * everything when its index matches the current page, and the reload reopens that same page.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.adapter.TabCenterAdapter;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.CheckListDataBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定期排查
 */

public class MyCheckListFragment extends AnQuanBaseFragment {


    private ViewPager mViewPager;
    private RecyclerView mTabHost;
    private String[] mTitles;


    private FragmentsPagerAdapter mFragmentsPagerAdapter;

    private TabCenterAdapter mAdapter;
    /**
     * Rebuilt on each load; position i is the page for map i of mList.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The maps from the last load, shared by position with the tab adapter and the pages.
     */
    private List<HashMap<String, Object>> mList;
    private boolean isFirst = false;
    private CheckListDataBean mCheckListDataBean;
    /**
     * Kept so the previous listener can be removed before a reload adds a new one; without this,
     * each reload would stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;


    public static MyCheckListFragment newInstance() {
        Bundle args = new Bundle();
        MyCheckListFragment fragment = new MyCheckListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        setTitle(view, "定期排查");
        mViewPager = (ViewPager) view.findViewById(R.id.list);
        mTabHost = (RecyclerView) view.findViewById(R.id.tabHost);

        // The tab strip is a RecyclerView laid out horizontally.
        setLinearLayout();

    }

    @Override
    public void initData() {
        mTitles = new String[7];
        // The first load opens on page 0, the day entry.
        getStateList(0);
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
     * Because the subscription is sticky, it also receives the latest sticky event of this type on
     * registration; removing the event keeps it from being delivered again. The list reloads only
     * when the view exists, the screen is not finishing and the event's index equals the current
     * page. For example, index 3 while page 3 is showing reloads and returns to the month tab.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataListViewEvent(UpdataListViewEvent event) {
        if (isCreate() && !isFinish())
        if (event != null) {
            EventBusUtils.removeEvent(event);
            if (event != null && event.getIndex()== mViewPager.getCurrentItem()) {
                getStateList(event.getIndex());
            }
        }
    }


    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabHost.setLayoutManager(layoutManager);
    }

    /**
     * Rebuilds the pages and tabs from data and selects index. Each map must hold non-null
     * screeningTaskSn, status, startTime and endTime, and status must parse as an int. Each page
     * receives its position i so it can report back.
     */
    private void initViewPager(List<HashMap<String, Object>> data, int index) {
        mList = data;
        mFragments = new ArrayList<>();
        for (int i = 0; i <= data.size() - 1; i++) {
            HashMap<String, Object> mData = data.get(i);
            ViewpagerMyCheckListFragment fragment = ViewpagerMyCheckListFragment.newInstant(mData.get("screeningTaskSn").toString(), Integer.parseInt(mData.get("status").toString()), mData.get("startTime").toString(), mData.get("endTime").toString(), i);
            mFragments.add(fragment);
        }
        // On a reload, the stored adapter's clear(mViewPager) runs first; on the first load, the
        // adapter is only created and stored. In both cases the pager then gets a new
        // FragmentsPagerAdapter over the new list.
        if (mFragmentsPagerAdapter != null) {
            mFragmentsPagerAdapter.clear(mViewPager);
        }else{
            mFragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragments);

        }
        mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragments));
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Scrolls the tab strip to the page the user swiped to and highlights it.
                mTabHost.smoothScrollToPosition(i);
                mAdapter.setPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        // A new TabCenterAdapter is built over the same maps on every load.
        mAdapter = new TabCenterAdapter(getActivity(), data);
        mAdapter.setOnItemClickListener(new TabCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HashMap<String, Object> item, int position) {

                // Tapping a tab moves the pager, and the page listener then updates the highlight.
                mViewPager.setCurrentItem(position);
                isFirst = true;

            }
        });
        mTabHost.setAdapter(mAdapter);
        // Applying index to both the tab strip and the pager restores the page that triggered a
        // reload.
        mAdapter.setPosition(index);
        mTabHost.smoothScrollToPosition(index);

        mViewPager.setCurrentItem(index);

    }


    /**
     * Requests the status list with the login token on an IO thread and handles the result on the
     * main thread. index is the page to show after rebuilding.
     */
    public void getStateList(final int index) {

        HttpLayer.getInstance().getInspectionApi().getCheckStatusList(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CheckListDataBean>() {
                    @Override
                    public void onSucccess(CheckListDataBean data, String msg) {

                        // Once the screen is finishing, nothing is rebuilt.
                        if (isFinshed()) return;

                        isFirst = false;

                        mCheckListDataBean = data;
                        List<HashMap<String, Object>> dataList = new ArrayList<>();

                        // Each map copies the same five fields, so every period getter must return
                        // a non-null object.
                        HashMap<String, Object> dayMap = new HashMap<>();
                        dayMap.put("name", mCheckListDataBean.getDay().getName());
                        dayMap.put("status", mCheckListDataBean.getDay().getStatus());
                        dayMap.put("endTime", mCheckListDataBean.getDay().getEndTime());
                        dayMap.put("startTime", mCheckListDataBean.getDay().getStartTime());
                        dayMap.put("screeningTaskSn", mCheckListDataBean.getDay().getScreeningTaskSn());
                        dataList.add(dayMap);

                        HashMap<String, Object> weekMap = new HashMap<>();
                        weekMap.put("name", mCheckListDataBean.getWeek().getName());
                        weekMap.put("status", mCheckListDataBean.getWeek().getStatus());
                        weekMap.put("endTime", mCheckListDataBean.getWeek().getEndTime());
                        weekMap.put("startTime", mCheckListDataBean.getWeek().getStartTime());
                        weekMap.put("screeningTaskSn", mCheckListDataBean.getWeek().getScreeningTaskSn());
                        dataList.add(weekMap);


                        HashMap<String, Object> tenDayMap = new HashMap<>();
                        tenDayMap.put("name", mCheckListDataBean.getTenDay().getName());
                        tenDayMap.put("status", mCheckListDataBean.getTenDay().getStatus());
                        tenDayMap.put("endTime", mCheckListDataBean.getTenDay().getEndTime());
                        tenDayMap.put("startTime", mCheckListDataBean.getTenDay().getStartTime());
                        tenDayMap.put("screeningTaskSn", mCheckListDataBean.getTenDay().getScreeningTaskSn());
                        dataList.add(tenDayMap);

                        HashMap<String, Object> monthMap = new HashMap<>();
                        monthMap.put("name", mCheckListDataBean.getMonth().getName());
                        monthMap.put("status", mCheckListDataBean.getMonth().getStatus());
                        monthMap.put("endTime", mCheckListDataBean.getMonth().getEndTime());
                        monthMap.put("startTime", mCheckListDataBean.getMonth().getStartTime());
                        monthMap.put("screeningTaskSn", mCheckListDataBean.getMonth().getScreeningTaskSn());
                        dataList.add(monthMap);

                        HashMap<String, Object> seasonMap = new HashMap<>();
                        seasonMap.put("name", mCheckListDataBean.getSeason().getName());
                        seasonMap.put("status", mCheckListDataBean.getSeason().getStatus());
                        seasonMap.put("endTime", mCheckListDataBean.getSeason().getEndTime());
                        seasonMap.put("startTime", mCheckListDataBean.getSeason().getStartTime());
                        seasonMap.put("screeningTaskSn", mCheckListDataBean.getSeason().getScreeningTaskSn());
                        dataList.add(seasonMap);

                        HashMap<String, Object> halfYearMap = new HashMap<>();
                        halfYearMap.put("name", mCheckListDataBean.getHalfYear().getName());
                        halfYearMap.put("status", mCheckListDataBean.getHalfYear().getStatus());
                        halfYearMap.put("endTime", mCheckListDataBean.getHalfYear().getEndTime());
                        halfYearMap.put("startTime", mCheckListDataBean.getHalfYear().getStartTime());
                        halfYearMap.put("screeningTaskSn", mCheckListDataBean.getHalfYear().getScreeningTaskSn());
                        dataList.add(halfYearMap);

                        HashMap<String, Object> yearMap = new HashMap<>();
                        yearMap.put("name", mCheckListDataBean.getYear().getName());
                        yearMap.put("status", mCheckListDataBean.getYear().getStatus());
                        yearMap.put("endTime", mCheckListDataBean.getYear().getEndTime());
                        yearMap.put("startTime", mCheckListDataBean.getYear().getStartTime());
                        yearMap.put("screeningTaskSn", mCheckListDataBean.getYear().getScreeningTaskSn());
                        dataList.add(yearMap);
                        // The map order fixes the page indexes: 0 day, 1 week, 2 ten-day, 3 month,
                        // 4 season, 5 half-year, 6 year.
                        initViewPager(dataList,index);

                    }

                    // A plain failure leaves the current pages as they are and shows nothing.
                    @Override
                    public void onFailed(int code, String msg) {


                    }

                    // This error path shows the message and then calls LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int code, String msg) {

                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());

                    }

                }));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.my_check_list_fragment;
    }
}
