/*
 * Fills a RecyclerView with HiddenExamine records, one row per record. Each row shows the record's
 * number, deadline time, location, risk area, out-of-control performance, description and
 * responsible user, plus a status badge. The list and the inflation context come from
 * BaseRecyclerAdapter through mList and mContext. Each ItemViewHolder writes every text view on
 * every bind, so recycled rows never keep stale text. Clicks go to one
 * OnItemChildrenClickListener: the opinion button calls onItemClickReview, and a row tap calls
 * onItemClickDetails except for status 0 records.
 */
package com.zalvivan.doubleDefense.module.supervise.adapter;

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

/**
 * ===================================================
 * describe:隐患信息列表
 * ===================================================
 */

public class MySuperviseTaskListAdapter extends BaseRecyclerAdapter<HiddenExamine, MySuperviseTaskListAdapter.ItemViewHolder> {

    private Context context;

    /**
     * The listener is read when a click happens, not when a row is bound, so setting or replacing
     * it after rows are on screen still takes effect for them.
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Null until the setter is called; while it is null, both row taps and button taps do nothing.
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    public MySuperviseTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView adds the view itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_supervise_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // mList belongs to BaseRecyclerAdapter; the holder gets both the position and the record
        // so its click handlers can report them.
        holder.build(position, mList.get(position));
    }

    /**
     * Non-static so it can read mContext and mOnItemClickListener of the enclosing adapter; views
     * are looked up once in the constructor and reused for every later bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenNumber;
        private TextView mHiddenState;
        private TextView mReoprtTime;
        private TextView mHiddenLocation;
        private TextView mRiskLocation;
        private TextView mPerformance;
        private TextView mHiddenDescribe;
        private TextView mHiddenExamineBt;
        private TextView mUserName;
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
            mUserName = mItemView.findViewById(R.id.user_name);
        }

        public void build(final int position, final HiddenExamine hiddenExamine) {
            // The button is hidden first because holders are recycled. Only the status 0 case
            // below shows it again, so a row that last showed a pending record doesn't keep the
            // button.
            mHiddenExamineBt.setVisibility(View.GONE);
            //隐患编号
            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleNumber())) {
                mHiddenNumber.setText("隐患编号:" + hiddenExamine.getHiddenTroubleNumber());
            } else {
                mHiddenNumber.setText("");
            }
            //上报时间
            if (!DataUtils.isEmpty(hiddenExamine.getDeadlineTime())) {
                // The report time view is filled from the deadline time field.
                mReoprtTime.setText(hiddenExamine.getDeadlineTime());
            } else {
                mReoprtTime.setText("");
            }
            //隐患地点
            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleLocationName())) {
                mHiddenLocation.setText(hiddenExamine.getHiddenTroubleLocationName());
            } else {
                mHiddenLocation.setText("");
            }
            //风险区域
            if (!DataUtils.isEmpty(hiddenExamine.getRiskAreaName())) {
                mRiskLocation.setText(hiddenExamine.getRiskAreaName());
            } else {
                mRiskLocation.setText("");
            }
            //失控表现
            if (!DataUtils.isEmpty(hiddenExamine.getOutOfControlPerformance())) {
                mPerformance.setText(hiddenExamine.getOutOfControlPerformance());
            } else {
                mPerformance.setText("");
            }
            //隐患描述
            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleDescribe())) {
                mHiddenDescribe.setText(hiddenExamine.getHiddenTroubleDescribe());
            } else {
                mHiddenDescribe.setText("");
            }
            //隐患描述
            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleDescribe())) {
                mHiddenDescribe.setText(hiddenExamine.getHiddenTroubleDescribe());
            }
            //责任人
            if (!DataUtils.isEmpty(hiddenExamine.getUserName())) {
                mUserName.setText(hiddenExamine.getUserName());
            } else {
                mUserName.setText("");
            }
            //查询整改隐患状态
            switch (hiddenExamine.getHiddenTroubleTaskStatus()) {
                //0:未进行意见填报,1：进行意见填报
                case 0:
                    mHiddenState.setText("待督办");
                    mHiddenExamineBt.setText("意见填报");
                    mHiddenExamineBt.setVisibility(View.VISIBLE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                case 1:
                    mHiddenState.setText("已督办");
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_00bc70));
                    mHiddenState.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
                case 2:
                    mHiddenState.setText("已督办");
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_00bc70));
                    mHiddenState.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
            }
            // Both listeners are replaced on every bind and capture this bind's position and
            // record, so a recycled view always reports the item it currently shows.
            mHiddenExamineBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClickReview(position, hiddenExamine);
                    }
                }
            });
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // The status is read at tap time from the captured record, so a status 0
                        // record, which shows the opinion button instead, never opens details.
                        if (hiddenExamine.getHiddenTroubleTaskStatus() == 0) {
                            return;
                        }
                        mOnItemClickListener.onItemClickDetails(position, hiddenExamine);
                    }
                }
            });

        }
    }

    /**
     * Implemented by the caller of setOnItemChildrenClickListener; each call gets the bound
     * position and the record object taken from mList.
     */
    public interface OnItemChildrenClickListener {
        void onItemClickDetails(int position, HiddenExamine hiddenExamine);

        void onItemClickReview(int position, HiddenExamine hiddenExamine);

    }


}
