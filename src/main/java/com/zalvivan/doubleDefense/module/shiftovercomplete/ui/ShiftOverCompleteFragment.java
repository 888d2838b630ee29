/*
 * Shows one shift handover record and lets the user answer it. The record arrives through
 * onShiftOverCompleteEvent and is kept in mShiftOverCompleteList. initData fills the header from
 * that record and asks the presenter for the polled equipment by its equipmentPollingSn. onSuccess
 * fills the equipment card, keeps that polling number and requests the check details, and
 * onDetailsSuccess turns them into one pager page per detail, with a horizontal title strip kept
 * in step with the pager. The two buttons send the answer through postShiftOver, and onAddSuccess
 * closes the screen.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;
import com.zalvivan.doubleDefense.module.shiftovercomplete.event.ShiftOverCompleteEvent;
import com.zalvivan.doubleDefense.module.shiftovercomplete.persenter.ShiftOverCompletePersenter;
import com.zalvivan.doubleDefense.module.shiftovercomplete.view.ShiftOverCompleteView;
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckCompleteTitleAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.ui.SpotCheckCompleteListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交班详情
 */
public class ShiftOverCompleteFragment extends AnQuanMVPFragment<ShiftOverCompletePersenter> implements ShiftOverCompleteView {

    /**
     * Horizontal strip of detail titles; its selected item follows the pager's current page.
     */
    private RecyclerView mRecycleView;
    /**
     * Title strip adapter, created in initViewPager; the page listener calls it, so it is null
     * until details have arrived.
     */
    private SpotCheckCompleteTitleAdapter mAdapter;
    /**
     * Pager holding one SpotCheckCompleteListFragment per detail; resetHeight is called on each
     * page change so the pager height follows the shown page.
     */
    private ViewPagerForScrollView mViewPager;
    private FragmentsPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList;
    private CircleImageView mUserImage;
    private MediumFontTextView mUserName;
    private RegularFontTextView mShiftResult;
    private RegularFontTextView mShiftOverTime;
    /**
     * The "fill" button: sends result 0 and requires non-empty opinion text.
     */
    private LinearLayout mBackFillView;
    /**
     * The confirm button: sends result 1, and its opinion text may be empty.
     */
    private LinearLayout mConfirmView;
    private MediumFontTextView mSpotCheckSatrName;
    private MediumFontTextView mSpotCheckName;
    private RegularFontTextView mSpotCheckNo;
    private RegularFontTextView mSpotCheckModel;
    private RegularFontTextView mSpotCheckBrand;
    private RegularFontTextView mSpotCheckStarTime;
    private RegularFontTextView mSpotCheckAddress;
    private EditText mShiftThemeEt;
    /**
     * Polling number sent by both buttons; it is set only in onSuccess, so it stays null until the
     * equipment lookup returns.
     */
    private String mEquipmentPollingSn;
    /**
     * Record tapped in the list; set by onShiftOverCompleteEvent and read by initData.
     */
    private ShiftOverCompleteList mShiftOverCompleteList;
    /**
     * Wraps the detail area; made visible when details arrive and hidden when loading them fails.
     */
    private RelativeLayout mAllLayout;
    private String mEquipmentAssetsNo;

    /**
     * The Bundle stays empty because the record is delivered by event, not by arguments.
     */
    public static ShiftOverCompleteFragment newInstance() {

        Bundle args = new Bundle();
        ShiftOverCompleteFragment fragment = new ShiftOverCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_over_complete_details;
    }

    /**
     * Only binds views and sets the title; data is filled later by initData and the presenter
     * callbacks.
     */
    @Override
    public void initViews(View view) {
        setTitleName(view, "交班详情");
        mViewPager = view.findViewById(R.id.scrollView_viewPager);
        mRecycleView = view.findViewById(R.id.spot_check_recycleView);
        mUserImage = view.findViewById(R.id.history_equipment_star_name);
        mUserName = view.findViewById(R.id.history_equipment_name);
        mShiftResult = view.findViewById(R.id.shift_over_result);
        mShiftOverTime = view.findViewById(R.id.shift_over_time);
        mSpotCheckSatrName = view.findViewById(R.id.spot_check_name_star);
        mSpotCheckName = view.findViewById(R.id.spot_check_name);
        mSpotCheckNo = view.findViewById(R.id.spot_check_no);
        mSpotCheckModel = view.findViewById(R.id.spot_check_model);
        mSpotCheckBrand = view.findViewById(R.id.spot_check_brand);
        mSpotCheckStarTime = view.findViewById(R.id.spot_check_star_time);
        mSpotCheckAddress = view.findViewById(R.id.spot_check_address);
        mBackFillView = view.findViewById(R.id.fill);
        mConfirmView = view.findViewById(R.id.confirm);
        mShiftThemeEt = view.findViewById(R.id.theme_et);
        mAllLayout = view.findViewById(R.id.all_layout);
        setLinearLayout();
    }

    /**
     * Horizontal orientation puts the titles side by side, so smoothScrollToPosition can bring the
     * selected title into view.
     */
    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds pages and titles from the same list, so page i and title i show the same detail. With
     * three details, positions 0 to 2 are written into them, three fragments are created, and an
     * offscreen limit of 3 keeps every page alive, so switching pages does not rebuild them.
     */
    private void initViewPager(List<SpotCheckDetails> detailsList) {
        mFragmentList = new ArrayList<>();

        for (int i = 0; i <= detailsList.size() - 1; i++) {
            SpotCheckDetails spotCheckDetails = detailsList.get(i);
            // The index is written into the shared detail object, which the title adapter also
            // receives.
            spotCheckDetails.setPosition(i);
            mFragmentList.add(SpotCheckCompleteListFragment.newInstance(spotCheckDetails));
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mRecycleView.smoothScrollToPosition(position);
                mAdapter.setPosition(position);
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(detailsList.size());

        mAdapter = new SpotCheckCompleteTitleAdapter(getActivity(), detailsList);
        mAdapter.setOnItemClickListener(new SpotCheckCompleteTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        if (mShiftOverCompleteList != null) {
            if (mShiftOverCompleteList.getUrl() != null) {
                // The placeholder shows until Glide has loaded the avatar; with a null url the
                // image view is left untouched.
                Glide.with(getActivity()).load(mShiftOverCompleteList.getUrl())
                        .placeholder(R.drawable.defualt_header).centerCrop()
                        .into(mUserImage);
            }
            if (mShiftOverCompleteList.getCreateUserName() != null) {
                mUserName.setText(mShiftOverCompleteList.getCreateUserName() + "的交班");
            }
            if (mShiftOverCompleteList.getPollingResult() != null) {
                if (mShiftOverCompleteList.getPollingResult().equals("0")) {
                    mShiftResult.setText("异常");
                    mShiftResult.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                } else {
                    mShiftResult.setText("正常");
                    mShiftResult.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_00bc70));
                }
            }
            if (mShiftOverCompleteList.getCreateTime() != null) {
                mShiftOverTime.setText(mShiftOverCompleteList.getCreateTime());
            }
            // Starts the request chain; the answer comes back in onSuccess or onFailed.
            getPresenter().getPollingShiftOverDetails(mShiftOverCompleteList.getEquipmentPollingSn());
        }
    }

    @Override
    public void setListener() {
        mBackFillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // Only this button checks the opinion text with DataUtils.isEmpty before sending.
                if(DataUtils.isEmpty(mShiftThemeEt.getText().toString())){
                    showToast("请填写意见!");
                    return;
                }
                getPresenter().postShiftOver(mEquipmentPollingSn, 0,  mShiftThemeEt.getText().toString());
            }
        });
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // Sends result 1 with whatever text is present, including an empty string.
                getPresenter().postShiftOver(mEquipmentPollingSn, 1, mShiftThemeEt.getText().toString());
            }
        });
    }

    @Override
    public ShiftOverCompletePersenter createPresenter() {
        return new ShiftOverCompletePersenter(this);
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
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void onSuccess(SpotCheckSearch spotCheckSearch, String msg) {
        if(spotCheckSearch == null){
            return;
        }
        if (spotCheckSearch.getEquipmentName() != null) {
            mSpotCheckName.setText(spotCheckSearch.getEquipmentName());
            // Takes the first character for the round badge. An empty name shows an empty badge.
            mSpotCheckSatrName.setText(spotCheckSearch.getEquipmentName().substring(0,
                    Math.min(1, spotCheckSearch.getEquipmentName().length())));
        }
        if (spotCheckSearch.getEquipmentAssetsNo() != null) {
            mSpotCheckNo.setText(spotCheckSearch.getEquipmentAssetsNo());
        }
        if (spotCheckSearch.getEquipmentBrand() != null) {
            mSpotCheckBrand.setText(spotCheckSearch.getEquipmentBrand());
        }
        if (spotCheckSearch.getSpecifications() != null) {
            mSpotCheckModel.setText(spotCheckSearch.getSpecifications());
        }
        if (spotCheckSearch.getOpeningDate() != null) {
            mSpotCheckStarTime.setText(spotCheckSearch.getOpeningDate());
        }
        if (spotCheckSearch.getLocation() != null) {
            mSpotCheckAddress.setText(spotCheckSearch.getLocation());
        }
        // The buttons send the polling number from this response, not the one from the tapped
        // record.
        mEquipmentPollingSn = spotCheckSearch.getEquipmentPollingSn();
        // This loading dialog is hidden again by onDetailsSuccess or onDetailsFailed.
        showLoadingDailog();
        getPresenter().getSpotCheckDetailss(spotCheckSearch.getEquipmentPollingSn(), spotCheckSearch.getEquipmentAssetsSn());
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onDetailsSuccess(List<SpotCheckDetails> spotCheckDetailsList, String msg) {
        hideLoadingDialog();
        if (DataUtils.isEmpty(spotCheckDetailsList)) {
            showToast("暂无数据");
            return;
        }
        mAllLayout.setVisibility(View.VISIBLE);
        initViewPager(spotCheckDetailsList);
    }

    @Override
    public void onDetailsFailed(String msg) {
        hideLoadingDialog();
        mAllLayout.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void onAddSuccess(String data) {
        showToast("成功");
        finish();
    }

    @Override
    public void onAddFailed(String msg) {
        showToast(msg);
    }

    /**
     * Delivered on the main thread. It is ignored while the fragment is not created or is
     * finishing, and in that case the sticky event is not removed. Otherwise the event is removed
     * so it is not delivered again, and the record is kept for initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShiftOverCompleteEvent(ShiftOverCompleteEvent shiftOverCompleteEvent) {
        if (!isCreate() || isFinish()) {
            return;
        }

        if (shiftOverCompleteEvent == null) {
            return;
        }
        EventBusUtils.removeEvent(shiftOverCompleteEvent);
        mShiftOverCompleteList = shiftOverCompleteEvent.getShiftOverCompleteList();
    }
}
