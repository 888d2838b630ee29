/*
 * Shows the hidden-trouble records from a superior inspection as RecyclerView cards.
 * onBindViewHolder passes the record at each position to ItemViewHolder.build. build maps the
 * status code 0 to 8 to a label and color, maps the grade string to a level label, and shows the
 * examine button only when the result code is 2. The button reports the position and record to the
 * listener from setOnItemChildrenClickListener, if one is set. getItemViewType returns the
 * position, so every row is its own view type.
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
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.SuperiorInstectionBean;

public class SuperiorInspectionListAdapter extends BaseRecyclerAdapter<SuperiorInstectionBean, SuperiorInspectionListAdapter.ItemViewHolder> {

    /**
     * Null until setOnItemChildrenClickListener is called; while it is null, taps on the examine
     * button do nothing.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener listener){
        this.mOnItemClickListener = listener;
    };
    private Context context;


    /**
     * Callback for the examine button. It gets the position captured at bind time and the record
     * bound to that card.
     */
    public interface OnItemChildrenClickListener {
        /**
         * item点击事件
         * @param position
         */
        void onItemClick(int position, SuperiorInstectionBean bean);

    }

    public SuperiorInspectionListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public SuperiorInspectionListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperiorInspectionListAdapter.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_warn_hidden, parent, false));
    }

    @Override
    public void onBindViewHolder( SuperiorInspectionListAdapter.ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * Because each position is its own view type, RecyclerView only gives a recycled holder back
     * to the same position. onCreateViewHolder therefore inflates a new card the first time each
     * position is shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the looked-up views of one card, so each bind only writes values into them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTroubleshootNumber;//编号
        private TextView mChecked;//检查状态
        private TextView mPersonResponsibleForRectification;//整改责任人
        private TextView mRectificationPeriod;  //整改期限
        private TextView mHazardousLocation;//危险位置
        private TextView mRiskLocation;//所属风险点
        private TextView mOutOfControlPerformance;//失控表现
        private TextView mDescriptionOfHiddenDangers;//隐患描述
        private TextView mJudgmentLevel;//判定层级
        private LinearLayout mHiddenResultLayout;//判定结果布局
        private TextView mHiddenExamineButton;//去判定按钮
        public ItemViewHolder(View view) {
            super(view);
            mItemView = view;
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
         * Called on every bind. Each field is rewritten here, so values from a previously bound
         * record do not remain on a reused card.
         */
        public void build(final int position, final SuperiorInstectionBean superiorInstectionBean) {
            //编号
            if(!DataUtils.isEmpty(superiorInstectionBean.getHiddenTroubleNumber())){
                // An empty number clears the text rather than showing the bare "编号：" prefix.
                mTroubleshootNumber.setText("编号："+superiorInstectionBean.getHiddenTroubleNumber());
            } else {
                mTroubleshootNumber.setText("");
            }

            //检查状态 状态；0：待整改，1：已驳回，2：已整改，3：待复查，4：整改中，5已上报，6：待下发，7：待审核，8：已审核
            if (superiorInstectionBean.getStatus() == 0) {
                mChecked.setText("待整改");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_ff8e09));
            } else if (superiorInstectionBean.getStatus() == 1) {
                mChecked.setText("已驳回");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_00BC70));
            } else if (superiorInstectionBean.getStatus() == 2) {
                mChecked.setText("已整改");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_00BC70));
            }else if (superiorInstectionBean.getStatus() == 3) {
                mChecked.setText("待复查");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_ff8e09));
            }else if (superiorInstectionBean.getStatus() == 4) {
                mChecked.setText("整改中");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_ff8e09));
            }else if (superiorInstectionBean.getStatus() == 5) {
                mChecked.setText("已上报");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_00BC70));
            }else if (superiorInstectionBean.getStatus() == 6) {
                mChecked.setText("待下发");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_ff8e09));
            }else if (superiorInstectionBean.getStatus() == 7) {
                mChecked.setText("待审核");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_ff8e09));
            }else if (superiorInstectionBean.getStatus() == 8) {
                mChecked.setText("已审核");
                mChecked.setTextColor(mContext.getResources().getColor (R.color.color_00BC70));
            }
            //整改责任人
            mPersonResponsibleForRectification.setText(superiorInstectionBean.getRectificationUserName());
            //整改期限
            mRectificationPeriod.setText(superiorInstectionBean.getDeadlineTime());
            //隐患地点
            mHazardousLocation.setText(superiorInstectionBean.getHiddenTroubleLocationName());
            //风险点
            mRiskLocation.setText(superiorInstectionBean.getRiskAreaName());
            //失控表现
            mOutOfControlPerformance.setText(superiorInstectionBean.getControlPerformance());
            //隐患描述
            mDescriptionOfHiddenDangers.setText(superiorInstectionBean.getHiddenTroubleDescribe());
            //判定层级
            mJudgmentLevel.setText("");
            if(!DataUtils.isEmpty(superiorInstectionBean.getHiddenTroubleGrade())){
                // Grade arrives as a string and is parsed only when non-empty. An empty grade
                // shows no text.
                int level = DataUtils.paseInt(superiorInstectionBean.getHiddenTroubleGrade());
                // This is the same mapping as the report list: 0, 1 and 2 each get text and color,
                // and other values show no text.
                switch (level){
                    case 0://"一般隐患";
                        mJudgmentLevel.setText("一般隐患");
                        mJudgmentLevel.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                        break;
                    case 1://"重大隐患";
                        mJudgmentLevel.setText("重大隐患");
                        mJudgmentLevel.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                        break;
                    case 2://"较大隐患";
                        mJudgmentLevel.setText("较大隐患");
                        mJudgmentLevel.setTextColor(ContextCompat.getColor(mContext,R.color.aq_orange));
                        break;
                }
            }
            //确定隐患时显示去判定按钮
            if(superiorInstectionBean.getConsequence()==2){
                // Only result code 2 shows the button; every other code hides it. This means a
                // reused card never keeps a button left visible by the previous record.
                mHiddenExamineButton.setVisibility(View.VISIBLE);
            }else {
                mHiddenExamineButton.setVisibility(View.GONE);
            }


            // A new listener is set on each bind, so the captured position and record match what
            // the card currently shows.
            mHiddenExamineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(position,superiorInstectionBean);
                    }


                }
            });


        }

    }
}
