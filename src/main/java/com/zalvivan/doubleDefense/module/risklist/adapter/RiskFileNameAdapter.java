/*
 * Backs a selection list whose option names line up by position with a parallel list of option
 * ids, each row showing one name in item_risk_filter_name. The constructor builds both lists once
 * through addAllItem. The row shows only the name, and callers read the id at the same position
 * through getOptionIdList. With showAll, an all entry is put in front of both lists so their
 * positions still match.
 */
package com.zalvivan.doubleDefense.module.risklist.adapter;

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

public class RiskFileNameAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mOptionNameList;
    private List<String> mOptionIdList;

    public RiskFileNameAdapter(Context context, String[] optionNames, String[] optionIds) {
        // Defaults showAll to true, so index 0 becomes the all option.
        this(context, optionNames, optionIds, true);
    }

    public RiskFileNameAdapter(Context context, String[] optionNames, String[] optionIds, boolean showAll) {
        mContext = context;
        addAllItem(optionNames, optionIds, showAll);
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
        // The position doubles as the row id. The string id for that position is in
        // getOptionIdList.
        return position;
    }

    public List<String> getOptionNameList() {
        return mOptionNameList;
    }

    public List<String> getOptionIdList() {
        return mOptionIdList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored in the tag. Reused rows then skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_risk_filter_name, null);
            holder.optionNameTV = (TextView) view.findViewById(R.id.tv_filter_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        if (mOptionNameList.size() > 0) {
            if (mOptionNameList.get(position) != null) {
                holder.optionNameTV.setText(mOptionNameList.get(position));
            }
        }
        return view;
    }

    class ViewHolder {
        TextView optionNameTV;
    }

    /**
     * Example with showAll: names {"A","B"} and ids {"1","2"} become [全部, A, B] and [-1, 1, 2], so
     * position 1 maps to A and id 1. A null array leaves its list unset.
     */
    private void addAllItem(String[] optionNames, String[] optionIds, boolean showAll) {
        if (optionNames != null) {
            mOptionNameList = new ArrayList<>(Arrays.asList(optionNames));
            if (showAll) {
                mOptionNameList.add(0, "全部");
            }
        }
        if (optionIds != null) {
            mOptionIdList = new ArrayList<>();
            for (String id : optionIds) {
                mOptionIdList.add(id);
            }
            if (showAll) {
                mOptionIdList.add(0, "-1");
            }
        }
    }
}
