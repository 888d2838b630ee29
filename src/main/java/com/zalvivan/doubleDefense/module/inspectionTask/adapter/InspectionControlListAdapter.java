/*
 * Lists the duty users of a danger source, each row showing a supervising department name as its
 * title and a supervising user name beneath it. The list is given once to the constructor and read
 * by reference, with no setter. Any change has to be made to that same list by the caller and then
 * announced to the adapter.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;

import java.util.List;

/**
 * 管控责任人列表
 */

public class InspectionControlListAdapter extends RecyclerView.Adapter<InspectionControlListAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> mList;

    public InspectionControlListAdapter(Context context, List<InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_risk_control, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitle;
        private TextView mName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitle = mItemView.findViewById(R.id.title);
            mName = mItemView.findViewById(R.id.name);
        }

        /**
         * Both text views are written on every bind, with an empty string whenever
         * DataUtils.isEmpty rejects the value. That way a recycled row never keeps the department
         * or name of the user it showed before.
         */
        public void build(final int position, final InspectionTaskDetailItemBean.SourceOfDangerBean.DutyUserBean dutyUserBean) {
            if (!DataUtils.isEmpty(dutyUserBean.getDutySuperviseDepartmentName())) {
                mTitle.setText(dutyUserBean.getDutySuperviseDepartmentName());
            } else {
                mTitle.setText("");
            }
            if (!DataUtils.isEmpty(dutyUserBean.getDutySuperviseUserName())) {
                mName.setText(dutyUserBean.getDutySuperviseUserName());
            } else {
                mName.setText("");
            }

        }
    }
}
