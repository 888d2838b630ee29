/*
 * Lists rectification opinions as a timeline, with one row per RectificationIssue showing the user
 * name, creation time and opinion text. The list is kept as the caller's reference and read
 * directly for both the row count and binding. The end rows drop their outer connector lines, so
 * the timeline starts and ends cleanly. A click listener type can be stored, but binding never
 * reads it.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationIssue;

import java.util.List;

/**
 * 整改意见
 */
public class RectificationOpionsAdapter extends RecyclerView.Adapter<RectificationOpionsAdapter.PatrolInquiryViewHolder> {
    private Context mContext;
    /**
     * The caller's list reference; build compares positions against its current size to find the
     * last row.
     */
    private List<RectificationIssue> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, StudyDetailsMange item);
    }

    public RectificationOpionsAdapter(Context context, List<RectificationIssue> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the opinion row layout without attaching it, leaving attachment to
        // RecyclerView.
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rectification_opinos, parent, false));
    }

    @Override
    public void onBindViewHolder(final PatrolInquiryViewHolder holder, final int position) {
        // Binds the bean at this position, so the list must not shrink between the count query and
        // binding.
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Caches the two connector lines and the three text fields of an opinion row.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private View mLineView;
        private View mLineViewOne;
        private TextView mUserName;
        private TextView mFileTime;
        private TextView mContentTv;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mLineView = mItemView.findViewById(R.id.line_two);
            mLineViewOne = mItemView.findViewById(R.id.line_one);
            mUserName = mItemView.findViewById(R.id.user_name);
            mFileTime = mItemView.findViewById(R.id.file_time);
            mContentTv = mItemView.findViewById(R.id.content_et);
        }

        /**
         * Rows form a timeline. The first row hides the upper connector, the last row hides the
         * lower one, and a single row hides both. User name, time and opinion text are written
         * when they are non-empty and cleared otherwise.
         */
        public void build(int position, RectificationIssue rectificationIssue) {
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
            } else {
                mLineViewOne.setVisibility(View.VISIBLE);
            }
            if (!TextUtil.isEmpty(rectificationIssue.getUserName())) {
                mUserName.setText(rectificationIssue.getUserName());
            } else {
                mUserName.setText("");
            }
            if (!TextUtil.isEmpty(rectificationIssue.getCreateTime())) {
                mFileTime.setText(rectificationIssue.getCreateTime());
            } else {
                mFileTime.setText("");
            }
            if (!TextUtil.isEmpty(rectificationIssue.getOpinions())) {
                mContentTv.setText(rectificationIssue.getOpinions());
            } else {
                mContentTv.setText("");
            }

        }
    }

}
