/*
 * Binds a list of ShiftOverReject.Remark entries to rows inflated from item_app_shift_over_reject,
 * each showing a rejection time, a rejection opinion and a row number. The holder's build method
 * reads the adapter's mList for the current item and for its size. The size decides whether the
 * divider shows and how row numbers are counted and padded. A click listener can be stored through
 * setOnItemClickListener.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.shiftoverreject.bean.ShiftOverReject;

public class ShiftOverRejectAdapter extends BaseRecyclerAdapter<ShiftOverReject.Remark, ShiftOverRejectAdapter.PatrolInquiryViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept for inflating rows in onCreateViewHolder.
     */
    private Context mContext;


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ShiftOverRejectAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the row's layout params resolve,
        // while RecyclerView adds the view itself.
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_shift_over_reject,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder patrolInquiryViewHolder, final int position) {
        // The position is passed along because build also needs it for the divider and the row
        // number.
        patrolInquiryViewHolder.build(position, mList.get(position));
    }

    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {
        //主目录
        private View mItemView;

        private RegularFontTextView mRejectTime;
        private MediumFontTextView mRejectRemark;
        private TextView mPositionView;
        private View mLineView;
        private View mLineViewOne;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRejectTime = mItemView.findViewById(R.id.reject_time);
            mRejectRemark =  mItemView.findViewById(R.id.reject_opinion);
            mPositionView = mItemView.findViewById(R.id.reject_position);
            mLineView = itemView.findViewById(R.id.line);
            mLineViewOne = itemView.findViewById(R.id.line_one);
        }

        /**
         * Fills one row from remark at position; mList must already hold that entry, because its
         * size drives the choices below.
         */
        public void build(int position, ShiftOverReject.Remark remark) {
            // The last row hides its divider line and every other row shows it; both branches set
            // the visibility because holders are reused for other positions.
            if (position == mList.size() - 1){
                mLineView.setVisibility(View.INVISIBLE);
            }else {
                mLineView.setVisibility(View.VISIBLE);
            }
            // Text fields are written only when the value is non-null; otherwise the view keeps
            // whatever text it had.
            if (remark.getRemark() != null){
                mRejectRemark.setText(remark.getRemark());
            }
            if (remark.getCreateTime() != null){
                // The time is followed by a fixed suffix, so a createTime value T shows as "T
                // 驳回意见".
                mRejectTime.setText(remark.getCreateTime() + " 驳回意见");
            }
            // Rows are numbered downward, so the first row gets the highest number. With 5 rows,
            // position 0 shows "05" and position 4 shows "01". Up to 9 rows the number is
            // zero-padded; with 12 rows, position 0 shows "12".
            if (mList.size() > 1){
                if (mList.size() >=10){
                    mPositionView.setText(String.valueOf(mList.size() - position));
                }else {
                    mPositionView.setText("0" + String.valueOf(mList.size() - position));
                }
            }else {
                // With a single row, position 0 shows "01".
                mPositionView.setText("0" + String.valueOf(position+1));
            }
        }
    }
}
