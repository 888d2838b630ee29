/*
 * Builds a three-tab task list, with one ViewpagerListFragment per title, in a ViewPager tied to a
 * SlidingTabLayout. Each tab carries a count badge that comes from one header-number request. That
 * request is sent on every resume and on every page change, so the badges follow server-side
 * changes.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.slidtablayout.OnTabSelectListener;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseTaskHeaderNum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ImplementTaskListFragment extends AnQuanBaseFragment implements OnTabSelectListener {

    /**
     * mFragments and mTitles are parallel by index: MyPagerAdapter and setViewPager pair title i
     * with fragment i, so both must keep the same length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The order here fixes which count goes on which badge in getTaskHeaderNumber: all on 0, delay
     * on 1, release on 2.
     */
    private String[] mTitles = new String[]{"待执行", "已延期", "已下发"};
    private MyPagerAdapter mAdapter;
    private SlidingTabLayout mTabHost;

    public static ImplementTaskListFragment newInstance() {
        Bundle bundle = new Bundle();
        ImplementTaskListFragment fragment = new ImplementTaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View view) {

        setTitle(view, "执行列表");
        for (String title : mTitles) {
            // Each tab fragment receives its own title, which is the only thing that tells the
            // three pages apart.
            mFragments.add(ViewpagerListFragment.newInstant(title));
        }
        ViewPager mViewPager = view.findViewById(R.id.taskList);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabHost = view.findViewById(R.id.tabHost);
        // A limit of 3 covers all three tabs, so none of the list fragments is destroyed while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching pages refetches the counts, so a badge reflects changes made while
                // another tab was shown.
                getTaskHeaderNumber();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after a task screen
        // closes, so the badges update without a manual refresh.
        getTaskHeaderNumber();
    }

    @Override
    public void onTabSelect(int position) {
        showToast("onTabSelect&position--->" + position);
    }

    @Override
    public void onTabReselect(int position) {
        showToast("onTabReselect&position--->" + position);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.implement_task_fragment;
    }

    @Override
    public void initData() {

    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones, so getItem must stay
     * within mFragments.size().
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
     * Example: all=5, delay=0, release=2 shows badges 5 on tab 0 and 2 on tab 2 and hides the
     * badge on tab 1. Each count above zero gets the same margins (10, 6) and background color.
     * Both failure callbacks do nothing, so a failed request leaves the badges as they were.
     */
    private void getTaskHeaderNumber() {
        HttpLayer
                .getInstance()
                .getImplementTaskApi()
                .getHeaderNum(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<BaseTaskHeaderNum>() {
                    @Override
                    public void onSucccess(BaseTaskHeaderNum object, String msg) {

                        if (object.getAll() > 0) {
                            mTabHost.showMsg(0, object.getAll());
                            mTabHost.setMsgMargin(0, 10, 6);
                            mTabHost.getMsgView(0).setBackgroundColor(Color.parseColor("#fb7126"));
                        } else {
                            mTabHost.getMsgView(0).setVisibility(View.GONE);
                        }

                        if (object.getDelay() > 0) {
                            mTabHost.showMsg(1, object.getDelay());
                            mTabHost.setMsgMargin(1, 10, 6);
                            mTabHost.getMsgView(1).setBackgroundColor(Color.parseColor("#fb7126"));
                        } else {
                            mTabHost.getMsgView(1).setVisibility(View.GONE);
                        }

                        if (object.getRelease() > 0) {
                            mTabHost.showMsg(2, object.getRelease());
                            mTabHost.setMsgMargin(2, 10, 6);
                            mTabHost.getMsgView(2).setBackgroundColor(Color.parseColor("#fb7126"));
                        } else {
                            mTabHost.getMsgView(2).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {

                    }
                }));
    }


}
