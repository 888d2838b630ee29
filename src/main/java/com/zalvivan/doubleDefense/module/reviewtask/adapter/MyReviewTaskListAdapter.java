/*
 * Shows HiddenExamine items as rows of a RecyclerView list, one ItemViewHolder per inflated
 * item_my_review_task_list view. onBindViewHolder hands each row's position and item to
 * ItemViewHolder.build. build resets the row's views, fills text from the item's non-empty fields
 * and styles a status badge from the task status. Clicks go to one OnItemChildrenClickListener:
 * the review button reports onItemClickReview and the row itself reports onItemClickDetails. The
 * click handlers read the listener field when clicked rather than at bind, so it can be set or
 * replaced at any time.
 */
package com.zalvivan.doubleDefense.module.reviewtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;

public class MyReviewTaskListAdapter extends BaseRecyclerAdapter<HiddenExamine, MyReviewTaskListAdapter.ItemViewHolder> {
    private Context context;

    /**
     * Shared by every row. It is null until setOnItemChildrenClickListener is called, and while it
     * is null, clicks in build do nothing.
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public MyReviewTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the row to parent rather than the
        // inflater.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_review_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * Both callbacks receive the position the row had when it was last bound, together with the
     * bound item.
     */
    public interface OnItemChildrenClickListener{
        void onItemClickReview(int position, HiddenExamine hiddenExamine);
        void onItemClickDetails(int position, HiddenExamine hiddenExamine);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private TextView mHiddenNumber,mHiddenState,mReoprtTime,mHiddenLocation,mRiskLocation,mPerformance,mHiddenDescribe,mHiddenExamineBt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mHiddenNumber = mItemView.findViewById(R.id.hidden_number);
            mHiddenState = mItemView.findViewById(R.id.hidden_state);
            mReoprtTime = mItemView.findViewById(R.id.report_time);
            mHiddenLocation = mItemView.findViewById(R.id.hidden_location);
            mRiskLocation = mItemView.findViewById(R.id.risk_location);
            mPerformance = mItemView.findViewById(R.id.hidden_performance);
            mHiddenDescribe = mItemView.findViewById(R.id.hidden_describe);
            mHiddenExamineBt = mItemView.findViewById(R.id.hidden_examine_button);
        }

        /**
         * Runs on every bind and replaces both click listeners, so each row's handlers point at
         * its current position and item.
         */
        public void build(final int position, final HiddenExamine hiddenExamine){
            // Row views are reused for other items, so the button is hidden first and is shown
            // again only for status 0.
            mHiddenExamineBt.setVisibility(View.GONE);
            mHiddenNumber.setText("");
            mReoprtTime.setText("");
            mHiddenLocation.setText("");
            mRiskLocation.setText("");
            mPerformance.setText("");
            mHiddenDescribe.setText("");
            // Text fields are cleared first; an empty value skips setText and leaves the view blank.
            if(!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleNumber())){
                mHiddenNumber.setText("隐患编号:"+hiddenExamine.getHiddenTroubleNumber());
            }
            if(!DataUtils.isEmpty(hiddenExamine.getDeadlineTime())){
                mReoprtTime.setText(hiddenExamine.getDeadlineTime());
            }
            if(!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleLocationName())){
                mHiddenLocation.setText(hiddenExamine.getHiddenTroubleLocationName());
            }
            if(!DataUtils.isEmpty(hiddenExamine.getRiskAreaName())){
                mRiskLocation.setText(hiddenExamine.getRiskAreaName());
            }
            if(!DataUtils.isEmpty(hiddenExamine.getOutOfControlPerformance())){
                mPerformance.setText(hiddenExamine.getOutOfControlPerformance());
            }
            if(!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleDescribe())){
                mHiddenDescribe.setText(hiddenExamine.getHiddenTroubleDescribe());
            }
            // Status 0 shows the pending label, orange styling and the review button. Statuses 1
            // and 2 share one reviewed label with green styling and keep the button hidden. Any
            // other value matches no case, so the button stays hidden from the reset above.
            int hiddenTroubleTaskStatus = hiddenExamine.getHiddenTroubleTaskStatus();
            switch (hiddenTroubleTaskStatus){
                case 0:
                    mHiddenState.setText("待复查");
                    mHiddenExamineBt.setText("复查审核");
                    mHiddenExamineBt.setVisibility(View.VISIBLE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                case 1:
                    mHiddenState.setText("已复查");
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_00bc70));
                    mHiddenState.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
                case 2:
                    mHiddenState.setText("已复查");
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_00bc70));
                    mHiddenState.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
            }

            // A new listener is set on each bind, replacing the one left from the item this view
            // held before.
            mHiddenExamineBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClickReview(position,hiddenExamine);
                    }
                }
            });

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        // Rows with status 0 open nothing when the row is tapped; they are handled
                        // only through the review button. The status is read at click time from
                        // the item captured at bind, so later changes to that object still count.
                        if(hiddenExamine.getHiddenTroubleTaskStatus() == 0)return;
                        mOnItemClickListener.onItemClickDetails(position,hiddenExamine);
                    }
                }
            });
        }
    }
}
