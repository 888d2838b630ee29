/*
 * Shows one piece of equipment's planned-inspection details: a header of equipment fields, a pager
 * with one page per inspection item, and a horizontal title strip that follows the pager. The
 * equipment bean comes from a sticky PlanningTaskDetailsEvent and is stored in mSpotCheckSearch.
 * initData fills the header from it and asks the presenter for the item list, but does nothing if
 * the bean is still null. The reply reaches onDetailsSuccess, which builds the pages and titles in
 * initViewPager. A sticky RefreshViewEvent moves the pager forward one page and marks the page
 * that was showing as committed in the title strip.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckShiftPersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckShiftView;
import com.zalvivan.doubleDefense.module.tasksearch.adapter.PlanningTaskTitleAdapter;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningTaskDetailsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划任务详情fragment
 */

public class PlanningTasksDetailsListFragment extends AnQuanMVPFragment<SpotCheckShiftPersenter> implements SpotCheckShiftView {

    private RegularFontTextView mSpotCheckNo, mSpotCheckModel, mSpotCheckBrand;
    private MediumFontTextView mSpotCheckName;
    private RegularFontTextView mSpotCheckStarTime, mSpotCheckAddress;
    private ViewPagerForScrollView mViewPager;
    private ScrollView mScrollView;
    private RecyclerView mRecycleView;
    private List<Fragment> mFragmentList;
    private FragmentsPagerAdapter mViewPagerAdapter;
    private PlanningTaskTitleAdapter mAdapter;
    /**
     * Set only by onPlanningTaskDetailsEvent. initViewPager also reads the serial numbers and name
     * from it and copies them onto every item.
     */
    private PatrolInspectionDetailBean mSpotCheckSearch;

    /**
     * The bundle stays empty because the equipment data arrives by event, not by arguments.
     */
    public static PlanningTasksDetailsListFragment newInstance() {

        Bundle args = new Bundle();

        PlanningTasksDetailsListFragment fragment = new PlanningTasksDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_over_reject_details;
    }

    @Override
    public void initViews(View view) {
        setTitleName(view, "计划任务详情");
        mViewPager = view.findViewById(R.id.scrollView_viewPager);
        mRecycleView = view.findViewById(R.id.spot_check_recycleView);
        mSpotCheckName = view.findViewById(R.id.spot_check_name);
        mSpotCheckNo = view.findViewById(R.id.spot_check_no);
        mSpotCheckModel = view.findViewById(R.id.spot_check_model);
        mSpotCheckBrand = view.findViewById(R.id.spot_check_brand);
        mSpotCheckStarTime = view.findViewById(R.id.spot_check_star_time);
        mSpotCheckAddress = view.findViewById(R.id.spot_check_address);
        mScrollView = view.findViewById(R.id.scrollView);
        setLinearLayout();
    }

    @Override
    public void initData() {
        // Each header field is set only when its value is non-null, so a missing value keeps
        // whatever text the layout gives that view.
        if (mSpotCheckSearch != null) {
            if (mSpotCheckSearch.getEquipmentName() != null) {
                mSpotCheckName.setText(mSpotCheckSearch.getEquipmentName());
            }
            if (mSpotCheckSearch.getEquipmentAssetsNo() != null) {
                mSpotCheckNo.setText(mSpotCheckSearch.getEquipmentAssetsNo());
            }
            if (mSpotCheckSearch.getEquipmentBrand() != null) {
                mSpotCheckBrand.setText(mSpotCheckSearch.getEquipmentBrand());
            }
            if (mSpotCheckSearch.getSpecifications() != null) {
                mSpotCheckModel.setText(mSpotCheckSearch.getSpecifications());
            }
            if (mSpotCheckSearch.getOpeningDate() != null) {
                mSpotCheckStarTime.setText(mSpotCheckSearch.getOpeningDate());
            }
            if (mSpotCheckSearch.getLocation() != null) {
                mSpotCheckAddress.setText(mSpotCheckSearch.getLocation());
            }
            // Requests the inspection items for this polling and asset pair. A non-empty result is
            // passed to initViewPager through onDetailsSuccess.
            getPresenter().getSpotCheckDetailss(mSpotCheckSearch.getEquipmentPollingSn(), mSpotCheckSearch.getEquipmentAssetsSn());
        }
    }

    @Override
    public void setListener() {

    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal so the item titles sit in one row, which onPageSelected scrolls to keep the
        // current title in view.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(layoutManager);
    }

    /**
     * Builds a new fragment list and adapter on each call. Each item gets the asset serial number
     * and equipment name from mSpotCheckSearch before it is serialized into its page's arguments.
     */
    private void initViewPager(List<SpotCheckDetails> timingAppendList) {
        mFragmentList = new ArrayList<>();
        // This is the same as i < size. For a list of 3 the loop runs for i = 0, 1 and 2, and an
        // empty list gives no pages.
        for (int i = 0; i <= timingAppendList.size() - 1; i++) {
            SpotCheckDetails spotCheckDetails = timingAppendList.get(i);
            spotCheckDetails.setEquipmentAssetsSn(mSpotCheckSearch.getEquipmentAssetsSn());
            spotCheckDetails.setEquipmentName(mSpotCheckSearch.getEquipmentName());
            mFragmentList.add(PlanningTasksViewListFragment.newInstance(spotCheckDetails));
        }
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // One page change updates three things together: the strip scroll, the highlighted
                // title and the pager's height for the new page.
                mRecycleView.smoothScrollToPosition(position);
                mAdapter.setPosition(position);
                mViewPager.resetHeight(position);//重置Viewpager高度
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the offscreen limit to the item count keeps every page alive. With 5 items, none
        // of the 5 page fragments is destroyed or recreated while swiping.
        mViewPager.setOffscreenPageLimit(timingAppendList.size());//缓存全部页面
        // The page listener above reads mAdapter, which is created here in the same call.
        mAdapter = new PlanningTaskTitleAdapter(getActivity(), timingAppendList);
        mAdapter.setOnItemClickListener(new PlanningTaskTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selecting the page fires onPageSelected, which syncs the strip, the highlight
                // and the height.
                mViewPager.setCurrentItem(position);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void registerEventBus() {//注册EventBus
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {//反注册EventBus
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public SpotCheckShiftPersenter createPresenter() {
        return new SpotCheckShiftPersenter(this);
    }


    /**
     * Runs on the main thread. The sticky copy is removed once read so a later registration does
     * not replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        if (isCreate() && !isFinish()) {
            if (event != null) {
                EventBusUtils.removeEvent(event);
                if (event.isRefresh()) {
                    // 标记已提交的是翻页前的当前页
                    int committedPosition = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(committedPosition + 1, true);
                    // mAdapter is null until the details have loaded, so before that only the page
                    // move is tried.
                    if (mAdapter != null) {
                        mAdapter.getList().get(committedPosition).setCommit(1);
                        mAdapter.notifyItemChanged(committedPosition);
                    }
                }
            }
        }
    }

    /**
     * A one-shot handoff: the sticky event is removed and its bean kept for initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlanningTaskDetailsEvent(PlanningTaskDetailsEvent event) {
        if (isCreate() && !isFinish()) {
            if (event != null) {
                EventBusUtils.removeEvent(event);
                mSpotCheckSearch = event.getPatrolInspectionDetailBean();
            }
        }
    }

    @Override
    public void onSuccess(SpotCheckSearch result, String msg) {
        // A null result only shows a toast; no details request is made.
        if (result == null) {
            showToast("暂未获取到相关数据！");
            return;
        }
        // Requests the details again, using the identifiers from the result rather than from
        // mSpotCheckSearch.
        getPresenter().getSpotCheckDetailss(result.getEquipmentPollingSn(), result.getEquipmentAssetsSn());
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onFinishLogin(String msg) {
        // The presenter reports that the login is no longer valid, so the message is shown and the
        // user is logged out.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onDetailsSuccess(List<SpotCheckDetails> result, String msg) {
        // A null or empty list shows a toast and returns, so no pages or titles are built.
        if (DataUtils.isEmpty(result)) {
            showToast("");
            return;
        }
        initViewPager(result);
    }

    @Override
    public void onDetailsFailed(String msg) {

    }
}
