/*
 * Shows the detail of one job ticket of five possible kinds, picked by the index argument.
 * newInstance stores the ticket id and index as arguments; initViews reads them, binds the views,
 * sets the title, shows only the matching page container and starts one request for that kind. On
 * success the page is filled, through the m-prefixed fields for hot work or an
 * InitView...ChildrenOne helper otherwise, and the two risk lists shared by all kinds get fresh
 * adapters. The approval button opens ApprovalRecordDialog with that response's records; failures
 * show a toast, and onNextError also calls LoginTask.ExitLogin.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkPassedRiskAnalysisAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkPassedRiskFactorsAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.LimitSpaceSamplingRiskAnalysisAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApprovalRecord;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.WorkAtHeightDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Overrides the base-class hooks getLayoutResId, initData and initViews; within this class the
 * detail requests are started from initViews.
 */
public class PassedTicketFragment extends AnQuanBaseFragment {

    /**
     * These twelve TextViews belong to the hot-work page and are written only by
     * getHotWorkDetail's success callback; the other four kinds look up their own views inside
     * their InitView...ChildrenOne helper instead of keeping fields.
     */
    private TextView mTroubleshootNumber;  //编号
    private TextView mApplicationWorkshop;  //申请车间
    private TextView mDateOfApplication;  //申请日期
    private TextView mHotSpot;  //动火部位
    private TextView mHotType;  //动火类型
    private TextView mHotLevel;  //动火级别
    private TextView mHotTime;  //动火时间
    private TextView mHotPeople;  //动火人
    private TextView mHotWorkCertificateNumber;  //动火证编号
    private TextView mGuardian;  //监护人
    private TextView mHotWorkContent;  //动火作业内容
    private TextView mSpecialOperations;  //涉及其他特殊作业

    /**
     * Approval-record button of the hot-work page. Its click listener is attached only after a
     * hot-work response succeeds, so before that this class gives it no handler.
     */
    private Button mButton;  //审批记录按钮

    /**
     * Both lists are reused by every ticket kind: whichever request succeeds gives them a new
     * LinearLayoutManager and an adapter built from that response.
     */
    private RecyclerView mRisksAndMeasures;  //风险及措施
    private RecyclerView mIdentificationOfRiskFactors;  //危险辨识及安全对策

    /**
     * Ticket id from the arguments, sent with the auth token by whichever detail request runs.
     */
    private String id;
    /**
     * Ticket-kind selector from the arguments: "0" hot work, "1" work at height, "2" temporary
     * electricity, "3" limited space, "4" lifting.
     */
    private String index;
    /**
     * Page containers for the five kinds; initViews sets exactly one to VISIBLE and the other four
     * to GONE when index is one of the known values.
     */
    private LinearLayout mHotWorkPage;
    private LinearLayout mWorkAtHeightPage;
    private LinearLayout mTemporaryPowerPage;
    private LinearLayout mLimitedWorkPage;
    private LinearLayout mLiftingOperationPage;


    /**
     * Stores id and index under the keys "id" and "index", the same keys initViews reads back; a
     * fragment created without these arguments leaves both fields null.
     */
    public static PassedTicketFragment newInstance(String id, String index) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("index", index);
        PassedTicketFragment fragment = new PassedTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout must hold the views of all five pages, because initViews binds the shared views
     * and every page container whatever the kind.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_passed_ticket;
    }

    /**
     * Left empty; the detail request is started from initViews, where id and index have already
     * been read.
     */
    @Override
    public void initData() {

    }

    /**
     * Reads the arguments, binds the views, then branches on index to set the title, start the
     * matching request and toggle page visibility.
     */
    @Override
    public void initViews(View view) {
        // Without arguments id and index stay null; index is used below with equalsIgnoreCase, so
        // the fragment has to be created through newInstance.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            index = getArguments().getString("index");
        }

        // The preliminary_ ids are the hot-work page's fields; they are bound for every kind but
        // only written when index is "0".
        mTroubleshootNumber = view.findViewById(R.id.preliminary_troubleshootNumber);
        mApplicationWorkshop = view.findViewById(R.id.preliminary_applicationWorkshop);
        mDateOfApplication = view.findViewById(R.id.preliminary_dateOfApplication);
        mHotSpot = view.findViewById(R.id.preliminary_hotSpot);
        mHotType = view.findViewById(R.id.preliminary_hotType);
        mHotLevel = view.findViewById(R.id.preliminary_hotLevel);
        mHotTime = view.findViewById(R.id.preliminary_hotTime);
        mHotPeople = view.findViewById(R.id.preliminary_hotPeople);
        mHotWorkCertificateNumber = view.findViewById(R.id.preliminary_hotWorkCertificateNumber);
        mGuardian = view.findViewById(R.id.preliminary_guardian);
        mHotWorkContent = view.findViewById(R.id.preliminary_hotWorkContent);
        mSpecialOperations = view.findViewById(R.id.preliminary_specialOperations);

        // d_switch_bt is the hot-work approval button; the other pages' approval buttons are
        // looked up inside their helpers.
        mButton = view.findViewById(R.id.d_switch_bt);

        mRisksAndMeasures = view.findViewById(R.id.risksAndMeasures);
        mIdentificationOfRiskFactors = view.findViewById(R.id.identificationOfRiskFactors);

        mHotWorkPage = view.findViewById(R.id.hotWorkPage);
        mWorkAtHeightPage = view.findViewById(R.id.workAtHeightPage);
        mTemporaryPowerPage = view.findViewById(R.id.temporaryPowerPage);
        mLimitedWorkPage = view.findViewById(R.id.limitedWorkPage);
        mLiftingOperationPage = view.findViewById(R.id.liftingOperationPage);

        // equalsIgnoreCase behaves like equals for these digit strings. For index "2" the
        // temporary-electricity title is set, getTemporaryElectricityDetail is started and only
        // temporaryPowerPage is shown; an index outside "0" to "4" sets no title, starts no
        // request and leaves page visibility as the layout defines it.
        if(index.equalsIgnoreCase("0")) {
            setTitle(view, "动火作业票查看");
            // The response is emitted on an io thread and posted to the main thread, so its
            // callback runs only after initViews has returned and the visibility calls below have
            // taken effect.
            getHotWorkDetail(view);
            mHotWorkPage.setVisibility(View.VISIBLE);
            mWorkAtHeightPage.setVisibility(View.GONE);
            mTemporaryPowerPage.setVisibility(View.GONE);
            mLimitedWorkPage.setVisibility(View.GONE);
            mLiftingOperationPage.setVisibility(View.GONE);
        } else if (index.equalsIgnoreCase("1")) {
            setTitle(view, "高处作业票查看");
            getWorkAtHeightDetail(view);
            mHotWorkPage.setVisibility(View.GONE);
            mWorkAtHeightPage.setVisibility(View.VISIBLE);
            mTemporaryPowerPage.setVisibility(View.GONE);
            mLimitedWorkPage.setVisibility(View.GONE);
            mLiftingOperationPage.setVisibility(View.GONE);
        } else if (index.equalsIgnoreCase("2")) {
            setTitle(view, "临时用电作业票查看");
            getTemporaryElectricityDetail(view);
            mHotWorkPage.setVisibility(View.GONE);
            mWorkAtHeightPage.setVisibility(View.GONE);
            mTemporaryPowerPage.setVisibility(View.VISIBLE);
            mLimitedWorkPage.setVisibility(View.GONE);
            mLiftingOperationPage.setVisibility(View.GONE);
        } else if (index.equalsIgnoreCase("3")) {
            setTitle(view, "有限作业票查看");
            getLimitSpaceDetail(view);
            mHotWorkPage.setVisibility(View.GONE);
            mWorkAtHeightPage.setVisibility(View.GONE);
            mTemporaryPowerPage.setVisibility(View.GONE);
            mLimitedWorkPage.setVisibility(View.VISIBLE);
            mLiftingOperationPage.setVisibility(View.GONE);
        } else if (index.equalsIgnoreCase("4")) {
            setTitle(view, "吊装作业票查看");
            getLiftingOperationDetail(view);
            mHotWorkPage.setVisibility(View.GONE);
            mWorkAtHeightPage.setVisibility(View.GONE);
            mTemporaryPowerPage.setVisibility(View.GONE);
            mLimitedWorkPage.setVisibility(View.GONE);
            mLiftingOperationPage.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 截取时间，去掉末尾三位并把"-"换成"/"
     */
    private String splitTime(String time){
        // Drops the last three characters, so a value shaped "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd HH:mm"; this relies on seconds being the trailing ":ss". A null time throws
        // NullPointerException and one shorter than three characters throws
        // StringIndexOutOfBoundsException.
        String withoutSeconds = time.substring(0,time.length()-3);
        // replaceAll takes a regex, but "-" has no special meaning there, so every hyphen becomes
        // a slash: "yyyy-MM-dd HH:mm" turns into "yyyy/MM/dd HH:mm". That leaves the "-" callers
        // put between start and end as the only hyphen in the shown range.
        return withoutSeconds.replaceAll("-","/");
    }


    /**
     * 弹出审批记录对话框
     */
    private void showDialog(List<ApprovalRecord> list) {
        // Builds a new dialog on each call and hands it the approval list from the response that
        // filled the page.
        ApprovalRecordDialog approvalRecordDialog = new ApprovalRecordDialog();
        approvalRecordDialog.setExamineList(list);
        // Shown through getFragmentManager() with the tag "dialog"; each allowed click adds a new
        // instance under that same tag.
        approvalRecordDialog.show(getFragmentManager(), "dialog");
    }


    /**
     * 临时用电详情
     */
    private View InitViewTempChildrenOne(View view, TemporaryElectricityDetailBean temporaryElectricityDetailBean) {
        // Fills the temporary-electricity page from the response. view is the fragment root
        // captured by getTemporaryElectricityDetail, so these lookups search the whole layout and
        // the temp_ ids must exist in it.
        Button button = view.findViewById(R.id.ld_switch_bt);  //审批记录按钮

        // The number is written as "编号：" plus getNumber(); the application date and the other
        // texts are set exactly as returned, and only the work time is reformatted.
        TextView troubleshootNumber = view.findViewById(R.id.temp_troubleshootNumber);  //编号
        TextView dateOfApplication = view.findViewById(R.id.temp_dateOfApplication);  //申请日期
        TextView hotWorkContent = view.findViewById(R.id.temp_hotWorkContent);  //电力作业内容
        TextView operator = view.findViewById(R.id.temp_operator);  //工作负责人
        // Work time is shown as splitTime(start) + "-" + splitTime(end), so a start and end shaped
        // "yyyy-MM-dd HH:mm:ss" give "yyyy/MM/dd HH:mm-yyyy/MM/dd HH:mm".
        TextView workTime = view.findViewById(R.id.temp_workTime); //作业时间
        TextView workLocation = view.findViewById(R.id.temp_workLocation);  //作业地点
        TextView applicant = view.findViewById(R.id.temp_applicant);  //申请单位
        TextView electricianCertificateNumber = view.findViewById(R.id.temp_electricianCertificateNumber);  //电工证编号
        TextView operatingUnit = view.findViewById(R.id.temp_operatingUnit);  //运行维护单位

        //作业时间
        workTime.setText(splitTime(temporaryElectricityDetailBean.getStartTime()) + "-" + splitTime(temporaryElectricityDetailBean.getEndTime()));
        //做业负责人
        operator.setText(temporaryElectricityDetailBean.getOperatorName());
        //作业地点
        workLocation.setText(temporaryElectricityDetailBean.getSite());
        //作业内容
        hotWorkContent.setText(temporaryElectricityDetailBean.getElectricityWorkContent());
        //申请单位
        applicant.setText(temporaryElectricityDetailBean.getApplicant());
        //编号
        troubleshootNumber.setText("编号：" + temporaryElectricityDetailBean.getNumber());
        //申请日期
        dateOfApplication.setText(temporaryElectricityDetailBean.getApplicationDate());
        //电工证编号
        electricianCertificateNumber.setText(temporaryElectricityDetailBean.getElectricianNo());
        //运行维护单位
        operatingUnit.setText(temporaryElectricityDetailBean.getOperationUnit());


        //审批记录按钮
        button.setOnClickListener(new View.OnClickListener() {
            // The listener holds this response's bean, so the dialog lists the approval records
            // that were loaded together with the page.
            @Override
            public void onClick(View v) {
                // Same guard as every approval button in this class: only a true result from
                // ClickUtil.isFastClick60() reaches showDialog.
                if (!ClickUtil.isFastClick60()) return;
                showDialog(temporaryElectricityDetailBean.getApprovalRecord());
            }
        });

        return view;
    }

    /**
     * 高处作业票详情
     */
    private View InitViewHeightChildrenOne(View view, WorkAtHeightDetailBean workAtHeightDetailBean) {
        // Fills the work-at-height page from the response, looking up the heigth_ ids in the
        // fragment root passed from getWorkAtHeightDetail.
        Button button = view.findViewById(R.id.h_switch_bt);  //审批记录按钮

        TextView troubleshootNumber = view.findViewById(R.id.heigth_troubleshootNumber);  //编号
        TextView dateOfApplication = view.findViewById(R.id.heigth_dateOfApplication);  //申请日期
        TextView  guardian = view.findViewById(R.id.heigth_guardian); //监护人
        TextView hotWorkContent = view.findViewById(R.id.heigth_hotWorkContent);  //作业内容
        TextView operator = view.findViewById(R.id.heigth_operator);  //工作负责人
        TextView workTime = view.findViewById(R.id.heigth_workTime); //作业时间
        // Working height is set as getWorkingHeight()+"", turning the number into text; an int
        // passed straight to TextView.setText would select the overload that takes a string
        // resource id.
        TextView workingHeight = view.findViewById(R.id.heigth_workingHeight);  //作业高度(m)
        TextView jobLevel = view.findViewById(R.id.heigth_jobLevel);  //作业级别
        TextView workLocation = view.findViewById(R.id.heigth_workLocation);  //作业地点
        TextView applicant = view.findViewById(R.id.heigth_applicant);  //申请单位
        TextView specialOperations = view.findViewById(R.id.heigth_specialOperations);  //涉及特殊作业

        //编号
        troubleshootNumber.setText("编号：" + workAtHeightDetailBean.getNumber());
        //申请日期
        dateOfApplication.setText(workAtHeightDetailBean.getApplicationDate());
        //作业级别
        if (workAtHeightDetailBean.getLevel() == 4) {
            // Level codes: 4 is the special (特级) grade and 1 to 3 are grades one to three; any
            // other code leaves jobLevel with the layout's text. The order differs from the
            // hot-work mapping, where 1 is the special grade.
            jobLevel.setText("特级高处作业");
        } else if (workAtHeightDetailBean.getLevel() == 1) {
            jobLevel.setText("一级高处作业");
        } else if (workAtHeightDetailBean.getLevel() == 2) {
            jobLevel.setText("二级高处作业");
        } else if (workAtHeightDetailBean.getLevel() == 3) {
            jobLevel.setText("三级高处作业");
        }
        //作业时间
        workTime.setText(splitTime(workAtHeightDetailBean.getStartTime()) + "-" + splitTime(workAtHeightDetailBean.getEndTime()));
        //做业负责人
        operator.setText(workAtHeightDetailBean.getOperatorName());
        //作业地点
        workLocation.setText(workAtHeightDetailBean.getSite());
        //监护人
        guardian.setText(workAtHeightDetailBean.getGuardianName());
        //作业内容
        hotWorkContent.setText(workAtHeightDetailBean.getHeightWorkContent());
        //作业高度
        workingHeight.setText(workAtHeightDetailBean.getWorkingHeight()+"");
        //申请单位
        applicant.setText(workAtHeightDetailBean.getApplicant());
        //涉及特殊作业项
        specialOperations.setText(workAtHeightDetailBean.getInvolvingOther());

        //审批记录按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick60()) return;
                showDialog(workAtHeightDetailBean.getApprovalRecord());
            }
        });

        return view;
    }

    /**
     * 吊装作业票详情
     */
    private View InitViewLiftingChildrenOne(View view, LiftingOperationDetailBean liftingOperationDetailBean) {
        // Fills the lifting page from the response, looking up lifting_ ids in the fragment root
        // passed from getLiftingOperationDetail; unlike the other helpers it sets no application
        // date.
        Button button = view.findViewById(R.id.l_switch_bt);  //审批记录按钮

        TextView troubleshootNumber = view.findViewById(R.id.lifting_troubleshootNumber);  //编号
        TextView workTime = view.findViewById(R.id.lifting_workTime); //作业时间
        TextView contentsOfHomework = view.findViewById(R.id.lifting_contentsOfHomework);  //吊装作业内容
        // Weight, like working height, is concatenated with "" before setText so the numeric value
        // is shown as text rather than handed to a numeric setText overload.
        TextView weight = view.findViewById(R.id.lifting_weight);  //吊物重量（t）
        TextView guardian = view.findViewById(R.id.lifting_guardian);  //监护人
        // The 1-suffixed view holds the commander's permit number and the plain one the lifter's;
        // they are filled from getHoistingCommandNo and getHoistingStaffNo respectively.
        TextView specialWorkPermitNumber1 = view.findViewById(R.id.lifting_specialWorkPermitNumber1);  //吊装指挥人员证号
        TextView commander = view.findViewById(R.id.lifting_commander);  //吊装指挥人员
        TextView specialWorkPermitNumber = view.findViewById(R.id.lifting_specialWorkPermitNumber);  //起重工证号
        TextView lifter = view.findViewById(R.id.lifting_lifter);  //起重工
        TextView liftingTools = view.findViewById(R.id.lifting_liftingTools);  //吊装工具
        TextView liftingLocation = view.findViewById(R.id.lifting_liftingLocation);  //吊装地点

        //作业时间
        workTime.setText(splitTime(liftingOperationDetailBean.getStartTime()) + "-" + splitTime(liftingOperationDetailBean.getEndTime()));
        //编号
        troubleshootNumber.setText("编号：" + liftingOperationDetailBean.getNumber());
        //吊装作业内容
        contentsOfHomework.setText(liftingOperationDetailBean.getHoistingWorkContent());
        //吊物重量
        weight.setText(liftingOperationDetailBean.getWeight()+"");
        //监护人
        guardian.setText(liftingOperationDetailBean.getGuardianName());
        //吊装指挥人员证号
        specialWorkPermitNumber1.setText(liftingOperationDetailBean.getHoistingCommandNo());
        //吊装指挥人员
        commander.setText(liftingOperationDetailBean.getHoistingCommandName());
        //起重工证号
        specialWorkPermitNumber.setText(liftingOperationDetailBean.getHoistingStaffNo());
        //起重工
        lifter.setText(liftingOperationDetailBean.getHoistingStaffName());
        //吊装工具
        liftingTools.setText(liftingOperationDetailBean.getToolName());
        //吊装地点
        liftingLocation.setText(liftingOperationDetailBean.getHoistingLocation());

        //审批记录按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick60()) return;
                showDialog(liftingOperationDetailBean.getApprovalRecord());
            }
        });

        return view;
    }


    /**
     * 有限空间
     */
    private void InitViewLimitChildrenOne(View view, LimitSpaceDetailBen limitSpaceDetailBen) {
        // Fills the limited-space page and, unlike the other helpers, also builds the gas sampling
        // list from getSamplingAnalysis(); it returns nothing.
        Button button = view.findViewById(R.id.li_switch_bt);  //审批记录按钮

        RecyclerView samplingAnalysisList=view.findViewById(R.id.samplingAnalysisList);  //气体分析
        // The sampling date is shown as "日期：" plus getSamplingAnalysisDate(), unformatted, while
        // the time ranges of the other kinds go through splitTime.
        TextView date = view.findViewById(R.id.date);  //气体分析日期
        TextView troubleshootNumber = view.findViewById(R.id.limit_troubleshootNumber);  //编号
        TextView workContent = view.findViewById(R.id.limit_workContent);  //作业内容
        TextView guardian = view.findViewById(R.id.limit_guardian);  //监护人
        TextView operator = view.findViewById(R.id.limit_operator);  //做业负责人
        TextView emergencyEquipment = view.findViewById(R.id.limit_emergencyEquipment);  //应急处置设备
        TextView mainRiskFactors = view.findViewById(R.id.limit_mainRiskFactors);  //主要危险因素
        TextView mainMedium = view.findViewById(R.id.limit_mainMedium);  //主要介质
        TextView limitedSpaceName = view.findViewById(R.id.limit_limitedSpaceName);  //有限空间名称
        TextView workLocation = view.findViewById(R.id.limit_workLocation);  //作业地点
        TextView operatingUnit = view.findViewById(R.id.limit_operatingUnit);  //运行维护单位
        TextView managementUnit = view.findViewById(R.id.limit_managementUnit);  //管理单位


        //编号
        troubleshootNumber.setText("编号：" + limitSpaceDetailBen.getNumber());
        //作业内容
        workContent.setText(limitSpaceDetailBen.getFiniteSpaceWorkContent());
        //监护人
        guardian.setText(limitSpaceDetailBen.getGuardianName());
        //做业负责人
        operator.setText(limitSpaceDetailBen.getOperatorName());
        //应急处置设备
        emergencyEquipment.setText(limitSpaceDetailBen.getEmergencyEquipment());
        //主要危险因素
        mainRiskFactors.setText(limitSpaceDetailBen.getMainRiskFactors());
        //主要介质
        mainMedium.setText(limitSpaceDetailBen.getMainMedia());
        //有限空间名称
        limitedSpaceName.setText(limitSpaceDetailBen.getFiniteSpaceName());
        //作业地点
        workLocation.setText(limitSpaceDetailBen.getSite());
        //运行维护单位
        operatingUnit.setText(limitSpaceDetailBen.getOperationUnit());
        //管理单位
        managementUnit.setText(limitSpaceDetailBen.getManagementUnit());
        //气体分析日期
        date.setText("日期：" + limitSpaceDetailBen.getSamplingAnalysisDate());


        //气体分析内容
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // samplingAnalysisList gets its own vertical LinearLayoutManager; a layout manager can be
        // attached to only one RecyclerView at a time, so it can't share the ones the callbacks
        // create.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        samplingAnalysisList.setLayoutManager(linearLayoutManager);
        // The adapter receives the sampling list straight from the response, so the rows shown are
        // exactly that list's entries.
        LimitSpaceSamplingRiskAnalysisAdapter limitSpaceSamplingRiskAnalysisAdapter = new LimitSpaceSamplingRiskAnalysisAdapter(getActivity(), limitSpaceDetailBen.getSamplingAnalysis());
        samplingAnalysisList.setAdapter(limitSpaceSamplingRiskAnalysisAdapter);


        //审批记录按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick60()) return;
                showDialog(limitSpaceDetailBen.getApprovalRecord());
            }
        });

    }


    /**
     * 查询动火作业票详情
     */
    public void getHotWorkDetail(View view) {
        // Requests the hot-work detail for id with the current auth token; the call runs on the io
        // scheduler and its result is observed on the main thread, so the callbacks may touch
        // views.
        HttpLayer.getInstance().getJobTicketApi().getHotworkDetail(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HotWorkDetailBean>() {

                    // On success the fields are written directly, then the two shared lists get
                    // adapters and the approval button its listener.
                    @Override
                    public void onSucccess(HotWorkDetailBean hotWorkDetailBean, String msg) {
                        //编号
                        mTroubleshootNumber.setText("编号：" + hotWorkDetailBean.getNumber());
                        //申请车间
                        mApplicationWorkshop.setText(hotWorkDetailBean.getWorkshopName());
                        //申请日期
                        mDateOfApplication.setText(hotWorkDetailBean.getApplicationDate());
                        //动火部位
                        mHotSpot.setText(hotWorkDetailBean.getFireSite());
                        //动火类型
                        mHotType.setText(hotWorkDetailBean.getHotWorkType());
                        //动火等级
                        if (hotWorkDetailBean.getLevel() == 1) {
                            // Level codes: 1 special, 2 grade one, 3 grade two; any other code
                            // leaves mHotLevel with the layout's text.
                            mHotLevel.setText("特殊动火");
                        } else if (hotWorkDetailBean.getLevel() == 2) {
                            mHotLevel.setText("一级动火");
                        } else if (hotWorkDetailBean.getLevel() == 3) {
                            mHotLevel.setText("二级动火");
                        }
                        //动火时间
                        mHotTime.setText(splitTime(hotWorkDetailBean.getStartTime()) + "-" + splitTime(hotWorkDetailBean.getEndTime()));
                        //动火人
                        mHotPeople.setText(hotWorkDetailBean.getFiremanName());
                        //动火证号
                        mHotWorkCertificateNumber.setText(hotWorkDetailBean.getPermitNo());
                        //监护人
                        mGuardian.setText(hotWorkDetailBean.getGuardianName());
                        //动火作业内容
                        mHotWorkContent.setText(hotWorkDetailBean.getHotWorkContent());
                        //涉及其他特殊作业
                        mSpecialOperations.setText(hotWorkDetailBean.getInvolvingOther());

                        //风险及措施
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        // Each RecyclerView gets its own new LinearLayoutManager because one
                        // instance can't be attached to two RecyclerViews; reusing
                        // linearLayoutManager for the second list would throw.
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
                        // Risk-analysis rows come from getRiskAnalysisRecord(); this adapter class
                        // serves the risk list of all five kinds.
                        HotWorkPassedRiskAnalysisAdapter adapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), hotWorkDetailBean.getRiskAnalysisRecord());
                        mRisksAndMeasures.setAdapter(adapter);

                        //危险辨识及安全对策
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager2);
                        // Risk-factor rows come from getRiskFactorsRecord(), again through one
                        // adapter class used by every kind.
                        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), hotWorkDetailBean.getRiskFactorsRecord());
                        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);

                        //审批记录按钮
                        mButton.setOnClickListener(new View.OnClickListener() {
                            // The listener is set only here, after success, and captures this
                            // response's bean, so the dialog lists the approval records that came
                            // with the shown ticket.
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick60()) return;
                                showDialog(hotWorkDetailBean.getApprovalRecord());
                            }
                        });

                    }

                    // A failed response only shows its message; the page keeps whatever the layout
                    // defines.
                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    // Shows the message and then calls LoginTask.ExitLogin with the current
                    // activity; the other four requests handle this callback the same way.
                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 高处作业票详情
     */
    public void getWorkAtHeightDetail(View view) {
        // Same request pattern as getHotWorkDetail, for the work-at-height endpoint; view is the
        // fragment root, captured so the callback can pass it to InitViewHeightChildrenOne.
        HttpLayer.getInstance().getJobTicketApi().getWorkAtHeightDetail(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<WorkAtHeightDetailBean>() {

                    // Fills the page through the helper first, then rebuilds both shared lists
                    // from this same response.
                    @Override
                    public void onSucccess(WorkAtHeightDetailBean workAtHeightDetailBean, String msg) {
                        //填充高处作业票详情
                        InitViewHeightChildrenOne(view, workAtHeightDetailBean);

                        //风险及措施
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
                        HotWorkPassedRiskAnalysisAdapter adapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), workAtHeightDetailBean.getRiskAnalysisRecord());
                        mRisksAndMeasures.setAdapter(adapter);

                        //危险辨识及安全对策
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager2);
                        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), workAtHeightDetailBean.getRiskFactorsRecord());
                        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 临时用电作业票详细。
     */
    public void getTemporaryElectricityDetail(View view) {
        // Temporary-electricity request; success fills the temp_ views through
        // InitViewTempChildrenOne, then gives both shared lists new adapters.
        HttpLayer.getInstance().getJobTicketApi().getTemporaryElectricityDetail(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TemporaryElectricityDetailBean>() {

                    @Override
                    public void onSucccess(TemporaryElectricityDetailBean temporaryElectricityDetailBean, String msg) {
                        InitViewTempChildrenOne(view, temporaryElectricityDetailBean);

                        //风险及措施
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
                        HotWorkPassedRiskAnalysisAdapter adapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), temporaryElectricityDetailBean.getRiskAnalysisRecord());
                        mRisksAndMeasures.setAdapter(adapter);

                        //危险辨识及安全对策
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager2);
                        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), temporaryElectricityDetailBean.getRiskFactorsRecord());
                        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * 吊装作业详情
     */
    public void getLiftingOperationDetail(View view) {
        // Lifting request; apart from the helper it calls, its callbacks match the other detail
        // requests.
        HttpLayer.getInstance().getJobTicketApi().getLiftingOperationDetail(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiftingOperationDetailBean>() {

                    @Override
                    public void onSucccess(LiftingOperationDetailBean liftingOperationDetailBean, String msg) {
                        InitViewLiftingChildrenOne(view, liftingOperationDetailBean);

                        //风险及措施
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
                        HotWorkPassedRiskAnalysisAdapter adapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), liftingOperationDetailBean.getRiskAnalysisRecord());
                        mRisksAndMeasures.setAdapter(adapter);

                        //危险辨识及安全对策
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager2);
                        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), liftingOperationDetailBean.getRiskFactorsRecord());
                        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * 有限作业详情
     */
    public void getLimitSpaceDetail(View view) {
        // Limited-space request; its helper also fills the sampling list, so a success here
        // populates three RecyclerViews.
        HttpLayer.getInstance().getJobTicketApi().getLimitSpaceDetail(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LimitSpaceDetailBen>() {

                    @Override
                    public void onSucccess(LimitSpaceDetailBen limitSpaceDetailBen, String msg) {
                        InitViewLimitChildrenOne(view, limitSpaceDetailBen);

                        //风险及措施
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
                        HotWorkPassedRiskAnalysisAdapter adapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), limitSpaceDetailBen.getRiskAnalysisRecord());
                        mRisksAndMeasures.setAdapter(adapter);

                        //危险辨识及安全对策
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager2);
                        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), limitSpaceDetailBen.getRiskFactorsRecord());
                        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
