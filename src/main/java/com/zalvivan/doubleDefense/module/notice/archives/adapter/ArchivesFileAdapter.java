/*
 * Shows a list of StudyTask records as archive file rows in a RecyclerView and reports row taps to
 * an optional listener. onCreateViewHolder inflates item_archives_file, and onBindViewHolder takes
 * the record at the given position from the inherited mList and passes it to ViewHolder.build.
 * build fills the year, time and file name views and installs the click handler. The listener may
 * be set at any time, because it is read only when a row is tapped, not when the row is bound.
 */
package com.zalvivan.doubleDefense.module.notice.archives.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

public class ArchivesFileAdapter extends BaseRecyclerAdapter<StudyTask, ArchivesFileAdapter.ViewHolder> {

    /**
     * Kept for inflating rows; the same context is also passed to the superclass constructor.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ArchivesFileAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archives_file, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // mList is inherited from BaseRecyclerAdapter, so the row data lives there rather than in
        // this class.
        StudyTask studyTask = mList.get(position);
        viewHolder.build(position, studyTask);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        public TextView mTitleName;
        public TextView mYear;
        public TextView mTime;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleName = itemView.findViewById(R.id.title_name);
            mYear = itemView.findViewById(R.id.file_year);
            mTime = itemView.findViewById(R.id.time);
        }

        public void build(int position, StudyTask studyTask) {
            // A fresh listener is set on every bind, replacing the one from the previous record,
            // and it captures the position and record as they were at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(position, studyTask);
                }
            });
            // Appends a year suffix to the value; there is no else branch, so the year view is
            // left as it was when this check fails.
            if (!TextUtils.isEmpty(String.valueOf(studyTask.getYear()))) {
                mYear.setText(studyTask.getYear() + "年");
            }
            // Each field is set only when non-empty; otherwise the TextView is cleared so a
            // reused row shows no text from an earlier bind.
            if (!TextUtils.isEmpty(studyTask.getCreateTime())) {
                mTime.setText(studyTask.getCreateTime());
            } else {
                mTime.setText("");
            }
            if (!TextUtils.isEmpty(studyTask.getFileName())) {
                mTitleName.setText(studyTask.getFileName());
            } else {
                mTitleName.setText("");
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, StudyTask studyTask);
    }
}
