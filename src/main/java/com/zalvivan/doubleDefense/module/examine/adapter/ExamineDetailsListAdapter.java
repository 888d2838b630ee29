/*
 * Lists approval records for one task, showing approver name, opinion, approval time and a pass or
 * fail label. The list given to the constructor is held by reference and used directly for both
 * the item count and binding. Each record's state string is compared with the fixed value "true"
 * to choose the label and its color.
 */
package com.zalvivan.doubleDefense.module.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

import java.util.List;

public class ExamineDetailsListAdapter extends RecyclerView.Adapter<ExamineDetailsListAdapter.ItemViewHolder> {

    private Context mContext;
    private List<ExamineDetails> mDataList;

    /**
     * The state string that counts as approved. The comparison is exact and case-sensitive.
     */
    private static final String KEY = "true";

    public ExamineDetailsListAdapter(Context context, List<ExamineDetails> dataList) {
        mContext = context;
        // dataList must not be null, because getItemCount calls size() on it.
        mDataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_examine_dialog_list, parent, false));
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
        private MediumFontTextView mName;//姓名
        private RegularFontTextView mOpinion;//意见
        private RegularFontTextView mTime;//时间
        private RegularFontTextView mState;//状态

        public ItemViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.mName);
            mOpinion = view.findViewById(R.id.mOpinion);
            mTime = view.findViewById(R.id.mTime);
            mState = view.findViewById(R.id.mStateText);
        }

        public void build(final int index , final ExamineDetails examineDetails) {
            // Null fields skip setText here, so a recycled row keeps the text from its earlier
            // bind.
            if (examineDetails.getApprovalName() != null) {
                mName.setText(examineDetails.getApprovalName());
            }
            if (examineDetails.getOpinion() != null) {
                mOpinion.setText(examineDetails.getOpinion());
            }
            if (examineDetails.getApprovalTime() != null) {
                mTime.setText(examineDetails.getApprovalTime());
            }
            if (examineDetails.getState() != null) {
                // Example: "true" shows "通过" in color_00c286, while "false", "TRUE" or any other
                // non-null string shows "不通过" in color_examine_type_two. A null state leaves the
                // label as it was.
                if (KEY.equals(examineDetails.getState())) {
                    mState.setText("通过");
                    mState.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c286));
                } else {
                    mState.setText("不通过");
                    mState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_two));
                }
            }
        }
    }
}
