/*
 * Shows the detail screen of one rectification task for a hidden trouble. initViews reads taskSn,
 * hiddenTroubleSn and type from the arguments and binds the views. It also builds a tabbed pager
 * of child fragments: two tabs when type is "2", otherwise three. initData then requests the
 * detail from the server and wires the back and expand buttons, so it needs initViews to have run
 * first. The response arrives on the main thread and fills the text views in onSucccess and
 * setValue. Both back paths post UpdataListViewEvent(true, -1) before finishing.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.base.ToolUtil;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationDetailBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 整改任务详情
 */
public class MyRectificationTaskDetailFragment extends AnQuanBaseFragment {
    private String hiddenTroubleSn;
    /**
     * type is used in two ways. The exact text "2" chooses the two-tab layout; any other value is
     * parsed as an int for the fill page, so it must be numeric text.
     */
    private String taskSn,type;
    private SlidingTabLayout mTabHost;
    /**
     * mTitles and mFragments are filled together in initViews and must stay the same length in the
     * same order. MyPagerAdapter takes the page count from mFragments but looks up each title by
     * the same index in mTitles.
     */
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    private LinearLayout backBtn;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ViewPagerForScrollView mViewPager;
    private TextView mStartAndEndTime; // 开始结束时间
    private TextView mDuration; // 时长
    private TextView mCurrentTime; // 当前时间
    private TextView mOvertimeTime; // 超时时长
    private TextView mRectificationStatus; // 整改状态
    private TextView mVerifyTheTime;//隐患确定时间
    private TextView mHazardNumber; // 隐患编号
    private TextView mReportingTime;//上报时间
    private TextView mHazardousLocation; // 隐患地点
    private TextView mRiskLocation; //  风险点
    private TextView mHiddenDangerLevel; // 隐患等级
    private TextView mInvestigator;//  排查人
    private TextView mConfirmor; // 隐患确定人
    private TextView mRectifier;  //  整改责任人
    private TextView mSupervisor; // 监管人
    private TextView mDescriptionOfHiddenDangers; // 隐患描述
    private GridViewForScrollView mPictureAttachment; // 附件
    private TextView mControlTV;//失控表现
    private TextView mHiddenTypeView;//隐患类型
    private TextView mReviewUserTV;//审核人
    private ViewPagerForScrollView mList;
    private RelativeLayout mGovernmentBtn;//整改填写更多治理措施点击
    private LinearLayout mGovernmentLayout;

    private TextView mGovernmentTv,mJudgmentTv,mStandardsTV,mContentTV,mSafetyMeasures,mOptionsTv,mDepartmentNameTv;

    private TextView mImplementFundsTV,mImplementTV,mEmergencyTV,mOtherTV,mRectifiersTimeTV;

    /**
     * Tracks whether the extra governance-measures layout is expanded. It starts collapsed, and
     * each tap on mGovernmentBtn flips it.
     */
    private boolean mIsSelect=false;

    /**
     * The three values go into the argument bundle under the keys "taskSn", "hiddenTroubleSn" and
     * "type". initViews reads them back with the same keys, so those keys must match in both
     * places.
     */
    public static MyRectificationTaskDetailFragment newInstance(String taskSn, String hiddenTroubleSn, String type) {
        Bundle arguments = new Bundle();
        //绑定参数
        arguments.putString("taskSn", taskSn);
        arguments.putString("hiddenTroubleSn", hiddenTroubleSn);
        arguments.putString("type", type);
        MyRectificationTaskDetailFragment fragment = new MyRectificationTaskDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        // With no argument bundle, the three serial fields keep their null defaults.
        if (getArguments() != null) {
            hiddenTroubleSn = getArguments().getString("hiddenTroubleSn");
            taskSn = getArguments().getString("taskSn");
            type = getArguments().getString("type");
        }
        mViewPager = (ViewPagerForScrollView) view.findViewById(R.id.list);
        mTabHost = (SlidingTabLayout) view.findViewById(R.id.tabHost);
        mStartAndEndTime = (TextView) view.findViewById(R.id.startAndEndTime);
        mDuration = (TextView) view.findViewById(R.id.duration);
        mCurrentTime = (TextView) view.findViewById(R.id.currentTime);
        mOvertimeTime = (TextView) view.findViewById(R.id.overtimeTime);
        mHazardNumber = (TextView) view.findViewById(R.id.hazardNumber);
        mRectificationStatus = (TextView) view.findViewById(R.id.rectificationStatus);
        mReportingTime = (TextView) view.findViewById(R.id.reportingTime);
        mVerifyTheTime = (TextView) view.findViewById(R.id.verifyTheTime);
        mHazardousLocation = (TextView) view.findViewById(R.id.hazardousLocation);
        mRiskLocation = (TextView) view.findViewById(R.id.riskLocation);
        mHiddenDangerLevel = (TextView) view.findViewById(R.id.hiddenDangerLevel);
        mInvestigator  = (TextView) view.findViewById(R.id.investigator);
        mConfirmor  = (TextView) view.findViewById(R.id.confirmor);
        mRectifier  = (TextView) view.findViewById(R.id.rectifier);
        mSupervisor  = (TextView) view.findViewById(R.id.supervisor);
        mDescriptionOfHiddenDangers  = (TextView) view.findViewById(R.id.descriptionOfHiddenDangers);
        mPictureAttachment  = (GridViewForScrollView) view.findViewById(R.id.pictureAttachment);
        backBtn = (LinearLayout) view.findViewById(R.id.back_btn);
        mHiddenTypeView = (TextView) view.findViewById(R.id.hidden_type_tv);

        setTitle(view,"整改任务");

        // Type "2" gives only two tabs: the execution record (mode 1) and the supervision opinion
        // (mode 2). Any other type adds the fill page first, which gets the parsed int value of
        // type.
        if(type.equalsIgnoreCase("2")){
            mTitles = new String[2];
            mTitles[0] = "执行记录";
            mTitles[1] = "督办意见";
            mFragments.add(ViewpagerMyRectificationDetailFragment.newInstance(taskSn,hiddenTroubleSn,1));
        }else{
            mTitles = new String[3];
            mTitles[0] = "整改填写";
            mTitles[1] = "执行记录";
            mTitles[2] = "督办意见";
            mFragments.add(ViewpagerMyRectificationFillDetailFragment.newInstance(taskSn,hiddenTroubleSn,Integer.parseInt(type)));
            mFragments.add(ViewpagerMyRectificationDetailFragment.newInstance(taskSn,hiddenTroubleSn,1));
        }
        // The limit is the tab count minus one: 1 for the two-tab layout and 2 for the three-tab
        // one. Every page therefore stays created while the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length-1);
        // Both branches end with the supervision-opinion page in mode 2, so it is appended once
        // after the branch. This gives 2 or 3 fragments, matching the title count.
        mFragments.add(ViewpagerMyRectificationDetailFragment.newInstance(taskSn,hiddenTroubleSn,2));
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each tab change, the selected index is passed to the pager's resetHeight.
            @Override
            public void onPageSelected(int position) {
                // 选中页面的position
             mViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These views are bound only here and are written later in setValue, once the detail
        // response comes back.
        mReviewUserTV = (TextView) view.findViewById(R.id.Reviewed_tv);
        mControlTV =  (TextView) view.findViewById(R.id.hidden_performance);
        mImplementFundsTV = (TextView) view.findViewById(R.id.Implement_funds_tv);
        mImplementTV = (TextView) view.findViewById(R.id.Implement_tv);
        mEmergencyTV = (TextView) view.findViewById(R.id.Emergency_tv);
        mOtherTV = (TextView) view.findViewById(R.id.other_tv);
        mRectifiersTimeTV = (TextView) view.findViewById(R.id.Rectifiers_time);
        mJudgmentTv = (TextView) view.findViewById(R.id.Judgment_tv);
        mOptionsTv = (TextView) view.findViewById(R.id.opinion_tv);
        mDepartmentNameTv = (TextView) view.findViewById(R.id.department_tv);
        mSafetyMeasures = (TextView) view.findViewById(R.id.Safety_measures_tv);
        mStandardsTV = (TextView)  view.findViewById(R.id.standards_tv);
        mContentTV = (TextView)  view.findViewById(R.id.content_tv);
        mGovernmentLayout = view.findViewById(R.id.government_layout);
        mGovernmentBtn = view.findViewById(R.id.government_btn);
        mGovernmentTv = view.findViewById(R.id.government_tv);
    }

    @Override
    public void initData() {
        // The request is asynchronous; the listeners below are attached right away, before any
        // data arrives.
        getDetail();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same UpdataListViewEvent(true, -1) that onBackPressed posts, so the
                // toolbar back button and the system back press notify subscribers the same way.
                EventBusUtils.post(new UpdataListViewEvent(true, -1));
                finish();
            }
        });
        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the layout is shown and the label reads "收起". The next tap
                // hides it again and restores "更多治理措施".
                if(!mIsSelect){
                    mGovernmentLayout.setVisibility(View.VISIBLE);
                    mGovernmentTv.setText("收起");
                    mIsSelect = true;
                }else{
                    mGovernmentLayout.setVisibility(View.GONE);
                    mGovernmentTv.setText("更多治理措施");
                    mIsSelect = false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the superclass handles the back press and before finish,
        // matching the back button's order.
        EventBusUtils.post(new UpdataListViewEvent(true, -1));
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_rectification_task_detail_fragment;
    }
    /**
     * An inner class, so it reads the outer mFragments and mTitles directly. Both lists are
     * complete before the adapter is set on the pager in initViews.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Sends hiddenTroubleSn and taskSn together with the application's auth token. The work is
     * subscribed on the io scheduler and observed on the Android main thread, so the callbacks
     * below may touch views.
     */
    public void getDetail() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("hiddenTroubleSn",hiddenTroubleSn);
        params.put("taskSn",taskSn);

        HttpLayer.getInstance().getHiddenExamineApi().getDetail(BaseApplication.getInstance().getAuthToken(),params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MyRectificationDetailBean>() {
            @Override
            public void onSucccess(MyRectificationDetailBean myRectificationDetailBean, String message) {
                // The response can arrive after the screen has finished. In that case nothing is
                // written to the views.
                if(isFinish()){
                    return;
                }

                mStartAndEndTime.setText(myRectificationDetailBean.getStartTime() + " - " + myRectificationDetailBean.getDeadlineTime());
                mDuration.setText( ToolUtil.getTimeExpend(myRectificationDetailBean.getStartTime(),myRectificationDetailBean.getDeadlineTime()));
                // The deadline and the current time are compared in milliseconds. A deadline
                // strictly later than now hides the overtime view; a deadline equal to or before
                // now shows it.
                if(ToolUtil.getTimeMillis(myRectificationDetailBean.getDeadlineTime())>ToolUtil.getTimeMillis(ToolUtil.getCurrentTime())){
                    mOvertimeTime.setVisibility(View.GONE);
                }else {
                    mOvertimeTime.setVisibility(View.VISIBLE);
                }
                // The overtime text is set whether or not the view is visible. It measures from
                // the deadline to the current time.
                mOvertimeTime.setText("已超时" + ToolUtil.getTimeExpend(myRectificationDetailBean.getDeadlineTime(),ToolUtil.getCurrentTime()));
                mCurrentTime.setText(ToolUtil.getCurrentTime());
                mHazardNumber.setText("隐患编号：" + myRectificationDetailBean.getHiddenTroubleNumber());
                mReportingTime.setText(myRectificationDetailBean.getCreateTime());
                mVerifyTheTime.setText(myRectificationDetailBean.getDeFineTime());
                mHazardousLocation.setText(myRectificationDetailBean.getHiddenTroubleLocationName());
                mRiskLocation.setText(myRectificationDetailBean.getRiskAreaName());
                // Only grade 0 counts as a general hidden danger in blue. Any other value, such as
                // 1 or 2, is shown as a major hidden danger in red.
                if(myRectificationDetailBean.getHiddenTroubleGrade() == 0){
                    mHiddenDangerLevel.setText("一般隐患");
                    mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
                }else{
                    mHiddenDangerLevel.setText("重大隐患");
                    mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }
                mInvestigator.setText(myRectificationDetailBean.getCheckUserName());
                mConfirmor.setText(myRectificationDetailBean.getDefineUserName());
                mSupervisor.setText(myRectificationDetailBean.getSuperviseUserName());
                mRectifier.setText(myRectificationDetailBean.getTroubleshootName());
                mDescriptionOfHiddenDangers.setText(myRectificationDetailBean.getHiddenTroubleDescribe());
                // States 0, 4 and 5 show "待整改", 1 shows "已驳回", and 2 or 3 show "已整改". Any other
                // state leaves the status text as it was.
                if(myRectificationDetailBean.getState() == 0 || myRectificationDetailBean.getState() == 5 || myRectificationDetailBean.getState() == 4){
                    mRectificationStatus.setText("待整改");
                }else if(myRectificationDetailBean.getState() == 1){
                    mRectificationStatus.setText("已驳回");
                }else if(myRectificationDetailBean.getState() == 2 || myRectificationDetailBean.getState() == 3){
                    mRectificationStatus.setText("已整改");
                }
                setValue(myRectificationDetailBean);
                // The attachment list from the detail fills the picture grid; the second argument
                // is passed as null.
                PhotoUtils.initPhotoRectificationGridView(getActivity(),null,mPictureAttachment,myRectificationDetailBean.getHiddenTroubleAttachment());
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
               // An onFailed response only shows the message as a toast.
               showToast(errorMessage);
            }

            @Override
            public void onNextError(int errorCode, String errorMessage) {
                showToast(errorMessage);
                // An onNextError shows the message and then calls LoginTask.ExitLogin with the
                // host activity.
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    /**
     * Each field is written only when DataUtils says it is non-empty. An empty value therefore
     * leaves whatever text the view already holds.
     */
    private void setValue(MyRectificationDetailBean mMyRectificationDetailBean) {
        if(mMyRectificationDetailBean==null){
            return;
        }

        if(!DataUtils.isEmpty(mMyRectificationDetailBean.getReviewUserName())){
            mReviewUserTV.setText(mMyRectificationDetailBean.getReviewUserName());
        }
        if(!DataUtils.isEmpty(mMyRectificationDetailBean.getOutOfControlPerformance())){
            mControlTV.setText(mMyRectificationDetailBean.getOutOfControlPerformance());
        }
        if(!DataUtils.isEmpty(mMyRectificationDetailBean.getTypeName())){
            mHiddenTypeView.setText(mMyRectificationDetailBean.getTypeName());
        }
        // The audit block supplies the governance and judgment fields. When it is null, all of
        // those views keep their current text.
        if(mMyRectificationDetailBean.getHiddenTroubleAudit()!=null){
            MyRectificationDetailBean.HiddenTroubleAuditBean mHiddenTroubleAuditBean = mMyRectificationDetailBean.getHiddenTroubleAudit();
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getJudgmentBasis())){
                mJudgmentTv.setText(mHiddenTroubleAuditBean.getJudgmentBasis());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getFileName())){
                mStandardsTV.setText(mHiddenTroubleAuditBean.getFileName());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getContent())){
                mContentTV.setText(mHiddenTroubleAuditBean.getContent());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getImplementFunds())){
                mImplementFundsTV.setText(mHiddenTroubleAuditBean.getImplementFunds());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getImplementMaterials())){
                mImplementTV.setText(mHiddenTroubleAuditBean.getImplementMaterials());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getSafetyMeasures())){
                mSafetyMeasures.setText(mHiddenTroubleAuditBean.getSafetyMeasures());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getEmergencyPlan())){
                mEmergencyTV.setText(mHiddenTroubleAuditBean.getEmergencyPlan());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getOther())){
                mOtherTV.setText(mHiddenTroubleAuditBean.getOther());
            }
            // The rectification period is checked with isTimeEmpty rather than isEmpty, unlike the
            // other audit fields.
            if(!DataUtils.isTimeEmpty(mHiddenTroubleAuditBean.getRectificationPeriod())){
                mRectifiersTimeTV.setText(mHiddenTroubleAuditBean.getRectificationPeriod());
            }
            if(!DataUtils.isEmpty(mHiddenTroubleAuditBean.getOpinions())){
                mOptionsTv.setText(mHiddenTroubleAuditBean.getOpinions());
            }
        }

        // The department name comes from the top-level detail, not from the audit block. It is
        // applied even when the audit block is null.
        if(!DataUtils.isEmpty(mMyRectificationDetailBean.getDepartmentName())){
            mDepartmentNameTv.setText(mMyRectificationDetailBean.getDepartmentName());
        }
    }
}
