/*
 * Lists completed patrol records, one card per record with sheet name, requirements, inspector,
 * completion time and a result label. It reuses the task card's view IDs: the view named for the
 * start date holds the completion time, and the one named for the end date holds the result. Each
 * bind fills the card from the bean. It also reattaches a click handler that passes the position
 * and record to the listener from setOnItemChildrenClickListener.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskRecordBean;

/**
 * 安全检查 -- 巡检记录单
 */
public class InspectionTaskRecordListAdapter extends BaseRecyclerAdapter<InspectionTaskRecordBean, InspectionTaskRecordListAdapter.ItemViewHolder> {
    private Context context;

    public InspectionTaskRecordListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_inspection_task_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * 点击事件
     */
    public interface OnItemChildrenClickListener {
        /**
         * Fires for a tap anywhere on the row.
         */
        void onItemClick(int position, InspectionTaskRecordBean inspectionTaskBean);
    }

    /**
     * 点击事件
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Inner class so rows can reach the adapter's context and click listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mInspectionTaskName;
        private TextView mInspectionRequirements;
        private TextView mInspector;
        private TextView mInspectionStartDate;
        private TextView mInspectionEndDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mInspectionTaskName = (TextView) this.mItemView.findViewById(R.id.inspectionTaskName);
            mInspectionRequirements = (TextView) this.mItemView.findViewById(R.id.inspectionRequirements);
            mInspector = (TextView) this.mItemView.findViewById(R.id.inspector);
            mInspectionStartDate = (TextView) this.mItemView.findViewById(R.id.inspectionStartDate);
            mInspectionEndDate = (TextView) this.mItemView.findViewById(R.id.inspectionEndDate);
        }

        public void build(final int position, final InspectionTaskRecordBean inspectionTaskBean) {
            mInspectionTaskName.setText(inspectionTaskBean.getInspectionSheetName());
            mInspectionRequirements.setText(inspectionTaskBean.getInspectionRequirements());
            // The inspector name comes from the task-user field, unlike the inspection-user field
            // used by the task list.
            mInspector.setText(inspectionTaskBean.getInspectionTaskUserName());
            mInspectionStartDate.setText(inspectionTaskBean.getCompleteTime());
            // A result equal to "1" reads as normal (正常) in dark text; any other string, including
            // an empty one, reads as abnormal (异常) in color_ffff7070. Both branches set the text
            // colour, because a recycled row would otherwise keep the previous record's colour.
            if (inspectionTaskBean.getResult().equalsIgnoreCase("1")) {
                mInspectionEndDate.setText("正常");
                mInspectionEndDate.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                mInspectionEndDate.setText("异常");
                mInspectionEndDate.setTextColor(mContext.getResources().getColor(R.color.color_ffff7070));
            }
            // Rebound on each bind. The listener field is read when the row is tapped, so rows
            // pick up a listener set later and ignore taps while none is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(position, inspectionTaskBean);
                }
            });
        }
    }

}
