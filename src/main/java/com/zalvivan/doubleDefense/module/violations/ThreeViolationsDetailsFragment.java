/*
 * Shows the details of one violation record, fetched from the server by the id passed in through
 * fragment arguments. newInstance packs the id and an examine flag into a Bundle, and initViews
 * binds every view. initData then reads the arguments back, hides the result section in examine
 * mode and starts the request. getUnsafeDetails returns the response on the main thread, and
 * setValue copies it into the views. initViews must have run before initData, because both
 * initData and setValue write to the bound views.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreeViolationsDetailsFragment extends AnQuanBaseFragment {

    private TextView mViolationsTime;   // 违章时间
    private TextView mRiskPosition;     // 违章区域
    private TextView mRiskAddress;      // 违章点
    private TextView mViolationsShift;  // 违章班次
    private TextView mViolationsUnit;   // 违章单位
    private TextView mViolationsUser;   // 违章人员
    private TextView mViolationsContent;    // 违章事实
    private GridViewForScrollView mGridView;
    private TextView mViolationNumber; // 违章次数
    private TextView mViolationsType;   // 违章分类
    private TextView mViolationsLevel;  // 三违级别
    private TextView mViolationsStopUnit;   // 调查机构
    private TextView mViolationsStopUser;   // 停工人
    private TextView mViolationsStopType;   // 处理内容
    private TextView mRectificationMeasures;    // 整改措施
    private ScrollView mScrollView;
    private LinearLayout mResultLayout;

    private String mUnsafeBehaviorSn;   // 违章id
    private boolean mIsExamine = false; // 是否审核


    /**
     * The keys "unsafeBehaviorSn" and "isExamine" must match the ones initData reads; a mismatch
     * would silently give a null id and a false flag.
     */
    public static ThreeViolationsDetailsFragment newInstance(String id, boolean isExamine){
        Bundle args = new Bundle();
        ThreeViolationsDetailsFragment fragment = new ThreeViolationsDetailsFragment();
        args.putString("unsafeBehaviorSn", id);
        args.putBoolean("isExamine", isExamine);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_three_violations_details;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "三违详情");
        mViolationsTime = view.findViewById(R.id.violation_time);
        mRiskPosition = view.findViewById(R.id.risk_position);
        mRiskAddress = view.findViewById(R.id.risk_address_tv);
        mViolationsShift = view.findViewById(R.id.violation_shift);
        mViolationsUnit = view.findViewById(R.id.violation_unit);
        mViolationsUser = view.findViewById(R.id.violation_user);
        mViolationsContent = view.findViewById(R.id.violation_content);
        mGridView = view.findViewById(R.id.grid_view);
        mViolationNumber = view.findViewById(R.id.violation_number);
        mViolationsType = view.findViewById(R.id.violation_type);
        mViolationsLevel = view.findViewById(R.id.violation_level);
        mViolationsStopUnit = view.findViewById(R.id.investigate_unit_tv);
        mViolationsStopUser = view.findViewById(R.id.violation_stopUserName);
        mViolationsStopType = view.findViewById(R.id.violation_includePenalty);
        mRectificationMeasures = view.findViewById(R.id.violation_rectificationMeasures);
        mScrollView = view.findViewById(R.id.scrollView);
        mResultLayout = view.findViewById(R.id.result_layout);
    }

    @Override
    public void initData() {
        // Without arguments the id stays null and the flag stays false, but the request below is
        // still sent, with a null id.
        if (getArguments() != null){
            mUnsafeBehaviorSn = getArguments().getString("unsafeBehaviorSn");
            mIsExamine = getArguments().getBoolean("isExamine");
        }
        // In examine mode the whole result_layout section is removed from the layout (GONE), not
        // just made invisible.
        if (mIsExamine){
            // 审核时查看详情
            mResultLayout.setVisibility(View.GONE);
        }

        // Called last, so mResultLayout and all the text views are already bound when the response
        // arrives.
        getUnsafeDetails();
    }

    private void getUnsafeDetails() {
        // The request runs on the io scheduler, and the result is observed on the Android main
        // thread so the callbacks can touch views directly.
        HttpLayer.getInstance().getRiskApi().getUnsafeDetails(BaseApplication.getInstance().getAuthToken(), mUnsafeBehaviorSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ThreeViolationsBean>() {
                    @Override
                    public void onSucccess(ThreeViolationsBean responseData, String msg) {
                        // Each callback first checks isFinshed, so a response that arrives after
                        // the fragment is gone doesn't write to views or show toasts.
                        if (isFinshed()) return;
                        setValue(responseData);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinshed()) return;
                        // Unlike onFailed, which only shows the message, this error path logs the
                        // user out through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    // 赋值
    private void setValue(ThreeViolationsBean bean) {
        // Each plain text field is written only when its value is non-empty; otherwise the view
        // keeps whatever text the layout gave it.
        if (!DataUtils.isEmpty(bean.getViolationDate()))
            mViolationsTime.setText(bean.getViolationDate());
        if (!DataUtils.isEmpty(bean.getRiskAreaName()))
            mRiskPosition.setText(bean.getRiskAreaName());
        if (!DataUtils.isEmpty(bean.getRiskLocationName()))
            mRiskAddress.setText(bean.getRiskLocationName());
        if (!DataUtils.isEmpty(bean.getViolationOfFlight()))
            mViolationsShift.setText(bean.getViolationOfFlight());
        if (!DataUtils.isEmpty(bean.getViolationUnitName()))
            mViolationsUnit.setText(bean.getViolationUnitName());
        if (!DataUtils.isEmpty(bean.getViolationUserName()))
            mViolationsUser.setText(bean.getViolationUserName());
        if (!DataUtils.isEmpty(bean.getFactDescription()))
            mViolationsContent.setText(bean.getFactDescription());
        // 附件列表
        if (!DataUtils.isEmpty(bean.getUnsafeBehaviorAttachment()))
            PhotoUtils.initThreeViolationsView(getActivity(), mScrollView, mGridView,  bean.getUnsafeBehaviorAttachment());

        // The count is shown exactly as the server sent it, as a string, with no parsing.
        if (!DataUtils.isEmpty(bean.getNumber()))
            mViolationNumber.setText(bean.getNumber());

        if (!DataUtils.isEmpty(bean.getViolationClassify())){
            // The classification code is parsed to an int and mapped to one of four labels, 0 to
            // 3; for example "2" shows 违反劳动纪律. Any other number leaves the view unchanged.
            switch (DataUtils.paseInt(bean.getViolationClassify())){
                case 0:
                    mViolationsType.setText("违章指挥");
                    break;
                case 1:
                    mViolationsType.setText("违章作业");
                    break;
                case 2:
                    mViolationsType.setText("违反劳动纪律");
                    break;
                case 3:
                    mViolationsType.setText("其他");
                    break;
                default:
                    break;
            }
        }

        if (!DataUtils.isEmpty(bean.getThreeViolationsLevel())){
            // The level works the same way with codes 0 to 2, so "1" shows 较大三违; other values are
            // ignored.
            switch (DataUtils.paseInt(bean.getThreeViolationsLevel())){
                case 0:
                    mViolationsLevel.setText("一般三违");
                    break;
                case 1:
                    mViolationsLevel.setText("较大三违");
                    break;
                case 2:
                    mViolationsLevel.setText("严重三违");
                    break;
                default:
                    break;
            }
        }

        if (!DataUtils.isEmpty(bean.getInvestigateUnitName()))
             mViolationsStopUnit.setText(bean.getInvestigateUnitName());

        if (!DataUtils.isEmpty(bean.getStopUserName()))
            mViolationsStopUser.setText(bean.getStopUserName());

        // The handling text is built from the flags in a fixed order: education, penalty, amount,
        // stop work. For example, education=1, penalty=1, penalty amount "200" and stop work=1
        // give "教育、罚款200元、停工". The amount is appended whenever it is non-empty, whatever the
        // penalty flag is.
        StringBuilder append = new StringBuilder();
        String isEducation = "";
        if (!DataUtils.isEmpty(bean.getIncludeEducation()) && DataUtils.paseInt(bean.getIncludeEducation()) == 1){
            isEducation = "教育、";
        }
        append.append(isEducation);

        String isPenalty = "";
        if (!DataUtils.isEmpty(bean.getIncludePenalty()) && DataUtils.paseInt(bean.getIncludePenalty()) == 1){
            isPenalty = "罚款";
        }
        append.append(isPenalty);

        String penalty = "";
        if (!DataUtils.isEmpty(bean.getPenalty())){
            penalty = bean.getPenalty() + "元、";
        }
        append.append(penalty);

        String isStopWork = "";
        if (!DataUtils.isEmpty(bean.getIncludeStopWork()) && DataUtils.paseInt(bean.getIncludeStopWork()) == 1){
            isStopWork = "停工";
        }
        append.append(isStopWork);

        // 去掉末尾的顿号
        String str = append.length() > 0 ? append.substring(append.length() - 1) : "";
        // Only a single trailing 、 is removed. Education alone gives "教育、", which becomes "教育".
        // With no flags set the builder is empty, str is "", and type stays empty.
        String type = "";
        if (str.equals("、")){
            type = append.substring(0, append.length() - 1);
        }else {
            type = append.toString();
        }
        // Unlike the other fields, this view is always written, so with no handling flags it is
        // cleared to an empty string.
        mViolationsStopType.setText(type);

        // The rectification measures are copied verbatim when present and left at their layout
        // text otherwise.
        if (!DataUtils.isEmpty(bean.getRectificationMeasures()))
            mRectificationMeasures.setText(bean.getRectificationMeasures());

    }
}
