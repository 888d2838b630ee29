/*
 * RecyclerView adapter for the archive list: each StudyTask in the inherited mList becomes a row
 * from item_archives_all that shows its file name. Row taps go to one optional listener, together
 * with the row position and the item.
 */
package com.zalvivan.doubleDefense.module.archives.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

public class ArchivesAllAdapter extends BaseRecyclerAdapter<StudyTask, ArchivesAllAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null; a row tap then does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, StudyTask studyTask);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ArchivesAllAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row layout params from the parent but leaves
        // attaching it to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archives_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        public TextView mTitleName;//标题

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleName = (TextView) itemView.findViewById(R.id.title_name);
        }

        public void build(final int position, final StudyTask studyTask) {
            // A new listener is set on every bind, so a recycled row reports the position and item
            // of its latest bind rather than an earlier one.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, studyTask);
                    }
                }
            });
            // A null or empty file name clears the title view's text.
            if (!TextUtils.isEmpty(studyTask.getFileName())) {
                mTitleName.setText(studyTask.getFileName());
            } else {
                mTitleName.setText("");
            }
        }

    }
}
