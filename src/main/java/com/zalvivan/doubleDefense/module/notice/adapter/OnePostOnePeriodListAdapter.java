/*
 * Adapter that renders OnePostOnePeriodBean items from the base adapter's mList in one of three
 * row styles, chosen by the type fixed at construction. The type matches the fragment's mState.
 * Type 1 shows name, month and submission time with the remark row hidden; type 0 shows name, duty
 * item, remark and a date; type 2 shows name, a reward-or-penalty label, an explanation and a
 * date. A click listener, if set before binding, receives the position and bean of a tapped row.
 */
package com.zalvivan.doubleDefense.module.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.bean.OnePostOnePeriodBean;

public class OnePostOnePeriodListAdapter extends BaseRecyclerAdapter<OnePostOnePeriodBean, OnePostOnePeriodListAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Values other than 0, 1 or 2 match no branch in build, so a row keeps whatever text its
     * recycled views already had.
     */
    private int mType;
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnePostOnePeriodListAdapter(Context context, int type) {
        super(context);
        this.context = context;
        mType = type;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the base adapter's mContext, not the context field set in the constructor.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_one_post_one_period, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(int position, OnePostOnePeriodBean onePostOnePeriodBean);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameView;
        private TextView mSafeItemView;
        private TextView mRemarkView;
        private TextView mTimeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = mItemView.findViewById(R.id.name);
            mSafeItemView = mItemView.findViewById(R.id.safe_item);
            mRemarkView = mItemView.findViewById(R.id.remark);
            mTimeView = mItemView.findViewById(R.id.time);
        }


        public void build(final int position, final OnePostOnePeriodBean onePostOnePeriodBean) {
            // Every branch sets the remark view's visibility itself, because holders are recycled
            // between rows of the same adapter.
            if (mType == 1) {
                mNameView.setText("姓名：" + onePostOnePeriodBean.getUserName());
                mSafeItemView.setText("月份：" + onePostOnePeriodBean.getMonth());
                mRemarkView.setVisibility(View.GONE);
                mTimeView.setText("提报时间：" + onePostOnePeriodBean.getCreateTime());
            } else if (mType == 0) {
                mRemarkView.setVisibility(View.VISIBLE);
                mNameView.setText("姓名：" + onePostOnePeriodBean.getUserName());
                mSafeItemView.setText("履职事项：" + onePostOnePeriodBean.getPerformanceMatters());
                mRemarkView.setText("备注：" + onePostOnePeriodBean.getRemarks());
                // Keeps only the first 10 characters of the start time. getStartTime must
                // therefore return at least 10 characters, or substring throws
                // StringIndexOutOfBoundsException.
                mTimeView.setText("时间：" + onePostOnePeriodBean.getStartTime().substring(0, 10));
            } else if (mType == 2) {
                mRemarkView.setVisibility(View.VISIBLE);
                mNameView.setText("姓名：" + onePostOnePeriodBean.getUserName());
                // "0" maps to the reward label and "1" to the penalty label. Any other value
                // leaves the previous text in place, and a null value throws NullPointerException.
                if (onePostOnePeriodBean.getPerformanceMatters().equals("0")) {
                    mSafeItemView.setText("奖惩类型：" + "奖励");
                } else if (onePostOnePeriodBean.getPerformanceMatters().equals("1")) {
                    mSafeItemView.setText("奖惩类型：" + "惩罚");
                }
                mRemarkView.setText("奖惩说明：" + onePostOnePeriodBean.getRemarks());
                mTimeView.setText("时间：" + onePostOnePeriodBean.getStartTime().substring(0, 10));
            }
            // The listener is checked at bind time, so rows bound before
            // setOnItemChildrenClickListener get no click handler until they are rebound.
            if (null != mOnItemClickListener) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(position, onePostOnePeriodBean);
                    }
                });
            }
        }
    }
}
