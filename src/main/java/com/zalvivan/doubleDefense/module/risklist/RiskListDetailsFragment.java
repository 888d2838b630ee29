/*
 * Shows the read-only details of one risk record. newInstance packs a serializable RiskList and a
 * mode string into the fragment arguments. initViews binds every text and list view and gives each
 * RecyclerView a vertical layout, and initData reads the record back and hands it to setValue.
 * setValue fills text fields from the record, maps numeric codes to fixed labels, sorts duty users
 * into four lists by user type, and attaches one adapter per list. setValue writes into view
 * fields that only initViews assigns, so initViews must run before initData.
 */
package com.zalvivan.doubleDefense.module.risklist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskControlListAdapter;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskDescriListAdapter;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskMeasuresListAdapter;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskProtectionListAdapter;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:风险详情
 */
public class RiskListDetailsFragment extends AnQuanBaseFragment {
    private TextView mTaskNumber;//风险点编号
    private TextView mStatus;//风险状态
    private TextView mEssentialFactor;//危险有害因素
    private TextView mRiskDepartment;//识别部门
    private TextView mRiskLevel;//源头危险级别
    private TextView mControlLevel;//管控级别
    private TextView mRegulatoryDepartment;//监管部门
    private TextView mListTag;//清单标签
    private TextView mSupervisorUser;//监督人
    private TextView mLocationTv;
    private TextView mLocationName;//风险地点名称
    private TextView mAccidentLevel;//事故等级
    private TextView mAccidentType;//事故类型
    /**
     * One list per control level. setValue fills mControlRecycelView with duty users of type 0,
     * mDepartmentRv with type 1, mPostRv with type 3 and mTeamRv with type 2.
     */
    private RecyclerView mControlRecycelView, mDepartmentRv, mPostRv, mTeamRv;//管控人Recycleview
    private TextView mRiskPointsTv;//风险点位
    /**
     * Headings above the four duty-user lists. setValue hides each heading whose list comes out
     * empty.
     */
    private TextView mGradeView, mDepartmentView, mPostView, mTeamView;
    /**
     * Heading for the supervisor list, which setValue makes visible only when the record has
     * supervise users.
     */
    private TextView protection_tv;
    private RecyclerView mProtectionRecycelView;
    private RecyclerView mRiskDescribeRecycelView;
    private RecyclerView mMeasuresRecycelView;
    /**
     * Reassigned four times in setValue, so once it finishes this field refers only to the
     * team-list adapter.
     */
    private RiskControlListAdapter riskControlListAdapter;
    private RiskProtectionListAdapter riskProtectionListAdapter;
    private RiskDescriListAdapter riskDescriListAdapter;
    private RiskMeasuresListAdapter riskMeasuresListAdapter;
    /**
     * The record being shown; initData sets it from the "risk_list" argument and setValue reads
     * it.
     */
    private RiskList mRiskList;
    private TextView mRiskDescribe;
    private TextView mRiskLocationType;
    private TextView mRiskName;
    private TextView mCheckMode;
    private TextView mRiskType;
    private String mMode;
    private TextView mHazardSource;

    /**
     * Public no-argument constructor so the framework can re-create the fragment; the record
     * arrives through the arguments that newInstance sets, not through constructor parameters.
     */
    public RiskListDetailsFragment() {
    }

    /**
     * initData reads the record back under the same "risk_list" key, so the two key strings must
     * stay equal.
     */
    public static RiskListDetailsFragment newInstance(RiskList riskList, String mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("risk_list", riskList);
        bundle.putString("mode", mode);
        RiskListDetailsFragment rectificationFragment = new RiskListDetailsFragment();
        rectificationFragment.setArguments(bundle);
        return rectificationFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_risk_list_details;
    }

    /**
     * Looks up every view by id. setValue later writes into these fields without null checks, so
     * each id must exist in fragment_risk_list_details.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "风险详情");
        mTaskNumber = view.findViewById(R.id.risk_task_number);
        mStatus = view.findViewById(R.id.risk_state);
        mEssentialFactor = view.findViewById(R.id.risk_essential_factor);
        mRiskDepartment = view.findViewById(R.id.risk_department);
        mRiskLevel = view.findViewById(R.id.risk_level);
        mControlLevel = view.findViewById(R.id.Control_level);
        mRegulatoryDepartment = view.findViewById(R.id.Regulatory_department);
        mListTag = view.findViewById(R.id.list_tag);
        mSupervisorUser = view.findViewById(R.id.Supervisor_user);
        mLocationTv = view.findViewById(R.id.risk_location_tv);
        mLocationName = view.findViewById(R.id.risk_location);
        mAccidentLevel = view.findViewById(R.id.accident_level);
        mAccidentType = view.findViewById(R.id.accident_type);
        mControlRecycelView = view.findViewById(R.id.control_recyclerView);
        mDepartmentRv = view.findViewById(R.id.department_rv);
        mPostRv = view.findViewById(R.id.post_rv);
        mTeamRv = view.findViewById(R.id.team_rv);
        mGradeView = view.findViewById(R.id.grade_name);
        mDepartmentView = view.findViewById(R.id.department_name);
        mPostView = view.findViewById(R.id.post_name);
        mTeamView = view.findViewById(R.id.team_name);
        mRiskPointsTv = view.findViewById(R.id.risk_points);
        mProtectionRecycelView = view.findViewById(R.id.protection_recyclerView);
        mRiskDescribeRecycelView = view.findViewById(R.id.risk_describe_recyclerView);
        mMeasuresRecycelView = view.findViewById(R.id.measures_recycle_view);
        protection_tv = view.findViewById(R.id.protection_tv);
        mRiskDescribe = view.findViewById(R.id.risk_describe);
        mRiskLocationType = view.findViewById(R.id.risk_location_type);
        mRiskName = view.findViewById(R.id.risk_name);
        mCheckMode = view.findViewById(R.id.check_mode);
        mRiskType = view.findViewById(R.id.risk_factor);
        mHazardSource = view.findViewById(R.id.hazard_source);
        // All seven lists get the same vertical setup, and each has nested scrolling turned off.
        setLinearLayout(mControlRecycelView);
        setLinearLayout(mDepartmentRv);
        setLinearLayout(mPostRv);
        setLinearLayout(mTeamRv);
        setLinearLayout(mProtectionRecycelView);
        setLinearLayout(mRiskDescribeRecycelView);
        setLinearLayout(mMeasuresRecycelView);
        // This is the only heading whose text is set in code; the other three headings are only
        // shown or hidden later.
        mGradeView.setText("企业级");
    }

    /**
     * Creates a new LinearLayoutManager on every call, because a layout manager can be attached to
     * only one RecyclerView at a time.
     */
    private void setLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * With no arguments, nothing is filled and every view keeps its layout default. setValue
     * assumes the bundle holds a non-null record under "risk_list".
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            mRiskList = (RiskList) getArguments().getSerializable("risk_list");
            setValue();
        }
    }

    /**
     * Most text fields follow one rule: write only when DataUtils.isEmpty reports a value,
     * otherwise leave whatever the view already shows. The hazard source is the exception, and it
     * is set to empty text instead.
     */
    private void setValue() {
        if (!DataUtils.isEmpty(mRiskList.getRiskPointNumber())) {
            mTaskNumber.setText(mRiskList.getRiskPointNumber());
        }
        // Codes 0 and 2 share the orange text colour and background, while 1 uses green. Any other
        // status code leaves the view untouched.
        switch (mRiskList.getStatus()) {
            case 0:
                mStatus.setText("待审核");
                mStatus.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                mStatus.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                break;
            case 1:
                mStatus.setText("已审核");
                mStatus.setTextColor(getActivity().getResources().getColor(R.color.color_00BC70));
                mStatus.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                break;
            case 2:
                mStatus.setText("已作废");
                mStatus.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                mStatus.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                break;
        }

        if (!DataUtils.isEmpty(mRiskList.getRiskTypeName())) {
            mEssentialFactor.setText(mRiskList.getRiskTypeName());
        }
        if (!DataUtils.isEmpty(mRiskList.getIdentifyDepartmentName())) {
            mRiskDepartment.setText(mRiskList.getIdentifyDepartmentName());
        }
        // The grade text is compared exactly. The low, general and larger risk labels get the
        // primary, yellow and orange colours, and any other non-empty text, including a
        // differently spelled label, falls through to red.
        if (!DataUtils.isEmpty(mRiskList.getSourceOfDangerGrade())) {
            mRiskLevel.setText(mRiskList.getSourceOfDangerGrade());
            if (mRiskList.getSourceOfDangerGrade().equals("低风险"))
                mRiskLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            else if (mRiskList.getSourceOfDangerGrade().equals("一般风险"))
                mRiskLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_yellow));
            else if (mRiskList.getSourceOfDangerGrade().equals("较大风险"))
                mRiskLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_orange));
            else
                mRiskLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }
        // Codes 0 to 3 map to enterprise, department (project), team and post. Any other code
        // leaves mControlLevel as it was.
        switch (mRiskList.getControlClassification()) {
            case 0:
                mControlLevel.setText("企业级");
                break;
            case 1:
                mControlLevel.setText("部门(项目)");
                break;
            case 2:
                mControlLevel.setText("班组");
                break;
            case 3:
                mControlLevel.setText("岗位");
                break;
        }

        // Unlike the other fields, an empty source is written as "" so the view is cleared.
        if (!DataUtils.isEmpty(mRiskList.getSourceOfDangerName())) {
            mHazardSource.setText(mRiskList.getSourceOfDangerName());
        }else {
            mHazardSource.setText("");
        }
        // The point type arrives as a string and is parsed by DataUtils.paseInt. The label is a
        // category prefix, a slash and the subtype name; for example, type "2" with subtype X
        // gives "作业场所/X". A null subtype name would print as "null" through string concatenation.
        switch (DataUtils.paseInt(mRiskList.getRiskPointType())) {
            case 0:
                mRiskLocationType.setText("设施设备/" + mRiskList.getRiskPointSubtypeName());
                break;
            case 1:
                mRiskLocationType.setText("作业活动/" + mRiskList.getRiskPointSubtypeName());
                break;
            case 2:
                mRiskLocationType.setText("作业场所/" + mRiskList.getRiskPointSubtypeName());
                break;
            case 3:
                mRiskLocationType.setText("工艺节点/" + mRiskList.getRiskPointSubtypeName());
                break;
            case 4:
                mRiskLocationType.setText("工作岗位/" + mRiskList.getRiskPointSubtypeName());
                break;
        }

        if (!DataUtils.isEmpty(mRiskList.getRiskPointName())) {
            mRiskName.setText(mRiskList.getRiskPointName());
        }
        if (!DataUtils.isEmpty(mRiskList.getRiskPart())) {
            mCheckMode.setText(mRiskList.getRiskPart());
        }
        // These type codes start at 1, unlike the other codes here. Codes 1 to 4 select the
        // single-character person, thing, environment and management labels.
        switch (mRiskList.getType()) {
            case 1:
                mRiskType.setText("人");
                break;
            case 2:
                mRiskType.setText("物");
                break;
            case 3:
                mRiskType.setText("环");
                break;
            case 4:
                mRiskType.setText("管");
                break;
        }

        // The regulatory department view is filled from the identifying department name, the same
        // value shown in mRiskDepartment.
        if (!DataUtils.isEmpty(mRiskList.getIdentifyDepartmentName())) {
            mRegulatoryDepartment.setText(mRiskList.getIdentifyDepartmentName());
        }
        if (!DataUtils.isEmpty(mRiskList.getIdentifyDepartmentName())) {
            mRegulatoryDepartment.setText(mRiskList.getIdentifyDepartmentName());
        }

        // Code 0 means the record came from task execution and 1 means it was imported directly;
        // any other code leaves the tag unchanged.
        switch (mRiskList.getListSign()) {
            case 0:
                mListTag.setText("任务执行");
                break;
            case 1:
                mListTag.setText("直接导入");
                break;
        }
        // Supervisor names are joined with commas by listToString. The same list also feeds the
        // protection list further down.
        if (!DataUtils.isEmpty(mRiskList.getSuperviseUser())) {
            mSupervisorUser.setText(listToString(mRiskList.getSuperviseUser(), ','));
        }

        if (!DataUtils.isEmpty(mRiskList.getRiskAreaName())) {
            mRiskPointsTv.setText(mRiskList.getRiskAreaName());
        }
        if (!DataUtils.isEmpty(mRiskList.getRiskPointLocationName())) {
            mLocationName.setText(mRiskList.getRiskPointLocationName());
        }
        if (!DataUtils.isEmpty(mRiskList.getAccidentLevelName())) {
            mAccidentLevel.setText(mRiskList.getAccidentLevelName());
        }
        if (!DataUtils.isEmpty(mRiskList.getAccidentTypeName())) {
            mAccidentType.setText(mRiskList.getAccidentTypeName());
        }

        // Buckets keyed by DutyUserBean.getUserType(). Users whose type is not 0 to 3 land in no
        // bucket and are not shown.
        List<RiskList.DutyUserBean> gradeUserList = new ArrayList<>();//0为企业级
        List<RiskList.DutyUserBean> departmentUserList = new ArrayList<>();//1为部门级
        List<RiskList.DutyUserBean> postUserList = new ArrayList<>();//3为岗位级
        List<RiskList.DutyUserBean> teamUserList = new ArrayList<>();//2为班组级

        // If the record has no duty users, no adapters are attached and the four headings keep
        // their layout visibility.
        if (!DataUtils.isEmpty(mRiskList.getDutyUser())) {
            for (int i = 0; i < mRiskList.getDutyUser().size(); i++) {
                if (mRiskList.getDutyUser().get(i).getUserType() == 0) {
                    gradeUserList.add(mRiskList.getDutyUser().get(i));
                } else if (mRiskList.getDutyUser().get(i).getUserType() == 1) {
                    departmentUserList.add(mRiskList.getDutyUser().get(i));
                } else if (mRiskList.getDutyUser().get(i).getUserType() == 2) {
                    teamUserList.add(mRiskList.getDutyUser().get(i));
                } else if (mRiskList.getDutyUser().get(i).getUserType() == 3) {
                    postUserList.add(mRiskList.getDutyUser().get(i));
                }
            }
            // Each list gets its own new adapter built over its bucket. Calling
            // notifyDataSetChanged right after setAdapter only redraws data that was just bound.
            riskControlListAdapter = new RiskControlListAdapter(getActivity(), gradeUserList);
            mControlRecycelView.setAdapter(riskControlListAdapter);
            riskControlListAdapter.notifyDataSetChanged();

            riskControlListAdapter = new RiskControlListAdapter(getActivity(), departmentUserList);
            mDepartmentRv.setAdapter(riskControlListAdapter);
            riskControlListAdapter.notifyDataSetChanged();

            riskControlListAdapter = new RiskControlListAdapter(getActivity(), postUserList);
            mPostRv.setAdapter(riskControlListAdapter);
            riskControlListAdapter.notifyDataSetChanged();

            riskControlListAdapter = new RiskControlListAdapter(getActivity(), teamUserList);
            mTeamRv.setAdapter(riskControlListAdapter);
            riskControlListAdapter.notifyDataSetChanged();

            // Each heading follows its list: it is visible when at least one user landed in the
            // bucket and gone otherwise. For example, two type-1 users and no others would leave
            // only mDepartmentView visible.
            if (gradeUserList.size() > 0) {
                mGradeView.setVisibility(View.VISIBLE);
            } else {
                mGradeView.setVisibility(View.GONE);
            }
            if (departmentUserList.size() > 0) {
                mDepartmentView.setVisibility(View.VISIBLE);
            } else {
                mDepartmentView.setVisibility(View.GONE);
            }
            if (postUserList.size() > 0) {
                mPostView.setVisibility(View.VISIBLE);
            } else {
                mPostView.setVisibility(View.GONE);
            }
            if (teamUserList.size() > 0) {
                mTeamView.setVisibility(View.VISIBLE);
            } else {
                mTeamView.setVisibility(View.GONE);
            }
        }

        // protection_tv is made visible only here. With no supervise users, both it and its list
        // keep their layout state.
        if (!DataUtils.isEmpty(mRiskList.getSuperviseUser())) {
            protection_tv.setVisibility(View.VISIBLE);
            riskProtectionListAdapter = new RiskProtectionListAdapter(getActivity(), mRiskList.getSuperviseUser());
            mProtectionRecycelView.setAdapter(riskProtectionListAdapter);
            riskProtectionListAdapter.notifyDataSetChanged();
        }

        if (!DataUtils.isEmpty(mRiskList.getRiskDescription())) {
            mRiskDescribe.setText(mRiskList.getRiskDescription());
        }

        // The danger-source descriptions get their own adapter, and only when the list is
        // non-empty.
        if (!DataUtils.isEmpty(mRiskList.getSourceOfDangerDescription())) {
            riskDescriListAdapter = new RiskDescriListAdapter(getActivity(), mRiskList.getSourceOfDangerDescription());
            mRiskDescribeRecycelView.setAdapter(riskDescriListAdapter);
            riskDescriListAdapter.notifyDataSetChanged();
        }

        // Control measures are bound the same way, only when present. Otherwise the list keeps no
        // adapter.
        if (!DataUtils.isEmpty(mRiskList.getRiskControlMeasureTypeDetail())) {
            riskMeasuresListAdapter = new RiskMeasuresListAdapter(getActivity(), mRiskList.getRiskControlMeasureTypeDetail());
            mMeasuresRecycelView.setAdapter(riskMeasuresListAdapter);
            riskMeasuresListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Appends every name followed by the separator, then cuts off the final character. For names A
     * and B with ',', the builder holds "A,B," and the result is "A,B". An empty list returns ""
     * before substring runs, because that call would otherwise receive -1.
     */
    private String listToString(List<RiskList.SuperviseUserBean> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getDutySuperviseUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

}
