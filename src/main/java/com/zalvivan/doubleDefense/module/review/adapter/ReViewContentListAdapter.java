/*
 * Shows a list of TaskFill entries in a RecyclerView where at most one row can show its content at
 * a time. Each row shows a number, its creation time and its content text. A tap on a row's layout
 * goes to the OnItemClickListener with the row's position and entry. The caller decides which row
 * is open and passes that back through setPosition. setPosition rebinds every row, so the open row
 * changes and all other rows collapse in one pass.
 */
package com.zalvivan.doubleDefense.module.review.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;

import java.util.List;

public class ReViewContentListAdapter extends RecyclerView.Adapter<ReViewContentListAdapter.ViewHolder> {

    private Context mContext;
    private List<TaskFill> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list reference, so later changes to that list show after the next rebind.
     */
    public ReViewContentListAdapter(Context context, List<TaskFill> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_review_content_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemDetailsClick(int position, TaskFill taskFill);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private MediumFontTextView mReviewSatrName, mReviewTime, mReviewContent;
        private RelativeLayout mReviewLayout;
        private ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);

            mReviewSatrName = itemView.findViewById(R.id.my_review_star_name);
            mReviewTime = itemView.findViewById(R.id.my_review_time);
            mReviewContent = itemView.findViewById(R.id.review_content);
            mReviewLayout = itemView.findViewById(R.id.my_review_layout);
            mImage = itemView.findViewById(R.id.image);
        }

        /**
         * Rows are numbered counting down when there is more than one entry: with 3 entries,
         * positions 0, 1 and 2 show 3, 2 and 1. A single entry shows 1.
         */
        public void build(int position, TaskFill bean) {

            if (mList.size() > 1) {
                if (mList.size() >= 9) {
                    mReviewSatrName.setText((String.valueOf(mList.size() - position)));
                } else {
                    mReviewSatrName.setText((String.valueOf(mList.size() - position)));
                }
            } else {
                mReviewSatrName.setText((String.valueOf(position + 1)));
            }


            // A null time or content leaves whatever text the view already holds.
            if (bean.getCreateTime() != null) {
                mReviewTime.setText(bean.getCreateTime());
            }

            if (bean.getContent() != null) {
                mReviewContent.setText((bean.getContent()));
            }

            // The listener is replaced on each bind and captures that bind's position and entry.
            mReviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The adapter does not change the open row itself; the receiver is
                        // expected to call setPosition.
                        mOnItemClickListener.onItemDetailsClick(position, bean);
                    }
                }
            });

            // Only the row at mPosition can be expanded. mIsExpanded true shows the content with
            // the open icon; false hides it with the hide icon. Other rows are always collapsed.
            if (position == mPosition) {
                if (mIsExpanded) {
                    mImage.setImageResource(R.drawable.ic_app_examine_open);
                    mReviewContent.setVisibility(View.VISIBLE);
                } else {
                    mImage.setImageResource(R.drawable.ic_app_examine_hide);
                    mReviewContent.setVisibility(View.GONE);
                }
            } else {
                mImage.setImageResource(R.drawable.ic_app_examine_hide);
                mReviewContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * mPosition starts at 0 and mIsExpanded at false, so row 0 binds with its content hidden before
     * setPosition is ever called.
     */
    private int mPosition;
    private boolean mIsExpanded;

    /**
     * notifyDataSetChanged rebinds every visible row, which is what collapses the row that was
     * open before.
     */
    public void setPosition(int position, boolean isExpanded) {
        mPosition = position;
        mIsExpanded = isExpanded;
        notifyDataSetChanged();
    }
}
