/*
 * Shows a list of RectificationSuperviseBean entries as rows of a vertical timeline, one row per
 * entry. Each row shows the creation time and user name, plus a content block with the opinion
 * text and an attachment photo grid. The connector lines above and below each row are hidden at
 * the ends of the list. The adapter keeps the caller's list reference, and each bind reads its
 * size to find the last row. The caller must therefore notify the adapter after changing that
 * list.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

public class RectificationSuperviseAdapter extends RecyclerView.Adapter<RectificationSuperviseAdapter.PatrolInquiryViewHolder> {
    private Context mContext;
    /**
     * Shared with the holders: build compares each position against this list's current size.
     */
    private List<RectificationSuperviseBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public RectificationSuperviseAdapter(Context context, List<RectificationSuperviseBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params in the row XML are kept.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rectification_implement, parent, false);
        return new PatrolInquiryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound until a list is supplied.
        return mList == null ? 0 : mList.size();
    }

    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mFileTime, mStateTv, mUserName, mContentTv;
        private View mLineView;
        private View mLineViewOne;
        private GridViewForScrollView mRecycleView;
        private LinearLayout mContentLayout;

        /**
         * Looks up every child view once per holder, so binds reuse these references instead of
         * searching the tree each time.
         */
        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mLineView = itemView.findViewById(R.id.line_two);
            mLineViewOne = itemView.findViewById(R.id.line_one);
            mStateTv = (TextView) itemView.findViewById(R.id.state);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mFileTime = (TextView) itemView.findViewById(R.id.file_time);
            mContentTv = (TextView) itemView.findViewById(R.id.content_et);
            mRecycleView = (GridViewForScrollView) itemView.findViewById(R.id.file_recycleView);
            mContentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
        }

        /**
         * Every branch below sets a value, because holders are recycled and a branch left out
         * would keep the previous entry's text or visibility.
         */
        public void build(final int position, final RectificationSuperviseBean rectificationSuperviseBean) {
            // The shared row layout has a state label that this list never shows.
            mStateTv.setVisibility(View.GONE);
            // INVISIBLE keeps the line's space so rows stay aligned. For example, with three
            // entries row 0 hides line_one, row 2 hides line_two and row 1 shows both. A single
            // entry hides both lines.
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
            if (!TextUtil.isEmpty(rectificationSuperviseBean.getCreateTime())) {
                mFileTime.setText(rectificationSuperviseBean.getCreateTime());
            } else {
                mFileTime.setText("");
            }
            if (!TextUtil.isEmpty(rectificationSuperviseBean.getUserName())) {
                mUserName.setText(rectificationSuperviseBean.getUserName() );
            } else {
                mUserName.setText("");
            }
            // The content block is removed only when the opinion and the attachments are both
            // empty. If either one exists, the block shows, and the text and the grid are then
            // handled separately.
            if(DataUtils.isEmpty(rectificationSuperviseBean.getOpinion())&&
                    DataUtils.isEmpty(rectificationSuperviseBean.getHiddenTroubleAttachment())){
                mContentLayout.setVisibility(View.GONE);
            }else {
                mContentLayout.setVisibility(View.VISIBLE);
            }
                if (!TextUtil.isEmpty(rectificationSuperviseBean.getOpinion())) {
                    mContentTv.setText(rectificationSuperviseBean.getOpinion());
                } else {
                    mContentTv.setText("");
                }
                // With attachments present, the grid is made visible and refilled from this
                // entry's attachments on every bind.
                if (!DataUtils.isEmpty(rectificationSuperviseBean.getHiddenTroubleAttachment())) {
                    mRecycleView.setVisibility(View.VISIBLE);
                    PhotoUtils.initHiddenExaminePhotoGridView(mContext, null, mRecycleView, rectificationSuperviseBean.getHiddenTroubleAttachment());
                } else {
                    mRecycleView.setVisibility(View.GONE);
                }

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, StudyDetailsMange mineListBean);
    }
}
