/*
 * Supplies option names to a popup list, keeping a parallel list of option ids at the same
 * positions as the names. The constructors build both lists through addAllItem, optionally putting
 * a 请选择 entry with id -1 in front. getView shows only the name, and callers get the matching id by
 * position through getOptionIdList.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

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

public class RiskFilePopAdapter extends BaseAdapter {

    private Context mContext;
    //选项名称
    private List<String> mOptionNameList;
    private List<String> mOptionIdList;

    public RiskFilePopAdapter(Context mContext,String[] optionNames, String[] optionIds) {
        // The two-argument form always adds the default entry.
        this(mContext,optionNames, optionIds, true);
    }

    public RiskFilePopAdapter(Context mContext,String[] mOptionNameArray, String[] mOptionIdArray, boolean isAddDefaultItem) {
        this.mContext = mContext;
        addAllItem(mOptionNameArray, mOptionIdArray, isAddDefaultItem);
    }

    @Override
    public int getCount() {
        return mOptionNameList.size();
    }

    @Override
    public Object getItem(int i) {
        return mOptionNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    public List<String> getOptionNameList() {
        return this.mOptionNameList;
    }

    public List<String> getOptionIdList() {
        return this.mOptionIdList;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        // A row view is inflated only when none is offered for reuse; the holder stored as its tag
        // saves repeating findViewById on reuse.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_risk_pop_name, null);
            vh.optionNameTV = (TextView) convertView.findViewById(R.id.tv_filter_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (mOptionNameList.size() > 0 && mOptionNameList.get(pos) != null) {
            vh.optionNameTV.setText(mOptionNameList.get(pos));
        }
        return convertView;
    }

    class ViewHolder {
        TextView optionNameTV;
    }

    /**
     * Each array is copied into a new list that can be changed, and a null array leaves its list
     * null. The default entry goes at index 0 of both lists so that name i and id i still match.
     * For example, names {A, B} with ids {x, y} become 请选择, A, B and -1, x, y.
     */
    private void addAllItem(String[] mOptionNameArray, String[] mOptionIdArray, boolean isAddDefaultItem) {
        if (mOptionNameArray != null) {
            mOptionNameList = new ArrayList<>(Arrays.asList(mOptionNameArray));
            if (isAddDefaultItem) {
                mOptionNameList.add(0, "请选择");
            }
        }
        if (mOptionIdArray != null) {
            mOptionIdList = new ArrayList<>();
            for (String str : mOptionIdArray) {
                mOptionIdList.add(str);
            }
            if (isAddDefaultItem) {
                mOptionIdList.add(0, "-1");
            }
        }
    }
}
