/*
 * Shows ReviewRecord entries in a RecyclerView as a numbered timeline. Each row has a 1-based
 * number, a connecting line to the next row, and the edit time, reviewer, level name and content.
 * The adapter keeps a reference to the caller's list and reads its size while binding, to tell
 * which row is last. A listener interface and setter are declared for row clicks.
 */
package com.zalvivan.doubleDefense.module.review.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.review.bean.ReviewRecord;

import java.util.List;

public class ReviewRecordAdapter extends RecyclerView.Adapter<ReviewRecordAdapter.ItemViewHolder> {

    private Context context;
    private List<ReviewRecord> mList;
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference; getItemCount treats a null list as empty.
     */
    public ReviewRecordAdapter(Context context, List<ReviewRecord> list) {
        this.context = context;
        mList = list;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(int position, ReviewRecord reviewRecord);
    }

    /**
     * Holds the number badge, the connecting line and the four text views of one record row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTaskIconView;
        private View mTaskLineView;

        private RegularFontTextView mTaskDataView;
        private RegularFontTextView mTaskNameView;
        private RegularFontTextView mTaskLevelView;
        private RegularFontTextView mTaskContentView;



        public ItemViewHolder(View itemView) {
            super(itemView);
            mTaskIconView = itemView.findViewById(R.id.icon);
            mTaskLineView = itemView.findViewById(R.id.line);

            mTaskDataView = itemView.findViewById(R.id.m_task_data);
            mTaskNameView = itemView.findViewById(R.id.m_task_name);
            mTaskLevelView = itemView.findViewById(R.id.m_task_level);
            mTaskContentView = itemView.findViewById(R.id.m_task_content);
        }

        /**
         * Binds one record. Its visibility and texts are all set on every call, so recycled rows
         * carry nothing over from an earlier record.
         */
        public void build(int position, ReviewRecord reviewRecord) {
            // Only the last row hides its line, so the timeline stops there. INVISIBLE keeps the
            // line's space, so the last row keeps the same layout as the others.
            if (position == (mList.size() - 1)){
                mTaskLineView.setVisibility(View.INVISIBLE);
            }else {
                mTaskLineView.setVisibility(View.VISIBLE);
            }
            // Positions are 0-based, so with three records the badges read 1, 2 and 3 from the
            // top.
            mTaskIconView.setText((String.valueOf(position + 1)));

            // Each text is set from its field, or cleared when the field is null.
            if (reviewRecord.getEditTime() != null){
                mTaskDataView.setText(reviewRecord.getEditTime());
            }else {
                mTaskDataView.setText("");
            }

            if (reviewRecord.getReviewLevelName() != null){
                mTaskLevelView.setText(reviewRecord.getReviewLevelName());
            }else {
                mTaskLevelView.setText("");
            }

            if (reviewRecord.getReviewUserName() != null){
                mTaskNameView.setText(reviewRecord.getReviewUserName());
            }else {
                mTaskNameView.setText("");
            }

            if (reviewRecord.getReviewContent() != null){
                mTaskContentView.setText(reviewRecord.getReviewContent());
            }else {
                mTaskContentView.setText("");
            }
        }
    }
}
