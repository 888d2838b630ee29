/*
 * Feeds a list of option names to an AdapterView as BaseAdapter rows. The matching option IDs are
 * kept in a parallel list that callers read by the same position through getOptionIdList. By
 * default both lists start with an extra "全部检查" entry whose ID is "-1".
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperiorInspectionNameAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mOptionNameList;
    private List<String> mOptionIdList;

    /**
     * Passes isAdd as true, so the leading "全部检查" entry and its "-1" ID are added.
     */
    public SuperiorInspectionNameAdapter(Context context, String[] optionNames, String[] optionIds) {
        this(context, optionNames, optionIds, true);
    }

    public SuperiorInspectionNameAdapter(Context mContext, String[] optionNames, String[] optionIds, boolean isAdd) {
        this.mContext = mContext;
        addAllItem(optionNames, optionIds, isAdd);
    }

    @Override
    public int getCount() {
        return mOptionNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptionNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<String> getOptionNameList() {
        return mOptionNameList;
    }

    public List<String> getOptionIdList() {
        return mOptionIdList;
    }

    /**
     * A row is inflated, and its holder stored in the view's tag, only when there is no
     * convertView to reuse. Otherwise the holder is read back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_superior_inspection_name,null);
            holder.optionNameTV = view.findViewById(R.id.tv_filter_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Text is set only for a non-null name; a null entry leaves the row showing whatever text
        // it already had.
        if (mOptionNameList.size() > 0 && mOptionNameList.get(position) != null) {
            holder.optionNameTV.setText(mOptionNameList.get(position));
        }
        return view;
    }

    /**
     * Each array is copied into a new list only when it is non-null. With isAdd, both lists get an
     * entry at index 0, which keeps names and IDs at matching indices. For example, names
     * {"A","B"} and IDs {"1","2"} become {"全部检查","A","B"} and {"-1","1","2"}.
     */
    private void addAllItem(String[] optionNames, String[] optionIds, boolean isAdd) {
        if (optionNames != null) {
            mOptionNameList = new ArrayList<>(Arrays.asList(optionNames));
            if (isAdd) {
                mOptionNameList.add(0, "全部检查");
            }
        }
        if (optionIds != null) {
            mOptionIdList = new ArrayList<>();
            for (String optionId : optionIds) {
                mOptionIdList.add(optionId);
            }
            if (isAdd) {
                mOptionIdList.add(0, "-1");
            }
        }
    }

    class ViewHolder {
        TextView optionNameTV;

    }
}
