/*
 * Shows read-only safety-measure records, one row each with a numbered label and the measure text.
 * HotWorkPassedRiskAnalysisAdapter uses it for the nested list inside each risk-analysis row.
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
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;

import java.util.List;

public class HotWorkRiskAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> mList;
    private Context mContext;

    public HotWorkRiskAnalysisAdapter(Context context, List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotwork_riskanalysis, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder instances.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = mList.get(position);
        recyclerViewHolder.build(position, securityMeasuresRecordBean);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mSecurityMeasures;
        private TextView mSafetyMeasures;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mSafetyMeasures = itemView.findViewById(R.id.safetyMeasures);
            mSecurityMeasures = itemView.findViewById(R.id.securityMeasures);
        }

        public void build(final int position, RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean) {
            // Numbering restarts within each nested list: position 0 shows "安全措施1", position 3
            // shows "安全措施4".
            mSafetyMeasures.setText("安全措施" + (position+1));
            // The label and the text go to separate views, so the number stays visible when the
            // text is empty.
            mSecurityMeasures.setText(securityMeasuresRecordBean.getSafetyMeasures());
        }
    }
}
