/*
 * Binds report records into RecyclerView cards, each with an examine button that hands its record
 * back to the screen. onCreateViewHolder inflates the card layout. onBindViewHolder takes the
 * record at that position from the base adapter's list and passes it to ItemViewHolder.build.
 * build copies the text fields and turns the numeric codes for grade, judgment result and data
 * source into labels. The listener from setOnItemChildrenClickListener is read when the button is
 * tapped, not when the card is bound, so it can be set before or after the list is filled.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MyHiddenReportBean;

public class MyHiddenReportListAdapter extends BaseRecyclerAdapter<MyHiddenReportBean, MyHiddenReportListAdapter.ItemViewHolder> {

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
     * Callback for the examine button. It receives the position captured when the card was bound,
     * together with the record bound to that card.
     */
    public interface OnItemChildrenClickListener {
        /**
         * item点击事件
         * @param position
         */
        void onItemClick(int position, MyHiddenReportBean bean);
        
    }

    public MyHiddenReportListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MyHiddenReportListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHiddenReportListAdapter.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_hidden_report, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHiddenReportListAdapter.ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * Keeps the views of one card once they are looked up, so each bind only sets values and never
     * searches the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenTroubleScreeningNumber;//隐患排查编号
        private TextView mReoprtTime;//上报时间
        private TextView mHiddenNumber;//隐患表编号
        private TextView mHiddenLocation;//隐患地点
        private TextView mRiskLocation;//所属风险点（区域）
        private TextView mPerformance;//失控表现
        private TextView mHiddenDescribe;//隐患描述
        private TextView mResult;//判定结果(0待判定  1非隐患  2确定隐患)
        private TextView mHiddenLevel;//隐患等级(0一般隐患。1重大隐患。2较大隐患)
        private TextView mHiddenIntegral;// 隐患积分
        private TextView mDataSources;// 上报来源：0排查上报、3动态排查、4巡检任务
        private TextView mHiddenExamineBt;
        public ItemViewHolder(View view) {
            super(view);
            mItemView = view;
            mHiddenTroubleScreeningNumber = mItemView.findViewById(R.id.hiddenTroubleScreeningNumber_tv);
            mHiddenNumber = mItemView.findViewById(R.id.hidden_number_tv);
            mReoprtTime = mItemView.findViewById(R.id.report_time);
            mHiddenLocation = mItemView.findViewById(R.id.hidden_location);
            mRiskLocation = mItemView.findViewById(R.id.risk_location);
            mPerformance = mItemView.findViewById(R.id.hidden_performance);
            mHiddenDescribe = mItemView.findViewById(R.id.hidden_describe);
            mResult = mItemView.findViewById(R.id.hidden_result);
            mHiddenLevel = mItemView.findViewById(R.id.hiddenTroubleGrade_tv);
            mHiddenIntegral = mItemView.findViewById(R.id.hiddenTroubleIntegral_tv);
            mDataSources = mItemView.findViewById(R.id.dataSources_tv);
            mHiddenExamineBt = mItemView.findViewById(R.id.hidden_examine_button);



        }
        /**
         * Runs on every bind, so each field set here overwrites what a recycled card showed for an
         * earlier record.
         */
        public void build(final int position, final MyHiddenReportBean myHiddenReportBean) {
            mHiddenTroubleScreeningNumber.setText(myHiddenReportBean.getHiddenTroubleScreeningNumber());
            mReoprtTime.setText(myHiddenReportBean.getCreateTime());
            mHiddenNumber.setText(myHiddenReportBean.getHiddenTroubleNumber());
            mHiddenLocation.setText(myHiddenReportBean.getHiddenTroubleLocationName());
            mRiskLocation.setText(myHiddenReportBean.getRiskAreaName());
            mPerformance.setText(myHiddenReportBean.getOutOfControlPerformance());
            mHiddenDescribe.setText(myHiddenReportBean.getHiddenTroubleDescribe());
            // The grade arrives as a string and is parsed only when it is non-empty; an empty
            // grade clears the label. For example, "1" parses to 1 and shows 重大隐患 in R.color.red.
            if(!DataUtils.isEmpty(myHiddenReportBean.getHiddenTroubleGrade())){
                int level = DataUtils.paseInt(myHiddenReportBean.getHiddenTroubleGrade());
                // Only 0, 1 and 2 have a branch; any other parsed value leaves the label's text
                // and color unchanged.
                switch (level){
                    case 0://"一般隐患";
                        mHiddenLevel.setText("一般隐患");
                        mHiddenLevel.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                        break;
                    case 1://"重大隐患";
                        mHiddenLevel.setText("重大隐患");
                        mHiddenLevel.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                        break;
                    case 2://"较大隐患";
                        mHiddenLevel.setText("较大隐患");
                        mHiddenLevel.setTextColor(ContextCompat.getColor(mContext,R.color.aq_orange));
                        break;
                }
            }else {
                mHiddenLevel.setText("");
            }
            mHiddenIntegral.setText(myHiddenReportBean.getHiddenTroubleIntegral());
            // The result code also decides the button. Code 2 (a confirmed hidden trouble) shows
            // it, 0 and 1 hide it, and any other code leaves its visibility unchanged.
            switch (myHiddenReportBean.getConsequence()){
                case 0:
                    mResult.setText("待判定");
                    mHiddenExamineBt.setVisibility(View.GONE);
                    break;
                case 1:
                    mResult.setText("不是隐患");
                    mHiddenExamineBt.setVisibility(View.GONE);
                    break;
                case 2:
                    mResult.setText("确定隐患");
                    mHiddenExamineBt.setVisibility(View.VISIBLE);
                    break;
            }
            //上报来源：0排查上报、3动态排查、4巡检任务
            int dataSource = myHiddenReportBean.getDataSources();
            // Only codes 0, 3 and 4 have a label; any other code leaves this text unchanged.
            switch (dataSource){
                case 0:
                    mDataSources.setText("排查上报");
                    break;
                case 3:
                    mDataSources.setText("动态排查");
                    break;
                case 4:
                    mDataSources.setText("巡检任务");
                    break;
            }
            // A new listener is set on each bind, so the position and record it captures always
            // match the data the card shows now.
            mHiddenExamineBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(position,myHiddenReportBean);
                    }


                }
            });

        }
    }
}
