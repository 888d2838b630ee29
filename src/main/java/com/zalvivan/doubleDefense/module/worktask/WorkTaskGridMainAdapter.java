/*
 * Backs a RecyclerView grid of CommonFuncItem entries, using the same tile layout as the work-task
 * grid. Instead of matching keys, it takes the title, icon resource and badge count straight from
 * each item. setWorkTaskGridAdapter replaces the adapter's list and redraws. Binding fills each
 * tile, and taps are passed to the listener set through setOnItemClickListener.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.bean.CommonFuncItem;

import java.util.ArrayList;
import java.util.List;

public class WorkTaskGridMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<CommonFuncItem> mList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public WorkTaskGridMainAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<CommonFuncItem>();
    }

    /**
     * Copies the caller's element references into the adapter's own list and rebinds every visible
     * tile.
     */
    public void setWorkTaskGridAdapter(List<CommonFuncItem> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderMore(
                LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonFuncItem bean = mList.get(position);
        ((ViewHolderMore) holder).build(position, bean);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CommonFuncItem bean);
    }

    class ViewHolderMore extends RecyclerView.ViewHolder {

        private View mItemView;
        private RegularFontTextView mTitleView;
        private ImageView mIconView;
        private RegularFontTextView mNumberOfTasks;


        public ViewHolderMore(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mIconView = itemView.findViewById(R.id.icon);
            mNumberOfTasks = itemView.findViewById(R.id.numberOfTasks);
        }

        /**
         * The badge shows getNumberMsg only when it is above zero: 5 shows "5", while 0 or a
         * negative value hides it. The explicit GONE matters because a recycled tile may still
         * show the previous item's count. Unlike the work-task grid, no badge background is set
         * here.
         */
        public void build(final int position, CommonFuncItem workTaskBean) {
            mTitleView.setText(workTaskBean.getFunName());
            if (workTaskBean.getNumberMsg() > 0) {
                mNumberOfTasks.setVisibility(View.VISIBLE);
                mNumberOfTasks.setText("" + workTaskBean.getNumberMsg());
            } else {
                mNumberOfTasks.setVisibility(View.GONE);
            }
            // getFunIconRes is passed as a drawable resource id for the icon background.
            mIconView.setBackgroundResource(workTaskBean.getFunIconRes());
            // The click handler is replaced on every bind. The listener field is read at tap time,
            // so a listener set later still receives taps.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, workTaskBean);
                    }
                }
            });
        }
    }
}
