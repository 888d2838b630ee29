/*
 * Shows hazard review tasks as RecyclerView rows, one per HiddenExamine item from the base
 * adapter's list. onCreateViewHolder inflates one row layout, and onBindViewHolder hands the item
 * at that position to ItemViewHolder.build. build copies the item's text fields into cached views
 * and uses the task status to choose the status label, its colors and which sections show. A row
 * click goes to the registered OnItemChildrenClickListener: status 0 calls onItemClickReport and
 * any other status calls onItemClick.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;

/**
 * @Description: 隐患审核adapter
 */
public class HiddenExamineListAdapter extends BaseRecyclerAdapter<HiddenExamine, HiddenExamineListAdapter.ItemViewHolder> {

    /**
     * Stays null until setOnItemChildrenClickListener is called, and row clicks do nothing while
     * it is null. The click handler reads this field when a click happens, so a listener set after
     * binding still receives clicks.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    private Context context;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * The context goes to the base class, whose mContext is what inflation and color lookups below
     * actually use.
     */
    public HiddenExamineListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's XML layout params apply while
        // leaving RecyclerView to attach the view itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hidden_examine, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // mList comes from the base adapter, and position indexes it directly.
        holder.build(position, mList.get(position));
    }

    /**
     * Each holder looks up its views once in the constructor, so binding only sets values on
     * cached references.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenNumber;
        private TextView mHiddenState;
        private TextView mReoprtTime;
        private TextView mBottomReoprtTime;
        private LinearLayout mBottomReoprtLayout;
        private TextView mHiddenLocation;
        private TextView mRiskLocation;
        private TextView mPerformance;
        private TextView mHiddenDescribe;
        private TextView mResult;
        private LinearLayout mResultLayout;
        private TextView mHiddenExamineBt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            initView();
        }

        /**
         * The field names differ slightly from the view ids (mReoprtTime holds report_time,
         * mPerformance holds hidden_performance), which matters when matching fields to the
         * layout.
         */
        private void initView() {
            mHiddenNumber = mItemView.findViewById(R.id.hidden_number);
            mHiddenState = mItemView.findViewById(R.id.hidden_state);
            mReoprtTime = mItemView.findViewById(R.id.report_time);
            mBottomReoprtTime = mItemView.findViewById(R.id.bottom_report_time);
            mBottomReoprtLayout = mItemView.findViewById(R.id.bottom_report_time_layout);
            mHiddenLocation = mItemView.findViewById(R.id.hidden_location);
            mRiskLocation = mItemView.findViewById(R.id.risk_location);
            mPerformance = mItemView.findViewById(R.id.hidden_performance);
            mHiddenDescribe = mItemView.findViewById(R.id.hidden_describe);
            mResult = mItemView.findViewById(R.id.hidden_result);
            mResultLayout = mItemView.findViewById(R.id.hidden_result_layout);
            mHiddenExamineBt = mItemView.findViewById(R.id.hidden_examine_button);
        }

        /**
         * Fills one row. Each text field shows its value, or is cleared when the value is empty.
         */
        public void build(int position, HiddenExamine hiddenExamine) {
            // Every text field is written on both branches because holders are recycled, and an
            // empty value has to clear text left over from an earlier row.
            if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleNumber())) {
                mHiddenNumber.setText("隐患编号:" + hiddenExamine.getHiddenTroubleNumber());
            } else {
                mHiddenNumber.setText("");
            }
            if (!DataUtils.isEmpty(hiddenExamine.getCreateTime())) {
                mReoprtTime.setText(hiddenExamine.getCreateTime());
            } else {
                mReoprtTime.setText("");
            }

            // The bottom time shows the edit time. It is only visible when the status is 2.
            if (!DataUtils.isEmpty(hiddenExamine.getEditTime())) {
                mBottomReoprtTime.setText(hiddenExamine.getEditTime());
            } else {
                mBottomReoprtTime.setText("");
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
            // Maps the consequence code to a label: 0, 1 and 2 each set fixed text. Any other
            // value sets nothing, so the view keeps whatever text this recycled holder showed
            // before.
            switch (hiddenExamine.getConsequence()) {
                case 0:
                    mResult.setText("待判定");
                    break;
                case 1:
                    mResult.setText("不是隐患");
                    break;
                case 2:
                    mResult.setText("确定隐患");
                    break;
            }

            // Each case sets the label, both layouts, the button and the colors, so a recycled row
            // is fully reset. For example, status 2 shows the bottom time and result sections,
            // hides the button and uses the orange text. Status 0 hides both sections and shows
            // the examine button. Values outside 0 to 3 change none of these views.
            switch (hiddenExamine.getHiddenTroubleTaskStatus()) {
                case 0:
                    mHiddenState.setText("待审核");
                    mBottomReoprtLayout.setVisibility(View.GONE);
                    mResultLayout.setVisibility(View.GONE);
                    mHiddenExamineBt.setVisibility(View.VISIBLE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                case 1:
                    mHiddenState.setText("已审核");
                    mBottomReoprtLayout.setVisibility(View.GONE);
                    mResultLayout.setVisibility(View.VISIBLE);
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                    mHiddenState.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
                case 2:
                    mHiddenState.setText("已上报");
                    mBottomReoprtLayout.setVisibility(View.VISIBLE);
                    mResultLayout.setVisibility(View.VISIBLE);
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mHiddenState.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    break;
                // Status 3 renders exactly like status 1.
                case 3:
                    mHiddenState.setText("已审核");
                    mBottomReoprtLayout.setVisibility(View.GONE);
                    mResultLayout.setVisibility(View.VISIBLE);
                    mHiddenExamineBt.setVisibility(View.GONE);
                    mHiddenState.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                    mHiddenState.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    break;
            }

            // A new listener is attached on every bind, so it captures this bind's position and
            // item. It does not read the holder's current adapter position.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The status is read again at click time from the same item object. A row
                        // still pending review (status 0) goes to the report callback, and every
                        // other status goes to onItemClick.
                        if (hiddenExamine.getHiddenTroubleTaskStatus() == 0) {
                            mOnItemClickListener.onItemClickReport(position, hiddenExamine);
                        } else {
                            mOnItemClickListener.onItemClick(position, hiddenExamine);
                        }
                    }
                }
            });
        }
    }

    /**
     * The caller implements both methods. Which one runs depends only on the item's task status
     * when the row is clicked.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, HiddenExamine hiddenExamine);

        void onItemClickReport(int position, HiddenExamine hiddenExamine);
    }
}
