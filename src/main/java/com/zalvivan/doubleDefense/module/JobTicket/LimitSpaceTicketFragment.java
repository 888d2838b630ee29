/*
 * Shows a confined-space work ticket as a paged review form and submits the reviewer's decisions.
 * initData requests the ticket detail. On success, the callback inflates the pages into viewList
 * in a fixed order: basic info, sampling analysis, one page per risk analysis record flagged for
 * approval, one page for the flagged risk factors, and an opinion page. It then attaches MyAdapter
 * and sets totalPage. Each 同意 or 驳回 picked in the shared popup puts an entry for that record id
 * into param, and the opinion page copies its text into opinion. The bottom button moves forward
 * page by page; on the last page it checks param against totalFillPage and posts opinion with
 * param.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
import com.zalvivan.doubleDefense.module.JobTicket.adapter.LimitSpaceSamplingRiskAnalysisAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.RiskFilePopAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LimitSpaceTicketFragment extends AnQuanBaseFragment {

    private LinearLayout mBackBtn;

    private MediumFontTextView mTitleName;

    private TextView mPreviousPage;
    private TextView mNextPage;
    private NoScrollViewPager mPageContainer;

    private MyPopupWindow mOptionsPopupWindow; //选项弹窗
    private ListView mFilterOptionsLV; //下拉列表

    /**
     * Holds the pages in display order, so a position here is the ViewPager position. The detail
     * callback fills it and MyAdapter reads it.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Set to viewList.size() only after the adapter is attached, so it stays 0 until the detail
     * response arrives.
     */
    private int totalPage = 0; //总页数
    /**
     * Counts the records flagged for approval: one per risk analysis page plus one per flagged
     * risk factor row. For example, 2 flagged analyses and 3 flagged factors give 5. A submit
     * needs param to hold exactly this many entries.
     */
    private int totalFillPage = 0; //需要填写页数

    /**
     * Null until the reviewer types on the opinion page. After that it holds the box's full text,
     * which may be empty.
     */
    private String opinion; //审核意见
    private String id, index;
    /**
     * onPageSelected sets this to true only while the last page is shown, and it decides what the
     * bottom button does.
     */
    private boolean isSubmit = false; //下一步还是提交
    /**
     * Each map holds id, state (1 for 同意, 2 for 驳回), workType (index parsed to int) and flag (1
     * for a risk analysis, 2 for a risk factor). Entries are kept one per record id.
     */
    private List<HashMap<String, Object>> param = new ArrayList<>(); //参数

    /**
     * Puts id and index into the fragment arguments; initViews reads them back from there.
     */
    public static LimitSpaceTicketFragment newInstance(String id, String index) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("index", index);
        LimitSpaceTicketFragment fragment = new LimitSpaceTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        // index is expected to be non-null after this, because the title check below calls
        // equalsIgnoreCase on it.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            index = getArguments().getString("index");
        }
        mBackBtn = rootView.findViewById(R.id.back_btn);
        mTitleName = rootView.findViewById(R.id.title_name);
        mPreviousPage = rootView.findViewById(R.id.previousPage);
        mNextPage = rootView.findViewById(R.id.nextPage);
        mPageContainer = rootView.findViewById(R.id.pageContainer);
        // Previous starts hidden because the pager opens on page 0.
        mPreviousPage.setVisibility(View.GONE);
        // Only the value "3" sets this title; any other index keeps the title from the layout.
        if (index.equalsIgnoreCase("3")) {
            mTitleName.setText("有限空间作业票初审");
        }
    }

    @Override
    public void initData() {
        // The request is sent first, but its result is delivered later on the main thread. By then
        // the page and button listeners below are attached.
        getLimitSpaceDetail();
        mPageContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the back button and hides Previous; every other page does the
                // reverse. In both branches, position totalPage - 1 turns the button into 提交 and
                // sets isSubmit. For example, with 6 pages only position 5 submits, and a one-page
                // pager makes page 0 the submit page.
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
            public void onClick(View v) {
                // Drops the tap whenever ClickUtil.isFastClick60 returns false.
                if (!ClickUtil.isFastClick60()) {
                    return;
                }
                if (isSubmit) {
                    // A submit needs one param entry per flagged record. For example, with
                    // totalFillPage 5 and only 4 choices made, the toast shows and nothing is
                    // sent.
                    if (param.size() != totalFillPage) {
                        showToast("请审核结束在提交");
                        return;
                    } else {
                        // state is stored as an Integer, so toString gives "2" for a rejection. If
                        // any entry is rejected, the opinion must not be empty; an all-agree
                        // review may submit without one.
                        for (int i = 0; i < param.size(); i++) {
                            if (param.get(i).get("state").toString().equalsIgnoreCase("2")) {
                                if (TextUtil.isEmpty(opinion)) {
                                    showToast("请填写审核意见在提交");
                                    return;
                                }
                            }
                        }
                    }
                    // Runs only after both checks pass.
                    getHotWorkSubmit();
                } else {
                    // Not on the last page, so it moves forward one page. setCurrentItem leads to
                    // onPageSelected, which updates the buttons.
                    mPageContainer.setCurrentItem(mPageContainer.getCurrentItem() + 1);
                }

            }
        });
        mPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous is visible only off page 0, so from the UI this goes back at most to
                // page 0.
                mPageContainer.setCurrentItem(mPageContainer.getCurrentItem() - 1);
            }
        });
    }

    //第一页
    private View InitViewChildrenOne(View views, LimitSpaceDetailBen limitSpaceDetailBen) {
        // Fills the basic-info page from the detail bean. Every text view takes a bean field as
        // is, except the number, which gets a 编号： prefix.
        Button mSwitchButton = views.findViewById(R.id.li_switch_bt);
        TextView mTroubleshootNumber = views.findViewById(R.id.limit_troubleshootNumber);
        TextView mWorkContent = views.findViewById(R.id.limit_workContent);
        TextView mGuardian = views.findViewById(R.id.limit_guardian);
        TextView mOperator = views.findViewById(R.id.limit_operator);
        TextView mEmergencyEquipment = views.findViewById(R.id.limit_emergencyEquipment);
        TextView mMainRiskFactors = views.findViewById(R.id.limit_mainRiskFactors);
        TextView mMainMedium = views.findViewById(R.id.limit_mainMedium);
        TextView mLimitedSpaceName = views.findViewById(R.id.limit_limitedSpaceName);
        TextView mWorkLocation = views.findViewById(R.id.limit_workLocation);
        TextView mOperatingUnit = views.findViewById(R.id.limit_operatingUnit);
        TextView mManagementUnit = views.findViewById(R.id.limit_managementUnit);

        mTroubleshootNumber.setText("编号：" + limitSpaceDetailBen.getNumber());
        mWorkContent.setText(limitSpaceDetailBen.getFiniteSpaceWorkContent());
        mGuardian.setText(limitSpaceDetailBen.getGuardianName());
        mOperator.setText(limitSpaceDetailBen.getOperatorName());
        mEmergencyEquipment.setText(limitSpaceDetailBen.getEmergencyEquipment());
        mMainRiskFactors.setText(limitSpaceDetailBen.getMainRiskFactors());
        mMainMedium.setText(limitSpaceDetailBen.getMainMedia());
        mLimitedSpaceName.setText(limitSpaceDetailBen.getFiniteSpaceName());
        mWorkLocation.setText(limitSpaceDetailBen.getSite());
        mOperatingUnit.setText(limitSpaceDetailBen.getOperationUnit());
        mManagementUnit.setText(limitSpaceDetailBen.getManagementUnit());
        // The listener keeps this bean, so the dialog always lists the approval records of the
        // ticket loaded in this response.
        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick60()) {
                    return;
                }
                // A new dialog is built on each accepted tap and shown through the fragment
                // manager with the tag "dialog".
                ApprovalRecordDialog mApprovalRecordDialog = new ApprovalRecordDialog();
                mApprovalRecordDialog.setExamineList(limitSpaceDetailBen.getApprovalRecord());
                mApprovalRecordDialog.show(getFragmentManager(), "dialog");
            }
        });
        return views;
    }

    //第二页
    private View InitViewChildrenTwo(View view, LimitSpaceDetailBen limitSpaceDetailBen) {
        // Builds the sampling page: a date label plus a vertical list of the bean's sampling
        // analysis rows.
        RecyclerView mList = view.findViewById(R.id.samplingAnalysisList);
        TextView mDate = view.findViewById(R.id.date);
        mDate.setText("日期：" + limitSpaceDetailBen.getSamplingAnalysisDate());
        //有限空间作业采样分析
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        LimitSpaceSamplingRiskAnalysisAdapter mAdapter = new LimitSpaceSamplingRiskAnalysisAdapter(getActivity(), limitSpaceDetailBen.getSamplingAnalysis());
        mList.setAdapter(mAdapter);
        return view;
    }

    //第三页风险分析
    private View InitViewChildrenThree(View view, RiskAnalysisRecordBean riskAnalysisRecordBean, int position) {
        // Builds one page per flagged risk analysis record. position is the record's index in the
        // full list, not the page index, so titles count from 1 and skip unflagged records. For
        // example, if record 0 is unflagged, the first such page reads 风险分析2.
        TextView mApprovalStatus = view.findViewById(R.id.approvalStatus);
        TextView mRiskAnalysisTitle = view.findViewById(R.id.riskAnalysisTitle);
        RecyclerView mRiskAnalysisList = view.findViewById(R.id.riskAnalysisList);
        TextView mOtherMeasures = view.findViewById(R.id.otherMeasures);

        mRiskAnalysisTitle.setText("风险分析" + (position + 1) + "：" + riskAnalysisRecordBean.getRiskAnalysis());
        mOtherMeasures.setText(riskAnalysisRecordBean.getOtherMeasures());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRiskAnalysisList.setLayoutManager(linearLayoutManager);
        HotWorkRiskAnalysisAdapter mHotWorkRiskAnalysisAdapter = new HotWorkRiskAnalysisAdapter(getActivity(), riskAnalysisRecordBean.getSecurityMeasuresRecord());
        mRiskAnalysisList.setAdapter(mHotWorkRiskAnalysisAdapter);
        // Each call builds a new popup and replaces mOptionsPopupWindow and mFilterOptionsLV. The
        // instance from the last page built is the one every page's click opens.
        initOptionsPopupWindow();
        mApprovalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick60()) {
                    return;
                }
                // The option ids are the state values written into param: "1" pairs with 同意 and
                // "2" with 驳回, by array position.
                String[] riskFactor_id = {"1", "2"};
                String[] riskFactor_name = {"同意", "驳回"};

                showOptionsPopupWindow(riskAnalysisRecordBean, mApprovalStatus, riskFactor_id, riskFactor_name);
            }
        });
        return view;
    }

    //第四页风险因素
    private View InitViewChildrenFour(View view, List<RiskFactorsRecordBean> riskFactorsRecordBeanslist) {
        // Builds a single page listing only the flagged risk factors. A tap on a row's status view
        // arrives through the adapter listener with that row's position.
        RecyclerView mIdentificationList = view.findViewById(R.id.identificationListOfRiskFactors);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mIdentificationList.setLayoutManager(linearLayoutManager);
        HotWorkRiskFactorsAdapter mHotWorkRiskAnalysisAdapter = new HotWorkRiskFactorsAdapter(getActivity(), riskFactorsRecordBeanslist);
        mIdentificationList.setAdapter(mHotWorkRiskAnalysisAdapter);
        initOptionsPopupWindow();
        mHotWorkRiskAnalysisAdapter.setOnItemChildrenClickListener(new HotWorkRiskFactorsAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(TextView textView, int position, RiskFactorsRecordBean riskFactorsRecordBean) {
                if (!ClickUtil.isFastClick60()) {
                    return;
                }
                String[] riskFactor_id = {"1", "2"};
                String[] riskFactor_name = {"同意", "驳回"};
                // position is the row index in the flagged list; the popup callback uses it to
                // update that row through the adapter.
                showRiskFactorsOptionsPopupWindow(riskFactorsRecordBean, textView, mHotWorkRiskAnalysisAdapter, riskFactor_id, riskFactor_name, position);
            }
        });
        return view;
    }

    //第五页审核意见
    private View InitViewChildrenFive(View view) {
        // Builds the opinion page. Every edit copies the whole box into opinion, so clearing the
        // box leaves an empty string rather than null.
        EditText mApprovalComments = view.findViewById(R.id.approvalComments);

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


    //时间处理
    private String splitTime(String time) {
        // Drops the last three characters, then replaces every '-' with '/'. For example,
        // "a-b-cXYZ" becomes "a/b/c". A string shorter than three characters makes substring
        // throw.
        return time.substring(0, time.length() - 3).replaceAll("-", "/");
    }

    /**
     * 弹出审核
     */
    private void initOptionsPopupWindow() {
        // Inflated with no parent, so the size comes from the popup constructor below. The outside
        // view in this layout closes the popup when tapped.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_check_popupwindow,
                null);
        View viewOptionsOutside = view.findViewById(R.id.view_options_outside);
        mFilterOptionsLV = view.findViewById(R.id.lv_options);
        viewOptionsOutside.setOnClickListener(v -> dismissOptionsPopupWindow());
        // The width is MATCH_PARENT and the height is 90dp. Focusable is true, so the popup takes
        // touches while open.
        mOptionsPopupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(getActivity(), 90), true);
        // Outside touches, together with the background drawable set next, let a tap outside the
        // popup close it.
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @SuppressLint("ResourceType")
    private void showOptionsPopupWindow(RiskAnalysisRecordBean riskAnalysisRecordBean, TextView textView, String[] options_id, String[] options_name) {
        // Returns quietly when no popup exists. One exists once any risk analysis or risk factor
        // page has been built.
        if (mOptionsPopupWindow == null) {
            return;
        }
        // A new adapter and item listener are made on each opening, so the listener holds this
        // record and this text view. Choosing an option shows its name, stores its id as the
        // view's tag, and records a flag-1 entry.
        RiskFilePopAdapter riskFileCheckPopupAdapter = new RiskFilePopAdapter(getActivity(), options_name, options_id, false);
        mFilterOptionsLV.setAdapter(riskFileCheckPopupAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            textView.setText(riskFileCheckPopupAdapter.getOptionNameList().get(position));
            textView.setTag(riskFileCheckPopupAdapter.getOptionIdList().get(position));
            // Removes the earlier entry for the same record id before adding the new one. Changing
            // a choice then still leaves one entry per record, which keeps param.size() comparable
            // with totalFillPage.
            if (param.size() > 0) {
                for (int i = 0; i < param.size(); i++) {
                    if (param.get(i).get("id").equals(riskAnalysisRecordBean.getId())) {
                        param.remove(i);
                    }
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", riskAnalysisRecordBean.getId());
            // parseInt is applied to the option id and to index, so a non-numeric index throws
            // here, before the entry is added.
            map.put("state", Integer.parseInt(riskFileCheckPopupAdapter.getOptionIdList().get(position)));
            map.put("workType", Integer.parseInt(index));
            map.put("flag", 1);
            param.add(map);
            dismissOptionsPopupWindow();
        });
        // Closes any popup still open, then shows it at the window's bottom edge, 100 pixels up.
        // textView only provides the window to show in.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 100);
        mOptionsPopupWindow.update();
    }

    /**
     * 风险因素弹窗
     */
    @SuppressLint("ResourceType")
    private void showRiskFactorsOptionsPopupWindow(RiskFactorsRecordBean riskFactorsRecordBean, TextView textView, HotWorkRiskFactorsAdapter hotWorkRiskFactorsAdapter, String[] options_id, String[] options_name, int mPotions) {
        // Same guard as the risk analysis popup: nothing happens before a popup has been built.
        if (mOptionsPopupWindow == null) {
            return;
        }
        // Works like the risk analysis popup, but the chosen name goes to the adapter row at
        // mPotions instead of a text view. The entry is recorded with flag 2.
        RiskFilePopAdapter riskFileCheckPopupAdapter = new RiskFilePopAdapter(getActivity(), options_name, options_id, false);
        mFilterOptionsLV.setAdapter(riskFileCheckPopupAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            //将审核状态显示到对应条目
            hotWorkRiskFactorsAdapter.addApprovalStatus(mPotions, riskFileCheckPopupAdapter.getOptionNameList().get(position));

            // Removes the earlier entry for this factor's id, so a changed choice replaces the old
            // one rather than adding to the count.
            if (param.size() > 0) {
                for (int i = 0; i < param.size(); i++) {
                    if (param.get(i).get("id").equals(riskFactorsRecordBean.getId())) {
                        param.remove(i);
                    }
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", riskFactorsRecordBean.getId());
            map.put("state", Integer.parseInt(riskFileCheckPopupAdapter.getOptionIdList().get(position)));
            map.put("workType", Integer.parseInt(index));
            map.put("flag", 2);
            param.add(map);
            dismissOptionsPopupWindow();
        });

        // Closes a popup left open before reshowing it at the bottom of the window.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 100);
        mOptionsPopupWindow.update();
    }

    /**
     * Does nothing when no popup exists or it is already hidden, so it can run before every show
     * and from the outside view.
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

    //viewpage适配器
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is fixed once the detail callback has filled viewList.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so the check is
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt view rather than inflating one, so page state such as chosen
            // statuses and typed text survives when the pager re-adds it.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; it stays in viewList for the next
            // instantiateItem.
            container.removeView(viewList.get(position));
        }
    }

    /**
     * Fetches the detail on an io thread and handles the result on the main thread. It is meant to
     * run once: a second success would append to viewList and totalFillPage again.
     */
    public void getLimitSpaceDetail() {
        HttpLayer.getInstance()
                .getJobTicketApi()
                .getLimitSpaceDetail(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LimitSpaceDetailBen>() {
                    @Override
                    public void onSucccess(LimitSpaceDetailBen t, String msg) {
                        // Pages are added in a fixed order: basic info, sampling, risk analyses,
                        // risk factors, opinion.
                        LayoutInflater mInflater = LayoutInflater.from(getActivity());
                        //基础信息
                        viewList.add(InitViewChildrenOne(mInflater.inflate(R.layout.limit_space_work_ticket_one, null, false), t));
                        viewList.add(InitViewChildrenTwo(mInflater.inflate(R.layout.limit_space_work_ticket_two, null, false), t));
                        //风险分析
                        if (t.getRiskAnalysisRecord() != null && t.getRiskAnalysisRecord().size() > 0) {
                            for (int i = 0; i < t.getRiskAnalysisRecord().size(); i++) {
                                if (t.getRiskAnalysisRecord().get(i).isApproval()) {
                                    totalFillPage += 1;
                                    viewList.add(InitViewChildrenThree(mInflater.inflate(R.layout.preliminary_work_ticket_two, null, false), t.getRiskAnalysisRecord().get(i), i));
                                }
                            }
                        }
                        //风险因素
                        if (t.getRiskFactorsRecord() != null && t.getRiskFactorsRecord().size() > 0) {
                            // The factor page is added whenever the record list is non-empty, even
                            // when no factor is flagged; in that case it shows an empty list.
                            List<RiskFactorsRecordBean> riskFactorsRecordBeansList = new ArrayList<>();
                            for (int j = 0; j < t.getRiskFactorsRecord().size(); j++) {
                                if (t.getRiskFactorsRecord().get(j).isApproval()) {
                                    totalFillPage += 1;
                                    riskFactorsRecordBeansList.add(t.getRiskFactorsRecord().get(j));
                                }
                            }
                            viewList.add(InitViewChildrenFour(mInflater.inflate(R.layout.preliminary_work_ticket_three, null, false), riskFactorsRecordBeansList));
                        }
                        //审核意见
                        viewList.add(InitViewChildrenFive(mInflater.inflate(R.layout.preliminary_work_ticket_four, null, false)));
                        //视图适配器
                        mPageContainer.setAdapter(new MyAdapter());
                        // Taken from the final page count. For example, 2 fixed pages + 2 analysis
                        // pages + 1 factor page + 1 opinion page gives 6, so position 5 is the
                        // submit page.
                        totalPage = viewList.size();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // No pages are built on failure, so the pager stays empty and only the
                        // toast appears.
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int errCode, String errMsg) {
                        showToast(errMsg);
                        // This path also logs the user out through LoginTask.ExitLogin after the
                        // toast.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    //初审提交
    public void getHotWorkSubmit() {
        // The body carries opinion, which is null if nothing was ever typed, and the whole param
        // list. createRequestBody turns the map into the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("opinion", opinion);
        map.put("param", param);
        HttpLayer.getInstance()
                .getJobTicketApi()
                .addHotworkPreliminary(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String t, String msg) {
                        // On success, broadcasts UpdataListViewEvent(true, -1) through
                        // EventBusUtils before finish closes the screen.
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // The screen stays open on failure, so the reviewer can press 提交 again
                        // with the same param.
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int errCode, String errMsg) {
                        showToast(errMsg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        // The root layout in which initViews looks up the back button, title, page buttons and
        // pager.
        return R.layout.fragment_preliminary_work_ticket;
    }
}
