/*
 * Shows one piece of equipment whose shift handover was rejected, with one pager page per check
 * item. A sticky SpotCheckSearchEvent supplies the equipment record. initData copies the record's
 * fields into the header and asks the presenter for the item list, keyed by polling SN and asset
 * SN. onDetailsSuccess builds the pages and a horizontal title strip, and the strip and pager keep
 * each other in step. Later sticky events move to the next page and mark the finished title
 * committed, reload the list, or close the screen.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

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
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckTitleAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshSpotCheckEvent;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;
import com.zalvivan.doubleDefense.module.spotcheck.event.SpotCheckSearchEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckShiftPersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckShiftView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShiftRejectDetailsFragment extends AnQuanMVPFragment<SpotCheckShiftPersenter> implements SpotCheckShiftView {


    private List<Fragment> mFragmentList;
    private FragmentsPagerAdapter mViewPagerAdapter;
    /**
     * Null until the first item list arrives, which is why onRefreshViewEvent checks it before
     * marking a title.
     */
    private SpotCheckTitleAdapter mAdapter;

    private ViewPagerForScrollView mViewPager;
    private MediumFontTextView mSpotCheckName;
    private RegularFontTextView mSpotCheckNo;
    private RegularFontTextView mSpotCheckModel;
    private RegularFontTextView mSpotCheckBrand;
    private RegularFontTextView mSpotCheckStarTime;
    private RegularFontTextView mSpotCheckAddress;
    private RecyclerView mRecycleView;
    private ScrollView mScrollView;

    /**
     * Set only by onSpotCheckSearchEvent; while it is null, initData fills no header and sends no
     * details request.
     */
    private SpotCheckSearch mSpotCheckSearch;
    private String mEquipmentAssetsSn;              //设备SN
    private String mEquipmentAssetsNo;              //设备编号

    /**
     * Android needs a public no-argument constructor so it can recreate the fragment.
     */
    public ShiftRejectDetailsFragment() {

    }

    /**
     * The arguments bundle stays empty because the equipment record arrives by sticky event
     * instead.
     */
    public static ShiftRejectDetailsFragment newInstance() {
        Bundle bundle = new Bundle();
        ShiftRejectDetailsFragment fragment = new ShiftRejectDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        setTitleName(view, "交班驳回修改");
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
        if (null != mSpotCheckSearch) {
            // Each field is copied only when present, so a missing field keeps whatever text the
            // layout supplies.
            if (null != mSpotCheckSearch.getEquipmentName()) {
                mSpotCheckName.setText(mSpotCheckSearch.getEquipmentName());
            }
            if (null != mSpotCheckSearch.getEquipmentAssetsNo()) {
                mSpotCheckNo.setText(mSpotCheckSearch.getEquipmentAssetsNo());
            }
            if (null != mSpotCheckSearch.getEquipmentBrand()) {
                mSpotCheckBrand.setText(mSpotCheckSearch.getEquipmentBrand());
            }
            if (null != mSpotCheckSearch.getSpecifications()) {
                mSpotCheckModel.setText(mSpotCheckSearch.getSpecifications());
            }
            if (null != mSpotCheckSearch.getOpeningDate()) {
                mSpotCheckStarTime.setText(mSpotCheckSearch.getOpeningDate());
            }
            if (null != mSpotCheckSearch.getLocation()) {
                mSpotCheckAddress.setText(mSpotCheckSearch.getLocation());
            }

            // The request uses the polling SN and asset SN of the record, and this view's details
            // callbacks handle the reply.
            getPresenter().getSpotCheckDetailss(mSpotCheckSearch.getEquipmentPollingSn(), mSpotCheckSearch.getEquipmentAssetsSn());
        }
    }

    @Override
    public void setListener() {

    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the title strip scrolls sideways with one title per pager page.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(layoutManager);
    }

    private void initViewPager(List<SpotCheckDetails> list) {
        mFragmentList = new ArrayList<>();

        // Each details object gets the current record's asset SN and equipment name before its
        // page is built. The same objects also back the title adapter created below.
        for (int i = 0; i <= list.size() - 1; i++) {
            SpotCheckDetails details = list.get(i);
            details.setEquipmentAssetsSn(mSpotCheckSearch.getEquipmentAssetsSn());
            details.setEquipmentName(mSpotCheckSearch.getEquipmentName());
            mFragmentList.add(ShiftOverDetailsListFragment.newInstance(details));
        }

        // On a reload an earlier adapter already exists, and it is cleared against the pager
        // before being replaced.
        if (null != mViewPagerAdapter) {
            mViewPagerAdapter.clear(mViewPager);
        }

        // The child fragment manager makes the page fragments children of this fragment.
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);

        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page scrolls the title strip to it, makes it the adapter's position
                // and calls resetHeight with the same index.
                mRecycleView.smoothScrollToPosition(position);
                mAdapter.setPosition(position);
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit equal to the item count keeps every page alive, so input survives swiping away.
        // For example, with 5 items the pages are at most 4 apart, so all stay within the limit of
        // 5.
        mViewPager.setOffscreenPageLimit(list.size());

        mAdapter = new SpotCheckTitleAdapter(getActivity(), list);
        // Tapping a title moves the pager, which then fires onPageSelected and brings the strip
        // into line.
        mAdapter.setOnItemClickListener(new SpotCheckTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public SpotCheckShiftPersenter createPresenter() {
        return new SpotCheckShiftPersenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_over_reject_details;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    /**
     * Sticky delivery means the record is still received if it was posted before this fragment
     * registered. Main-thread delivery allows the view fields to be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSpotCheckSearchEvent(SpotCheckSearchEvent event) {
        // The event is handled only while the fragment is created and not finishing, and only when
        // the event is non-null.
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            mSpotCheckSearch = event.getSpotCheckSearch();
        }
    }

    /**
     * 下一项
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            // Only a true flag advances; false leaves the pager where it is.
            if (event.isRefresh()) {
                // The page just finished is the current item before the move. For example, from
                // page 2 the pager goes to 3 and item 2 is marked committed (1) and redrawn.
                int committed = mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(committed + 1, true);
                if (mAdapter != null) {
                    mAdapter.getList().get(committed).setCommit(1);
                    mAdapter.notifyItemChanged(committed);
                }
            }
        }
    }

    /**
     * 全部执行 关掉界面
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshSpotCheckEvent(RefreshSpotCheckEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            // True reloads the item list for the same equipment, which rebuilds the pager; false
            // closes the screen.
            if (event.isRefresh()) {
                getPresenter().getSpotCheckDetailss(mSpotCheckSearch.getEquipmentPollingSn(), mSpotCheckSearch.getEquipmentAssetsSn());
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSuccess(SpotCheckSearch data, String msg) {
        // A null record only shows a toast. Otherwise details are requested with the returned
        // record's SNs, and mSpotCheckSearch is left unchanged.
        if (null == data) {
            showToast("暂未获取到相关数据！");
        } else {
            getPresenter().getSpotCheckDetailss(data.getEquipmentPollingSn(), data.getEquipmentAssetsSn());
        }
    }

    @Override
    public void onFailed(String str) {

    }

    @Override
    public void onFinishLogin(String message) {
        showToast(message);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onDetailsSuccess(List<SpotCheckDetails> data, String msg) {
        // On an empty result initViewPager is not called, so any pages already built stay as they
        // are.
        if (DataUtils.isEmpty(data)) {
            showToast("");
        } else {
            initViewPager(data);
        }
    }

    @Override
    public void onDetailsFailed(String str) {
        showToast(str);
    }
}
