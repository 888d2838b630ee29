/*
 * Shows the equipment whose shift handover was rejected, along with the reviewers' rejection
 * opinions. Each onResume asks the presenter for the logged-in user's handover details. onSuccess
 * fills the equipment card, stores the polling serial number and immediately requests the
 * rejection details with it. onSuccessDetails then fills the reviewer's name, avatar and opinion
 * list. Pull-to-refresh repeats only that second request. Tapping the detail entry opens
 * ShiftRejectDetailsActivity and posts the equipment and reviewer as events for the next screen.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.shiftoverreject.adapter.ShiftOverRejectAdapter;
import com.zalvivan.doubleDefense.module.shiftoverreject.bean.ShiftOverReject;
import com.zalvivan.doubleDefense.module.shiftoverreject.event.RejectUserEvent;
import com.zalvivan.doubleDefense.module.shiftoverreject.persenter.ShiftOverRejectPersenter;
import com.zalvivan.doubleDefense.module.shiftoverreject.view.ShiftOverRejectView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.event.SpotCheckSearchEvent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 交班被驳回
 */
public class ShiftOverRejectFragment extends AnQuanMVPFragment<ShiftOverRejectPersenter> implements ShiftOverRejectView {

    /**
     * 驳回意见列表
     */
    private PullToRefreshRecyclerView mRecycleView;
    /**
     * Adapter
     */
    private ShiftOverRejectAdapter mAdapter;
    /**
     * 标题
     **/
    private MediumFontTextView mRejectTitle;
    /**
     * 编号
     **/
    private RegularFontTextView mRejectNo;
    /**
     * 品牌
     **/
    private RegularFontTextView mRejectBrand;
    /**
     * 型号
     **/
    private RegularFontTextView mRejectModel;
    /**
     * 启动时间
     **/
    private RegularFontTextView mRejectSatrTime;
    /**
     * 存放位置
     **/
    private RegularFontTextView mRejectLocation;
    /**
     * 驳回人头像
     **/
    private CircleImageView mUserImage;
    /**
     * 驳回人
     **/
    private MediumFontTextView mUserName;
    /**
     * 驳回详情入口
     **/
    private RelativeLayout mRejectDetailsLayout;

    /**
     * Wrapper around the whole card: made visible by onSuccess and hidden by onFailed.
     */
    private LinearLayout mAllLayout;
    /**
     * 抽检设备
     **/
    private SpotCheckSearch mSpotCheckSearch;
    /**
     * 驳回信息
     **/
    private ShiftOverReject mShiftOverReject;
    /*
     *  EquipmentPollingSn
     * */
    private String mEquipmentPollingSn;

    /**
     * new 出对象 创建bunle，设置参数，返回。fragment
     */
    public static ShiftOverRejectFragment newInstance() {
        // The bundle stays empty; this screen gets its data from the presenter, not from
        // arguments.
        Bundle args = new Bundle();
        ShiftOverRejectFragment fragment = new ShiftOverRejectFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * 设置布局
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_over_reject;
    }

    /**
     * 初始化view
     */
    @Override
    public void initViews(View root) {
        setTitle(root, "交班被驳回");
        mRecycleView = root.findViewById(R.id.recyclerView);
        mRejectTitle = root.findViewById(R.id.reject_title);
        mRejectNo = root.findViewById(R.id.reject_number);
        mRejectBrand = root.findViewById(R.id.reject_brand);
        mRejectModel = root.findViewById(R.id.reject_model);
        mRejectSatrTime = root.findViewById(R.id.reject_star_time);
        mRejectLocation = root.findViewById(R.id.reject_location);
        mUserImage = root.findViewById(R.id.reject_user_image);
        mUserName = root.findViewById(R.id.reject_user_name);
        mRejectDetailsLayout = root.findViewById(R.id.reject_details_layout);
        mAllLayout = root.findViewById(R.id.all_layout);
        // initRecycleView creates mAdapter here, and the detail callbacks later pass it to
        // updatePullToRefreshRecyclerView.
        initRecycleView();
    }

    @Override
    public void refreshOrLoadMore() {
        // Reloads only the rejection list, keyed by the stored polling serial number;
        // mEquipmentPollingSn is still null if onSuccess has not run yet.
        getReject();
    }

    @Override
    public void initData() {

    }


    @Override
    public void setListener() {
        mRejectDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click continues only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // mShiftOverReject is set only by onSuccessDetails. Until then the new screen
                // would have no reviewer to send the handover back to.
                if (mShiftOverReject == null) {
                    showToast("暂无数据");
                    return;
                }
                // The detail screen is started first, then two events are posted: one with the
                // equipment and one with the reviewer's avatar URL, name and user serial number.
                jumpActivity(ShiftRejectDetailsActivity.class, false);
                EventBusUtils.post(new SpotCheckSearchEvent(mSpotCheckSearch));
                EventBusUtils.post(new RejectUserEvent(mShiftOverReject.getUrl(),mShiftOverReject.getReviewUserName(),mShiftOverReject.getReviewUserSn()));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the card and,
        // through onSuccess, the rejection list. The request is keyed by the logged-in user's
        // serial number.
        getPresenter().getPollingShiftOverDetails(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
    }

    /**
     * 获取交班驳回详情
     **/
    private void getReject() {
        getPresenter().getPollingShiftOverRejectDetails(mEquipmentPollingSn);
    }

    /**
     * 创建持有者
     */
    @Override
    public ShiftOverRejectPersenter createPresenter() {
        return new ShiftOverRejectPersenter(this);
    }


    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        mAdapter = new ShiftOverRejectAdapter(getActivity());
        mRecycleView.setAdapter(mAdapter);
        // Hooks the base class's pull and load-more handling up to this list.
        setOnPullLoadMoreListener(mRecycleView);
    }

    /**
     * 加载成功
     */
    @Override
    public void onSuccess(SpotCheckSearch spotCheckSearch, String msg) {
        // With no result, the card keeps its current visibility and the rejection-details request
        // is never made.
        if (spotCheckSearch == null) {
            showToast("暂无数据");
            return;
        }
        mAllLayout.setVisibility(View.VISIBLE);
        mSpotCheckSearch = spotCheckSearch;
        // Each field is set only when it is non-null, so a missing value keeps whatever text the
        // view already had from the layout or an earlier load.
        if (spotCheckSearch.getEquipmentName() != null) {
            mRejectTitle.setText(spotCheckSearch.getEquipmentName());
        }
        if (spotCheckSearch.getEquipmentAssetsNo() != null) {
            mRejectNo.setText(spotCheckSearch.getEquipmentAssetsNo());
        }
        if (spotCheckSearch.getEquipmentBrand() != null) {
            mRejectBrand.setText(spotCheckSearch.getEquipmentBrand());
        }
        if (spotCheckSearch.getSpecifications() != null) {
            mRejectModel.setText(spotCheckSearch.getSpecifications());
        }
        if (spotCheckSearch.getOpeningDate() != null) {
            mRejectSatrTime.setText(spotCheckSearch.getOpeningDate());
        }
        if (spotCheckSearch.getLocation() != null) {
            mRejectLocation.setText(spotCheckSearch.getLocation());
        }
        // Stored for later pull-to-refresh; the same value also starts the rejection-details
        // request on the next line.
        mEquipmentPollingSn = spotCheckSearch.getEquipmentPollingSn();

        getPresenter().getPollingShiftOverRejectDetails(spotCheckSearch.getEquipmentPollingSn());
    }

    /**
     * 加载失败
     */
    @Override
    public void onFailed(String msg) {
        showToast(msg);
        // Hides the whole card, so the detail entry can't be tapped either.
        mAllLayout.setVisibility(View.GONE);
    }

    /**
     * 登录失效
     */
    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        // The login is no longer valid, so the message is shown and the user is logged out through
        // LoginTask.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onSuccessDetails(ShiftOverReject shiftOverReject, String msg) {
        if (shiftOverReject == null) {
            showToast("暂无数据");
            return;
        }
        // Stored before the null checks below, so the detail entry works even when the name or
        // avatar URL is missing.
        mShiftOverReject = shiftOverReject;
        if (shiftOverReject.getReviewUserName()!=null){
            mUserName.setText("驳回人："+shiftOverReject.getReviewUserName());
        }
        if (shiftOverReject.getUrl()!=null){
            Glide.with(getActivity()).load(shiftOverReject.getUrl()).placeholder(R.drawable.defualt_header).centerCrop().into(mUserImage);
        }
        // The review records go to the shared list helper, together with the empty-state drawable
        // and text for when there are no opinions.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, shiftOverReject.getHandoverReviewRecord(),0,  R.drawable.empty, "暂无驳回意见");
    }

    @Override
    public void onFailedDetails(String msg) {
        // On failure the list is updated with null data and the same empty-state drawable and
        // text.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, "暂无驳回意见");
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
