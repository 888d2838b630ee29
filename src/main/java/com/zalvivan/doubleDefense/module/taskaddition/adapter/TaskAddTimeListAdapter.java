/*
 * Shows a numbered step timeline in a RecyclerView, one row per TaskTimeLine, with the step name,
 * a one-based step number and two connector views. Each row's status picks the background
 * drawable, whether the number is visible and in what color, and the colors of both connectors.
 * Fixed positions 0 and 3 each hide one connector. The list is used as passed and is only read
 * here.
 */
package com.zalvivan.doubleDefense.module.taskaddition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskTimeLine;

import java.util.List;

public class TaskAddTimeListAdapter extends RecyclerView.Adapter<TaskAddTimeListAdapter.TaskViewHolder> {

    /**
     * Held by reference as given to the constructor and never modified by this class.
     */
    private List<TaskTimeLine> mList;
    private Context mContext;

    public TaskAddTimeListAdapter(List<TaskTimeLine> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_line, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // Position 3 hides mTimeLineView and position 0 hides mTimeLineOne. Every other position
        // shows them.
        holder.mTimeLineView.setVisibility(View.VISIBLE);
        holder.mTimeLineOne.setVisibility(View.VISIBLE);
        // The two resets above come before these checks because holders are recycled. Without
        // them, a view last bound at position 0 or 3 would keep its connector invisible at any
        // other position.
        if (position == 3) {
            holder.mTimeLineView.setVisibility(View.INVISIBLE);
        }
        if (position == 0) {
            holder.mTimeLineOne.setVisibility(View.INVISIBLE);
        }
        holder.mTimeNameTv.setText(mList.get(position).getTimeLineName());
        // The displayed number is one-based: position 0 shows "1" and position 2 shows "3".
        holder.mTimeLineTv.setText((position + 1) + "");
        // Statuses 0 and 1 show the number, each with its own drawable and number color. Statuses
        // 2 and 3 hide the number behind ic_add_task_item_yes and differ only in connector colors.
        // Any other status leaves the drawable and colors from the view's previous binding.
        switch (mList.get(position).getStatus()) {
            case 0:
                holder.mTimeLayout.setBackgroundResource(R.drawable.ic_shape_time_line_one);
                holder.mTimeLineTv.setVisibility(View.VISIBLE);
                holder.mTimeLineTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_4272ea));
                holder.mTimeLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_2a5ddb));
                holder.mTimeLineOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                break;
            case 1:
                holder.mTimeLayout.setBackgroundResource(R.drawable.ic_shape_time_line_two);
                holder.mTimeLineTv.setVisibility(View.VISIBLE);
                holder.mTimeLineTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                holder.mTimeLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_2a5ddb));
                holder.mTimeLineOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_2a5ddb));
                break;
            case 2:
                holder.mTimeLayout.setBackgroundResource(R.drawable.ic_add_task_item_yes);
                holder.mTimeLineTv.setVisibility(View.INVISIBLE);
                holder.mTimeLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                holder.mTimeLineOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                break;
            case 3:
                holder.mTimeLayout.setBackgroundResource(R.drawable.ic_add_task_item_yes);
                holder.mTimeLineTv.setVisibility(View.INVISIBLE);
                holder.mTimeLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_2a5ddb));
                holder.mTimeLineOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_2a5ddb));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Holds the views of one timeline row, found once when the holder is created; the bind method
     * sets their state anew each time.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mTimeLayout;
        private TextView mTimeLineTv;
        private TextView mTimeNameTv;
        private View mTimeLineView;
        private View mTimeLineOne;

        public TaskViewHolder(View itemView) {
            super(itemView);
            mTimeLayout = itemView.findViewById(R.id.time_line_layout);
            mTimeLineTv = itemView.findViewById(R.id.time_line_tv);
            mTimeNameTv = itemView.findViewById(R.id.time_line_name);
            mTimeLineView = itemView.findViewById(R.id.time_line_view);
            mTimeLineOne = itemView.findViewById(R.id.time_line_view_one);
        }
    }
}
