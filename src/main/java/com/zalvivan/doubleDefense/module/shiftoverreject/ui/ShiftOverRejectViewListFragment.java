/*
 * Shows the result of one equipment inspection for a rejected handover. It lists how many items
 * are abnormal, with a horizontal title strip that stays in step with a pager holding one page per
 * inspection item. The arguments supply the asset and polling numbers, which initData uses to
 * request the inspection details. onDetailsSuccess computes the summary and builds the pager. A
 * sticky RejectUserEvent supplies the reviewer's avatar, name and serial number. The confirm
 * button sends the polling number and reviewer serial number to the presenter. The fill button,
 * and a successful submit, close the screen after posting RefreshSpotCheckEvent.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.shiftoverreject.event.RejectUserEvent;
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckCompleteTitleAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshSpotCheckEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckCompletePersenter;
import com.zalvivan.doubleDefense.module.spotcheck.ui.SpotCheckCompleteListFragment;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckCompleteView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShiftOverRejectViewListFragment extends AnQuanMVPFragment<SpotCheckCompletePersenter> implements SpotCheckCompleteView {

    /**
     * 可滑动的ViewPager
     */
    private ViewPagerForScrollView mViewPager;
    /**
     * 标题
     */
    private RecyclerView mRecycleView;
    /**
     * ICON
     */
    private ImageView mIconView;
    /**
     * 巡检结果
     */
    private MediumFontTextView mStateResultView;
    /**
     * 巡检结果介绍
     */
    private RegularFontTextView mStateDesView;
    /**
     * 回填
     */
    private LinearLayout mBackFillView;
    /**
     * 确认
     */
    private LinearLayout mConfirmView;
    /**
     * 头像
     */
    private CircleImageView mUserImage;
    /**
     * 用户名
     */
    private MediumFontTextView mUserTv;
    //Adapter
    private SpotCheckCompleteTitleAdapter mAdapter;
    /**
     * 数据源
     */
    private List<Fragment> mFragmentList;
    /**
     * 设备资产编号
     */
    private String mEquipmentAssetsSn;
    /**
     * 设备名称
     */
    private String mEquipmentName;
    /**
     * 巡检编号
     */
    private String mEquipmentPollingSn;
    /*
     * 驳回人头像
     * */
    private String mUserPhoto;
    /**
     * Reviewer name from RejectUserEvent; initData shows it only if the event was received before
     * initData ran.
     */
    private String mUserName;
    /**
     * 驳回人编号
     * */
    private String mReviewUserSn;
    /**
     * @param equipmentAssetsSn  EquipmentAssetsSn
     * @param equipmentPollingSn equipmentPollingSn
     * @param equipmentName      equipmentName
     * @return 返回对象
     */
    public static ShiftOverRejectViewListFragment newInstance(String equipmentAssetsSn, String equipmentPollingSn, String equipmentName) {
        // The three keys here must match the ones read back in initData.
        Bundle args = new Bundle();
        args.putString("equipmentAssetsSn", equipmentAssetsSn);
        args.putString("equipmentPollingSn", equipmentPollingSn);
        args.putString("equipmentName", equipmentName);
        ShiftOverRejectViewListFragment fragment = new ShiftOverRejectViewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 布局文件
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_over_reject_view_list;
    }

    /**
     * 初始化view
     *
     * @param root
     */
    @Override
    public void initViews(View root) {
        setTitleName(root, "交班结果");
        //初始化ViewPager
        mViewPager = root.findViewById(R.id.scrollView_viewPager);
        //初始化RecyclerView
        mRecycleView = root.findViewById(R.id.spot_check_recycleView);
        //ICON
        mIconView = root.findViewById(R.id.state_icon);
        //巡检结果
        mStateResultView = root.findViewById(R.id.result);
        //巡检结果介绍
        mStateDesView = root.findViewById(R.id.result_des);
        //回填
        mBackFillView = root.findViewById(R.id.fill);
        //确认
        mConfirmView = root.findViewById(R.id.confirm);
        //头像
        mUserImage = root.findViewById(R.id.user_image);
        //用户名
        mUserTv = root.findViewById(R.id.user_name);
        //横向滑动
        setLinearLayout();
    }

    /**
     * 横向滑动
     */
    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the title strip scrolls sideways in step with the pager below it.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(List<SpotCheckDetails> data) {
        // A new fragment list is built each time, so a repeated load replaces all pages rather
        // than adding to them.
        mFragmentList = new ArrayList<Fragment>();
        for (int i = 0; i <= data.size() - 1; i++) {
            SpotCheckDetails spotCheckDetails = data.get(i);
            // Each item gets its index, for example the third item gets 2, so its page knows its
            // position in the pager.
            spotCheckDetails.setPosition(i);
            mFragmentList.add(SpotCheckCompleteListFragment.newInstance(spotCheckDetails));
        }
        // Child fragment manager, because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page scrolls the title strip to that index, moves the adapter's
                // highlight there and resizes the pager to that page's content.
                mRecycleView.smoothScrollToPosition(position);
                mAdapter.setPosition(position);
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the limit to the item count keeps every page alive, so switching pages does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(data.size());
        mAdapter = new SpotCheckCompleteTitleAdapter(getActivity(), data);
        mAdapter.setOnItemClickListener(new SpotCheckCompleteTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a title switches the pager, and the page change then updates the strip
                // through onPageSelected.
                mViewPager.setCurrentItem(position);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 事件监听
     */
    @Override
    public void setListener() {
        //确定
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the polling number and the reviewer serial number; mReviewUserSn is null
                // unless a RejectUserEvent was received.
                getPresenter().postUserName(mEquipmentPollingSn,mReviewUserSn);
            }
        });
        //回填
        mBackFillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is finished before the event is posted; true marks this as the fill
                // path, while a successful submit posts false.
                finish();
                EventBusUtils.post(new RefreshSpotCheckEvent(true));
            }
        });
    }

    /**
     * 请求巡检详情数据
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            mEquipmentAssetsSn = getArguments().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getArguments().getString("equipmentPollingSn");
            mEquipmentName = getArguments().getString("equipmentName");
        }
        //用户名和头像
        if (mUserName != null) {
            mUserTv.setText(mUserName);
        }
        if (mUserPhoto != null) {
            Glide.with(getActivity())
                    .load(mUserPhoto).placeholder(R.drawable.defualt_header).centerCrop().into(mUserImage);
        }
        // Polling number first, asset number second.
        getPresenter().getSpotCheckDetailss(mEquipmentPollingSn, mEquipmentAssetsSn);
    }

    /**
     * 创建持有者
     */
    @Override
    public SpotCheckCompletePersenter createPresenter() {
        return new SpotCheckCompletePersenter(this);
    }

    /**
     * 加载成功
     */
    @Override
    public void onDetailsSuccess(List<SpotCheckDetails> data, String msg) {
        if (DataUtils.isEmpty(data)) {
            showToast("");
            return;
        }
        // Counts items whose pollingStatus is 0 as abnormal; statuses 1, 0, 0 give number 2 and
        // the text "…有2项异常".
        int number = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPollingStatus() == 0) {
                number = number + 1;
            }
        }
        if (number > 0) {
            mStateResultView.setText("巡检结果：异常");
            mStateDesView.setText(mEquipmentName + "巡检完成,有" + number + "项异常");
            mIconView.setImageResource(R.drawable.abnormal_bg);
        } else {
            mStateResultView.setText("巡检结果：正常");
            mStateDesView.setText(mEquipmentName + "巡检完成, 无异常项");
            mIconView.setImageResource(R.drawable.normal_bg);
        }
        // The pager is built only on a non-empty result, after the summary has been set.
        initViewPager(data);
    }

    /**
     * 加载失败
     */
    @Override
    public void onDetailsFailed(String msg) {
        showToast(msg);
    }

    /**
     * 提交成功
     */
    @Override
    public void onSuccess( String data,String msg) {
        showToast("提交成功");
        // 刷新列表
        EventBusUtils.post(new RefreshSpotCheckEvent(false));
        // Posts the refresh with false before closing.
        finish();
    }

    /**
     * 提交失败
     */
    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onFinishLogin(String msg) {

    }

    /**
     * 注册EVENTBUS
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    /**
     * 解除注册EventBus
     */
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 接收驳回人信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRejectUserEvent(RejectUserEvent event) {
        // Runs only while the fragment is created and not finishing; removing the sticky event
        // stops it from being delivered again to later subscribers.
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            mUserPhoto = event.getUrl();
            mUserName = event.getUserName();
            mReviewUserSn = event.getUserSn();
        }
    }

    /**
     * 状态栏颜色
     *
     * @return 状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 状态栏是否为浅色模式
     *
     * @return true浅色
     */
    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
