/*
 * Shows sampling analysis records as a table in a RecyclerView: row 0 is a fixed header, and each
 * later row shows one SamplingAnalysisBean from the list given to the constructor. getItemCount
 * adds one row for the header, and onBindViewHolder shifts positions down by one to index the
 * list. RecyclerViewHolder.build then writes either the header captions or the data cells into the
 * same layout.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;

import java.util.List;

public class LimitSpaceSamplingRiskAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<LimitSpaceDetailBen.SamplingAnalysisBean> mList;

    public LimitSpaceSamplingRiskAnalysisAdapter(Context context, List<LimitSpaceDetailBen.SamplingAnalysisBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; a null list still gives 1, so the header alone is shown.
        // Example: three records give a count of 4.
        return mList != null ? 1 + mList.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_space_riskanalysis, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        if (position == 0) {
            // 表头行不使用数据
            recyclerViewHolder.build(position, null);
        } else {
            // Subtracting one skips the header, so position 1 reads the list's first record and
            // position 3 reads the third.
            recyclerViewHolder.build(position, mList.get(position - 1));
        }
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mSerialNumber;
        private TextView mToxicAndHarmfulGas;
        private TextView mCombustibleGasContent;
        private TextView mOxygenContent;
        private TextView mSamplingTime;
        private TextView mAnalyst;
        private LinearLayout mSamplingItem;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mSerialNumber = itemView.findViewById(R.id.serialNumber);
            mToxicAndHarmfulGas = itemView.findViewById(R.id.toxicAndHarmfulGas);
            mCombustibleGasContent = itemView.findViewById(R.id.combustibleGasContent);
            mOxygenContent = itemView.findViewById(R.id.oxygenContent);
            mSamplingTime = itemView.findViewById(R.id.samplingTime);
            mAnalyst = itemView.findViewById(R.id.analyst);
            mSamplingItem = itemView.findViewById(R.id.sampling_item);
        }

        /**
         * The header row passes null as the bean, and only the position 0 branch runs with that
         * null.
         */
        public void build(int position, LimitSpaceDetailBen.SamplingAnalysisBean samplingAnalysisBean) {
            if (position == 0) {
                mSamplingItem.setBackgroundResource(R.color.color_CCE8FF);
                mSerialNumber.setText("序号");
                mToxicAndHarmfulGas.setText("有毒有害物质含量");
                mCombustibleGasContent.setText("可燃气\n含量");
                mOxygenContent.setText("含氧量");
                mSamplingTime.setText("取样时间");
                mAnalyst.setText("分析人");
            } else {
                // Data rows alternate backgrounds: even positions get color_E9F5FF and odd ones
                // white, so the first record (position 1) is white.
                if (position % 2 == 0) {
                    mSamplingItem.setBackgroundResource(R.color.color_E9F5FF);
                } else {
                    mSamplingItem.setBackgroundResource(R.color.white);
                }
                // The serial number is the adapter position itself, which numbers the records from
                // 1 because the header takes position 0.
                mSerialNumber.setText(position + "");
                // A % sign is appended to each gas reading exactly as the bean returns it.
                mToxicAndHarmfulGas.setText(samplingAnalysisBean.getHarmfulContent() + "%");
                mCombustibleGasContent.setText(samplingAnalysisBean.getCombustibleGasContent() + "%");
                mOxygenContent.setText(samplingAnalysisBean.getOxygenContent() + "%");
                mSamplingTime.setText(samplingAnalysisBean.getSamplingDate());
                mAnalyst.setText(samplingAnalysisBean.getAnalystName());
            }
        }
    }
}
