/*
 * Shows a menu screen for subordinate-unit statistics. It has four rows, and each row opens its
 * own statistics activity: risk, hidden, three-violation or risk-warning. initViews looks up the
 * four RelativeLayout rows, and initData attaches their click listeners. Because those listeners
 * use the fields that initViews assigns, initViews must run first or the setOnClickListener calls
 * would hit null fields.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;

/**
 * 下属单位统计界面
 */
public class GroupFragment extends AnQuanBaseFragment {

    private RelativeLayout mRiskStatistics;

    private RelativeLayout mHiddenStatistics;

    private RelativeLayout mThreeViolationStatistics;// 三违统计

    private RelativeLayout mRiskWarningStatistics;// 风险预警统计


    /**
     * The arguments bundle is left empty because nothing is read from it.
     */
    public static GroupFragment newInstance() {
        Bundle bundle = new Bundle();
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "下属单位");

        mRiskStatistics = rootView.findViewById(R.id.risk_statistics);
        mHiddenStatistics = rootView.findViewById(R.id.hidden_statistics);
        mThreeViolationStatistics = rootView.findViewById(R.id.three_violation_statistics);
        mRiskWarningStatistics = rootView.findViewById(R.id.risk_warning_statistics);
    }

    @Override
    public void initData() {

        // Each listener passes false as the second argument of jumpActivity, and the same
        // target-per-row pattern repeats for the three rows below.
        mRiskStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(GroupRiskStatisticsActivity.class, false);
            }
        });

        mHiddenStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(GroupHiddenStatisticsActivity.class, false);
            }
        });

        mThreeViolationStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(GroupViolationsStatisticsActivity.class, false);
            }
        });

        mRiskWarningStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(GroupRiskWarningStatisticsActivity.class, false);
            }
        });
    }
}
