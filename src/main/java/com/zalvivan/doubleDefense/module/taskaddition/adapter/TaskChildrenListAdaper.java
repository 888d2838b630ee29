/*
 * Binds TaskChildren records to RecyclerView rows showing title, completion date, content and an
 * allow-issue yes/no label, each row with update and delete buttons. setChildrenList replaces the
 * whole list and forces a full rebind. Button taps go to one OnItemClickListener with the bound
 * position and record. The adapter never changes the list itself.
 */
package com.zalvivan.doubleDefense.module.taskaddition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;

public class TaskChildrenListAdaper extends RecyclerView.Adapter<TaskChildrenListAdaper.ChildrenViewHolder> {

    private Context mContext;
    private List<TaskChildren> mList;

    /**
     * The listener is read at tap time, so one set after rows appear still receives their clicks.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public TaskChildrenListAdaper(Context context, List<TaskChildren> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps the list reference and rebinds every row; passing null shows an empty list because
     * getItemCount treats null as zero rows.
     */
    public void setChildrenList(List<TaskChildren> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ChildrenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching so RecyclerView can add the row itself and apply the parent's
        // layout params.
        return new ChildrenViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_add_task_children_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildrenViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Non-static so the click handlers can reach mOnItemClickListener of the enclosing adapter;
     * views are found once per holder.
     */
    class ChildrenViewHolder extends RecyclerView.ViewHolder {
        private MediumFontTextView mChildrenTitle;
        private RegularFontTextView mIsAllowIssue;
        private RegularFontTextView mContent;
        private RegularFontTextView mTime;
        private RegularFontTextView mUpdateButton;
        private RegularFontTextView mDeleteButton;

        public ChildrenViewHolder(View itemView) {
            super(itemView);
            mChildrenTitle = itemView.findViewById(R.id.children_title);
            mIsAllowIssue = itemView.findViewById(R.id.children_isAllowIssue);
            mContent = itemView.findViewById(R.id.children_content);
            mTime = itemView.findViewById(R.id.main_task_time);
            mUpdateButton = itemView.findViewById(R.id.children_update);
            mDeleteButton = itemView.findViewById(R.id.children_delete);
        }

        public void build(final int position, final TaskChildren taskChildren) {
            // Both handlers are replaced on each bind and capture this bind's position and record,
            // so a recycled row reports the item it currently shows.
            mUpdateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onUpdateClick(position, taskChildren);
                    }
                }
            });
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onDeleteClick(position, taskChildren);
                    }
                }
            });
            // A null title, content or date clears its view. A null issue flag leaves whatever text
            // the view already holds.
            if (null != taskChildren.getTitle()) {
                mChildrenTitle.setText(taskChildren.getTitle());
            } else {
                mChildrenTitle.setText("");
            }
            if (null != taskChildren.getContent()) {
                // Content passes a second test: text that TextUtil.isEmpty counts as empty is
                // shown as an empty string.
                mContent.setText(TextUtil.isEmpty(taskChildren.getContent()) ? "" : taskChildren.getContent());
            } else {
                mContent.setText("");
            }
            // The completion date is shown exactly as stored, without formatting.
            if (null != taskChildren.getTaskCompleteDate()) {
                mTime.setText(taskChildren.getTaskCompleteDate());
            } else {
                mTime.setText("");
            }
            // DataUtils.paseBoolean decides the label: a true result gives "是", anything else
            // gives "否".
            if (null != taskChildren.getIsAllowIssue()) {
                String str = "否";
                if (DataUtils.paseBoolean(taskChildren.getIsAllowIssue())) {
                    str = "是";
                } else {
                    str = "否";
                }
                mIsAllowIssue.setText(str);
            }
        }
    }

    /**
     * position is the adapter position captured at bind time; taskChildren is the record object
     * taken from the list for that bind.
     */
    public interface OnItemClickListener {
        void onUpdateClick(int position, TaskChildren taskChildren);

        void onDeleteClick(int position, TaskChildren taskChildren);
    }
}
