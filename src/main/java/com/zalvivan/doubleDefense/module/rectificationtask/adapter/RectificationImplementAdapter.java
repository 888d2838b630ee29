/*
 * Shows the execution history of a rectification as a vertical timeline, one row per record from
 * the caller's list. Row 0 is labelled "当前" in orange as the current step, and later rows show
 * their own time in blue. Connector lines are hidden at the two ends, the state text joins the
 * type name with any progress percentage, and the content block with measures and a photo grid
 * appears only when there is something to show.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

/**
 * 执行结果
 */
public class RectificationImplementAdapter extends RecyclerView.Adapter<RectificationImplementAdapter.PatrolInquiryViewHolder> {
    private Context mContext;
    /**
     * Stored as the caller's own list reference, so changes the caller makes and clear() act on
     * the same list.
     */
    private List<RectificationImplementListBean> mList;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, StudyDetailsMange item);
    }

    public RectificationImplementAdapter(Context context, List<RectificationImplementListBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Returns early when the list is already empty, so no needless full redraw is triggered, and
     * otherwise empties the shared list and refreshes every row.
     */
    public void clear() {
        if (DataUtils.isEmpty(mList)) {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rectification_implement, parent, false));
    }

    @Override
    public void onBindViewHolder(final PatrolInquiryViewHolder holder, final int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }


    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private View mLineView;
        private View mLineViewOne;
        private TextView mStateTv;
        private TextView mUserName;
        private TextView mFileTime;
        private TextView mContentTv;
        private GridViewForScrollView mRecycleView;
        private LinearLayout mContentLayout;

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
            mContentLayout = mItemView.findViewById(R.id.content_layout);
        }

        /**
         * Every field is either set or explicitly cleared, because a recycled row would otherwise
         * keep the previous record's text or visibility.
         */
        public void build(int position, RectificationImplementListBean contentListBean) {
            // The last row hides the lower connector and row 0 hides the upper one, so a list of
            // one row hides both.
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            // Row 0 never shows its record time; it always reads "当前".
            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
                mFileTime.setText("当前");
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
            } else {
                mLineViewOne.setVisibility(View.VISIBLE);
                // A missing time is cleared rather than skipped, so a reused row shows no stale
                // time.
                if (!TextUtil.isEmpty(contentListBean.getTime())) {
                    mFileTime.setText(contentListBean.getTime());
                } else {
                    mFileTime.setText("");
                }
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_008bff));
            }
            if (!TextUtil.isEmpty(contentListBean.getUserName())) {
                mUserName.setText(contentListBean.getUserName());
            } else {
                mUserName.setText("");
            }

            // With progress 0 only the type name appears; a type name "X" with progress 40 gives
            // "X40%". An empty type name leaves the state text unchanged.
            if (contentListBean.getProgress() == 0) {
                if (!TextUtil.isEmpty(contentListBean.getTypeName())) {
                    mStateTv.setText(contentListBean.getTypeName());
                }
            } else {
                if (!TextUtil.isEmpty(contentListBean.getTypeName())) {
                    mStateTv.setText(contentListBean.getTypeName() + contentListBean.getProgress() + "%");
                }
            }
            // The content block is hidden only when both the measures text and the attachments are
            // empty; either one alone keeps it visible.
            if (DataUtils.isEmpty(contentListBean.getControlMeasures()) && DataUtils.isEmpty(contentListBean.getHiddenTroubleAttachment())) {
                mContentLayout.setVisibility(View.GONE);
            } else {
                mContentLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtil.isEmpty(contentListBean.getControlMeasures())) {
                mContentTv.setText(contentListBean.getControlMeasures());
            } else {
                mContentTv.setText("");
            }
            if (!DataUtils.isEmpty(contentListBean.getHiddenTroubleAttachment())) {
                // The photo grid is filled and shown only when attachments exist.
                mRecycleView.setVisibility(View.VISIBLE);
                PhotoUtils.initHiddenExaminePhotoGridView(mContext, null, mRecycleView, contentListBean.getHiddenTroubleAttachment());
            } else {
                // Hiding the grid keeps a reused row from showing another record's photos.
                mRecycleView.setVisibility(View.GONE);
            }
        }
    }
}
