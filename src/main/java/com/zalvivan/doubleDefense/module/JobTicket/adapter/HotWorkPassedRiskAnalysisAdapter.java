/*
 * Shows read-only risk-analysis records, one row each with a numbered heading, the record's
 * other-measures text and a nested vertical list of its safety-measure records. The nested list is
 * drawn by HotWorkRiskAnalysisAdapter, which gets a new instance on every bind.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;

import java.util.List;

public class HotWorkPassedRiskAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RiskAnalysisRecordBean> mList;
    private Context mContext;

    public HotWorkPassedRiskAnalysisAdapter(Context context, List<RiskAnalysisRecordBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotwork_passed_riskanalysis, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder
        // instances.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        RiskAnalysisRecordBean riskAnalysisRecordBean = mList.get(position);
        recyclerViewHolder.build(position, riskAnalysisRecordBean);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mRiskAnalysis;//风险分析名称
        private TextView mOtherMeasures;//其他措施
        private RecyclerView mListOfSafetyMeasures;//安全措施记录数组

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRiskAnalysis = itemView.findViewById(R.id.riskAnalysis);
            mListOfSafetyMeasures = itemView.findViewById(R.id.listOfSafetyMeasures);
            mOtherMeasures = itemView.findViewById(R.id.otherMeasures);
        }

        public void build(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
            // Example: position 1 with analysis "X" shows "风险分析2：X"; a null analysis is joined as
            // the text "null" by string concatenation.
            mRiskAnalysis.setText("风险分析" + (position + 1) + "：" + riskAnalysisRecordBean.getRiskAnalysis());
            mOtherMeasures.setText(riskAnalysisRecordBean.getOtherMeasures());
            // A new layout manager and adapter are set on every bind, so a recycled row's nested
            // list is replaced wholesale rather than updated.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            mListOfSafetyMeasures.setLayoutManager(manager);
            // The record's measures list is handed over as is; a null list shows no nested rows
            // because the nested adapter counts it as zero.
            HotWorkRiskAnalysisAdapter adapter = new HotWorkRiskAnalysisAdapter(mContext, riskAnalysisRecordBean.getSecurityMeasuresRecord());
            mListOfSafetyMeasures.setAdapter(adapter);
        }
    }
}
