package com.dortevio.mobile.component.viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * @Description: ~ 以Fragment列表为页面的ViewPager adapter
 */
public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments;

    /**
     * Pages get setUserVisibleHint when they are shown or hidden.
     */
    @SuppressWarnings("deprecation")
    public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Removes the pages kept for this pager (container) from the fragment manager. Otherwise a
     * new adapter set on the same pager would find the old pages under the same tags and show
     * them instead of its own.
     */
    public void clear(ViewGroup container) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            // The tag FragmentPagerAdapter gives each page it adds.
            Fragment fragment = mFragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(i));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
