/*
 * Shows a rectification's fill-in records as a timeline, one row per RectificationRecordBean from
 * the caller's list. Each row shows a state label derived from progress, the creation time, the
 * user and the control measures. When a record has attachments, its photos go into a grid, and
 * otherwise the grid's adapter is removed. Connector lines are hidden at the first and last rows,
 * as in the other timeline adapters.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationRecordBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

/**
 * 整改记录
 */
public class RectificationRecordAdapter extends RecyclerView.Adapter<RectificationRecordAdapter.PatrolInquiryViewHolder> {
    private Context mContext;
    /**
     * The caller's list reference, used for both the row count and the last-row test in build.
     */
    private List<RectificationRecordBean> mList;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, StudyDetailsMange item);
    }

    public RectificationRecordAdapter(Context context, List<RectificationRecordBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }


    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_rectification_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final PatrolInquiryViewHolder holder, final int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Holds the connector lines, state label, texts and photo grid of one record row.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private View mLineView;
        private View mLineViewOne;
        private TextView mStateTv;
        private TextView mUserName;
        private TextView mFileTime;
        private TextView mContentTv;
        private GridViewForScrollView mRecycleView;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mLineView = mItemView.findViewById(R.id.line_two);
            mLineViewOne = mItemView.findViewById(R.id.line_one);
            mStateTv = mItemView.findViewById(R.id.state);
            mUserName = mItemView.findViewById(R.id.user_name);
            mFileTime = mItemView.findViewById(R.id.file_time);
            mContentTv = mItemView.findViewById(R.id.content_et);
            mRecycleView = mItemView.findViewById(R.id.file_recycleView);
        }

        /**
         * Sets or clears every field so a recycled row never shows the previous record's data.
         */
        public void build(int position, RectificationRecordBean rectificationRecordBean) {
            // Exactly 100 reads "整改提交", and any other value is shown as a fill-in percentage, so
            // 60 gives "整改填报60%".
            if (rectificationRecordBean.getProgress() == 100) {
                mStateTv.setText("整改提交");
            } else {
                mStateTv.setText("整改填报"+rectificationRecordBean.getProgress()+"%");
            }
            // Last row hides the lower connector and row 0 the upper, so a single record hides
            // both.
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
            // Empty times, names and measures are written as "" so reused rows are cleared.
            if (!TextUtil.isEmpty(rectificationRecordBean.getCreateTime())) {
                mFileTime.setText(rectificationRecordBean.getCreateTime());
            } else {
                mFileTime.setText("");
            }
            if (!TextUtil.isEmpty(rectificationRecordBean.getUserName())) {
                mUserName.setText(rectificationRecordBean.getUserName());
            } else {
                mUserName.setText("");
            }
            if (!TextUtil.isEmpty(rectificationRecordBean.getControlMeasures())) {
                mContentTv.setText(rectificationRecordBean.getControlMeasures());
            } else {
                mContentTv.setText("");
            }
            // The grid stays visible either way, and removing its adapter empties it so a reused
            // row does not show another record's photos.
            if (!DataUtils.isEmpty(rectificationRecordBean.getHiddenTroubleAttachment())) {
                PhotoUtils.initRectificationRecordPhotoGridView(mContext, null, mRecycleView, rectificationRecordBean.getHiddenTroubleAttachment());
            } else {
                mRecycleView.setAdapter(null);
            }
        }
    }
}
