/*
 * Binds a list of MyReView tasks to RecyclerView rows showing type name, title, task number,
 * executor names, publish and completion dates, content and a read-only SeekBar.
 * onCreateViewHolder inflates item_query_my_task_list, and onBindViewHolder hands the item at that
 * position to ViewHolder.build, which fills every field and routes the row's clicks to the
 * OnItemClickListener set on the adapter. The bar shows how much of the span from publish date to
 * completion date has passed, and the task's state may then reset it to zero. The inner ViewHolder
 * reads mContext from its adapter, which the constructor sets.
 */
package com.zalvivan.doubleDefense.module.queryTask.adapter;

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

public class QueryMyTaskListAdapter extends BaseRecyclerAdapter<MyReView, QueryMyTaskListAdapter.ViewHolder> {
    /**
     * May stay null; each click checks it when it happens, so a listener set after binding still
     * receives clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks get the bound position and item; review fires from the review text view,
     * details from the details layout.
     */
    public interface OnItemClickListener {
        void onItemReviewClick(int position, MyReView myReView);

        void onItemDetailsClick(int position, MyReView myReView);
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
        private TextView mReviewSatrView;
        private RegularFontTextView mReviewStarTime;
        private TextView mReviewEndView;
        private RegularFontTextView mReviewEndTime;
        private MediumFontTextView mReviewDailog;
        private LinearLayout mReviewDetailsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mReviewSatrName = (MediumFontTextView) mItemView.findViewById(R.id.my_review_star_name);
            mReviewName = (MediumFontTextView) mItemView.findViewById(R.id.my_review_name);
            mReviewTv = (MediumFontTextView) mItemView.findViewById(R.id.my_review_tv);
            mReviewTiTle = (MediumFontTextView) mItemView.findViewById(R.id.my_review_title);
            mReviewNumber = (RegularFontTextView) mItemView.findViewById(R.id.review_task_number);
            mReviewExamineUser = (RegularFontTextView) mItemView.findViewById(R.id.review_examine_user_name);
            mReviewTaskContent = (RegularFontTextView) mItemView.findViewById(R.id.review_task_content);
            mProgressBar = (SeekBar) mItemView.findViewById(R.id.review_process_bar);
            mReviewSatrView = (TextView) mItemView.findViewById(R.id.review_star_time_tv);
            mReviewStarTime = (RegularFontTextView) mItemView.findViewById(R.id.review_star_time);
            mReviewEndView = (TextView) mItemView.findViewById(R.id.review_end_time_tv);
            mReviewEndTime = (RegularFontTextView) mItemView.findViewById(R.id.review_end_time);
            mReviewDetailsLayout = (LinearLayout) mItemView.findViewById(R.id.review_details_layout);

        }


        public void build(final int position, final MyReView myReView) {
            // Disabling the SeekBar stops the user dragging the thumb, so it only displays
            // progress.
            mProgressBar.setEnabled(false);
            // Listeners are set anew on every bind so a recycled row reports its current position
            // and item, not those of the row it showed before.
            mReviewDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDetailsClick(position, myReView);
                    }
                }
            });
            mReviewTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemReviewClick(position, myReView);
                    }
                }
            });
            if (myReView.getTypeDefineName() != null && !myReView.getTypeDefineName().isEmpty()) {
                mReviewName.setText(myReView.getTypeDefineName());
                // The first character of the type name fills the leading badge view; the isEmpty
                // check above keeps substring from failing on an empty name.
                mReviewSatrName.setText(myReView.getTypeDefineName().substring(0, 1));
            } else {
                mReviewName.setText("");
                mReviewSatrName.setText("");
            }
            if (myReView.getTitle() != null) {
                mReviewTiTle.setText(myReView.getTitle());
            } else {
                mReviewTiTle.setText("");
            }
            if (myReView.getTaskNo() != null) {
                mReviewNumber.setText(myReView.getTaskNo());
            } else {
                mReviewNumber.setText("");
            }

            // Executor names are joined with commas, e.g. users A and B give "A,B".
            if (!DataUtils.isEmpty(myReView.getExecuteUserDtoList())) {
                mReviewExamineUser.setText(listToString(myReView.getExecuteUserDtoList(), ','));
            } else {
                mReviewExamineUser.setText("");
            }
            if (myReView.getPublishDate() != null) {
                mReviewStarTime.setText(myReView.getPublishDate());
            } else {
                mReviewStarTime.setText("");
            }
            if (myReView.getTaskCompleteDate() != null) {
                mReviewEndTime.setText(myReView.getTaskCompleteDate());
            } else {
                mReviewEndTime.setText("");
            }
            // Publish and over dates are parsed with seconds and the completion date without; all
            // become milliseconds so the spans below can be divided.
            long startlong = TimeUtils.string2Millis(myReView.getPublishDate(), "yyyy-MM-dd HH:mm:ss");
            long endLoneg = TimeUtils.string2Millis(myReView.getTaskCompleteDate(), "yyyy-MM-dd HH:mm");
            long nowTime;
            // State 6 measures progress up to the task's over date; every other state measures up
            // to the current time.
            if (DataUtils.paseInt(myReView.getState()) == 6){
                nowTime = TimeUtils.string2Millis(myReView.getOverDate(), "yyyy-MM-dd HH:mm:ss");
            }else {
                nowTime = TimeUtils.string2Millis(TimeUtils.getCurrentTimeFormat2(), "yyyy-MM-dd HH:mm:ss");
            }
            float subtract = (float) (nowTime - startlong);
            float maxprogress = (float) (endLoneg - startlong);

            // The elapsed share of the planned span, e.g. publish 10:00, completion 20:00 and now
            // 15:00 give 5h / 10h = 0.5, shown as progress 50.
            float progressFloat = subtract / maxprogress;
            boolean isDelay;
            // Past the completion time the bar switches to the delay drawable, full progress,
            // secondary progress 80 and an orange thumb, whatever the ratio.
            if (nowTime > endLoneg) {
                isDelay = true;
            } else {
                isDelay = false;
            }
            if (isDelay) {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar_delay));
                mProgressBar.setProgress(100);
                mProgressBar.setSecondaryProgress(80);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_orange));
            } else {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar));
                // A small positive share is raised to 0.1 so a just-started task still shows
                // progress 10; e.g. now 10:30 in the span above gives 0.05, shown as 10. A share
                // of zero or below is passed on unchanged.
                if (progressFloat > 0 && progressFloat <= 0.1) {
                    progressFloat = 0.1f;
                    mProgressBar.setProgress((int) (progressFloat * 100));
                } else {
                    mProgressBar.setProgress((int) (progressFloat * 100));
                }
                mProgressBar.setSecondaryProgress(0);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_green));
            }

            mReviewTaskContent.setText(myReView.getContent());
            long endTime = TimeUtils.date2TimeStamp(myReView.getTaskCompleteDate(), "yyyy-MM-dd HH:mm");
            long nowTime2 = TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
            int state = DataUtils.paseInt(myReView.getState());
            // Runs after the bar is set, so states 0, 1, 4, 5, 7 and any unlisted value reset
            // progress and secondary progress to 0 while keeping the drawable and thumb chosen
            // above; only 2, 3 and 6 keep the computed values.
            switch (state) {
                //待发布
                case 0:
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                //已发布，待领取
                case 1:
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                //已经领取，待执行
                case 2:
                    break;
                //正在执行，无执行行为
                case 3:
                    break;
                //退回重新执行
                case 4:
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                case 5:
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                case 6:
                    break;
                case 7:
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                default:
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
            }

        }
    }

    /**
     * Set by the constructor and used both to inflate rows and, from ViewHolder, to load the bar
     * drawables and thumbs.
     */
    private Context mContext;

    public QueryMyTaskListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView adds the row itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_query_my_task_list, parent, false);
        viewHolder = new QueryMyTaskListAdapter.ViewHolder(view);
        return (QueryMyTaskListAdapter.ViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // build resets every shown field for the new item, so nothing from the row's previous item
        // carries over except the bar drawable when the state zeroes progress.
        holder.build(position, mList.get(position));
    }

    /**
     * Appends each user name followed by the separator, then drops the last character, which is
     * that trailing separator; e.g. names A and B give "A,B," trimmed to "A,B". An empty list
     * returns "" without trimming.
     */
    public static String listToString(List<MyReView.ImplementUser> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
