/*
 * Drives a RecyclerView row of tab items, each a map whose "name" entry becomes the label text and
 * whose "status" entry decides whether a badge view is shown. A single index, mPosition, marks the
 * highlighted item; setPosition changes it and rebinds every row, so exactly one row gets the
 * highlight colour and a visible underline while the rest use the grey colour and a hidden
 * underline. Taps on a row go to the registered OnItemClickListener with that row's map and index.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;

import java.util.HashMap;
import java.util.List;

public class TabCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<HashMap<String, Object>> mList;
    /**
     * Index of the highlighted row; it defaults to 0, so the first item is highlighted until
     * setPosition is called, and an index outside the list highlights nothing.
     */
    private int mPosition;

    public interface OnItemClickListener {
        void onItemClick(HashMap<String, Object> bean, int positon);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TabCenterAdapter(Context context, List<HashMap<String, Object>> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the contents in place, so the list object handed to the constructor (and returned
     * by getList) is mutated. Passing that same list object back in empties it, because clear runs
     * before addAll.
     */
    public void setmList(List<HashMap<String, Object>> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<HashMap<String, Object>> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout_showmsg, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder1;
        // Both branches set the badge and label the same way. They differ only in text colour and
        // in the underline, which becomes INVISIBLE rather than GONE so row height stays equal.
        if (position == mPosition) {
            // The badge shows only when status, converted with toString, is "0" or "1", ignoring
            // case; e.g. Integer 1 gives "1" and shows it, while "2" hides it. A map missing
            // "status" or "name" makes toString throw.
            if (mList.get(position).get("status").toString().equalsIgnoreCase("0") || mList.get(position).get("status").toString().equalsIgnoreCase("1")) {
                holder.mShowNum.setVisibility(View.VISIBLE);
            } else {
                holder.mShowNum.setVisibility(View.GONE);
            }
            holder.mData.setText(mList.get(position).get("name").toString());
            holder.mData.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
            holder.mLine.setVisibility(View.VISIBLE);
        } else {
            holder.mData.setTextColor(mContext.getResources().getColor(R.color.color_aeaeae));
            if (mList.get(position).get("status").toString().equalsIgnoreCase("0") || mList.get(position).get("status").toString().equalsIgnoreCase("1")) {
                holder.mShowNum.setVisibility(View.VISIBLE);
            } else {
                holder.mShowNum.setVisibility(View.GONE);
            }
            holder.mData.setText(mList.get(position).get("name").toString());
            holder.mLine.setVisibility(View.INVISIBLE);
        }

        // The click handler is attached only if a listener was set before this bind. A listener
        // set later takes effect at the next rebind, such as after setPosition or setmList.
        if (mOnItemClickListener != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound, not the holder's current
                    // adapter position.
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mList == null ? 0 : mList.size();
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mData;
        private TextView mShowNum;
        private View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mData = itemView.findViewById(R.id.data);
            mShowNum = itemView.findViewById(R.id.msg_num);
            mLine = itemView.findViewById(R.id.line);
        }
    }
}
