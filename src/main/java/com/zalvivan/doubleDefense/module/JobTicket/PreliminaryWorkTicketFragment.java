/*
 * Builds a paged preliminary-review screen for one work ticket of one of four kinds, chosen by the
 * index argument, and fetches that ticket's detail over HTTP. Each response becomes a fixed list
 * of views: a details page, one page per approvable risk analysis record, one shared page for all
 * approvable risk factor records, and a final page for a free-text opinion. Agree or reject
 * choices made in popups on the middle pages pile up in param, one entry per record id. On the
 * last page the next button becomes submit: it checks that every approvable record has a choice
 * and posts param with the opinion. The fields viewList, totalPage and totalFillPage are filled
 * only inside the detail callbacks, so navigation and submission depend on a response having
 * arrived.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.popupwindow.MyPopupWindow;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.viewpager.NoScrollViewPager;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskAnalysisAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorsAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.RiskFilePopAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApprovalRecord;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.WorkAtHeightDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment hosting the review pager, created through newInstance so that initViews can read the id
 * and index arguments. Users move between pages with the previous and next buttons, and the next
 * button submits once the last page is reached.
 */
public class PreliminaryWorkTicketFragment extends AnQuanBaseFragment {

    private MediumFontTextView mTitleName;
    private LinearLayout mBackBtn;
    private TextView mPreviousPage;
    private TextView mNextPage;
    private NoScrollViewPager mPageContainer;

    /**
     * Pages in display order, built once per response and handed out unchanged by MyAdapter. Its
     * size becomes totalPage.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Set right after the pager adapter is attached and zero until then. onPageSelected compares
     * the current item with totalPage - 1 to decide whether the next button submits.
     */
    private int totalPage = 0;//审批总页数
    /**
     * Counts approvable records of both kinds, and submit requires param to hold exactly this many
     * entries. For example, two approvable risk analyses plus three approvable risk factors give
     * 5.
     */
    private int totalFillPage = 0;//审批需要操作的项目数
    /**
     * Ticket id from the arguments, sent with the detail request.
     */
    private String id;
    /**
     * Ticket kind as text. initViews compares it with "0", "1", "2" and "4", and every param entry
     * stores it parsed as an integer under workType, so it has to be numeric text.
     */
    private String index;
    /**
     * Starts false and is changed only in onPageSelected, becoming true when the last page is
     * selected. It decides whether a tap on the next button pages forward or submits.
     */
    private boolean isSubmit = false;
    /**
     * One map per reviewed record with keys id, state, workType and flag. The popup handlers drop
     * any earlier entry with the same id before adding, so a changed choice replaces the old one.
     * The list is sent as-is under the key param.
     */
    private List<HashMap<String, Object>> param = new ArrayList<>();

    /**
     * Shared agree/reject popup. Every initOptionsPopupWindow call rebuilds it, so all pages end
     * up using the instance built for the last page.
     */
    private MyPopupWindow mOptionsPopupWindow;
    /**
     * List inside the current popup; each show call gives it a new adapter and click listener.
     */
    private ListView mFilterOptionsLV;
    /**
     * Kept in step with the opinion box by its TextWatcher. It stays null until the user types and
     * is sent unchanged on submit.
     */
    private String opinion;//意见

    /**
     * Stores id and index under the keys initViews reads back. Creating the fragment without these
     * arguments leaves both fields null.
     */
    public static PreliminaryWorkTicketFragment newInstance(String id, String index) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putString("index", index);
        PreliminaryWorkTicketFragment fragment = new PreliminaryWorkTicketFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads the arguments and binds the header and navigation views. It then sets the title and
     * starts the detail request that matches index. Any index other than "0", "1", "2" or "4" sets
     * no title and sends no request, so the pager never gets an adapter.
     */
    @Override
    public void initViews(View view) {
        if(getArguments() != null){
            this.id = getArguments().getString("id");
            this.index = getArguments().getString("index");
        }
        mBackBtn = (LinearLayout) view.findViewById(R.id.back_btn);
        mTitleName = (MediumFontTextView) view.findViewById(R.id.title_name);
        mPreviousPage = (TextView) view.findViewById(R.id.previousPage);
        mNextPage = (TextView) view.findViewById(R.id.nextPage);
        mPageContainer = (NoScrollViewPager) view.findViewById(R.id.pageContainer);

        // The first page has nothing before it, so the previous button starts hidden;
        // onPageSelected keeps it in step from then on.
        mPreviousPage.setVisibility(View.GONE);
        if(index.equalsIgnoreCase("0")){
            mTitleName.setText("动火作业票初审");
            getHotWorkDetail();//热工作业数据获取
        }else if(index.equalsIgnoreCase("1")){
            mTitleName.setText("高处作业票初审");
            getWorkAtHeightDetail();//高处作业审批数据获取
        }else if(index.equalsIgnoreCase("2")){
            mTitleName.setText("临时用电作业票初审");
            getTemporaryElectricityDetail();//临时用电作业数据获取
        }else if(index.equalsIgnoreCase("4")){
            mTitleName.setText("吊装作业票初审");
            getLiftingOperationDetail();//吊装作业票初审
        }
    }

    /**
     * Wires navigation: page changes update which buttons show and what the next button does, next
     * either moves forward or validates and submits, and previous steps back one page.
     */
    @Override
    public void initData() {
        mPageContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Both branches set the next button's label and isSubmit the same way. They differ
            // only in that page 0 shows the back button and hides previous, while later pages do
            // the reverse. With five pages, selecting position 4 switches to the submit label and
            // sets isSubmit, and going back to 3 restores the next-step label.
            @Override
            public void onPageSelected(int position) {
                if (mPageContainer.getCurrentItem() == 0) {
                    mBackBtn.setVisibility(View.VISIBLE);
                    mNextPage.setVisibility(View.VISIBLE);
                    mPreviousPage.setVisibility(View.GONE);

                    if (mPageContainer.getCurrentItem() == totalPage - 1) {
                        mNextPage.setText("提交");
                        isSubmit = true;
                    } else {
                        mNextPage.setText("下一步");
                        isSubmit = false;
                    }
                } else {
                    mBackBtn.setVisibility(View.GONE);
                    mNextPage.setVisibility(View.VISIBLE);
                    mPreviousPage.setVisibility(View.VISIBLE);

                    if (mPageContainer.getCurrentItem() == totalPage - 1) {
                        mNextPage.setText("提交");
                        isSubmit = true;
                    } else {
                        mNextPage.setText("下一步");
                        isSubmit = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: the tap filter, the count of reviewed records, then
                // the opinion rule. Any failure shows a toast and returns without sending
                // anything.
                if(isSubmit){//如果提交
                    // When ClickUtil.isFastClick() returns false, the tap is dropped before any
                    // other check runs.
                    if (!ClickUtil.isFastClick()) {//防多点
                        return;
                    }
                    //判断是否所有要审批的项目都已审核
                    if(param.size()!=totalFillPage){
                        // Only counts are compared. param holds one entry per distinct id after
                        // replacements, so with totalFillPage 5 and choices made on four records,
                        // submission is refused.
                        showToast("请审核结束在提交");
                        return;
                    }
                    //有驳回时需要填写审批意见
                    for (int i = 0; i <param.size() ; i++) {
                        // state is stored as an Integer, so toString gives "2" for a rejection. A
                        // single rejection anywhere blocks submission while the opinion is null or
                        // empty; tickets where everything is agreed can be submitted with no
                        // opinion.
                        if(param.get(i).get("state").toString().equalsIgnoreCase("2")){//如果是驳回
                            if(TextUtil.isEmpty(opinion)){//如果为空
                                showToast("请填写审核意见在提交");
                                return;
                            }
                        }
                    }
                    // The same submit call is used for all four ticket kinds, since each param
                    // entry carries its own workType.
                    getHotWorkSubmit();//初审数据提交
                }else {//下一步
                    // Reached only when not on the last page, so current + 1 stays inside the page
                    // count.
                    mPageContainer.setCurrentItem(mPageContainer.getCurrentItem() + 1);
                }
            }
        });

        mPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // previous is hidden on page 0, so this steps back from a page of index 1 or
                // higher.
                mPageContainer.setCurrentItem(mPageContainer.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Fills the hot-work details page and wires its switch button to the approval-record dialog.
     * Levels 1, 2 and 3 map to the three hot-work grade labels; any other level keeps the layout's
     * own text. The time range joins two splitTime results with a dash, so the start and end times
     * must both be present.
     */
    private View InitViewChildrenOne(View view , HotWorkDetailBean hotWorkDetailBean) {
        Button mButton = (Button) view.findViewById(R.id.d_switch_bt);
        TextView mPreliminary_troubleshootNumber = (TextView) view.findViewById(R.id.preliminary_troubleshootNumber);
        TextView mPreliminary_applicationWorkshop = (TextView) view.findViewById(R.id.preliminary_applicationWorkshop);
        TextView mPreliminary_dateOfApplication = (TextView) view.findViewById(R.id.preliminary_dateOfApplication);
        TextView mPreliminary_hotSpot = (TextView) view.findViewById(R.id.preliminary_hotSpot);
        TextView mPreliminary_hotType = (TextView) view.findViewById(R.id.preliminary_hotType);
        TextView mPreliminary_hotLevel = (TextView) view.findViewById(R.id.preliminary_hotLevel);
        TextView mPreliminary_hotTime = (TextView) view.findViewById(R.id.preliminary_hotTime);
        TextView mPreliminary_hotPeople = (TextView) view.findViewById(R.id.preliminary_hotPeople);
        TextView mPreliminary_hotWorkCertificateNumber = (TextView) view.findViewById(R.id.preliminary_hotWorkCertificateNumber);
        TextView mPreliminary_guardian = (TextView) view.findViewById(R.id.preliminary_guardian);
        TextView mPreliminary_hotWorkContent = (TextView) view.findViewById(R.id.preliminary_hotWorkContent);
        TextView mPreliminary_specialOperations = (TextView) view.findViewById(R.id.preliminary_specialOperations);

        mPreliminary_troubleshootNumber.setText("编号：" + hotWorkDetailBean.getNumber());
        mPreliminary_applicationWorkshop.setText(hotWorkDetailBean.getWorkshopName());
        mPreliminary_dateOfApplication.setText(hotWorkDetailBean.getApplicationDate());
        mPreliminary_hotSpot.setText(hotWorkDetailBean.getFireSite());
        mPreliminary_hotType.setText(hotWorkDetailBean.getHotWorkType());
        if(hotWorkDetailBean.getLevel() == 1){
            mPreliminary_hotLevel.setText("特殊动火");
        }else if(hotWorkDetailBean.getLevel() == 2){
            mPreliminary_hotLevel.setText("一级动火");
        }else if(hotWorkDetailBean.getLevel() == 3){
            mPreliminary_hotLevel.setText("二级动火");
        }
        mPreliminary_hotTime.setText(splitTime(hotWorkDetailBean.getStartTime()) + "-" + splitTime(hotWorkDetailBean.getEndTime()));
        mPreliminary_hotPeople.setText(hotWorkDetailBean.getFiremanName());
        mPreliminary_hotWorkCertificateNumber.setText(hotWorkDetailBean.getPermitNo());
        mPreliminary_guardian.setText(hotWorkDetailBean.getGuardianName());
        mPreliminary_hotWorkContent.setText(hotWorkDetailBean.getHotWorkContent());
        mPreliminary_specialOperations.setText(hotWorkDetailBean.getInvolvingOther());//其他说明

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(hotWorkDetailBean.getApprovalRecord());
            }
        });
        return view;
    }

    //展示Dialog
    private void showDialog(List<ApprovalRecord> approvalRecords){
        // Each tap builds a new dialog with the given record list and shows it through the
        // fragment manager under the tag dialog.
        ApprovalRecordDialog myDialog = new ApprovalRecordDialog();
        myDialog.setExamineList(approvalRecords);
        myDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Fills the temporary-electricity details page, which has no level field. Its switch button
     * opens the same approval-record dialog as the other detail pages.
     */
    private View InitViewTempChildrenOne(View view , TemporaryElectricityDetailBean temporaryElectricityDetailBean) {
        Button mSwitchButton = (Button) view.findViewById(R.id.ld_switch_bt);
        TextView mTroubleshootNumber = (TextView) view.findViewById(R.id.temp_troubleshootNumber);
        TextView mDateOfApplication = (TextView) view.findViewById(R.id.temp_dateOfApplication);
        TextView mElectricWorkContent = (TextView) view.findViewById(R.id.temp_hotWorkContent);
        TextView mTempOperator = (TextView) view.findViewById(R.id.temp_operator);
        TextView mWorkTime = (TextView) view.findViewById(R.id.temp_workTime);
        TextView mWorkLocation = (TextView) view.findViewById(R.id.temp_workLocation);
        TextView mApplicant = (TextView) view.findViewById(R.id.temp_applicant);
        TextView mElectricianCer = (TextView) view.findViewById(R.id.temp_electricianCertificateNumber);
        TextView mOperatingUnit = (TextView) view.findViewById(R.id.temp_operatingUnit);
        mWorkTime.setText(splitTime(temporaryElectricityDetailBean.getStartTime()) + "-" + splitTime(temporaryElectricityDetailBean.getEndTime()));
        mTempOperator.setText(temporaryElectricityDetailBean.getOperatorName());
        mWorkLocation.setText(temporaryElectricityDetailBean.getSite());
        mElectricWorkContent.setText(temporaryElectricityDetailBean.getElectricityWorkContent());
        mApplicant.setText(temporaryElectricityDetailBean.getApplicant());

        mTroubleshootNumber.setText("编号："+temporaryElectricityDetailBean.getNumber());
        mDateOfApplication.setText(temporaryElectricityDetailBean.getApplicationDate());
        mElectricianCer.setText(temporaryElectricityDetailBean.getElectricianNo());
        mOperatingUnit.setText(temporaryElectricityDetailBean.getOperationUnit());
        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(temporaryElectricityDetailBean.getApprovalRecord());
            }
        });
        return view;
    }
    /**
     * Fills the work-at-height page. Level 4 maps to the special-grade label and levels 1 to 3 to
     * the numbered grades; other values keep the layout text. Working height has an empty string
     * appended so that setText receives text, because an int passed directly would be read as a
     * resource id.
     */
    private View InitViewHeightChildrenOne(View view , WorkAtHeightDetailBean workAtHeightDetailBean) {
        Button mButton = (Button) view.findViewById(R.id.h_switch_bt);
        TextView mHeigth_specialOperations = (TextView) view.findViewById(R.id.heigth_specialOperations);
        TextView mHeigth_troubleshootNumber = (TextView) view.findViewById(R.id.heigth_troubleshootNumber);
        TextView mHeigth_dateOfApplication = (TextView) view.findViewById(R.id.heigth_dateOfApplication);
        TextView mHeigth_guardian = (TextView) view.findViewById(R.id.heigth_guardian);
        TextView mHeigth_hotWorkContent = (TextView) view.findViewById(R.id.heigth_hotWorkContent);
        TextView mHeigth_operator = (TextView) view.findViewById(R.id.heigth_operator);
        TextView mHeigth_workTime = (TextView) view.findViewById(R.id.heigth_workTime);
        TextView mHeigth_workingHeight = (TextView) view.findViewById(R.id.heigth_workingHeight);
        TextView mHeigth_jobLevel = (TextView) view.findViewById(R.id.heigth_jobLevel);
        TextView mHeigth_workLocation = (TextView) view.findViewById(R.id.heigth_workLocation);
        TextView mHeigth_applicant = (TextView) view.findViewById(R.id.heigth_applicant);

        mHeigth_troubleshootNumber.setText("编号：" + workAtHeightDetailBean.getNumber());
        mHeigth_dateOfApplication.setText(workAtHeightDetailBean.getApplicationDate());
        if(workAtHeightDetailBean.getLevel() == 4){
            mHeigth_jobLevel.setText("特级高处作业");
        }else if(workAtHeightDetailBean.getLevel() == 1){
            mHeigth_jobLevel.setText("一级高处作业");
        }else if(workAtHeightDetailBean.getLevel() == 2){
            mHeigth_jobLevel.setText("二级高处作业");
        }else if(workAtHeightDetailBean.getLevel() == 3){
            mHeigth_jobLevel.setText("三级高处作业");
        }
        mHeigth_workTime.setText(splitTime(workAtHeightDetailBean.getStartTime()) + "-" + splitTime(workAtHeightDetailBean.getEndTime()));
        mHeigth_operator.setText(workAtHeightDetailBean.getOperatorName());
        mHeigth_workLocation.setText(workAtHeightDetailBean.getSite());
        mHeigth_guardian.setText(workAtHeightDetailBean.getGuardianName());
        mHeigth_hotWorkContent.setText(workAtHeightDetailBean.getHeightWorkContent());
        mHeigth_workingHeight.setText(workAtHeightDetailBean.getWorkingHeight() + "");
        mHeigth_applicant.setText(workAtHeightDetailBean.getApplicant());
        mHeigth_specialOperations.setText(workAtHeightDetailBean.getInvolvingOther());

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(workAtHeightDetailBean.getApprovalRecord());
            }
        });
        return view;
    }

    /**
     * Fills the lifting page, including weight converted to text the same way, the commander's and
     * lifter's permit numbers, the tool name and the lifting location.
     */
    private View InitViewLiftingChildrenOne(View view , LiftingOperationDetailBean liftingOperationDetailBean) {
        Button mButton = (Button) view.findViewById(R.id.l_switch_bt);
        TextView mLifting_troubleshootNumber = (TextView) view.findViewById(R.id.lifting_troubleshootNumber);
        TextView mLifting_workTime = (TextView) view.findViewById(R.id.lifting_workTime);
        TextView mLifting_contentsOfHomework = (TextView) view.findViewById(R.id.lifting_contentsOfHomework);
        TextView mLifting_weight = (TextView) view.findViewById(R.id.lifting_weight);
        TextView mLifting_guardian = (TextView) view.findViewById(R.id.lifting_guardian);
        TextView mLifting_specialWorkPermitNumber1 = (TextView) view.findViewById(R.id.lifting_specialWorkPermitNumber1);
        TextView mLifting_commander = (TextView) view.findViewById(R.id.lifting_commander);
        TextView mLifting_specialWorkPermitNumber = (TextView) view.findViewById(R.id.lifting_specialWorkPermitNumber);
        TextView mLifting_lifter = (TextView) view.findViewById(R.id.lifting_lifter);
        TextView mLifting_liftingTools = (TextView) view.findViewById(R.id.lifting_liftingTools);
        TextView mLifting_liftingLocation = (TextView) view.findViewById(R.id.lifting_liftingLocation);

        mLifting_workTime.setText(splitTime(liftingOperationDetailBean.getStartTime()) + "-" + splitTime(liftingOperationDetailBean.getEndTime()));
        mLifting_troubleshootNumber.setText("编号："+liftingOperationDetailBean.getNumber());
        mLifting_contentsOfHomework.setText(liftingOperationDetailBean.getHoistingWorkContent());
        mLifting_weight.setText(liftingOperationDetailBean.getWeight()+"");
        mLifting_guardian.setText(liftingOperationDetailBean.getGuardianName());
        mLifting_specialWorkPermitNumber1.setText(liftingOperationDetailBean.getHoistingCommandNo());
        mLifting_commander.setText(liftingOperationDetailBean.getHoistingCommandName());
        mLifting_specialWorkPermitNumber.setText(liftingOperationDetailBean.getHoistingStaffNo());
        mLifting_lifter.setText(liftingOperationDetailBean.getHoistingStaffName());
        mLifting_liftingTools.setText(liftingOperationDetailBean.getToolName());
        mLifting_liftingLocation.setText(liftingOperationDetailBean.getHoistingLocation());

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(liftingOperationDetailBean.getApprovalRecord());
            }
        });
        return view;
    }

    /**
     * Builds one page for an approvable risk analysis record: a numbered title, its security
     * measures in a vertical list, the other measures or the placeholder 无 when empty, and a
     * status label that opens the agree/reject popup.
     */
    private View InitViewChildrenTwo(View view , RiskAnalysisRecordBean riskAnalysisRecordBean, int index) {
        TextView approvalStatus = (TextView) view.findViewById(R.id.approvalStatus);
        TextView riskAnalysisTitle = (TextView) view.findViewById(R.id.riskAnalysisTitle);
        RecyclerView riskAnalysisList = (RecyclerView) view.findViewById(R.id.riskAnalysisList);
        TextView otherMeasures = (TextView) view.findViewById(R.id.otherMeasures);

        // index is the record's position in the full response list, not among approvable records.
        // If record 0 is not approvable, the first such page is titled with number 2.
        riskAnalysisTitle.setText("风险分析" + (index+1) + "：" + riskAnalysisRecordBean.getRiskAnalysis());

        if (!DataUtils.isEmpty(riskAnalysisRecordBean.getOtherMeasures())) {
            otherMeasures.setText(riskAnalysisRecordBean.getOtherMeasures());
        } else {
            otherMeasures.setText("无");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        riskAnalysisList.setLayoutManager(layoutManager);
        riskAnalysisList.setAdapter(new HotWorkRiskAnalysisAdapter(getActivity(), riskAnalysisRecordBean.getSecurityMeasuresRecord()));

        // Rebuilds the shared popup each time a page is built. Whatever is left in
        // mOptionsPopupWindow after the last call is what every status label opens.
        initOptionsPopupWindow();

        approvalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids 1 and 2 pair by position with the labels 同意 and 驳回. The chosen id
                // becomes the state sent on submit, and 2 is what the submit check treats as a
                // rejection.
                String[] approvalStatusArray = new String[]{"1","2"};
                String[] approvalStatusArraySTR = new String[]{"同意","驳回"};
                showOptionsPopupWindow(riskAnalysisRecordBean, approvalStatus, approvalStatusArray, approvalStatusArraySTR);
            }
        });
        return view;
    }

    /**
     * Builds the single page listing every approvable risk factor record. The adapter reports a
     * tap on a row's status view with the row position and its bean, which opens the same
     * agree/reject popup.
     */
    private View InitViewChildrenThree(View view , List<RiskFactorsRecordBean> RiskFactorsRecords) {
        RecyclerView identificationList = (RecyclerView) view.findViewById(R.id.identificationListOfRiskFactors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        identificationList.setLayoutManager(layoutManager);
        HotWorkRiskFactorsAdapter mHotWorkRiskAnalysisAdapter = new HotWorkRiskFactorsAdapter(getActivity(), RiskFactorsRecords);
        identificationList.setAdapter(mHotWorkRiskAnalysisAdapter);

        initOptionsPopupWindow();

        mHotWorkRiskAnalysisAdapter.setOnItemChildrenClickListener(new HotWorkRiskFactorsAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(TextView textView, int position, RiskFactorsRecordBean bean) {
                String[] approvalStatusArray = new String[]{"1","2"};
                String[] approvalStatusArraySTR = new String[]{"同意","驳回"};
                showRiskFactorsOptionsPopupWindow(bean, textView,mHotWorkRiskAnalysisAdapter,approvalStatusArray, approvalStatusArraySTR, position);
            }
        });

        return view;
    }

    /**
     * Builds the opinion page. The watcher copies the full text into opinion after every edit, so
     * clearing the box leaves an empty string rather than null.
     */
    private View InitViewChildrenFour(View view) {
        EditText mApprovalComments = (EditText) view.findViewById(R.id.approvalComments);

        mApprovalComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                opinion = mApprovalComments.getText().toString();
            }
        });
        return view;
    }

    /**
     * Drops the last three characters and turns every dash into a slash, so text shaped like
     * yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd HH:mm. The input must be non-null and at least three
     * characters long, or substring throws.
     */
    private String splitTime(String string){
        return string.substring(0,string.length()-3).replaceAll("-","/");
    }

    /**
     * Inflates the option popup at full width and 90dp tall, and makes a touch outside the window
     * dismiss it. Both mOptionsPopupWindow and mFilterOptionsLV are replaced, so the earlier popup
     * is no longer referenced.
     */
    private void initOptionsPopupWindow() {
        View optionsPopupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_check_popupwindow, null);

        View viewOptionsOutside = optionsPopupWindowView.findViewById(R.id.view_options_outside);

        mFilterOptionsLV = (ListView) optionsPopupWindowView.findViewById(R.id.lv_options);

        // The layout's own outside area dismisses the popup directly, on top of the window's
        // outside-touch handling.
        viewOptionsOutside.setOnClickListener(v -> {
            dismissOptionsPopupWindow();
        });

        mOptionsPopupWindow = new MyPopupWindow(optionsPopupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, DataUtils.dp2px(getActivity(),90f), true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Gives the shared list a new adapter and click listener for this record, so a selection
     * always applies to the record whose label was tapped. Choosing an option writes its label and
     * id tag into the status view, replaces any param entry for the record's id with one flagged
     * 1, and closes the popup.
     */
    private void showOptionsPopupWindow(RiskAnalysisRecordBean item,TextView textView,String[] approvalStatusArray,String[] approvalStatusArraySTR) {
        // Shows nothing if no popup has been built yet.
        if (mOptionsPopupWindow == null) {
            return;
        }

        RiskFilePopAdapter mRiskFilePopAdapter = new RiskFilePopAdapter(getActivity(), approvalStatusArraySTR, approvalStatusArray, false);
        mFilterOptionsLV.setAdapter(mRiskFilePopAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            textView.setText(mRiskFilePopAdapter.getOptionNameList().get(position));
            textView.setTag(mRiskFilePopAdapter.getOptionIdList().get(position));

            //如果刷新了之前的id删除，然后重新添加进去
            if(param.size()>0){
                // Removes the entry whose id equals this record's id, so each record keeps only
                // its latest choice.
                for (int i=0;i<param.size();i++){
                    if(param.get(i).get("id").equals(item.getId())){
                        param.remove(i);
                    }
                }
            }
            HashMap<String,Object> eventParam = new HashMap<>();
            eventParam.put("id",item.getId());
            // state is the parsed option id and workType the parsed index. With index "4" and a
            // rejection, the entry holds state 2 and workType 4.
            eventParam.put("state",Integer.parseInt(mRiskFilePopAdapter.getOptionIdList().get(position)));
            eventParam.put("workType",Integer.parseInt(index));//作业类型
            // flag 1 marks a risk analysis entry; the risk factor popup uses 2.
            eventParam.put("flag",1);
            param.add(eventParam);

            dismissOptionsPopupWindow();
        });

        // Closes any open popup before showing this one, so two are never shown at once. The
        // window appears at the bottom of the screen raised by 100 pixels, using the tapped view
        // for its window.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 100);
        mOptionsPopupWindow.update();
    }

    /**
     * Same flow as showOptionsPopupWindow, but for a risk factor row. position is the row index in
     * the list and position1 is the option index in the popup. The chosen label goes to the
     * adapter through addApprovalStatus instead of to a text view directly.
     */
    private void showRiskFactorsOptionsPopupWindow(RiskFactorsRecordBean item, TextView textView,HotWorkRiskFactorsAdapter adapter, String[] approvalStatusArray, String[] approvalStatusArraySTR, int position) {
        if (mOptionsPopupWindow == null) {
            return;
        }

        RiskFilePopAdapter mRiskFilePopAdapter = new RiskFilePopAdapter(getActivity(), approvalStatusArraySTR, approvalStatusArray, false);
        mFilterOptionsLV.setAdapter(mRiskFilePopAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position1, id) -> {
            adapter.addApprovalStatus(position,mRiskFilePopAdapter.getOptionNameList().get(position1));

            // Same replace-by-id step as for risk analyses, so a row chosen twice still counts
            // once toward totalFillPage.
            if(param.size()>0){
                for (int i=0;i<param.size();i++){
                    if(param.get(i).get("id").equals(item.getId())){
                        param.remove(i);
                    }
                }
            }
            HashMap<String,Object> eventParam = new HashMap<>();
            eventParam.put("id",item.getId());
            eventParam.put("state",Integer.parseInt(mRiskFilePopAdapter.getOptionIdList().get(position1)));
            eventParam.put("workType",Integer.parseInt(index));//作业类型
            // flag 2 marks this entry as a risk factor rather than a risk analysis.
            eventParam.put("flag",2);
            param.add(eventParam);
            dismissOptionsPopupWindow();
        });

        // Same close-then-show step as for risk analyses, anchored to the tapped row's status
        // view.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 100);
        mOptionsPopupWindow.update();
    }

    /**
     * Closes the popup only if it exists and is showing, so callers can call it without checking
     * first.
     */
    private void dismissOptionsPopupWindow() {
        if (mOptionsPopupWindow == null) {
            return;
        }

        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }

        mOptionsPopupWindow.dismiss();
    }

//热工作业初审
    public void getHotWorkDetail() {
        // Requests the hot-work detail with the auth token and ticket id on the io scheduler and
        // handles the result on the main thread. On success, pages are appended in a fixed order:
        // details, approvable risk analyses, the risk factor page if any are approvable, then the
        // opinion page.
        HttpLayer.getInstance().getJobTicketApi().getHotworkDetail(BaseApplication.getInstance().getAuthToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HotWorkDetailBean>() {
                    @Override
                    public void onSucccess(HotWorkDetailBean bean, String msg) {
                        // When isFinshed() reports true, the callback returns before touching any
                        // view.
                        if (isFinshed()) return;
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        viewList.add(InitViewChildrenOne(inflater.inflate(R.layout.preliminary_work_ticket_one, null, false), bean));
                        // Each approvable risk analysis record adds both one page and one to
                        // totalFillPage.
                        if (bean.getRiskAnalysisRecord() != null && bean.getRiskAnalysisRecord().size() > 0) {
                            for (int i = 0; i < bean.getRiskAnalysisRecord().size(); i++) {
                                if (bean.getRiskAnalysisRecord().get(i).isApproval()) {
                                    totalFillPage++;
                                    viewList.add(InitViewChildrenTwo(inflater.inflate(R.layout.preliminary_work_ticket_two, null, false), bean.getRiskAnalysisRecord().get(i), i));
                                }
                            }
                        }
                        if (bean.getRiskFactorsRecord() != null && bean.getRiskFactorsRecord().size() > 0) {
                            List<RiskFactorsRecordBean> RiskFactorsRecords = new ArrayList<>();
                            for (int i = 0; i < bean.getRiskFactorsRecord().size(); i++) {
                                if (bean.getRiskFactorsRecord().get(i).isApproval()) {
                                    totalFillPage++;
                                    RiskFactorsRecords.add(bean.getRiskFactorsRecord().get(i));
                                }
                            }
                            // Risk factors with no approvable entries add no page. Three
                            // approvable entries add a single page but raise totalFillPage by 3.
                            if(RiskFactorsRecords.size() > 0){
                                viewList.add(InitViewChildrenThree(inflater.inflate(R.layout.preliminary_work_ticket_three, null, false), RiskFactorsRecords));
                            }
                        }
                        // The opinion page always comes last, so the submit label appears on it.
                        viewList.add(InitViewChildrenFour(inflater.inflate(R.layout.preliminary_work_ticket_four, null, false)));
                        // The adapter is attached only once viewList is complete, and totalPage
                        // follows from its size. One details page, two analysis pages, one factor
                        // page and one opinion page give totalPage 5.
                        mPageContainer.setAdapter(new MyAdapter());
                        totalPage = viewList.size();
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        // Shows the message and then calls LoginTask.ExitLogin, whereas onFailed
                        // only shows the message.
                        if (isFinshed()) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
//高处作业初审
    public void getWorkAtHeightDetail() {
        // Same flow as getHotWorkDetail for a work-at-height ticket; only the request and the
        // details page builder differ.
        HttpLayer.getInstance().getJobTicketApi().getWorkAtHeightDetail(BaseApplication.getInstance().getAuthToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<WorkAtHeightDetailBean>() {
                    @Override
                    public void onSucccess(WorkAtHeightDetailBean bean, String msg) {
                        if (isFinshed()) return;
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        viewList.add(InitViewHeightChildrenOne(inflater.inflate(R.layout.heigth_work_ticket_one, null, false), bean));
                        if (bean.getRiskAnalysisRecord() != null && bean.getRiskAnalysisRecord().size() > 0) {
                            for (int i = 0; i < bean.getRiskAnalysisRecord().size(); i++) {
                                // Approvable records are counted and paged exactly as in the
                                // hot-work flow.
                                if (bean.getRiskAnalysisRecord().get(i).isApproval()) {
                                    totalFillPage++;
                                    viewList.add(InitViewChildrenTwo(inflater.inflate(R.layout.preliminary_work_ticket_two, null, false), bean.getRiskAnalysisRecord().get(i), i));
                                }
                            }
                        }
                        if (bean.getRiskFactorsRecord() != null && bean.getRiskFactorsRecord().size() > 0) {
                            List<RiskFactorsRecordBean> RiskFactorsRecords = new ArrayList<>();
                            for (int i = 0; i < bean.getRiskFactorsRecord().size(); i++) {
                                if (bean.getRiskFactorsRecord().get(i).isApproval()) {
                                    totalFillPage++;
                                    RiskFactorsRecords.add(bean.getRiskFactorsRecord().get(i));
                                }
                            }
                            if(RiskFactorsRecords.size() > 0){
                                viewList.add(InitViewChildrenThree(inflater.inflate(R.layout.preliminary_work_ticket_three, null, false), RiskFactorsRecords));
                            }
                        }
                        // The opinion page closes the list here as well.
                        viewList.add(InitViewChildrenFour(inflater.inflate(R.layout.preliminary_work_ticket_four, null, false)));
                        mPageContainer.setAdapter(new MyAdapter());
                        totalPage = viewList.size();
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
//临时用电作业初审
    public void getTemporaryElectricityDetail() {
        // Same flow as getHotWorkDetail for a temporary-electricity ticket, with its own request
        // and details page.
        HttpLayer.getInstance().getJobTicketApi().getTemporaryElectricityDetail(BaseApplication.getInstance().getAuthToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TemporaryElectricityDetailBean>() {
                    @Override
                    public void onSucccess(TemporaryElectricityDetailBean bean, String msg) {
                        if (isFinshed()) return;
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        viewList.add(InitViewTempChildrenOne(inflater.inflate(R.layout.temp_work_ticket_one, null, false), bean));
                        if (bean.getRiskAnalysisRecord() != null && bean.getRiskAnalysisRecord().size() > 0) {
                            for (int i = 0; i < bean.getRiskAnalysisRecord().size(); i++) {
                                if (bean.getRiskAnalysisRecord().get(i).isApproval()) {
                                    // Counting and paging of approvable records match the other
                                    // ticket kinds.
                                    totalFillPage++;
                                    viewList.add(InitViewChildrenTwo(inflater.inflate(R.layout.preliminary_work_ticket_two, null, false), bean.getRiskAnalysisRecord().get(i), i));
                                }
                            }
                        }
                        if (bean.getRiskFactorsRecord() != null && bean.getRiskFactorsRecord().size() > 0) {
                            List<RiskFactorsRecordBean> RiskFactorsRecords = new ArrayList<>();
                            for (int i = 0; i < bean.getRiskFactorsRecord().size(); i++) {
                                if (bean.getRiskFactorsRecord().get(i).isApproval()) {
                                    totalFillPage++;
                                    RiskFactorsRecords.add(bean.getRiskFactorsRecord().get(i));
                                }
                            }
                            if(RiskFactorsRecords.size() > 0){
                                viewList.add(InitViewChildrenThree(inflater.inflate(R.layout.preliminary_work_ticket_three, null, false), RiskFactorsRecords));
                            }
                        }
                        // The opinion page is again last, and totalPage is taken from the finished
                        // list.
                        viewList.add(InitViewChildrenFour(inflater.inflate(R.layout.preliminary_work_ticket_four, null, false)));
                        mPageContainer.setAdapter(new MyAdapter());
                        totalPage = viewList.size();
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
//吊装作业票初审
    public void getLiftingOperationDetail() {
        // Same flow as getHotWorkDetail for a lifting ticket, with its own request and details
        // page.
        HttpLayer.getInstance().getJobTicketApi().getLiftingOperationDetail(BaseApplication.getInstance().getAuthToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiftingOperationDetailBean>() {
                    @Override
                    public void onSucccess(LiftingOperationDetailBean bean, String msg) {
                        if (isFinshed()) return;
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        viewList.add(InitViewLiftingChildrenOne(inflater.inflate(R.layout.lifting_work_ticket_one, null, false), bean));
                        if (bean.getRiskAnalysisRecord() != null && bean.getRiskAnalysisRecord().size() > 0) {
                            for (int i = 0; i < bean.getRiskAnalysisRecord().size(); i++) {
                                if (bean.getRiskAnalysisRecord().get(i).isApproval()) {
                                    // Counting and paging of approvable records match the other
                                    // ticket kinds.
                                    totalFillPage++;
                                    viewList.add(InitViewChildrenTwo(inflater.inflate(R.layout.preliminary_work_ticket_two, null, false), bean.getRiskAnalysisRecord().get(i), i));
                                }
                            }
                        }
                        if (bean.getRiskFactorsRecord() != null && bean.getRiskFactorsRecord().size() > 0) {
                            List<RiskFactorsRecordBean> RiskFactorsRecords = new ArrayList<>();
                            for (int i = 0; i < bean.getRiskFactorsRecord().size(); i++) {
                                if (bean.getRiskFactorsRecord().get(i).isApproval()) {
                                    totalFillPage++;
                                    RiskFactorsRecords.add(bean.getRiskFactorsRecord().get(i));
                                }
                            }
                            if(RiskFactorsRecords.size() > 0){
                                viewList.add(InitViewChildrenThree(inflater.inflate(R.layout.preliminary_work_ticket_three, null, false), RiskFactorsRecords));
                            }
                        }
                        viewList.add(InitViewChildrenFour(inflater.inflate(R.layout.preliminary_work_ticket_four, null, false)));
                        // The adapter is attached after the list is built, then totalPage is set
                        // from its size.
                        mPageContainer.setAdapter(new MyAdapter());
                        totalPage = viewList.size();
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    //作业票初审提交
    public void getHotWorkSubmit(){
        // Sends the opinion and the whole param list in one request body. On failure, the pages
        // and choices stay as they were, so the user can submit again from the last page.
        HashMap<String,Object> parameter = new HashMap<>();
        parameter.put("opinion",opinion);
        parameter.put("param",param);
        HttpLayer.getInstance().getJobTicketApi().addHotworkPreliminary(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // On success, posts UpdataListViewEvent(true, -1) through EventBusUtils
                        // and then closes the screen.
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        if (isFinshed()) return;
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain back_btn, title_name, previousPage, nextPage and pageContainer,
        // which initViews looks up by id.
        return R.layout.fragment_preliminary_work_ticket;
    }

    /**
     * Serves the prebuilt pages from viewList instead of inflating them on demand, so selections
     * and opinion text survive when a page is removed and added back.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the live list size; the adapter is set only after the list is complete.
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the same view instance each time and returns it as the page key, which
            // isViewFromObject checks by identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view from the pager but keeps it in viewList for later reuse.
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
