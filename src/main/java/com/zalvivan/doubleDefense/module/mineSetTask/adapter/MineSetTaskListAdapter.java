/*
 * Binds each BaseMineSetTask of the inherited mList into an item_mine_set_task row.
 * onBindViewHolder passes the position and item to ItemViewHolder.build, which first decides
 * whether the task is overdue and then picks the status label, its color, the circle background
 * and the time line. In every branch the circle shows the first character of the type name and the
 * type name line shows it in full. The theme line is always filled. The listener set through
 * setOnItemChildrenClickListener is read inside build, so it must be set before rows are bound.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTask;

/**
 * 任务列表适配器
 */
public  class MineSetTaskListAdapter extends BaseRecyclerAdapter<BaseMineSetTask, MineSetTaskListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Read at bind time; while null, build attaches no click handler to any row.
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    /**
     * Rows already bound keep their earlier handler until they are bound again.
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MineSetTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_set_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }
    /**
     * TAG ViewHolder
     */

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        /**
         * Circle badge holding the first character of the type name; its background drawable
         * encodes the status color.
         */
        private MediumFontTextView mTaskTypeView;
        private MediumFontTextView mTaskTypeNameView;
        /**
         * Shows either the deadline prefixed "任务期限：" or, for finished tasks, the executor time
         * prefixed "完成日期：".
         */
        private RegularFontTextView mTaskActionTimeView;
        private RegularFontTextView mTaskStateView;
        private MediumFontTextView mTaskThemeView;


        /**
         * Each view is looked up once per holder; the casts require these ids to have these view
         * types in item_mine_set_task.
         */
        public ItemViewHolder(View convertView) {
            super(convertView);
            mItemView = convertView;
            mTaskTypeView = (MediumFontTextView) convertView.findViewById(R.id.task_type);
            mTaskTypeNameView = (MediumFontTextView) convertView.findViewById(R.id.task_type_name);
            mTaskActionTimeView = (RegularFontTextView) convertView.findViewById(R.id.task_action_time);
            mTaskStateView = (RegularFontTextView) convertView.findViewById(R.id.task_state);
            mTaskThemeView = (MediumFontTextView) convertView.findViewById(R.id.task_theme);

        }

        /**
         * The overdue check works to the minute. Both the deadline and the reference time (the
         * executor time for state 6, otherwise the current time) go through
         * "yyyy-MM-dd HH:mm", so a deadline within the current minute gives a difference of 0 and
         * is not overdue. Once a task is overdue, only state 6 keeps a label of its own.
         */
        public void build(final int position, final BaseMineSetTask baseMineSetTask) {
            //任务期限已过
            if (TimeUtils.date2TimeStamp(baseMineSetTask.getTaskCompleteDate(), "yyyy-MM-dd HH:mm") - TimeUtils.date2TimeStamp(baseMineSetTask.getState() == 6 ? baseMineSetTask.getExecutorTime() : TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") < 0) {
                //6-延期完成,其它延期执行中
                if (baseMineSetTask.getState() == 6) {
                    // State 6 with a deadline earlier than the executor time: deadline 10:00 and
                    // finish 10:05 give a negative difference, so the row shows "延期完成" in green
                    // with the finish time.
                    mTaskStateView.setText("延期完成");
                    mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_00c286));
                    mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_circle));
                    // Requires a non-empty type name, since substring(0, 1) throws on an empty
                    // string; the same holds in every branch below.
                    mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                    mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                    mTaskActionTimeView.setText("完成日期：" + baseMineSetTask.getExecutorTime());
                } else {

                    // Every other overdue state, including 0, 5 and 7, collapses to "延期执行中" in
                    // orange with the deadline, so the state's own label is not shown.
                    mTaskStateView.setText("延期执行中");
                    mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                    mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oragen_circle));
                    mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                    mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                    mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                }
            } else {
                // Reached only when the deadline is at or after the reference time. States 0 to 4
                // share the blue circle and gray label with the deadline shown; they differ only
                // in label text.
                switch (baseMineSetTask.getState()) {
                    case 0:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bule_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mTaskStateView.setText("未分配");//未分配
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                    case 1:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bule_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mTaskStateView.setText("待发布");//待发布
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                    case 2:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bule_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mTaskStateView.setText("已发布");//已发布
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                    case 3:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bule_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mTaskStateView.setText("执行中");//执行中
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;

                    case 4:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bule_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mTaskStateView.setText("待审核");//待审核
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                    // State 5 uses the same orange circle and label color as the overdue
                    // in-progress label, while still showing its own label and the deadline.
                    case 5:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oragen_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                        mTaskStateView.setText("未通过");//未通过
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                    // Finished on time: the deadline was not before the executor time, so the
                    // green label "已完成" shows the finish time instead of the deadline.
                    case 6:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_00c286));
                        mTaskStateView.setText("已完成");//已完成
                        mTaskActionTimeView.setText("完成日期：" + baseMineSetTask.getExecutorTime());
                        break;
                    // State 7 is the only one with the gray circle and pale label color.
                    case 7:
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_a2b3cc));
                        mTaskStateView.setText("已废弃");//已废弃
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                    // Any state value outside 0 to 7 renders exactly like state 0. The label text
                    // being set before the color has no effect, since each call changes a
                    // different property.
                    default:
                        mTaskStateView.setText("未分配");
                        mTaskTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bule_circle));
                        mTaskTypeView.setText(baseMineSetTask.getTypeName().substring(0, 1));
                        mTaskTypeNameView.setText(baseMineSetTask.getTypeName());
                        mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.aq_color_666666));
                        mTaskActionTimeView.setText("任务期限：" + baseMineSetTask.getTaskCompleteDate());
                        break;
                }
            }
            // Set after the state branches, so every row shows its title regardless of state or
            // overdue status.
            mTaskThemeView.setText("任务主题：" + baseMineSetTask.getTitle());
            if (mOnItemClickListener != null) {
                // The handler captures position and item at bind time, so a click reports the
                // values from the last bind of this holder.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, baseMineSetTask);
                    }
                });
            }
        }

    }

    /**
     * Receives the zero-based adapter position and the item of the clicked row.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, BaseMineSetTask baseMineSetTask);
    }
}
