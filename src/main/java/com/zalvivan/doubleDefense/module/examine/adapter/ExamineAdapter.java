/*
 * Binds approval tasks (Examine) from the inherited mList to rows showing type, title, a colored
 * state label, completion date, publish date and creator. A row tap is routed to one of six
 * listener callbacks. The numeric state picks the callback pair, and whether the task has child
 * tasks picks the member of that pair. State parsing uses Integer.parseInt both when binding and
 * when a row is clicked.
 */
package com.zalvivan.doubleDefense.module.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.examine.bean.Examine;

/**
 * 审批任务 主任务适配器
 */
public class ExamineAdapter extends BaseRecyclerAdapter<Examine, ExamineAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Optional: every branch in the click handler checks it for null before calling it.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Three pairs of callbacks. The Item member is used when the task has child tasks and the
     * Details member when it has none; the onNo pair and the onFailed pair serve their own states.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Examine examine);

        void onNoItemClick(int position, Examine examine);

        void onFailedItemClick(int position, Examine examine);

        void onDetailsClick(int position, Examine examine);

        void onNoDetailsClick(int position, Examine examine);

        void onFailedDetailsClick(int position, Examine examine);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ExamineAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_task_examine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * An inner, non-static class, so build can use the adapter's mContext and mOnItemClickListener
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private MediumFontTextView mTaskTypeTextView;//任务类型
        private MediumFontTextView mTaskTitle;//任务标题
        private RegularFontTextView mTaskState;//任务状态
        private RegularFontTextView mTaskImplementTime;//任务完成时间
        private RegularFontTextView mTaskReleaseTime;//任务发布时间
        private RegularFontTextView mTaskCreateUser;//任务创建人
        private ImageView mTaskDetailsImage;//任务详情图标
        private RelativeLayout mTaskDetailsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTaskTypeTextView = itemView.findViewById(R.id.TaskTypeMediumFontTextView);
            mTaskTitle = itemView.findViewById(R.id.TaskTitle);
            mTaskState = itemView.findViewById(R.id.TaskState);
            mTaskImplementTime = itemView.findViewById(R.id.TaskImplementTime);
            mTaskReleaseTime = itemView.findViewById(R.id.TaskReleaseTime);
            mTaskCreateUser = itemView.findViewById(R.id.TaskCreateUser);
            mTaskDetailsImage = itemView.findViewById(R.id.TaskDetailsImage);
            mTaskDetailsLayout = itemView.findViewById(R.id.TaskDetailsLayout);

        }

        public void build(final int position, final Examine examine) {
            //是否有下级任务
            boolean hasChildren = DataUtils.paseBoolean(examine.getHasChildren());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check order matters: a null state returns before the parse below, so a
                    // task without a state ignores clicks.
                    if (!ClickUtil.isFastClick() || examine.getState() == null) return;
                    // A non-null getState() must be a decimal integer string here, because Integer.parseInt
                    // throws on anything else. States 1, 2, 3 and 6 go to onItemClick or
                    // onDetailsClick, 4 to the onNo pair, 5 to the onFailed pair. Any other number
                    // is ignored.
                    switch (Integer.parseInt(examine.getState())) {
                        case 1:
                            // For example, a state of "2" with hasChildren true calls onItemClick;
                            // with hasChildren false it calls onDetailsClick.
                            if (hasChildren) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(position, examine);
                                }
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onDetailsClick(position, examine);
                                }
                            }
                            break;
                        case 2:
                            if (hasChildren) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(position, examine);
                                }
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onDetailsClick(position, examine);
                                }
                            }
                            break;
                        case 3:
                            if (hasChildren) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(position, examine);
                                }
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onDetailsClick(position, examine);
                                }
                            }
                            break;
                        case 4:
                            // A state of "4" calls onNoItemClick for a task with child tasks and
                            // onNoDetailsClick for one without.
                            if (hasChildren) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onNoItemClick(position, examine);
                                }
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onNoDetailsClick(position, examine);
                                }
                            }
                            break;
                        case 5:
                            // A state of "5" calls onFailedItemClick for a task with child tasks
                            // and onFailedDetailsClick for one without.
                            if (hasChildren) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onFailedItemClick(position, examine);
                                }
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onFailedDetailsClick(position, examine);
                                }
                            }
                            break;
                        case 6:
                            if (hasChildren) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(position, examine);
                                }
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onDetailsClick(position, examine);
                                }
                            }
                            break;
                    }
                }
            });
            // Each null field clears the view's current text.
            if (examine.getTypeName() != null) {
                mTaskTypeTextView.setText(examine.getTypeName());
            } else {
                mTaskTypeTextView.setText("");
            }
            if (examine.getTitle() != null) {
                mTaskTitle.setText(examine.getTitle());
            } else {
                mTaskTitle.setText("");
            }
            if (examine.getState() != null) {
                // Labels follow the same grouping as the clicks. States 1, 2, 3 and 6 show "已通过"
                // in color three, 4 shows "待审核" in color one, and 5 shows "未通过" in color two. Any
                // other number clears the text.
                switch (Integer.parseInt(examine.getState())) {
                    case 1:
                        mTaskState.setText("已通过");
                        // ContextCompat.getColor resolves the color resource against mContext into
                        // an ARGB int for setTextColor.
                        mTaskState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_three));
                        break;
                    case 2:
                        mTaskState.setText("已通过");
                        mTaskState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_three));
                        break;
                    case 3:
                        mTaskState.setText("已通过");
                        mTaskState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_three));
                        break;
                    case 4:
                        mTaskState.setText("待审核");
                        mTaskState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_one));
                        break;
                    case 5:
                        mTaskState.setText("未通过");
                        mTaskState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_two));
                        break;
                    case 6:
                        mTaskState.setText("已通过");
                        mTaskState.setTextColor(ContextCompat.getColor(mContext, R.color.color_examine_type_three));
                        break;
                    default:
                        // Only the text is cleared; the text color keeps whatever an earlier bind
                        // of this recycled view set.
                        mTaskState.setText("");
                        break;

                }
            } else {
                // As in the default case above, a null state clears the label but keeps the
                // earlier text color.
                mTaskState.setText("");
            }
            if (examine.getTaskCompleteDate() != null) {
                // The date strings are shown exactly as the item holds them, with no formatting.
                mTaskImplementTime.setText(examine.getTaskCompleteDate());
            } else {
                mTaskImplementTime.setText("");
            }
            if (examine.getPublishDate() != null) {
                mTaskReleaseTime.setText(examine.getPublishDate());
            } else {
                mTaskReleaseTime.setText("");
            }
            if (examine.getCreateUserName() != null) {
                mTaskCreateUser.setText(examine.getCreateUserName());
            } else {
                mTaskCreateUser.setText("");
            }


        }

    }
}
