/*
 * Lists patrol tasks, one card per task with its sheet name, requirements, inspector and start and
 * end times. Items come from the base adapter's list. Each bind copies the bean's fields into the
 * card and reattaches a click handler. A caller that sets a listener through
 * setOnItemChildrenClickListener receives the tapped position and task; with no listener set, taps
 * do nothing.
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
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskBean;

/**
 * 安全检查 --巡检任务
 */
public class InspectionTaskListAdapter extends BaseRecyclerAdapter<InspectionTaskBean, InspectionTaskListAdapter.ItemViewHolder> {
    private Context context;

    public InspectionTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the task-card layout without attaching it to the parent, leaving
        // RecyclerView to add it.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_inspection_task_list, parent, false));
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
         * Despite its name, this fires for taps on the whole row, not on child views.
         */
        void onItemClick(int position, InspectionTaskBean inspectionTaskBean);
    }

    /**
     * 点击事件
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    /**
     * The stored listener is read at tap time rather than bind time, so a listener set after rows
     * are shown still receives taps.
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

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

        public void build(final int position, final InspectionTaskBean inspectionTaskBean) {
            mInspectionTaskName.setText(inspectionTaskBean.getInspectionSheetName());
            mInspectionRequirements.setText(inspectionTaskBean.getInspectionRequirements());
            mInspector.setText(inspectionTaskBean.getInspectionUserName());
            // Start and end times are shown as the bean's strings, with no formatting applied.
            mInspectionStartDate.setText(inspectionTaskBean.getStartTime());
            mInspectionEndDate.setText(inspectionTaskBean.getEndTime());
            // Uses RecyclerView's own itemView, the same view stored in mItemView. A fresh
            // listener on each bind keeps the reported position and bean in step with the row's
            // latest binding.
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
