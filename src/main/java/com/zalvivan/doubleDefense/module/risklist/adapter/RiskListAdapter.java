/*
 * Binds a list of risk entries, each a RiskList, into item_risk_list rows and reports taps through
 * an optional listener. The base class supplies the context and the list read in onBindViewHolder.
 * Each bind runs ItemViewHolder.build, which fills every field of the row from the entry. It
 * clears empty text fields, maps the status, point type, identify way and list sign codes to fixed
 * labels, and joins the department names of the duty and supervise user lists through the two join
 * helpers. The listener may be set at any time, since each click reads the field when it happens.
 */
package com.zalvivan.doubleDefense.module.risklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RiskListAdapter extends BaseRecyclerAdapter<RiskList, RiskListAdapter.ItemViewHolder> {
    /**
     * Kept from the constructor, but the row code reads the base class's mContext instead.
     */
    private Context context;

    /**
     * Null until setOnItemChildrenClickListener is called. While it is null, taps on a row do
     * nothing.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public RiskListAdapter(Context context) {
        // Hands the context to the base class, which the rows later use as mContext.
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_risk_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Binds by adapter position into the base class's list.
        holder.build(position, mList.get(position));
    }

    /**
     * List转换为String 以某个字符隔开
     */
    private String listToString(List<RiskList.SuperviseUserBean> list, char separator) {

        // Joins distinct department names with the separator. An empty name, or one equal to a
        // name already joined, is skipped, so ["A","B","A"] gives "A,B". A name found inside an
        // earlier one, such as "A" after "AB", is still joined.
        StringBuilder stringBuilder = new StringBuilder();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            if (DataUtils.isEmpty(list.get(i).getDutySuperviseDepartmentName())
                    || !seen.add(list.get(i).getDutySuperviseDepartmentName())) {
                continue;
            } else {
                stringBuilder.append(list.get(i).getDutySuperviseDepartmentName());
                stringBuilder.append(separator);
            }
        }
        // This check comes after the loop. An empty list, or one with only empty names, leaves
        // the builder empty, and substring(0, -1) below would throw.
        if (stringBuilder.length() == 0) {
            return "";
        }
        // Cuts the last character, which is the trailing separator: "A,B," becomes "A,B".
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * List转换为String 以某个字符隔开
     */
    private String listToStringDuty(List<RiskList.DutyUserBean> list, char separator) {

        // Performs the same join as listToString but over duty users, and its result fills the
        // control level view. Example: department names "X", empty, "Y", "X" give "X,Y".
        StringBuilder stringBuilder = new StringBuilder();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            if (DataUtils.isEmpty(list.get(i).getDutySuperviseDepartmentName())
                    || !seen.add(list.get(i).getDutySuperviseDepartmentName())) {
                continue;
            } else {
                stringBuilder.append(list.get(i).getDutySuperviseDepartmentName());
                stringBuilder.append(separator);
            }
        }
        if (stringBuilder.length() == 0) {
            return "";
        }
        // Drops the separator left after the last joined name.
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * Holds the row's text views, looked up once per inflated row, so a rebind only sets text and
     * colours.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mPosition;
        private TextView mTaskNumber;//编号
        private TextView mEssentialFactor;//危险源/要素
        private TextView mRiskDepartment;//识别部门
        private TextView mRiskLevel;//风险等级
        private TextView mControlLevel;//管控层级
        private TextView mRiskAreaTip;//风险区域
        private TextView mRiskFactor;//危险因素
        private TextView mRiskArea;//风险区域和岗位
        private TextView mListTag;//清单标签
        private TextView mRegulatoryDepartment;//主管部门
        private TextView mSupervisorUser;//监管人员
        private TextView mStatus;
        private TextView mRiskName;//风险名称
        private TextView mCheckMode;//风险部位
        private TextView mHazardSource;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mPosition = (TextView) mItemView.findViewById(R.id.risk_task_position);
            mTaskNumber = (TextView) mItemView.findViewById(R.id.risk_task_number);
            mEssentialFactor = (TextView) mItemView.findViewById(R.id.risk_essential_factor);
            mRiskDepartment = (TextView) mItemView.findViewById(R.id.risk_list_department);
            mRiskLevel = (TextView) mItemView.findViewById(R.id.risk_level);
            mControlLevel = (TextView) mItemView.findViewById(R.id.Control_level);
            mRiskAreaTip = (TextView) mItemView.findViewById(R.id.risk_area_tip);
            mRiskFactor = (TextView) mItemView.findViewById(R.id.risk_list_factor);
            mRiskArea = (TextView) mItemView.findViewById(R.id.risk_area);
            mRegulatoryDepartment = (TextView) mItemView.findViewById(R.id.Regulatory_department);
            mListTag = (TextView) mItemView.findViewById(R.id.list_tag);
            mSupervisorUser = (TextView) mItemView.findViewById(R.id.Supervisor_user);
            mStatus = (TextView) mItemView.findViewById(R.id.risk_state);
            mRiskName = (TextView) mItemView.findViewById(R.id.risk_name);
            mCheckMode = (TextView) mItemView.findViewById(R.id.check_mode);
            mHazardSource = (TextView) mItemView.findViewById(R.id.hazard_source);

        }

        /**
         * Runs on every bind, including for recycled rows, so each field is set or cleared here to
         * overwrite what the previous entry left.
         */
        public void build(int position, RiskList data) {
            // A new listener is set on each bind and captures this bind's position and entry, so a
            // reused row reports the item it now shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, data);
                    }
                }
            });
            // Shows a 1-based row number, so position 0 displays 1.
            mPosition.setText(String.valueOf(position + 1));
            if (!DataUtils.isEmpty(data.getRiskPointNumber())) {
                mTaskNumber.setText(data.getRiskPointNumber());
            } else {
                mTaskNumber.setText("");
            }
            if (!DataUtils.isEmpty(data.getRiskPart())) {
                mCheckMode.setText(data.getRiskPart());
            } else {
                mCheckMode.setText("");
            }
            // Status codes 0, 1 and 2 each set a label, a text colour and a background. Codes 0
            // and 2 share the same colour and background and differ only in the label. Any other
            // code leaves the view unchanged.
            switch (data.getStatus()) {
                case 0:
                    mStatus.setText("待审核");
                    mStatus.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mStatus.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                case 1:
                    mStatus.setText("已审核");
                    mStatus.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                    mStatus.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
                case 2:
                    mStatus.setText("已作废");
                    mStatus.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mStatus.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                default:
                    break;
            }

            // Hazard source, point name, identifying department and description all follow the
            // same rule: non-empty text is shown, and empty text clears the view.
            if (!DataUtils.isEmpty(data.getSourceOfDangerName())) {
                mHazardSource.setText(data.getSourceOfDangerName());
            } else {
                mHazardSource.setText("");
            }
            // The point type string becomes an int through DataUtils.paseInt. Codes 0 to 4 each
            // pick a category prefix that is joined to the subtype name with a slash, so type "1"
            // with subtype S shows 作业活动/S. Other codes leave the text unchanged.
            switch (DataUtils.paseInt(data.getRiskPointType())) {
                case 0:
                    mEssentialFactor.setText("设施设备/" + data.getRiskPointSubtypeName());
                    break;
                case 1:
                    mEssentialFactor.setText("作业活动/" + data.getRiskPointSubtypeName());
                    break;
                case 2:
                    mEssentialFactor.setText("作业场所/" + data.getRiskPointSubtypeName());
                    break;
                case 3:
                    mEssentialFactor.setText("工艺节点/" + data.getRiskPointSubtypeName());
                    break;
                case 4:
                    mEssentialFactor.setText("工作岗位/" + data.getRiskPointSubtypeName());
                    break;
                default:
                    break;
            }

            if (!DataUtils.isEmpty(data.getRiskPointName())) {
                mRiskName.setText(data.getRiskPointName());
            } else {
                mRiskName.setText("");
            }
            if (!DataUtils.isEmpty(data.getIdentifyDepartmentName())) {
                mRiskDepartment.setText(data.getIdentifyDepartmentName());
            } else {
                mRiskDepartment.setText("");
            }
            // The grade text is shown as it is and also picks the colour by exact string match
            // against three grade names. Any other non-empty grade, including one with extra
            // spaces, is coloured red.
            if (!DataUtils.isEmpty(data.getSourceOfDangerGrade())) {
                mRiskLevel.setText(data.getSourceOfDangerGrade());
                if (data.getSourceOfDangerGrade().equals("低风险")) {
                    mRiskLevel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else if (data.getSourceOfDangerGrade().equals("一般风险")) {
                    mRiskLevel.setTextColor(ContextCompat.getColor(mContext, R.color.aq_yellow));
                } else if (data.getSourceOfDangerGrade().equals("较大风险")) {
                    mRiskLevel.setTextColor(ContextCompat.getColor(mContext, R.color.aq_orange));
                } else {
                    mRiskLevel.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            } else {
                mRiskLevel.setText("");
            }
            // The control level is written only when the duty user list is non-empty; otherwise
            // the view is cleared.
            if (!DataUtils.isEmpty(data.getDutyUser())) {
                mControlLevel.setText(listToStringDuty(data.getDutyUser(), ','));
            } else {
                mControlLevel.setText("");
            }
            // Identify way 0 or 1 chooses the label beside the risk area. Other values keep the
            // label as it is.
            switch (DataUtils.paseInt(data.getIdentifyWay())) {
                case 0:
                    mRiskAreaTip.setText("风险地点");
                    break;
                case 1:
                    mRiskAreaTip.setText("风险岗位");
                    break;
                default:
                    break;
            }
            // Set as given, with no empty-value branch.
            mRiskArea.setText(data.getRiskLocationOrPostName());
            if (!DataUtils.isEmpty(data.getRiskDescription())) {
                mRiskFactor.setText(data.getRiskDescription());
            } else {
                mRiskFactor.setText("");
            }
            // List sign 0 or 1 picks the list tag label. Other values change nothing.
            switch (data.getListSign()) {
                case 0:
                    mListTag.setText("任务执行");
                    break;
                case 1:
                    mListTag.setText("直接导入");
                    break;
                default:
                    break;
            }
            // Supervising departments are joined with commas by listToString, with duplicates and
            // empty names dropped. An empty list clears the view.
            if (!DataUtils.isEmpty(data.getSuperviseUser())) {
                mSupervisorUser.setText(listToString(data.getSuperviseUser(), ','));
            } else {
                mSupervisorUser.setText("");
            }
        }
    }

    /**
     * Receives the tapped row's 0-based position and the entry bound to it.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, RiskList data);
    }
}
