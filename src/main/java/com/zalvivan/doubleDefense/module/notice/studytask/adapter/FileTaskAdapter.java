package com.zalvivan.doubleDefense.module.notice.studytask.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

/**
 * 学习任务适配器
 */

public class FileTaskAdapter extends BaseRecyclerAdapter<StudyTask, FileTaskAdapter.ViewHolder> {

    /**
     * Used only to inflate rows. The data list mList comes from BaseRecyclerAdapter.
     */
    private Context mContext;
    //监听
    private OnItemClickListener mOnItemClickListener;
    // 设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public FileTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different
     * items in the data set, it is a good idea to cache references to sub views of the View to
     * avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_task, parent, false));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method updates
     * the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     *
     * Partial bind vs full bind:
     * <p>
     * The payloads parameter is a merge list from {@link #notifyItemChanged(int, Object)} or
     * {@link #notifyItemRangeChanged(int, int, Object)}.  If the payloads list is not empty,
     * the ViewHolder is currently bound to old data and Adapter may run an efficient partial
     * update using the payload info.  If the payload is empty,  Adapter must run a full bind.
     * Adapter should not assume that the payload passed in notify methods will be received by
     * onBindViewHolder().  For example when the view is not attached to the screen, the
     * payload in notifyItemChange() will be simply dropped.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds from the list held by BaseRecyclerAdapter.
        holder.build(position, mList.get(position));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        // 文件类型
        public TextView mFileTypeTv;
        // 文件名字
        public TextView mFileTypeName;
        // 年份
        public TextView mTaskYearTv;
        // 任务内容
        public TextView mTaskContentTv;
        // 完成期限
        public TextView mCompleteTimeTv;
        // 按钮
        public LinearLayout mCompleteButton;
        public View mItemView;


        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            mFileTypeTv = (TextView) itemView.findViewById(R.id.file_type_tv);
            mFileTypeName = (TextView) itemView.findViewById(R.id.file_name_tv);
            mTaskYearTv = (TextView) itemView.findViewById(R.id.task_year_tv);
            mTaskContentTv = (TextView) itemView.findViewById(R.id.task_content_tv);
            mCompleteTimeTv = (TextView) itemView.findViewById(R.id.complete_time);
            mCompleteButton = (LinearLayout) itemView.findViewById(R.id.study_button);
        }

        /**
         * The button and the whole row call the same listener with the same arguments, so the
         * listener cannot tell which one was tapped.
         */
        public void build(final int position, final StudyTask studyTask) {

            mCompleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, studyTask);
                    }
                }
            });

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, studyTask);
                    }
                }
            });

            // 按钮显示
            if(studyTask.getState() == 0){
                // Only state 0 shows the button. Any other value hides it with INVISIBLE, which
                // keeps its space in the row.
                mCompleteButton.setVisibility(View.VISIBLE);
            } else {
                mCompleteButton.setVisibility(View.INVISIBLE);
            }

            // 设置类型
            if (studyTask.getFileTypeName() != null) {
                // A null type name clears the text.
                mFileTypeTv.setText(studyTask.getFileTypeName());
            } else {
                mFileTypeTv.setText("");
            }

            // 文件名字
            if (studyTask.getFileName() != null) {
                mFileTypeName.setText(studyTask.getFileName());
            } else {
                mFileTypeName.setText("");
            }

            // 年份
            mTaskYearTv.setText(studyTask.getYear() + "年");

            // 大纲
            if (studyTask.getOutline() != null) {
                // 带HTML的文字 适配24
                if(Build.VERSION.SDK_INT >= 24){
                    // Html.fromHtml(String, int) exists only from API 24. Older devices use the
                    // single-argument form, and FROM_HTML_MODE_LEGACY keeps the same rendering on
                    // both.
                    mTaskContentTv.setText(Html.fromHtml(studyTask.getOutline(), Html.FROM_HTML_MODE_LEGACY));
                }else {
                    mTaskContentTv.setText(Html.fromHtml(studyTask.getOutline()));
                }
            } else {
                mTaskContentTv.setText("");
            }

            // 设置完成时间，只显示到分钟
            if (studyTask.getEndTime() != null) {
                String endTime = studyTask.getEndTime();
                // Cuts the end time to its first 16 characters. A value shaped like yyyy-MM-dd
                // HH:mm:ss (19 characters) becomes yyyy-MM-dd HH:mm. A value of 16 characters or
                // fewer is shown whole.
                mCompleteTimeTv.setText("完成期限：" + (endTime.length() > 16 ? endTime.substring(0, 16) : endTime));
            } else {
                mCompleteTimeTv.setText("");
            }

        }

    }

    /**
     * 监听事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the bound position and the task shown in that row.
         */
        void onItemClick(int pos, StudyTask studyTask);
    }
}
