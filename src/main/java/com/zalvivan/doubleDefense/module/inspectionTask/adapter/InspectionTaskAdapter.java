/*
 * Renders inspection task cards from InspectionBean items held by BaseRecyclerAdapter. Numeric
 * codes for screening way, data source and task status become fixed labels and status colours. The
 * query type passed to the constructor decides, for every row alike, whether the go-to-inspection
 * button is visible. A tap on a whole card is forwarded to OnItemChildrenClickListener with the
 * bound position and bean, but only for rows bound after a listener has been set.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionBean;

/**
 * 排查任务Item
 */

public class InspectionTaskAdapter extends BaseRecyclerAdapter<InspectionBean, InspectionTaskAdapter.ItemViewHolder> {
    private Context context;
    private OnItemChildrenClickListener mOnItemClickListener;
    /**
     * Fixed for the adapter's lifetime; only the value 0 makes the button visible on each row.
     */
    private int mType;//查询类型

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public InspectionTaskAdapter(Context context, int type) {
        super(context);
        this.context = context;
        mType = type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext and mList are not declared in this class; they come from BaseRecyclerAdapter,
        // which receives the context through the constructor.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_inspection_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTypeOfInvestigation;//排查类型：
        private TextView mInvestigationDepartment;//排查部门
        private TextView mInvestigationForm;//排查组织形式:区域	0,岗位	1
        private TextView mDataSources;//数据来源:任务下发	0,定期排查	1,标准排查2
        private TextView mStartingTime;//开始时间
        private TextView mDeadlines;// 	结束时间
        private Button mToTroubleshoot;// 去排查
        private TextView mChecked;//状态 待排查 排查中 已排查
        private TextView mTroubleshootNumber;//排查编号

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTypeOfInvestigation = mItemView.findViewById(R.id.typeOfInvestigation);
            mInvestigationDepartment = mItemView.findViewById(R.id.investigationDepartment);
            mInvestigationForm = mItemView.findViewById(R.id.investigationForm);
            mDataSources = mItemView.findViewById(R.id.dataSources);
            mStartingTime = mItemView.findViewById(R.id.startingTime);
            mDeadlines = mItemView.findViewById(R.id.deadlines);
            mToTroubleshoot = mItemView.findViewById(R.id.toTroubleshoot);
            mChecked = mItemView.findViewById(R.id.checked);
            mTroubleshootNumber = mItemView.findViewById(R.id.troubleshootNumber);
        }

        public void build(final int position, final InspectionBean inspectionBean) {

            // The number is appended to a fixed prefix by string concatenation, so a null number
            // shows the prefix followed by the text null.
            mTroubleshootNumber.setText("排查编号：" + inspectionBean.getHiddenTroubleScreeningNumber());
            mTypeOfInvestigation.setText(inspectionBean.getHiddenTroubleCheckTypeName());
            mInvestigationDepartment.setText(inspectionBean.getScreeningDepartmentName());
            // Only code 0 gets the area label; 1 and every other value get the post label.
            mInvestigationForm.setText(inspectionBean.getHiddenTroubleScreeningWay() == 0 ? "区域" : "岗位");
            // Codes 0 and 1 have their own labels, and any other value, not just 2, falls through
            // to the standard-inspection label.
            if (inspectionBean.getDataSources() == 0) {
                mDataSources.setText("任务下发");
            } else if (inspectionBean.getDataSources() == 1) {
                mDataSources.setText("定期排查");
            } else {
                mDataSources.setText("标准排查");
            }
            mStartingTime.setText(inspectionBean.getStartTime());
            mDeadlines.setText(inspectionBean.getEndTime());

            // Statuses 0 and 1 share the blue text and light-blue background and differ only in
            // wording, while status 2 switches to green. A status outside 0 to 2 sets nothing, so
            // the label keeps whatever the recycled holder showed last.
            if (inspectionBean.getScreeningTaskStatus() == 0) {
                mChecked.setText("待排查");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_008bff));
                mChecked.setBackgroundResource(R.drawable.shape_ffe9f5ff_bg);
            } else if (inspectionBean.getScreeningTaskStatus() == 1) {
                mChecked.setText("排查中");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_008bff));
                mChecked.setBackgroundResource(R.drawable.shape_ffe9f5ff_bg);
            } else if (inspectionBean.getScreeningTaskStatus() == 2) {
                mChecked.setText("已排查");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
            }
            //查询类型为0时显示去排查按钮
            if (mType == 0) {
                mToTroubleshoot.setVisibility(View.VISIBLE);
            } else {
                mToTroubleshoot.setVisibility(View.GONE);
            }
            // The listener is checked at bind time. Rows bound while none is set get no card click
            // handler until they are bound again; position and bean are the values captured at
            // that bind.
            if (mOnItemClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, inspectionBean);

                    }
                });
            }
        }
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(final int position, final InspectionBean inspectionBean);
    }
}
