/*
 * Binds MyReView records into rows of item_mine_complete_list, showing type, title, task number,
 * comma-joined executor names, publish and deadline text, and a disabled SeekBar comparing the
 * finish time with the deadline. onBindViewHolder passes each position's record to
 * ViewHolder.build, which rewires click targets and recomputes the bar on every bind. Clicks on
 * the details area or the review label reach the one listener given to setOnItemClickListener;
 * while none is set they are dropped.
 */
package com.zalvivan.doubleDefense.module.minestar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import java.util.List;

public class CompleteListAdapter extends BaseRecyclerAdapter<MyReView,CompleteListAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to load the progress and thumb drawables in build.
     */
    private Context mContext;

    public CompleteListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Nullable; each click handler checks it at click time, so a listener set after binding still
     * receives clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public CompleteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_complete_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mList is the adapter's backing list from BaseRecyclerAdapter; position must be within
        // its size.
        holder.build(position,mList.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private MediumFontTextView mReviewSatrName,mReviewName,mReviewTv,mReviewTiTle;
        private RegularFontTextView mReviewNumber,mReviewExamineUser,mReviewTaskContent,mReviewStarTime,mReviewEndTime;
        private TextView mReviewSatrView,mReviewEndView;
        private SeekBar mProgressBar;
        private LinearLayout mReviewDetailsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mReviewSatrName = mItemView.findViewById(R.id.my_review_star_name);
            mReviewName = mItemView.findViewById(R.id.my_review_name);
            mReviewTv = mItemView.findViewById(R.id.my_review_tv);
            mReviewTiTle = mItemView.findViewById(R.id.my_review_title);
            mReviewNumber = mItemView.findViewById(R.id.review_task_number);
            mReviewExamineUser = mItemView.findViewById(R.id.review_examine_user_name);
            mReviewTaskContent = mItemView.findViewById(R.id.review_task_content);

            mProgressBar = mItemView.findViewById(R.id.review_process_bar);
            mReviewSatrView = mItemView.findViewById(R.id.review_star_time_tv);
            mReviewStarTime = mItemView.findViewById(R.id.review_star_time);
            mReviewEndView = mItemView.findViewById(R.id.review_end_time_tv);
            mReviewEndTime = mItemView.findViewById(R.id.review_end_time);

            mReviewDetailsLayout = mItemView.findViewById(R.id.review_details_layout);

        }

        /**
         * Runs on every bind of a recycled holder, so it must overwrite every view it touches,
         * including listeners and progress state.
         */
        public void build(int position,MyReView mReView){
            // Disabled so the user cannot drag the thumb; the bar only displays progress.
            mProgressBar.setEnabled(false);
            // A new listener on each bind captures this bind's position and record, replacing the
            // one left from the holder's previous item.
            mReviewDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDetailsClick(position,mReView);
                    }

                }
            });

            mReviewTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemReviewClick(position,mReView);
                    }

                }
            });

            // Clearing first keeps a recycled row from showing the previous item's text when a
            // field of this record is null.
            mReviewName.setText("");
            mReviewSatrName.setText("");
            mReviewTiTle.setText("");
            mReviewNumber.setText("");
            mReviewExamineUser.setText("");
            mReviewStarTime.setText("");
            mReviewEndTime.setText("");

            if(mReView.getTypeDefineName() != null){
                mReviewName.setText(mReView.getTypeDefineName());
                // The badge shows only the first character of the type name.
                mReviewSatrName.setText(mReView.getTypeDefineName().substring(0,1));
            }

            if(mReView.getTitle() != null){
                mReviewTiTle.setText(mReView.getTitle());
            }

            if(mReView.getTaskNo() != null){
                mReviewNumber.setText(mReView.getTaskNo());
            }

            // listToString runs only for a non-empty list, so it never sees null here.
            if(!DataUtils.isEmpty(mReView.getExecuteUserDtoList())){
                mReviewExamineUser.setText(listToString(mReView.getExecuteUserDtoList(), ','));
            }

            if(mReView.getPublishDate() != null){
                mReviewStarTime.setText(mReView.getPublishDate());
            }

            if(mReView.getTaskCompleteDate() != null){
                mReviewEndTime.setText(mReView.getTaskCompleteDate());
            }

            //开始时间戳
            long start = TimeUtils.string2Millis(mReView.getPublishDate(),"yyyy-MM-dd HH:mm:ss");
            //结束时间戳
            long end = TimeUtils.string2Millis(mReView.getTaskCompleteDate(),"yyyy-MM-dd HH:mm");
            //任务完成时间戳
            long cend = TimeUtils.string2Millis(mReView.getOverDate(),"yyyy-MM-dd HH:mm:ss");

            // cur is the time from publish to the recorded finish (overDate), in milliseconds; it
            // is also the text shown in the content field below.
            long cur = cend - start;
            // Fraction of the allowed span used; e.g. publish 10 h before the deadline and
            // finished 2 h after publish gives cc = 0.2, so progress 20.
            float cc = (float) cur / (end - start);

            // Finishing after the deadline switches to the delay drawable, a full bar with
            // secondary progress 80 and an orange thumb.
            boolean yanchi = cend > end;
            if (yanchi) {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar_delay));
                mProgressBar.setProgress(100);
                mProgressBar.setSecondaryProgress(80);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_orange));
            } else {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar));
                // Small positive fractions are raised to 10 so a short bar stays visible; e.g. 30
                // min of a 10 h span gives cc = 0.05, shown as 10.
                if (cc > 0 && cc <= 0.1){
                    mProgressBar.setProgress(10);
                } else {
                    mProgressBar.setProgress((int) (cc * 100));
                }

                mProgressBar.setSecondaryProgress(0);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_green));
            }

            // Elapsed publish-to-finish time, formatted by DataUtils.ms3Date.
            mReviewTaskContent.setText(DataUtils.ms3Date(cur));

        }


    }

    /**
     * Joins user names with the separator, then drops the trailing one; e.g. names A and B with
     * ',' build "A,B," and return "A,B". An empty list returns "".
     */
    public static String listToString(List<MyReView.ImplementUser> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i<list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Both callbacks receive the adapter position as captured when the row was bound.
     */
    public interface OnItemClickListener{
        void onItemDetailsClick(int postion,MyReView mReView);
        void onItemReviewClick(int position,MyReView mReView);
    }
}
