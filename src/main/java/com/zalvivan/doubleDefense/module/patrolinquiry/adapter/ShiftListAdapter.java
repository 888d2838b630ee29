/*
 * Shows shift-turnover records (ShfitOver) as RecyclerView timeline rows with the turnover user,
 * time, reviewer and a pass badge. onBindViewHolder hands each item and its position to the
 * holder's build. build sets click handling, the connector lines, the three text fields and the
 * badge style. The badge is reset through clearState only when the pass value is null or parses to
 * neither 0 nor 1. Taps reach an optional OnItemClickListener with the bound position and item.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.ShfitOver;

public class ShiftListAdapter extends BaseRecyclerAdapter<ShfitOver, ShiftListAdapter.PatrolInquiryViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, ShfitOver item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private Context mContext;

    public ShiftListAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params; attachToRoot is false because RecyclerView
        // attaches the row.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_app_shift_over, parent, false);
        return new PatrolInquiryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    /**
     * An inner class, so build can read mList.size() for the last-row check and use the adapter's
     * click listener.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView, mStateView, mLineView, mLineViewOne;
        private RegularFontTextView mInspectionTime, mInspectionName, mInspectionNumber, mInspectionStateView;
        private LinearLayout mStateLayout;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mStateView = mItemView.findViewById(R.id.icon);
            mInspectionTime = mItemView.findViewById(R.id.inspection_time);
            mInspectionName = mItemView.findViewById(R.id.inspection_name);
            mInspectionNumber = mItemView.findViewById(R.id.inspection_number);
            mInspectionStateView = mItemView.findViewById(R.id.inspection_state_view);
            mStateLayout = mItemView.findViewById(R.id.inspection_state_layout);
            mLineView = itemView.findViewById(R.id.line);
            mLineViewOne = itemView.findViewById(R.id.line_one);
        }

        public void build(final int position, final ShfitOver shfitOver) {
            // Installed on every bind, capturing the position and item current at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, shfitOver);
                    }
                }
            });
            // mLineView is hidden on the last row and mLineViewOne on the first, so a single item
            // hides both. With four items, rows 1 and 2 show both lines.
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
            } else {
                mLineViewOne.setVisibility(View.VISIBLE);
            }
            // Null text falls back to an empty string, so a recycled holder doesn't keep the
            // previous record's text.
            if (shfitOver.getShiftTurnoverUserName() != null) {
                mInspectionName.setText(shfitOver.getShiftTurnoverUserName());
            } else {
                mInspectionName.setText("");
            }
            if (shfitOver.getShiftTurnoverTime() != null) {
                mInspectionTime.setText(shfitOver.getShiftTurnoverTime());
            } else {
                mInspectionTime.setText("");
            }

            // The reviewer's name is shown in the view held as mInspectionNumber.
            if (shfitOver.getReviewUserName() != null) {
                mInspectionNumber.setText(shfitOver.getReviewUserName());
            } else {
                mInspectionNumber.setText("");
            }
            if (shfitOver.getPass() != null) {
                // The pass value is parsed to an int. 0 shows the abnormal style and 1 the normal
                // style. Any other value clears the badge.
                int state = DataUtils.paseInt(shfitOver.getPass());
                switch (state) {
                    case 0:
                        mStateView.setBackgroundResource(R.drawable.ic_shape_patrol_shfit_circular);
                        mStateLayout.setBackgroundResource(R.drawable.ic_shape_patrol_shfit);
                        mInspectionStateView.setText("异常");
                        break;
                    case 1:
                        mStateView.setBackgroundResource(R.drawable.ic_shape_patrol_inspection_circular);
                        mStateLayout.setBackgroundResource(R.drawable.ic_shape_patrol_inspection);
                        mInspectionStateView.setText("正常");
                        break;
                    default:
                        clearState();
                        break;
                }
            } else {
                // A null pass value also clears the badge, so every path through build sets the
                // badge one way or the other.
                clearState();
            }
        }

        /**
         * Resets both backgrounds and the label. It is called from the default case and from the
         * null branch, so a reused holder never keeps an earlier badge.
         */
        private void clearState() {
            mStateView.setBackground(null);
            mStateLayout.setBackground(null);
            mInspectionStateView.setText("");
        }
    }


}
