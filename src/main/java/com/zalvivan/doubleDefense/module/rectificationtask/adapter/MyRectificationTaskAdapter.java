/*
 * Binds rectification task beans to list rows showing the hazard number, deadline, locations,
 * out-of-control performance and description, plus a status badge picked from the task's numeric
 * status. The row list and context it draws on (mList, mContext) are inherited from
 * BaseRecyclerAdapter. A type fixed at construction decides whether each row's fill-in button
 * shows and what it says. A row click goes to the OnItemChildrenClickListener, which must be set
 * before rows bind, because the click handler is attached only if a listener exists at bind time.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.ToolUtil;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationBean;

/**
 * 我的整改任务Adapter
 */
public class MyRectificationTaskAdapter extends BaseRecyclerAdapter<MyRectificationBean, MyRectificationTaskAdapter.ItemViewHolder> {
    /**
     * Kept from the constructor, but the binding code reads the inherited mContext instead.
     */
    private Context context;
    /**
     * Button mode for every row: 0 shows "整改填报", 1 shows "填报", 2 hides the button, and any other
     * value leaves the button as the layout defines it.
     */
    private int mType;

    public MyRectificationTaskAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.mType = type;
    }

    @Override
    public MyRectificationTaskAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself while layout
        // params still come from the parent.
        return new MyRectificationTaskAdapter.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_rectification_task, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyRectificationTaskAdapter.ItemViewHolder holder, final int position) {
        // Reads the bean straight from the inherited list, so the position must be valid for that
        // list.
        holder.build(position, mList.get(position));
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets text,
     * colours and visibility.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        private TextView mHazardNumber;
        private TextView mRectificationStatus;
        private TextView mReportingTime;
        private TextView mHazardousLocation;
        private TextView mRiskLocation;


        private TextView mOutOfControlPerformance;
        private TextView mDescriptionOfHiddenDangers;

        private Button mFillIn;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.mItemView = itemView;
            mHazardNumber = mItemView.findViewById(R.id.hazardNumber);
            mRectificationStatus = mItemView.findViewById(R.id.rectificationStatus);
            mReportingTime = mItemView.findViewById(R.id.reportingTime);
            mHazardousLocation = mItemView.findViewById(R.id.hazardousLocation);
            mRiskLocation = mItemView.findViewById(R.id.riskLocation);

            mOutOfControlPerformance = mItemView.findViewById(R.id.outOfControlPerformance);
            mDescriptionOfHiddenDangers = mItemView.findViewById(R.id.descriptionOfHiddenDangers);

            mFillIn = mItemView.findViewById(R.id.fillIn);

        }

        /**
         * Fills every text field first, then styles the badge and deadline by status, then sets
         * the button from the adapter type, then wires the click.
         */
        public void build(final int position, final MyRectificationBean myRectificationBean) {
            mHazardNumber.setText("隐患编号：" + myRectificationBean.getHiddenTroubleNumber());
            // The view named for reporting time displays the deadline, and its colour below marks
            // whether that deadline was missed.
            mReportingTime.setText(myRectificationBean.getDeadlineTime());
            mHazardousLocation.setText(myRectificationBean.getHiddenTroubleLocationName());
            mRiskLocation.setText(myRectificationBean.getRiskAreaName());
            mOutOfControlPerformance.setText(myRectificationBean.getOutOfControlPerformance());
            mDescriptionOfHiddenDangers.setText(myRectificationBean.getHiddenTroubleDescribe());
            // Statuses 0 and 4 show "待整改" in orange, and statuses outside 0 to 5 match no branch,
            // so their badge keeps whatever a recycled row last set.
            if (myRectificationBean.getHiddenTroubleTaskStatus() == 0 || myRectificationBean.getHiddenTroubleTaskStatus() == 4) {
                mRectificationStatus.setText("待整改");
                mRectificationStatus.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                mRectificationStatus.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                // Overdue when the current time is past the deadline stamp: a deadline one hour
                // ago gives a positive difference and red text, and a future deadline gives a
                // negative one and dark text.
                if(System.currentTimeMillis() - ToolUtil.dateToStamp(myRectificationBean.getDeadlineTime()) > 0){
                    mReportingTime.setTextColor(mContext.getResources().getColor(R.color.color_FB1E1E));
                }else {
                    mReportingTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            } else if (myRectificationBean.getHiddenTroubleTaskStatus() == 1) {
                mRectificationStatus.setText("被驳回");
                mRectificationStatus.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                mRectificationStatus.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                if(System.currentTimeMillis() - ToolUtil.dateToStamp(myRectificationBean.getDeadlineTime()) > 0){
                    mReportingTime.setTextColor(mContext.getResources().getColor(R.color.color_FB1E1E));
                }else {
                    mReportingTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            } else if (myRectificationBean.getHiddenTroubleTaskStatus() == 2 || myRectificationBean.getHiddenTroubleTaskStatus() == 3 ||
                    myRectificationBean.getHiddenTroubleTaskStatus() == 5) {
                mRectificationStatus.setText("已整改");
                mRectificationStatus.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                mRectificationStatus.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);

                // A task finished after its deadline stays red even once complete, and one
                // finished before it shows dark text.
                if(ToolUtil.dateToStamp(myRectificationBean.getAccomplishTime()) - ToolUtil.dateToStamp(myRectificationBean.getDeadlineTime()) > 0){
                    mReportingTime.setTextColor(mContext.getResources().getColor(R.color.color_FB1E1E));
                }else {
                    mReportingTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }

            if (mType == 0) {
                mFillIn.setVisibility(View.VISIBLE);
                mFillIn.setText("整改填报");
            } else if (mType == 1) {
                mFillIn.setVisibility(View.VISIBLE);
                mFillIn.setText("填报");
            } else if (mType == 2) {
                mFillIn.setVisibility(View.GONE);
            }
            // With no listener at bind time, no click handler is attached, and a listener set
            // later reaches only rows bound after that.
            if (mOnItemClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position and bean captured at bind time, not a position
                        // looked up when the row is clicked.
                        mOnItemClickListener.onItemClick(position, myRectificationBean);
                    }
                });
            }
        }
    }

    /**
     * item点击事件
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    /**
     * Call before the data is shown, since rows that are already bound keep the click handler they
     * got at bind time.
     */
    public void setOnItemChildrenClickListener(final OnItemChildrenClickListener itemClick) {
        this.mOnItemClickListener = itemClick;
    }

    public interface OnItemChildrenClickListener {
        /**
         * Receives the clicked row's bind-time position and its bean.
         */
        void onItemClick(int position, MyRectificationBean item);
    }


}
