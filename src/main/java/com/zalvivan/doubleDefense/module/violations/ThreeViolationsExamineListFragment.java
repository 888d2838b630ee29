/*
 * A two-page screen: a ViewPager holds StayExamineListFragment at page 0 and
 * AlreadyExamineListFragment at page 1, and a header button for each page switches to it. A button
 * tap and a page change both show the matching underline view and hide the other, so tapping and
 * swiping leave the header in the same state. initData builds the pager first and then attaches
 * the button listeners.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.violations.fragment.AlreadyExamineListFragment;
import com.zalvivan.doubleDefense.module.violations.fragment.StayExamineListFragment;

import java.util.ArrayList;
import java.util.List;

public class ThreeViolationsExamineListFragment extends AnQuanBaseFragment {

    /**
     * The No button and view belong to page 0, and the Yes button and view to page 1.
     */
    private RelativeLayout mNoExamineBtn, mYesExamineBtn;
    private View mYesExamineView, mNoExamineView;
    private ViewPager mViewPager;
    private int mViewPagerItemPosition;
    private List<Fragment> mFragmentList;

    public static ThreeViolationsExamineListFragment newInstance() {
        Bundle bundle = new Bundle();
        ThreeViolationsExamineListFragment fragment = new ThreeViolationsExamineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_three_violations_examine_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "三违审核");

        mYesExamineBtn = (RelativeLayout) view.findViewById(R.id.examine_yes_btn);
        mYesExamineView = view.findViewById(R.id.examine_yes_view);
        mNoExamineBtn = (RelativeLayout) view.findViewById(R.id.examine_no_btn);
        mNoExamineView = view.findViewById(R.id.examine_no_view);

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
    }

    private void initViewPager() {
        // The limit of 3 is above the two pages, so neither child fragment is torn down when the
        // user switches pages.
        mViewPager.setOffscreenPageLimit(3);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(StayExamineListFragment.newInstance());
        mFragmentList.add(AlreadyExamineListFragment.newInstance());

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // host activity.
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mViewPagerItemPosition = i;
                // Only positions 0 and 1 exist; each shows its own underline and hides the other.
                if (i == 0) {
                    mYesExamineView.setVisibility(View.GONE);
                    mNoExamineView.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    mYesExamineView.setVisibility(View.VISIBLE);
                    mNoExamineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {
        initViewPager();

        mNoExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The underline is set straight away and the pager is then moved; if the page
                // actually changes, onPageSelected repeats the same visibility change.
                mYesExamineView.setVisibility(View.GONE);
                mNoExamineView.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
            }
        });

        mYesExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYesExamineView.setVisibility(View.VISIBLE);
                mNoExamineView.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
            }
        });
    }
}
