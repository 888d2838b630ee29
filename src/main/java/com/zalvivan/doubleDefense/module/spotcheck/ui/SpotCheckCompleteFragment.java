/*
 * Shows the outcome of one equipment inspection and submits it to a chosen reviewer. initData asks
 * the presenter for the item details. onDetailsSuccess counts the abnormal items for the summary
 * header, then builds one page per item and a matching horizontal title strip that stays in step
 * with the pager. The reviewer is picked in SearchUserActivity and comes back as a sticky
 * SearchUserResultEvent. Confirm posts the polling number and reviewer number. Both a successful
 * submit and "back to fill in" post RefreshSpotCheckEvent, with false and true respectively, and
 * close the screen.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckCompleteTitleAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshSpotCheckEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckCompletePersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckCompleteView;
import com.zalvivan.doubleDefense.persontools.event.SearchUserResultEvent;
import com.zalvivan.doubleDefense.persontools.ui.SearchUserActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结果界面
 */
public class SpotCheckCompleteFragment extends AnQuanMVPFragment<SpotCheckCompletePersenter> implements SpotCheckCompleteView {

    /**
     * Pager of per-item pages; resetHeight is called on each page change so the pager's height
     * matches the selected page.
     */
    private ViewPagerForScrollView mViewPager;

    private List<Fragment> mFragmentList;

    private String mEquipmentAssetsSn;
    private String mEquipmentPollingSn;
    private String mEquipmentName;

    private RecyclerView mRecycleView;
    private SpotCheckCompleteTitleAdapter mAdapter;//自定义适配器
    private MediumFontTextView mStateResultView;
    private ImageView mIconView;
    private RegularFontTextView mStateDesView;
    private LinearLayout mBackFillView;
    private LinearLayout mConfirmView, mAddUser;

    private RegularFontTextView mUserTv;
    /**
     * Set only by onSearchUserResultEvent, together with the text of mUserTv.
     */
    private String mReviewUserSn;

    /**
     * The bundle keys here must match the ones read back in initData.
     */
    public static SpotCheckCompleteFragment newInstance(String equipmentAssetsSn, String equipmentPollingSn, String equipmentName) {

        Bundle bundle = new Bundle();
        bundle.putString("equipmentAssetsSn", equipmentAssetsSn);
        bundle.putString("equipmentPollingSn", equipmentPollingSn);
        bundle.putString("equipmentName", equipmentName);
        SpotCheckCompleteFragment fragment = new SpotCheckCompleteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        setTitleName(view, "交班结果");

        mViewPager = view.findViewById(R.id.scrollView_viewPager);
        mRecycleView = view.findViewById(R.id.spot_check_recycleView);
        mIconView = view.findViewById(R.id.state_icon);
        mStateResultView = view.findViewById(R.id.result);
        mStateDesView = view.findViewById(R.id.result_des);
        mBackFillView = view.findViewById(R.id.fill);
        mConfirmView = view.findViewById(R.id.confirm);
        mAddUser = view.findViewById(R.id.add_task_RelativeLayout);
        mUserTv = view.findViewById(R.id.complete_user);
        // Only attaches the click handler that opens the user search; the picked user arrives
        // later through the event bus.
        getUser();

        setLinearLayout();

    }

    /**
     * Description:设置线性布局
     */
    private void setLinearLayout() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL); // Vertical 竖  HORIZONTAL 横
        mRecycleView.setLayoutManager(manager);
    }


    /**
     * Runs only after details arrive. It builds the pages, wires pager and title strip to each
     * other, and creates mAdapter, which the page-change listener uses.
     */
    private void initViewPager(List<SpotCheckDetails> spotCheckDetailsList) {


        //  创建Fragment用的集合
        mFragmentList = new ArrayList<>();

        for (int j = 0; j <= spotCheckDetailsList.size() - 1; j++) {
            SpotCheckDetails spotCheckDetails = spotCheckDetailsList.get(j);
            // Stores the index on the item so the page can show its 1-based number.
            spotCheckDetails.setPosition(j);
            mFragmentList.add(SpotCheckCompleteListFragment.newInstance(spotCheckDetails));
        }

        //给ViewPager设置适配器
        mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Keeps the title strip and its highlighted item in step with the swiped page.
                mRecycleView.smoothScrollToPosition(i);
                mAdapter.setPosition(i);
                mViewPager.resetHeight(i);//mViewPagerForScrollView切换页面适配高度
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With n items the limit is n, so every page stays alive and keeps its content when
        // swiping.
        mViewPager.setOffscreenPageLimit(spotCheckDetailsList.size());

        mAdapter = new SpotCheckCompleteTitleAdapter(getActivity(), spotCheckDetailsList);

        mAdapter.setOnItemClickListener(new SpotCheckCompleteTitleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Selecting a page this way also fires onPageSelected above, which updates the
                // title highlight.
                mViewPager.setCurrentItem(position);

            }
        });

        mRecycleView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {

        mConfirmView.setOnClickListener(new View.OnClickListener() {//确认提交
            @Override
            public void onClick(View v) {

                // The check looks at the displayed reviewer name rather than mReviewUserSn. Both
                // are set together in onSearchUserResultEvent.
                if (TextUtil.isEmpty(mUserTv.getText().toString())) {
                    showToast("请添加确认人!");
                    return;
                }
                getPresenter().postUserName(mEquipmentPollingSn, mReviewUserSn);
            }
        });

        mBackFillView.setOnClickListener(new View.OnClickListener() {//返回填写
            @Override
            public void onClick(View v) {

                // The screen closes and RefreshSpotCheckEvent(true) is posted, so whoever listens
                // can reopen the form for editing.
                finish();

                EventBusUtils.post(new RefreshSpotCheckEvent(true));
            }
        });

    }

    @Override
    public void initData() {

        // Without arguments the three fields stay null and the request below is still sent with
        // nulls.
        if (getArguments() != null) {
            mEquipmentAssetsSn = getArguments().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getArguments().getString("equipmentPollingSn");
            mEquipmentName = getArguments().getString("equipmentName");
        }

        // The result comes back through onDetailsSuccess or onDetailsFailed.
        getPresenter().getSpotCheckDetailss(mEquipmentPollingSn, mEquipmentAssetsSn);
    }

    @Override
    public SpotCheckCompletePersenter createPresenter() {

        return new SpotCheckCompletePersenter(this);
    }


    /****************************************************************** 接口回调 ************************************************************/

    //详情
    @Override
    public void onDetailsSuccess(List<SpotCheckDetails> spotCheckDetailsList, String msg) {
        // With no items the header and pages are left untouched and no pages are built.
        if (DataUtils.isEmpty(spotCheckDetailsList)) {
            showToast("");
            return;
        }
        // Items with status 0 count as abnormal. For example, statuses 0, 1, 0 give a count of 2
        // and the text "…巡检完成,有2项异常"; all 1s give the normal header.
        int pollingExceptionStatusCount = 0;
        for (int i = 0; i < spotCheckDetailsList.size(); i++) {
            int pollingStatus = spotCheckDetailsList.get(i).getPollingStatus();
            if (pollingStatus == 0) {//异常 0 正常 1
                pollingExceptionStatusCount = pollingExceptionStatusCount + 1;
            }
        }

        //设置巡检结果
        if (pollingExceptionStatusCount > 0) {

            mStateResultView.setText("巡检结果：异常");
            mStateDesView.setText(mEquipmentName + "巡检完成,有" + pollingExceptionStatusCount + "项异常");
            mIconView.setImageResource(R.drawable.abnormal_bg);
        } else {
            mStateResultView.setText("巡检结果：正常");
            mStateDesView.setText(mEquipmentName + "巡检完成, 无异常项");
            mIconView.setImageResource(R.drawable.normal_bg);
        }

        initViewPager(spotCheckDetailsList);
    }


    @Override
    public void onDetailsFailed(String msg) {
        showToast(msg);
    }

    //提交
    @Override
    public void onSuccess(String equipmentPollingSn, String userName) {

        // The refresh event carries false here, unlike the "back to fill in" path, and the screen
        // then closes.
        showToast("提交成功");
        EventBusUtils.post(new RefreshSpotCheckEvent(false));
        finish();

    }

    @Override
    public void onFailed(String msg) {

        showToast(msg);
    }

    /**
     * Required by the view interface; nothing happens on this callback.
     */
    @Override
    public void onFinishLogin(String msg) {
    }

    private void getUser() {
        mAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SearchUserActivity.class, false);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_spot_check_complete;
    }

    /**
     * 状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * 是否白色主题
     */
    @Override
    public boolean statusBarIsLightMode() {
        return false;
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
     * Sticky, so a result posted by SearchUserActivity while this fragment is unregistered is
     * still delivered when it registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchUserResultEvent(SearchUserResultEvent event) {
        // Events that arrive before creation or after finishing are ignored and stay sticky.
        if (isCreate() && !isFinish()) {
            if (event == null)
                return;
            // Removing the sticky event stops the same pick from being delivered again on a later
            // registration. A null user info is still consumed.
            EventBusUtils.removeEvent(event);
            if (event.getUserInfo() == null) {
                return;
            }
            mUserTv.setText(event.getUserInfo().getUserName());
            // Keeps the serial number that postUserName sends as the reviewer.
            mReviewUserSn = event.getUserInfo().getUserSn();
        }
    }

}
