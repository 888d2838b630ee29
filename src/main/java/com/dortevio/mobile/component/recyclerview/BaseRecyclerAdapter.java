package com.dortevio.mobile.component.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: ~ RecyclerView adapter基类，数据放在mList中
 * <p>
 * The list methods only change the data; the caller calls notifyDataSetChanged.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the data with a copy of the given list (null gives an empty list).
     */
    public void setList(List<T> list) {
        mList.clear();
        addAll(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void clear() {
        mList.clear();
    }

    public List<T> getList() {
        return mList;
    }

    public int getListSize() {
        return mList.size();
    }
}
