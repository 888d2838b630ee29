/*
 * Shows the user's inspection tasks as two swipeable tabs, pending and inspected. initViews
 * creates each tab's ViewpagerInspectionListFragment from its title. A sticky BackPageEvent either
 * marks the screen so that system back leads to SplashActivity, or posts an UpdataListViewEvent
 * with index 0.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排查任务
 */


public class MyInspectionTaskFragment extends AnQuanBaseFragment{


    private ViewPager mViewPager;
    private SlidingTabLayout mTabHost;
    private MyPagerAdapter mAdapter;
    /**
     * Tab order is 0 pending and 1 inspected. The page list is built from this array in the same
     * order, so titles and pages line up.
     */
    private String[] mTitles = {"待排查", "已排查"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set when a BackPageEvent with isBackPageEvent() true arrives, and never cleared in this
     * class; it decides where system back leads.
     */
    private boolean BackPageEvent=false;

    public static MyInspectionTaskFragment newInstance() {
        Bundle args = new Bundle();
        MyInspectionTaskFragment fragment = new MyInspectionTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        setTitle(view,"我的排查任务");

        for (String title : mTitles) {
            ViewpagerInspectionListFragment viewpagerInspectionListFragment = ViewpagerInspectionListFragment.newInstant(title);
            mFragments.add(viewpagerInspectionListFragment);
        }

        mViewPager = (ViewPager) view.findViewById(R.id.list);
        // Pages live in this fragment's child manager.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabHost = (SlidingTabLayout) view.findViewById(R.id.tabHost);
        // A limit of 2 is more than the single neighbour either page has, so both pages stay
        // created after the first load.
        mViewPager.setOffscreenPageLimit(2);
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutResId(){
        return R.layout.inspection_task_fragment;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onResume(){
        super.onResume();

    }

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


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);

    }

    /**
     * Handled only once the view exists. The event is removed so that it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackPageEvent(BackPageEvent event) {
        if (isCreate())
            if (event !=null) {
                 EventBusUtils.removeEvent(event);
                 if(event.isBackPageEvent()){
                     BackPageEvent=true;
                     setPushBack(BackPageEvent);
                 }else{
                     // Otherwise an UpdataListViewEvent with index 0 is posted;
                     // MyCheckListFragment reloads on it only if its current page is 0.
                     EventBusUtils.post(new UpdataListViewEvent(true,0));
                 }
            }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first; when the flag is set, SplashActivity is then
        // opened through jumpActivity.
        super.onBackPressed();
        if(BackPageEvent){
            jumpActivity(SplashActivity.class,true);
        }

    }

}
