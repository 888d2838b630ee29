/*
 * Binds MyReView records into rows of item_mine_no_complete_list for tasks still open, showing the
 * same type, title, number, executor and date fields as the completed list, plus the stored
 * overDate text. build first sets the SeekBar from how far the current time has moved through the
 * publish-to-deadline span, then a switch on the parsed state sets the status label and content
 * text and, for every state but 2 and 3, zeroes the bar again. Detail clicks go to the listener
 * set through setOnItemClickListener, if any.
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

public class NoCompleteListAdapter extends BaseRecyclerAdapter<MyReView,NoCompleteListAdapter.ViewHolder> {
    private Context mContext;

    public NoCompleteListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Nullable; clicks are ignored until a listener is set, and it is read when the click happens.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public NoCompleteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_no_complete_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mList is the inherited backing list; build recomputes everything against the current
        // clock each time a row is bound.
        holder.build(position, mList.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private MediumFontTextView mReviewSatrName,mReviewName,mReviewTv,mReviewTiTle;
        private RegularFontTextView mReviewNumber,mReviewExamineUser,mReviewTaskContent,mReviewStarTime,mReviewEndTime;
        private RegularFontTextView mCompleteTime;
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
            // Shows the record's overDate text as given, without reformatting.
            mCompleteTime = mItemView.findViewById(R.id.review_task_complete_time);

        }

        /**
         * Every view gets a value in each branch, because holders are recycled and stale text or
         * progress would otherwise remain.
         */
        public void build(int position,MyReView mReView){
            mProgressBar.setEnabled(false);
            // Reattached on each bind so the click carries this bind's position and record.
            mReviewDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDetailsClick(position,mReView);
                    }

                }
            });

            // Here each field is reset in an explicit else branch instead of being cleared up
            // front.
            if(mReView.getTypeDefineName() != null){
                mReviewName.setText(mReView.getTypeDefineName());
                mReviewSatrName.setText(mReView.getTypeDefineName().substring(0,1));
            } else {
                mReviewName.setText("");
                mReviewSatrName.setText("");
            }

            if(mReView.getTitle() != null){
                mReviewTiTle.setText(mReView.getTitle());
            } else {
                mReviewTiTle.setText("");
            }

            if(mReView.getTaskNo() != null){
                mReviewNumber.setText(mReView.getTaskNo());
            } else {
                mReviewNumber.setText("");
            }

            // listToString is called only for a non-empty list.
            if(!DataUtils.isEmpty(mReView.getExecuteUserDtoList())){
                mReviewExamineUser.setText(NoCompleteListAdapter.listToString(mReView.getExecuteUserDtoList(), ','));
            } else {
                mReviewExamineUser.setText("");
            }

            if(mReView.getPublishDate() != null){
                mReviewStarTime.setText(mReView.getPublishDate());
            } else {
                mReviewStarTime.setText("");
            }

            if(mReView.getTaskCompleteDate() != null){
                mReviewEndTime.setText(mReView.getTaskCompleteDate());
            } else {
                mReviewEndTime.setText("");
            }

            //开始时间戳
            long start = TimeUtils.string2Millis(mReView.getPublishDate(),"yyyy-MM-dd HH:mm:ss");
            //结束时间戳
            long end = TimeUtils.string2Millis(mReView.getTaskCompleteDate(),"yyyy-MM-dd HH:mm");
            //当前时间戳
            long cend = TimeUtils.string2Millis(TimeUtils.getCurrentTimeFormat2(),"yyyy-MM-dd HH:mm:ss");

            //当前时间戳 - 开始时间戳
            long cur = cend - start;
            // cur runs from publish to now and cc is its share of the publish-to-deadline span;
            // e.g. 2 h into a 10 h span gives cc = 0.2 and progress 20.
            float cc = (float) cur / (end - start);

            // Once now is past the deadline the bar turns to the delay drawable, full with
            // secondary progress 80 and an orange thumb.
            boolean yanchi = cend > end;
            if (yanchi) {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar_delay));
                mProgressBar.setProgress(100);
                mProgressBar.setSecondaryProgress(80);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_orange));
            } else {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar));
                // Positive fractions up to 0.1 are shown as 10 so a just-started task still shows
                // a visible bar.
                if (cc > 0 && cc <= 0.1){
                    mProgressBar.setProgress(10);
                } else {
                    mProgressBar.setProgress((int) (cc * 100));
                }

                mProgressBar.setSecondaryProgress(0);
                mProgressBar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.ic_aq_progress_thumb_green));
            }


            //任务完成时间
            mCompleteTime.setText(mReView.getOverDate());

            // Milliseconds from now to the deadline, both taken at minute precision; e.g. a
            // deadline one minute before now gives time = -60000, which marks a running task as
            // overdue below.
            long time = TimeUtils.date2TimeStamp(mReView.getTaskCompleteDate(),"yyyy-MM-dd HH:mm") - TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
            // Runs after the progress block, so the states that zero the bar here override the
            // value computed above; only states 2 and 3 keep it.
            switch (DataUtils.paseInt(mReView.getState())){
                // States 0, 1, 4, 5, 7 and any other value show a fixed label, content "0" and an
                // empty bar; they differ only in label text and color.
                case 0:
                    mReviewTv.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                    mReviewTv.setText("待分配");
                    mReviewTaskContent.setText("0");
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                case 1:
                    mReviewTv.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                    mReviewTv.setText("待发布");
                    mReviewTaskContent.setText("0");
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                // State 2 shows the overdue label in the orange color when the deadline has
                // passed, otherwise the published label; both show the elapsed publish-to-now
                // time.
                case 2:
                    if(time < 0){
                        if (DataUtils.paseInt(mReView.getState()) == 2 || DataUtils.paseInt(mReView.getState()) == 3){
                            mReviewTv.setText("延期执行中");
                            mReviewTv.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                            mReviewTaskContent.setText(DataUtils.ms3Date(cur));
                        }
                    }else {
                        mReviewTv.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mReviewTv.setText("已发布");
                        mReviewTaskContent.setText(DataUtils.ms3Date(cur));
                    }

                    break;
                // State 3 follows the same overdue test as state 2 but labels the on-time case as
                // executing.
                case 3:
                    if(time < 0){
                        if (DataUtils.paseInt(mReView.getState()) == 2 || DataUtils.paseInt(mReView.getState()) == 3){
                            mReviewTv.setText("延期执行中");
                            mReviewTv.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                            mReviewTaskContent.setText(DataUtils.ms3Date(cur));
                        }
                    }else {
                        mReviewTv.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mReviewTv.setText("执行中");
                        mReviewTaskContent.setText(DataUtils.ms3Date(cur));
                    }

                    break;
                case 4:
                    mReviewTv.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                    mReviewTv.setText("待审核");
                    mReviewTaskContent.setText("0");
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                case 5:
                    mReviewTv.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mReviewTv.setText("未通过");
                    mReviewTaskContent.setText("0");
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                case 7:
                    mReviewTv.setTextColor(mContext.getResources().getColor(R.color.color_a2b3cc));
                    mReviewTv.setText("已废弃");
                    mReviewTaskContent.setText("0");
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
                // Any state value outside the listed cases, including 6, falls here.
                default:
                    mReviewTv.setText("未分配");
                    mReviewTv.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                    mReviewTaskContent.setText("0");
                    mProgressBar.setProgress(0);
                    mProgressBar.setSecondaryProgress(0);
                    break;
            }

        }

    }

    /**
     * Same join as in CompleteListAdapter: names joined by the separator with the trailing one
     * removed; an empty list gives "".
     */
    public static String listToString(List<MyReView.ImplementUser> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i<list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Only a details click is offered; this row has no review callback.
     */
    public interface OnItemClickListener{
        void onItemDetailsClick(int postion, MyReView mReView);
    }
}
