/*
 * A RecyclerView adapter that shows HiddenLevel names as selectable labels and styles only the row
 * whose position equals thisPosition as selected. A click does not change the selection itself: it
 * passes the position and item to OnItemClickListener. The caller is expected to call
 * setThisPosition and refresh the adapter so the new highlight is drawn.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;

import java.util.List;

/**
 * 隐患等级
 */
public class CheckLevelAdapter extends RecyclerView.Adapter<CheckLevelAdapter.ViewHolder> {

    private Context mContext;

    private List<HiddenLevel> mList;
    private OnItemClickListener mOnItemClickListener;
   // 定义变量来记录当前的position
    private int thisPosition = -1;
    public void setOnItemClickListener(CheckLevelAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public int getThisPosition() {
        return thisPosition;
    }

    /**
     * Changing this does not redraw rows; only rows bound again afterwards pick up the new
     * highlight.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public CheckLevelAdapter(Context context, List<HiddenLevel> list){
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hidden_level_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return mList==null? 0 :mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mHiddenLevelTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mHiddenLevelTv = itemView.findViewById(R.id.hidden_level);
        }

        public void build(int position, HiddenLevel hiddenLevel) {
            mHiddenLevelTv.setText(hiddenLevel.getName());
            // Both branches set the text color and the background, because a recycled holder
            // otherwise keeps the selected style from an earlier row.
            if (position == getThisPosition()) {
                // 选中的item设置为选中样式
                mHiddenLevelTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff3ca4ff));
                mHiddenLevelTv.setBackgroundResource(R.drawable.shape_scree_question_bg);
            } else {
                // 其他item设置为默认样式
                mHiddenLevelTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff747474));
                mHiddenLevelTv.setBackgroundResource(R.drawable.shape_label_cancel_bg);
            }

            mHiddenLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        // Reports the position captured at bind time. It stays valid until the
                        // list changes and the row is bound again.
                        mOnItemClickListener.onItemClick(position, hiddenLevel);
                    }
                }
            });
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int pos, HiddenLevel levelBean);
    }
}
