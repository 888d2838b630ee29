/*
 * Adapter that binds NoticeBean items from the base adapter's mList into item_notice rows showing
 * the title, creation time and publisher name. A row tap reports its position and bean to an
 * optional listener.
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
import com.zalvivan.doubleDefense.module.notice.bean.NoticeBean;

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeBean, NoticeListAdapter.ViewHolder> {
    /**
     * Used to inflate rows and also handed to the base adapter.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Can be set before or after rows are bound, since the click handler reads the field only when
     * a tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public NoticeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, using the parent only
        // for layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    public interface OnItemClickListener {
        void onItemDetailsClick(int position, NoticeBean onePostOnePeriodBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleView;
        private TextView mCreateTimeView;
        private TextView mpublishUserNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = mItemView.findViewById(R.id.title);
            mpublishUserNameView = mItemView.findViewById(R.id.publishUserName);
            mCreateTimeView = mItemView.findViewById(R.id.createTime);
        }


        /**
         * The position is captured at bind time, so a tap reports the index the row had when it
         * was last bound.
         */
        public void build(final int position, final NoticeBean noticeBean) {
            mTitleView.setText(noticeBean.getTitle());
            mCreateTimeView.setText(noticeBean.getCreateTime());
            mpublishUserNameView.setText(noticeBean.getPublishUserName());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps are ignored.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemDetailsClick(position, noticeBean);
                    }
                }
            });
        }
    }
}
