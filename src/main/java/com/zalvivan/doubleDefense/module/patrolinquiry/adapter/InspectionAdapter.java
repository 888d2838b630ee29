/*
 * Shows a list of Inspection records in a RecyclerView, one row per entry of the base adapter's
 * mList. onCreateViewHolder inflates the row layout, and onBindViewHolder hands the item and its
 * position to the holder's build method. build fills the text, sets the timeline connector lines
 * and the result badge, and installs a click handler. Clicks go to an optional OnItemClickListener
 * set by the caller; when none is set, a tap does nothing.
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
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.Inspection;

public class InspectionAdapter extends BaseRecyclerAdapter<Inspection, InspectionAdapter.PatrolInquiryViewHolder> {

    /**
     * Callback for row taps; it receives the bound position and the Inspection object shown in
     * that row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Inspection item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private Context mContext;

    public InspectionAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_app_shift_inspection, parent, false);
        return new PatrolInquiryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    /**
     * An inner, non-static class, so build can read the adapter's mList and mOnItemClickListener.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView, mStateView,mLineView,mLineViewOne;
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

        public void build(final int position, final Inspection inspection) {
            // A new listener is set on each bind. It captures the position and item as they were
            // at bind time, and it checks the listener field only when the tap happens.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, inspection);
                    }
                }
            });
            // mLineViewOne is hidden on the first row and mLineView on the last row, so a
            // single-item list hides both. Example: with 3 items, row 1 shows both lines.
            if (position==0){
                mLineViewOne.setVisibility(View.INVISIBLE);
            }else {
                mLineViewOne.setVisibility(View.VISIBLE);
            }
            if (position == mList.size()-1){
                mLineView.setVisibility(View.INVISIBLE);
            }else {
                mLineView.setVisibility(View.VISIBLE);
            }
            // Each text field falls back to an empty string on null, so a recycled holder never
            // keeps the previous row's text.
            if (inspection.getPollingUserName() != null) {
                mInspectionName.setText(inspection.getPollingUserName());
            } else {
                mInspectionName.setText("");
            }
            if (inspection.getPollingTime() != null) {
                mInspectionTime.setText(inspection.getPollingTime());
            } else {
                mInspectionTime.setText("");
            }

            if (inspection.getPollingListNo() != null) {
                mInspectionNumber.setText(inspection.getPollingListNo());
            } else {
                mInspectionNumber.setText("");
            }

            // The badge is reset before the switch. A null result, or one outside 0 and 1, then
            // leaves it blank instead of showing a recycled row's style.
            mStateView.setBackground(null);
            mStateLayout.setBackground(null);
            mInspectionStateView.setText("");
            if (inspection.getPollingResult() != null) {
                // The result string is parsed to an int. 0 shows the abnormal style and 1 the
                // normal style. Any other value leaves the badge cleared.
                int state = DataUtils.paseInt(inspection.getPollingResult());
                switch (state){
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
                }
            }
        }
    }


}
