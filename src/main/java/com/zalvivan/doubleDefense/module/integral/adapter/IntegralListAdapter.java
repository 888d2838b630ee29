/*
 * Turns Integral records into rows of item_integral_list. onCreateViewHolder inflates a row, and
 * ItemViewHolder caches its five text views. onBindViewHolder passes the record at the given
 * position to build, which writes the hidden-trouble number, time, signed score, level and source
 * label. mList and mContext are inherited from BaseRecyclerAdapter.
 */
package com.zalvivan.doubleDefense.module.integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.integral.bean.Integral;

/**
 * Binds score records. A field whose value is unmatched is not reset, so a recycled
 * holder keeps the text of the item it showed before.
 */
public class IntegralListAdapter extends BaseRecyclerAdapter<Integral, IntegralListAdapter.ItemViewHolder> {

    /**
     * Holds the constructor's context; inflation below uses the inherited mContext instead.
     */
    private Context context;

    public IntegralListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // position must be a valid index into mList.
        holder.build(position, mList.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTaskNumber;
        private TextView mTitle;
        private TextView mTime, mHiddenLevel, mIntegral;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTaskNumber = mItemView.findViewById(R.id.number_tv);
            mHiddenLevel = mItemView.findViewById(R.id.hidden_level);
            mTitle = mItemView.findViewById(R.id.title_tv);
            mTime = mItemView.findViewById(R.id.integral_time);
            mIntegral = mItemView.findViewById(R.id.integral_tv);
        }

        public void build(int position, Integral info) {
            // An empty number or time is written as an empty string, so these two fields never
            // keep a previous row's text.
            if (!DataUtils.isEmpty(info.getHiddenTroubleNumber())) {
                mTaskNumber.setText("隐患编号：" + info.getHiddenTroubleNumber());
            } else {
                mTaskNumber.setText("");
            }
            if (!DataUtils.isEmpty(info.getCreateTime())) {
                mTime.setText("获得时间：" + info.getCreateTime());
            } else {
                mTime.setText("");
            }

            // Scores of zero or below are printed as they are, for example -5 gives "-5" and 0
            // gives "0". Positive scores get a plus sign, so 3 gives "+3".
            if (info.getScore() <= 0) {
                mIntegral.setText("" + info.getScore());

            } else {
                mIntegral.setText("+" + info.getScore());
            }

            // Only levels 0 and 1 have a label; any other value writes nothing.
            switch (info.getHiddenLevel()) {
                case 0:
                    mHiddenLevel.setText("隐患等级：一般隐患");
                    break;
                case 1:
                    mHiddenLevel.setText("隐患等级：重大隐患");
                    break;
                default:
                    break;
            }
            // Codes 0 to 4 each set a title, and any other code writes nothing.
            switch (info.getIntegralSource()) {
                //隐患积分来源：0发现隐患，1按期整改隐患，2未按期整改隐患，3抽查异常，4整改驳回
                case 0:
                    mTitle.setText("发现隐患");
                    break;
                case 1:
                    mTitle.setText("按期整改隐患");
                    break;
                case 2:
                    mTitle.setText("未按期整改隐患");
                    break;
                case 3:
                    mTitle.setText("抽查异常");
                    break;
                case 4:
                    mTitle.setText("整改驳回");
                    break;
                default:
                    break;
            }
        }
    }

}
