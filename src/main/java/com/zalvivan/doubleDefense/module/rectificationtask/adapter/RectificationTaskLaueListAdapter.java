/*
 * Binds HiddenExamine items from the inherited list into hazard rows. Each row shows the number,
 * report time, location, risk area, out-of-control behaviour and description. A state label and an
 * action button are chosen by the task status. Taps go to three callbacks on
 * OnItemChildrenClickListener. A button tap on status 0 or 1 calls onItemClickReport, and a button
 * tap on any other status calls onItemClick. A tap on the row itself calls onItemClickDetails only
 * for status 2. With no listener set, both kinds of tap do nothing.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.adapter;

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

public class RectificationTaskLaueListAdapter extends BaseRecyclerAdapter<HiddenExamine, RectificationTaskLaueListAdapter.ItemViewHolder> {

    /**
     * Optional, and read at click time, so a listener set after binding still receives later taps.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    private Context context;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public RectificationTaskLaueListAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inherited mContext and mList supplied by BaseRecyclerAdapter, not the context
        // field declared here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rectification_task_laue, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {


        private View mItemView;

        //隐患编号
        private TextView mHiddenNumber;
        //隐患状态
        private TextView mHiddenState;
        //上报时间
        private TextView mReoprtTime;
        //隐患地点
        private TextView mHiddenLocation;
        //风险区域
        private TextView mRiskLocation;
        //失控表现
        private TextView mPerformance;
        //隐患描述
        private TextView mHiddenDescribe;

        //派发、执行追踪按钮
        private TextView mHiddenExamineBt;


        public ItemViewHolder(View itemView) {
            super(itemView);

            mItemView = itemView;

            //隐患编号
            this.mHiddenNumber = (TextView) this.mItemView.findViewById(R.id.hidden_number);
            //隐患状态
            this.mHiddenState = (TextView) this.mItemView.findViewById(R.id.hidden_state);
            //上报时间
            this.mReoprtTime = (TextView) this.mItemView.findViewById(R.id.report_time);
            //隐患地点
            this.mHiddenLocation = (TextView) this.mItemView.findViewById(R.id.hidden_location);

            //失控表现
            this.mPerformance = (TextView) this.mItemView.findViewById(R.id.hidden_performance);
            //隐患描述
            this.mHiddenDescribe = (TextView) this.mItemView.findViewById(R.id.hidden_describe);

            //派发、执行追踪按钮
            this.mHiddenExamineBt = (TextView) this.mItemView.findViewById(R.id.hidden_examine_button);

            //风险区域
            this.mRiskLocation = (TextView) this.mItemView.findViewById(R.id.risk_location);
        }

        /**
         * Each text field is cleared when its value is empty. Both click listeners are
         * rebuilt on every bind, so they capture this bind's position and item.
         */
        public void build(final int position, final HiddenExamine hiddenExamine) {


            // Only the number gets a label prefix. The other fields show the raw value or are
            // cleared, so a recycled holder never keeps an earlier hazard's text.
            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleNumber())) {
                mHiddenNumber.setText("隐患编号:" + hiddenExamine.getHiddenTroubleNumber());

            } else {
                mHiddenNumber.setText("");
            }


            if (!DataUtils.isEmpty(hiddenExamine.getReportingTime())) {
                mReoprtTime.setText(hiddenExamine.getReportingTime());
            } else {
                mReoprtTime.setText("");
            }

            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleLocationName())) {
                mHiddenLocation.setText(hiddenExamine.getHiddenTroubleLocationName());
            } else {
                mHiddenLocation.setText("");
            }

            if (!DataUtils.isEmpty(hiddenExamine.getRiskAreaName())) {
                mRiskLocation.setText(hiddenExamine.getRiskAreaName());
            } else {
                mRiskLocation.setText("");
            }

            if (!DataUtils.isEmpty(hiddenExamine.getOutOfControlPerformance())) {
                mPerformance.setText(hiddenExamine.getOutOfControlPerformance());
            } else {
                mPerformance.setText("");
            }

            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleDescribe())) {
                mHiddenDescribe.setText(hiddenExamine.getHiddenTroubleDescribe());
            } else {
                mHiddenDescribe.setText("");
            }

            // 隐患任务状态 0、1：待派发，2：已派发
            switch (hiddenExamine.getHiddenTroubleTaskStatus()) {
                case 0:
                    mHiddenState.setText("待派发");
                    mHiddenExamineBt.setText("派发");
                    // All three cases set the same colour and background, so only the two texts
                    // differ between statuses.
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                // Status 1 shows the same label as status 0 and differs only in the button text.
                case 1:
                    mHiddenState.setText("待派发");
                    mHiddenExamineBt.setText("再次派发");
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                case 2:
                    mHiddenState.setText("已派发");
                    mHiddenExamineBt.setText("执行追踪");
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;

            }
            // The status is read again from the item when the tap happens, so the route follows
            // the item's current status rather than the label drawn at bind time.
            mHiddenExamineBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Example: status 1 goes to onItemClickReport, while status 2 and any
                        // unexpected value such as 5 go to onItemClick.
                        if (hiddenExamine.getHiddenTroubleTaskStatus() == 0 || hiddenExamine.getHiddenTroubleTaskStatus() == 1) {//派发
                            mOnItemClickListener.onItemClickReport(position, hiddenExamine);
                        } else {
                            mOnItemClickListener.onItemClick(position, hiddenExamine);

                        }
                    }
                }
            });
            // A row tap does nothing for statuses other than 2. Pending items can therefore be
            // acted on only through the button.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && hiddenExamine.getHiddenTroubleTaskStatus() == 2) {
                        mOnItemClickListener.onItemClickDetails(position, hiddenExamine);

                    }
                }
            });


        }


    }

    /**
     * The caller implements all three callbacks; which one fires depends on the tap target and the
     * item status, as routed in build.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, HiddenExamine hiddenExamineBean);

        void onItemClickReport(int position, HiddenExamine hiddenExamineBean);

        void onItemClickDetails(int position, HiddenExamine hiddenExamineBean);


    }
}
