/*
 * Shows a patrol sign-in table whose first row is a column header and whose other rows are
 * check-point records. Items come from the base adapter's list, and binding picks header or record
 * styling by position alone. Each record row shows the point order, a signed or not-signed status
 * coloured by state, and the check time, or a dash when that is blank. No click handling is
 * attached.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.ClockRecordBean;

/**
 * 安全检查  巡检签到
 */
public class InspectionSignInRecordListAdapter extends BaseRecyclerAdapter<ClockRecordBean, InspectionSignInRecordListAdapter.ItemViewHolder> {
    private Context context;

    public InspectionSignInRecordListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_inspection_signin_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The bean at position 0 is still fetched, though build ignores it for the header row.
        holder.build(position, mList.get(position));
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mInspectionPoint;
        private TextView mCheckInStatus;
        private TextView mCheckInTime;
        private View mLine;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mInspectionPoint = (TextView) this.mItemView.findViewById(R.id.inspectionPoint);
            mCheckInStatus = (TextView) this.mItemView.findViewById(R.id.checkInStatus);
            mCheckInTime = (TextView) this.mItemView.findViewById(R.id.checkInTime);
            mLine = (View) this.mItemView.findViewById(R.id.line);
        }

        public void build(final int position, final ClockRecordBean clockRecordBean) {
            // Position 0 is always drawn as the header, so the list's first element never shows as
            // a record and records start at index 1. Both branches set the background, divider
            // visibility, all three texts and both text colours. Without that, a row recycled
            // between header and record would keep the wrong styling.
            if (position == 0) {
                mItemView.setBackgroundResource(R.drawable.shape_eff1fd_bg);
                mLine.setVisibility(View.GONE);
                mInspectionPoint.setText("巡检点");
                mCheckInStatus.setText("签到状态");
                mCheckInTime.setText("签到时间");
                mCheckInStatus.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mCheckInTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                mItemView.setBackgroundResource(R.color.white);
                mLine.setVisibility(View.VISIBLE);
                mInspectionPoint.setText(String.valueOf(clockRecordBean.getPointOrder()));
                // State 0 means not signed in (未签到, dark text); any other value counts as signed
                // in (已签到, blue text).
                if (clockRecordBean.getState() == 0) {
                    mCheckInStatus.setText("未签到");
                    mCheckInStatus.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else {
                    mCheckInStatus.setText("已签到");
                    mCheckInStatus.setTextColor(mContext.getResources().getColor(R.color.color_3077F1));
                }
                // An empty check time shows "--" instead of a blank cell.
                mCheckInTime.setText(clockRecordBean.getCheckTime().equalsIgnoreCase("") ? "--" : clockRecordBean.getCheckTime());
                mCheckInTime.setTextColor(mContext.getResources().getColor(R.color.color_B1B0B5));
            }

        }
    }

}
