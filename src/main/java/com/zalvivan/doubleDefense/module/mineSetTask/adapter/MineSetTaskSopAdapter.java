/*
 * Binds a list of BaseMineSetTaskSop entries to rows built from item_mine_set_sop_task, one row
 * per entry, showing time, name, type, task number and content and picking an icon from the type
 * text. The list lives in the adapter and is swapped wholesale through setMineSetTaskSopAdapter,
 * which redraws every row. ItemViewHolder reads that shared list and the adapter's listener field
 * at bind time, so a listener set after rows are bound reaches them only when they are bound
 * again. Taps on rows whose entry reports children go to OnItemChildrenClickListener with the
 * bound position and entry.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTaskSop;

import java.util.ArrayList;
import java.util.List;

public class MineSetTaskSopAdapter extends RecyclerView.Adapter<MineSetTaskSopAdapter.ItemViewHolder> {

    /**
     * Used both to inflate rows and to load the icon drawables in build.
     */
    private Context context;

    /**
     * Starts as an empty list so counting and binding work before any data arrives; the setter can
     * replace it with null.
     */
    private List<BaseMineSetTaskSop> mBaseMineSetTaskSop;

    //设置点击效果
    public interface OnItemChildrenClickListener {
        /**
         * position is the adapter position captured when the row was bound, not looked up again at
         * tap time.
         */
        void onItemClick(final int position, BaseMineSetTaskSop baseMineSetTasksop);
    }

    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        mOnItemClickListener = onItemChildrenClickListener;
    }

    public MineSetTaskSopAdapter(Context context) {
        this.context = context;
        mBaseMineSetTaskSop = new ArrayList<>();
    }

    /**
     * The caller's list is adopted and kept as is, not copied.
     */
    public void setMineSetTaskSopAdapter(List<BaseMineSetTaskSop> baseMineSetTaskSop) {
        this.mBaseMineSetTaskSop = baseMineSetTaskSop;
        // Every visible row is rebound, so each separator is checked again against the new list
        // size.
        notifyDataSetChanged();
    }

    @Override
    public MineSetTaskSopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_mine_set_sop_task, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MineSetTaskSopAdapter.ItemViewHolder itemViewHolder, int i) {
        // i indexes straight into the list; build also compares it with the list size to find the
        // last row.
        itemViewHolder.build(i, mBaseMineSetTaskSop.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never reaches get on a null list.
        return mBaseMineSetTaskSop == null? 0 : mBaseMineSetTaskSop.size();
    }

    /**
     * Non-static so it can read the adapter's list, context and listener directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mTaskIconView;
        private View mTaskLineView;
        private RegularFontTextView mTaskDataView;
        private MediumFontTextView mTaskNameView;
        private RegularFontTextView mTaskTypeView;
        private RegularFontTextView mTaskCodeView;
        private RegularFontTextView mTaskThemeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTaskIconView = itemView.findViewById(R.id.icon);
            mTaskLineView = itemView.findViewById(R.id.line);
            mTaskDataView = itemView.findViewById(R.id.m_task_data);
            mTaskNameView = itemView.findViewById(R.id.m_task_name);
            mTaskTypeView = itemView.findViewById(R.id.m_task_type);
            mTaskCodeView = itemView.findViewById(R.id.m_task_code);
            mTaskThemeView = itemView.findViewById(R.id.m_task_theme);
        }

        public void build(final int position, final BaseMineSetTaskSop baseMineSetTasksop) {
            // Hides the separator under the last row only: with 3 entries, position 2 gets
            // INVISIBLE and positions 0 and 1 VISIBLE. Both branches set visibility because
            // holders are recycled, and INVISIBLE keeps the line's space so the last row keeps its
            // height.
            if (position == mBaseMineSetTaskSop.size() - 1) {
                mTaskLineView.setVisibility(View.INVISIBLE);
            } else {
                mTaskLineView.setVisibility(View.VISIBLE);
            }

            mTaskDataView.setText(baseMineSetTasksop.getTime());
            mTaskNameView.setText(baseMineSetTasksop.getName());
            mTaskTypeView.setText(baseMineSetTasksop.getType());
            mTaskCodeView.setText(baseMineSetTasksop.getTaskNo());
            mTaskThemeView.setText(baseMineSetTasksop.getContent());
            // A String switch throws NullPointerException if getType() returns null. A type
            // matching none of the six labels sets no background, so a recycled holder keeps the
            // icon from the row it showed before.
            switch (baseMineSetTasksop.getType()) {
                case "创建": {
                    mTaskIconView.setBackground(context.getResources().getDrawable(R.drawable.create));
                    break;
                }
                case "分配": {
                    mTaskIconView.setBackground(context.getResources().getDrawable(R.drawable.distribution));
                    break;
                }
                case "发布": {
                    mTaskIconView.setBackground(context.getResources().getDrawable(R.drawable.release));
                    break;
                }
                case "执行": {
                    mTaskIconView.setBackground(context.getResources().getDrawable(R.drawable.implement));
                    break;
                }
                case "审核": {
                    mTaskIconView.setBackground(context.getResources().getDrawable(R.drawable.examine));
                    break;
                }
                case "子任务": {
                    mTaskIconView.setBackground(context.getResources().getDrawable(R.drawable.implement_children));
                    break;
                }
            }
            // Only rows that have children get a click listener from this call, and only once a
            // listener has been set; other rows have any earlier listener cleared.
            if (mOnItemClickListener == null || !baseMineSetTasksop.isHasChildren()) {
                mItemView.setOnClickListener(null);
                return;
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and entry are the values captured at this bind, so a row keeps
                    // reporting them until it is bound again.
                    mOnItemClickListener.onItemClick(position, baseMineSetTasksop);
                }
            });
        }
    }
}
