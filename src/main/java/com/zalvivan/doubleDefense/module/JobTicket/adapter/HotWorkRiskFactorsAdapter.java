/*
 * Shows a read-only list of each bean's hazard and safety measures with a tappable approval-status
 * label. The adapter remembers a single status string and a single position: addApprovalStatus
 * stores both and rebinds that row, which then shows the string, while rows rebound afterwards at
 * any other position show the default prompt. Tapping a label hands the label view, position and
 * bean to the listener, which can then call addApprovalStatus. For example,
 * addApprovalStatus(1,"X") followed by addApprovalStatus(3,"Y") makes row 3 show Y. Row 1 keeps X
 * only until it is next bound, when it reverts to the prompt.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;

import java.util.List;

/**
 * @ClassName HotWorkRiskFactorsAdapter
 */
public class HotWorkRiskFactorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RiskFactorsRecordBean> mList;
    private OnItemChildrenClickListener mOnItemClickListener;
    /**
     * Starts as the default prompt, the same text unselected rows show.
     */
    private String mApprovalStatusStr = "请选择";
    /**
     * Defaults to 0, but row 0 still shows the prompt at first because mApprovalStatusStr starts
     * as that same text.
     */
    private int mPosition;

    public HotWorkRiskFactorsAdapter(Context context, List<RiskFactorsRecordBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only one row's label is tracked; a new call replaces the previous position and string
     * without rebinding the old row.
     */
    public void addApprovalStatus(int position, String approvalStatus) {
        mApprovalStatusStr = approvalStatus;
        mPosition = position;
        notifyItemChanged(mPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotwork_riskfactors, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder itemHolder = (RecyclerViewHolder) holder;
        RiskFactorsRecordBean bean = mList.get(position);
        itemHolder.build(position, bean);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView mRiskFactors, mSafetyMeasures, mApprovalStatus;
        private View mItemView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mRiskFactors = itemView.findViewById(R.id.riskFactors);
            mSafetyMeasures = itemView.findViewById(R.id.safetyMeasures);
            mApprovalStatus = itemView.findViewById(R.id.approvalStatus);
        }

        public void build(final int position, final RiskFactorsRecordBean bean) {
            mRiskFactors.setText(bean.getHazardIdentification());
            mSafetyMeasures.setText(bean.getSafeOperationMeasures());
            // The tag is set to the position and read straight back, so the test below is
            // effectively position == mPosition.
            mApprovalStatus.setTag(position);
            if ((int) (mApprovalStatus.getTag()) == mPosition) {
                mApprovalStatus.setText(mApprovalStatusStr);
            } else {
                mApprovalStatus.setText("请选择");
            }
            mApprovalStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The label view itself is passed so the listener can act on it directly.
                        mOnItemClickListener.onItemClick(mApprovalStatus, position, bean);
                    }
                }
            });
        }
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(TextView tv, int position, RiskFactorsRecordBean item);
    }
}
