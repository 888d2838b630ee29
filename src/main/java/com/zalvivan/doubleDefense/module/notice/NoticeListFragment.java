package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.slidtablayout.OnTabSelectListener;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;

import java.util.ArrayList;

public class NoticeListFragment extends AnQuanBaseFragment implements OnTabSelectListener {
    private SlidingTabLayout mTabLayout;
    /**
     * Tab order fixes the state, because NoticeFragment maps "未读" to unread and any other title to
     * read.
     */
    private String[] mTitles = {"未读", "已读"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private ViewPager mTaskView;
    private ImageView mAddTaskView;

    public static NoticeListFragment newInstance() {
        Bundle args = new Bundle();
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "公告列表");
        // One NoticeFragment per title, in the same order as mTitles, so a pager position indexes
        // both arrays.
        for (String title : mTitles) {
            mFragments.add(NoticeFragment.newInstance(title));
        }
        mTaskView = rootView.findViewById(R.id.taskList);
        mTabLayout = rootView.findViewById(R.id.tabHost);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mTaskView.setAdapter(mAdapter);
        SlidingTabLayout tab = (SlidingTabLayout) rootView.findViewById(R.id.tabHost);
        // The tab layout receives the same titles and fragment list as the adapter, keeping tabs
        // and pages aligned.
        tab.setViewPager(mTaskView, mTitles, getActivity(), mFragments);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onTabSelect(int position) {
        showToast("onTabSelect&position--->" + position);
    }

    @Override
    public void onTabReselect(int position) {
        showToast("onTabReselect&position--->" + position);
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
            // Positions come from the pager and stay within mFragments.size(), which equals
            // mTitles.length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.notice_list_fragment;
    }

}
