package com.zalvivan.doubleDefense.module.notice.studytask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.noticeutil.NoticeUtil;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;

import java.util.List;

/**
 * 学习记录列表显示
 */
public class FileAllAdapter extends RecyclerView.Adapter<FileAllAdapter.PatrolInquiryViewHolder> {
    /**
     * Keeps the list reference passed to the constructor. A null list shows as zero rows.
     */
    private Context mContext;

    private List<StudyDetailsMange> mList;

    //监听
    private OnItemClickListener mOnItemClickListener;

    // 设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public FileAllAdapter(Context context, List<StudyDetailsMange> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * .<p>
     * The new ViewHolder will be used to display items of the adapter using
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_all_file, parent, false));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        // Reached only for positions below getItemCount(), so mList is non-null here.
        holder.build(position, mList.get(position));
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        //用户名字
        private TextView mUserName;
        //填写内容
        private TextView mContentTv;
        //创建日期
        private TextView mFileTime;

        private RecyclerView mRecycleView;
        // 线
        private View mLineViewOne;
        private View mLineView;
        private View mItemView;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mLineView = itemView.findViewById(R.id.line_two);
            mLineViewOne = itemView.findViewById(R.id.line_one);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mFileTime = (TextView) itemView.findViewById(R.id.file_time);
            mContentTv = (TextView) itemView.findViewById(R.id.content_et);
            mRecycleView = (RecyclerView) itemView.findViewById(R.id.file_recycleView);
        }

        /**
         * The click reports the position captured at bind time, not the holder's current adapter
         * position.
         */
        public void build(final int position, final StudyDetailsMange studyDetailsMange) {

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, studyDetailsMange);
                    }
                }
            });

            // 是否是最后一条
            if (position == mList.size() - 1) {
                // The last row hides its lower line and the first row hides its upper line. A
                // single row hides both. INVISIBLE keeps the space, so row heights stay equal.
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }

            // 是否是第一条
            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
            } else {
                mLineViewOne.setVisibility(View.VISIBLE);
            }

            // 用户名字
            if (!TextUtil.isEmpty(studyDetailsMange.getUserName())) {
                mUserName.setText(studyDetailsMange.getUserName());
            } else {
                mUserName.setText("");
            }

            if (!TextUtil.isEmpty(studyDetailsMange.getCreateTime())) {
                mFileTime.setText(studyDetailsMange.getCreateTime());
            } else {
                mFileTime.setText("");
            }

            // 内容
            if (!TextUtil.isEmpty(studyDetailsMange.getContent())) {
                mContentTv.setText(studyDetailsMange.getContent());
            } else {
                mContentTv.setText("");
            }

            // 附件
            mRecycleView.setNestedScrollingEnabled(false);
            // Nested scrolling is turned off above, so the attachment list inside each row moves
            // with the outer list instead of scrolling on its own. NoticeUtil receives null as its
            // second argument here.
            NoticeUtil.initNoticeRecycleView(mContext, null, mRecycleView, studyDetailsMange.getArchivesStudyRecordAttachment());


        }

    }

    /**
     * 监听事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the bound position and the record shown in that row.
         */
        void onItemClick(int pos, StudyDetailsMange query);
    }

}
