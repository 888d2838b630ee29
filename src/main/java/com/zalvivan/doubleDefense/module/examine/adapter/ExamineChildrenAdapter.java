/*
 * Binds the child tasks (ExamineDetails) of one approval task as numbered rows, each showing
 * title, task number, completion time and content with fixed Chinese prefixes. Items come from the
 * inherited mList. The divider view is shown only on the last row.
 */
package com.zalvivan.doubleDefense.module.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

/**
 * 审批任务 子任务适配器
 */
public class ExamineChildrenAdapter extends BaseRecyclerAdapter<ExamineDetails, ExamineChildrenAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ExamineChildrenAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_examine_children_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private MediumFontTextView mCTaskIndexView;//第几个子任务
        private MediumFontTextView mCTaskNameView;//子任务名称
        private RegularFontTextView mCTaskCodeView;//子任务编号
        private RegularFontTextView mCTaskCompletTimeView;//子任务完成时间
        private RegularFontTextView mCTaskContentView;//子任务内容
        /**
         * Divider whose visibility build sets from the row position.
         */
        private View mLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCTaskIndexView = (MediumFontTextView) itemView.findViewById(R.id.c_task_index);
            mCTaskNameView = (MediumFontTextView) itemView.findViewById(R.id.examine_task_name);
            mCTaskCodeView = (RegularFontTextView) itemView.findViewById(R.id.examine_task_code);
            mCTaskCompletTimeView = (RegularFontTextView) itemView.findViewById(R.id.examine_task_time);
            mCTaskContentView = (RegularFontTextView) itemView.findViewById(R.id.examine_task_content);
            mLineView = itemView.findViewById(R.id.line);
        }

        public void build(final int position, final ExamineDetails examineDetails) {
            // Both branches set visibility because views are recycled. With 3 items, position 2
            // shows the line, while positions 0 and 1 hide it.
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.VISIBLE);
            } else {
                mLineView.setVisibility(View.GONE);
            }
            // The label is 1-based: position 0 reads "任务1" and position 2 reads "任务3".
            mCTaskIndexView.setText("任务" + (position + 1));
            // A null field skips setText, so a recycled row keeps the text from its earlier bind;
            // the same holds for the fields below.
            if (examineDetails.getTitle() != null) {
                mCTaskNameView.setText(examineDetails.getTitle());
            }
            if (examineDetails.getTaskNo() != null) {
                // The label prefix is added in code, so the item holds only the bare number or
                // date.
                mCTaskCodeView.setText("子任务编号：" + examineDetails.getTaskNo());
            }
            if (examineDetails.getTaskCompleteDate() != null) {
                mCTaskCompletTimeView.setText("完成时间：" + examineDetails.getTaskCompleteDate());
            }
            if (examineDetails.getContent() != null) {
                // Null content skips the update, empty content clears the text, and other content
                // is shown after the "内容：" prefix.
                mCTaskContentView.setText(TextUtil.isEmpty(examineDetails.getContent()) ? "" : ("内容：" + examineDetails.getContent()));
            }

        }

    }
}
