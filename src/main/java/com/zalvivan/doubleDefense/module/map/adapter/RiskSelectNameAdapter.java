/*
 * Fills a list with risk area names and shows a check icon on the row whose position matches the
 * stored selection. addAllItem replaces the backing list and refreshes the view. selectPos only
 * stores the index, so a refresh must follow for the icon to move.
 */
package com.zalvivan.doubleDefense.module.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;

import java.util.ArrayList;
import java.util.List;

public class RiskSelectNameAdapter extends BaseAdapter {

    private Context mContext;
    private List<RiskPointBean> mOptionNameList;
    /**
     * Defaults to 0, so the first row is checked until another index is set; an index outside the
     * list checks no row.
     */
    private int selectPos = 0;

    public RiskSelectNameAdapter(Context context) {
        mContext = context;
        mOptionNameList = new ArrayList<>();
    }

    public void selectPos(int pos) {
        this.selectPos = pos;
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

    /**
     * Returns the backing list itself, so edits made through it reach getView without any refresh
     * notification.
     */
    public List<RiskPointBean> getOptionNameList() {
        return (mOptionNameList);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row is inflated once and its holder kept as the tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_risk_select_filter_name, null);

            holder.optionNameTV = (TextView) convertView.findViewById(R.id.tv_filter_name);
            holder.riskTrue = (ImageView) convertView.findViewById(R.id.riskTrue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mOptionNameList.size() > 0 && mOptionNameList.get(position) != null) {
            holder.optionNameTV.setText(mOptionNameList.get(position).getRiskAreaName());
        }
        if (selectPos == position) {
            holder.riskTrue.setVisibility(View.VISIBLE);
        } else {
            holder.riskTrue.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void addAllItem(List<RiskPointBean> items, boolean isAllData) {
        // Clearing first makes each call a replacement, not an append; the selected index is kept,
        // so selection 3 stays 3 even when the new list has two items.
        mOptionNameList.clear();
        mOptionNameList.addAll(items);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView optionNameTV;
        ImageView riskTrue;
    }

}
