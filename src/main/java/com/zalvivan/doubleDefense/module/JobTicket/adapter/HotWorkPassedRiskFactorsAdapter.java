/*
 * Shows read-only risk-factor records, one row each with the hazard text and the safe-operation
 * measures text. Rows carry no number and no listeners; the position passed to build is not used.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;

import java.util.List;

public class HotWorkPassedRiskFactorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RiskFactorsRecordBean> mList;
    private Context mContext;

    public HotWorkPassedRiskFactorsAdapter(Context context, List<RiskFactorsRecordBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotwork_passed_riskfactors, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder instances.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        RiskFactorsRecordBean riskFactorsRecordBean = mList.get(position);
        recyclerViewHolder.build(position, riskFactorsRecordBean);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView mRiskFactors;
        private TextView mSafetyMeasures;
        private View mItemView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRiskFactors = itemView.findViewById(R.id.riskFactors);
            mSafetyMeasures = itemView.findViewById(R.id.safetyMeasures);
        }

        public void build(final int position, RiskFactorsRecordBean riskFactorsRecordBean) {
            // A null value leaves the TextView empty, since TextView.setText treats null as empty
            // text.
            mRiskFactors.setText(riskFactorsRecordBean.getHazardIdentification());
            mSafetyMeasures.setText(riskFactorsRecordBean.getSafeOperationMeasures());

        }
    }
}
