/*
 * Binds a list of hidden-danger records to RecyclerView rows and forwards taps on each row's
 * examine button to a listener that the caller registers. The base adapter supplies the backing
 * list (mList) and context (mContext). onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder hands the record at the bound position to the holder's build method. build
 * fills every text view, maps the numeric status and the string grade to fixed labels and colors,
 * and attaches the click handler for that record.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.WarnHiddenBean;

/**
 * Rows are built from item_warn_hidden, and the holder type is the inner ItemViewHolder, which
 * reads the adapter's mContext and listener directly.
 */
public class WarnHiddenListAdapter extends BaseRecyclerAdapter<WarnHiddenBean, WarnHiddenListAdapter.ItemViewHolder> {

    private Context context;

    /**
     * Stays null until setOnItemChildrenClickListener is called, and clicks made before then are
     * dropped. A later call replaces it, and rows already bound pick up the new listener because
     * the click handler reads this field when the tap happens.
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the adapter position captured when the row was bound, along with the record shown
     * in that row.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, WarnHiddenBean warnHiddenBean);
    }

    public WarnHiddenListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_warn_hidden, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position indexes the base adapter's mList directly, so the list must hold at least
        // position + 1 entries when RecyclerView binds.
        holder.build(position, mList.get(position));
    }


    /**
     * Declared non-static so build can reach the adapter's mContext and mOnItemClickListener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        /**
         * 隐患编号
         */
        private TextView mTroubleshootNumber;
        /**
         * 隐患状态
         */
        private TextView mChecked;
        /**
         * 负责整改人
         */
        private TextView mPersonResponsibleForRectification;
        /**
         * 整改期限
         */
        private TextView mRectificationPeriod;
        /**
         * 隐患地点
         */
        private TextView mHazardousLocation;
        /**
         * 风险 地点
         */
        private TextView mRiskLocation;

        /**
         * 失控表现
         */
        private TextView mOutOfControlPerformance;

        /**
         * 隐患描述
         */
        private TextView mDescriptionOfHiddenDangers;

        /**
         * 判定等级隐患
         */

        private TextView mJudgmentLevel;

        /**
         * 隐患的处置执行结果(状态)layout
         */
        private LinearLayout mHiddenResultLayout;

        /**
         * 隐患排查按钮
         */
        private TextView mHiddenExamineButton;

        /**
         * Every view lookup runs once per holder here, and build reuses these references on each
         * rebind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTroubleshootNumber = mItemView.findViewById(R.id.troubleshootNumber);
            mChecked = mItemView.findViewById(R.id.checked);
            mPersonResponsibleForRectification = mItemView.findViewById(R.id.personResponsibleForRectification);
            mRectificationPeriod = mItemView.findViewById(R.id.rectificationPeriod);
            mHazardousLocation = mItemView.findViewById(R.id.hazardousLocation);
            mRiskLocation = mItemView.findViewById(R.id.riskLocation);
            mOutOfControlPerformance = mItemView.findViewById(R.id.outOfControlPerformance);
            mDescriptionOfHiddenDangers = mItemView.findViewById(R.id.descriptionOfHiddenDangers);
            mJudgmentLevel = mItemView.findViewById(R.id.judgmentLevel);
            mHiddenResultLayout = mItemView.findViewById(R.id.hidden_result_layout);
            mHiddenExamineButton = mItemView.findViewById(R.id.hidden_examine_button);
        }

        /**
         * Holders are recycled, so each view must be overwritten on every bind. Views that build
         * does not set keep the previous record's content.
         */
        public void build(int position, WarnHiddenBean warnHiddenBean) {

            // An empty number clears the view's current text.
            if (!DataUtils.isEmpty(warnHiddenBean.getHiddenTroubleNumber())){
                mTroubleshootNumber.setText("编号：" + warnHiddenBean.getHiddenTroubleNumber());
            } else {
                mTroubleshootNumber.setText("");
            }

            // Statuses 0, 3 and 4 are colored color_ff8e09, and 1 and 2 are colored color_00BC70.
            // Any other value sets neither text nor color, so mChecked keeps what the holder last
            // showed.
            if (warnHiddenBean.getStatus() == 0) {
                mChecked.setText("待整改");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_ff8e09));
            } else if (warnHiddenBean.getStatus() == 1) {
                mChecked.setText("已驳回");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
            } else  if (warnHiddenBean.getStatus() == 2) {
                mChecked.setText("已整改");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
            } else  if (warnHiddenBean.getStatus() == 3) {
                mChecked.setText("待复查");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_ff8e09));
            } else  if (warnHiddenBean.getStatus() == 4) {
                mChecked.setText("整改中");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_ff8e09));
            }
            mPersonResponsibleForRectification.setText(warnHiddenBean.getUserName());
            mRectificationPeriod.setText(warnHiddenBean.getDeadlineTime());
            mHazardousLocation.setText(warnHiddenBean.getHiddenTroubleLocationName());
            mRiskLocation.setText(warnHiddenBean.getRiskAreaName());
            mOutOfControlPerformance.setText(warnHiddenBean.getOutOfControlPerformance());
            mDescriptionOfHiddenDangers.setText(warnHiddenBean.getHiddenTroubleDescribe());
            mDescriptionOfHiddenDangers.setText(warnHiddenBean.getHiddenTroubleDescribe());

            // The grade arrives as a string and is parsed before matching. 0 is 一般隐患 in
            // colorPrimary, 1 is 重大隐患 in red. Other values and an empty grade show no text.
            mJudgmentLevel.setText("");
            // Only cases 0 and 1 set a color. Other grades leave the old color on the view, but
            // the text was already cleared, so nothing shows.
            if (!DataUtils.isEmpty(warnHiddenBean.getHiddenTroubleGrade())){
                int hiddenTroubleGrade = DataUtils.paseInt(warnHiddenBean.getHiddenTroubleGrade());
                switch (hiddenTroubleGrade) {
                    case 0:
                        // 一般隐患
                        mJudgmentLevel.setText("一般隐患");
                        mJudgmentLevel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        break;
                    case 1:
                        // 重大隐患
                        mJudgmentLevel.setText("重大隐患");
                        mJudgmentLevel.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        break;
                    default:
                        break;
                }
            }
            // A new listener is set on every bind and replaces the previous one. It captures this
            // bind's position and record, so a tap reports the row as it was when last bound.
            mHiddenExamineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets rows be tapped safely before any listener is registered.
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(position,warnHiddenBean);
                    }
                }
            });
        }


    }

}
