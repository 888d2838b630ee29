/*
 * Builds a three-tab list screen: each title in mTitles gets a ViewpagerNoticeListFragment in a
 * ViewPager, paired with a tab in a CommonTabLayout. Listeners on both sides keep the selected tab
 * and the current page in step. The add button opens OnePostOnePeriodAddActivity with the current
 * page index as its type, so the tab order decides which kind of entry is added.
 */
package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.slidtablayout.CommonTabLayout;
import com.dortevio.mobile.component.slidtablayout.CustomTabEntity;
import com.dortevio.mobile.component.slidtablayout.OnTabSelectListener;
import com.dortevio.mobile.component.slidtablayout.TabEntity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;

import java.util.ArrayList;

public class OnePostOnePeriodFragment extends AnQuanBaseFragment {
    private CommonTabLayout mTabHost;
    private ViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    private TextView mAdd;
    /**
     * The order matters: indexes 0, 1 and 2 become the type strings "0", "1" and "2" that the add
     * button sends.
     */
    private String[] mTitles = new String[]{"履职记录卡", "履职总结", "奖惩记录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public static OnePostOnePeriodFragment newInstance() {

        Bundle args = new Bundle();
        OnePostOnePeriodFragment fragment = new OnePostOnePeriodFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "一岗一单一档一奖惩");
        // Pages and tabs are both built from mTitles, so mFragments and mTabEntities have the same
        // size and order.
        for (String title : mTitles) {
            mFragments.add(ViewpagerNoticeListFragment.newInstant(title));
        }
        for (int i = 0; i < mTitles.length; i++) {
            // Only the title differs between tabs; the other two arguments are 0 for every tab.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mViewPager = rootView.findViewById(R.id.list);
        mAdd = rootView.findViewById(R.id.add);

        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabHost = rootView.findViewById(R.id.tabHost);

        // A limit of 3 is at least the number of other pages (two), so every page stays created
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabHost.setTabData(mTabEntities);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the tab strip, and the tab listener below does the reverse,
                // which keeps both in step.
                mTabHost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabHost.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                // getCurrentItem gives 0, 1 or 2; for example, the reward tab sends "2".
                bundle.putString("type", String.valueOf(mViewPager.getCurrentItem()));
                jumpActivity(OnePostOnePeriodAddActivity.class, bundle, false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.one_post_one_period_fragment;
    }

    @Override
    public void initData() {

    }


    /**
     * Serves the prebuilt fragments from mFragments rather than creating new ones in getItem; each
     * page title comes from mTitles at the same index.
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
}
