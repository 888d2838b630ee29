/*
 * Shows MyReView tasks as cards in a RecyclerView, using the mList held by BaseRecyclerAdapter.
 * Each card shows the type name and its first character, title, number, executors, content, and
 * publish and completion times. It also shows a read-only SeekBar comparing the task's over date
 * with its planned span. Taps on the details area and on the review text go to two separate
 * OnItemClickListener callbacks. listToString joins executor names for the card and can also be
 * called on its own.
 */
package com.zalvivan.doubleDefense.module.review.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ReViewListAdapter extends BaseRecyclerAdapter<MyReView, ReViewListAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ReViewListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_review_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mList comes from BaseRecyclerAdapter, which also supplies the item count.
        holder.build(position, mList.get(position));
    }

    /**
     * onItemDetailsClick fires from the details layout and onItemReviewClick from the review text
     * view.
     */
    public interface OnItemClickListener {
        void onItemDetailsClick(int position, MyReView myReView);

        void onItemReviewClick(int position, MyReView myReView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        private MediumFontTextView mReviewSatrName;
        private MediumFontTextView mReviewName;
        private MediumFontTextView mReviewTv;
        private MediumFontTextView mReviewTiTle;
        private RegularFontTextView mReviewNumber;
        private RegularFontTextView mReviewExamineUser;
        private RegularFontTextView mReviewTaskContent;
        private SeekBar mProgressBar;
        private RegularFontTextView mReviewStarTime;
        private RegularFontTextView mReviewEndTime;
        private TextView mReviewSatrView;
        private TextView mReviewEndView;

        private LinearLayout mReviewDetailsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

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

        public void build(int position, MyReView bean) {
            // The bar only displays a value, so it is disabled to stop the user dragging it.
            mProgressBar.setEnabled(false);

            // Both listeners are reset on every bind, so a recycled holder reports the current
            // position and bean.
            mReviewDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDetailsClick(position, bean);
                    }
                }
            });

            mReviewTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemReviewClick(position, bean);
                    }
                }
            });

            // Every text is cleared first, so a recycled card whose new bean has null fields does
            // not keep the previous task's values.
            mReviewName.setText("");
            mReviewSatrName.setText("");
            mReviewTiTle.setText("");
            mReviewNumber.setText("");
            mReviewExamineUser.setText("");
            mReviewTaskContent.setText("");
            mReviewStarTime.setText("");
            mReviewEndTime.setText("");

            if (bean.getTypeDefineName() != null) {
                mReviewName.setText((bean.getTypeDefineName()));
                // The badge shows the first character of the type name, or stays empty when the
                // name is an empty string.
                mReviewSatrName.setText((bean.getTypeDefineName().isEmpty() ? "" : bean.getTypeDefineName().substring(0, 1)));
            }

            if (bean.getTitle() != null) {
                mReviewTiTle.setText((bean.getTitle()));
            }

            if (bean.getTaskNo() != null) {
                mReviewNumber.setText((bean.getTaskNo()));
            }
            if (!DataUtils.isEmpty(bean.getExecuteUserDtoList())) {
                // Executor names are joined with commas, for example "Li,Wang".
                mReviewExamineUser.setText((listToString(bean.getExecuteUserDtoList(), ',')));
            }

            if (bean.getContent() != null) {
                mReviewTaskContent.setText((bean.getContent()));
            }
            if (bean.getPublishDate() != null) {
                mReviewStarTime.setText((bean.getPublishDate()));
            }
            if (bean.getTaskCompleteDate() != null) {
                mReviewEndTime.setText((bean.getTaskCompleteDate()));
            }

            // The publish and over dates are parsed with seconds, but the completion date is
            // parsed without seconds.
            long starTime = TimeUtils.string2Millis(bean.getPublishDate(), "yyyy-MM-dd HH:mm:ss");
            long endTime = TimeUtils.string2Millis(bean.getTaskCompleteDate(), "yyyy-MM-dd HH:mm");
            long overTime = TimeUtils.string2Millis(bean.getOverDate(), "yyyy-MM-dd HH:mm:ss");

            // This is the fraction of the planned span (publish to completion) used up by the over
            // date. For example, with publish at 0, completion at 100 and over at 25, count is
            // 0.25.
            float count = (float) (overTime - starTime) / (endTime - starTime);
            // tag is true when the task finished on or before its planned completion time.
            boolean tag = overTime <= endTime;
            if (!tag) {
                // A late task gets the delay drawable and orange thumb, with main progress 100 and
                // secondary progress 80, whatever count is.
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar_delay));
                mProgressBar.setProgress(100);
                mProgressBar.setSecondaryProgress(80);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_orange));
            } else {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar));
                // Small positive fractions are raised to 10 so the bar shows some progress. For
                // example, 0.05 gives 10 instead of 5, while 0.25 gives 25 in the branch below.
                if (count > 0 && count <= 0.1) {
                    mProgressBar.setProgress(10);
                } else {
                    // The int cast truncates the value, for example 0.379 gives 37. SeekBar clamps
                    // values outside its range.
                    mProgressBar.setProgress((int) (count * 100));
                }
                mProgressBar.setSecondaryProgress(0);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_green));
            }
        }
    }




    /**
     * Appends each user name followed by the separator, then drops the last character to remove
     * the trailing separator. For example, names A and B build "A,B," and return "A,B". An empty
     * list returns "". A null user name is appended as the text "null".
     */
    public static String listToString(List<MyReView.ImplementUser> list, char separator) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }

        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
