/*
 * Binds each ApprovalRecord from the supplied list into a single TextView per row, showing one of
 * the record's two text fields. The list is held by reference, so the row count and content follow
 * that list.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApprovalRecord;

import java.util.List;

public class ApprovalRecordAdapter extends RecyclerView.Adapter<ApprovalRecordAdapter.ItemViewHolder> {

    private static final String KEY ="true";

    private Context mContext;

    private List<ApprovalRecord> mDataList;

    public ApprovalRecordAdapter(Context context, List<ApprovalRecord> list) {
        mContext = context;
        mDataList = list;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_roval_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.build(position,mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The one TextView per row that receives whichever text build selects.
         */
        private TextView mOpinion ;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mOpinion = itemView.findViewById(R.id.content);
        }

        /**
         * The approval opinion is set after the first-trial text, so it wins when both are
         * non-empty. When both are empty, the view is left blank.
         */
        public void build(int position, ApprovalRecord approvalRecord) {
            // Clearing first matters because row views are recycled; without it a record with no
            // text would show the previous record's text.
            mOpinion.setText("");

            if (!DataUtils.isEmpty(approvalRecord.getFirstTrial())) {
                mOpinion.setText(approvalRecord.getFirstTrial());
            }

            if(!DataUtils.isEmpty(approvalRecord.getApprovalUserOpinion())) {
                mOpinion.setText(approvalRecord.getApprovalUserOpinion());
            }

        }
    }
}
