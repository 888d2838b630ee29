/*
 * Supplies option names to a list widget and keeps a parallel list of ids that callers read
 * through getOptionIdList. Both lists are copied from the arrays passed to the constructor. In
 * two-level mode each list gets an extra first entry, the label 全部 with id "-1", so names and ids
 * stay at matching indexes whenever the two arrays themselves match.
 */
package com.zalvivan.doubleDefense.module.violations.adapter;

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

/**
 * @function: 规则类型选择
 */
public class ThreeLevelNameAdapter extends BaseAdapter {

    //上下文对象
    private Context mContext;


    private List<String> mOptionNameList;
    private List<String> mOptionIdList;

    public ThreeLevelNameAdapter(Context context, String[] optionNames, String[] optionIds) {
        // The default constructor adds no leading 全部 entry.
        this(context, optionNames, optionIds, false);
    }

    public ThreeLevelNameAdapter(Context context, String[] optionNames, String[] optionIds,
                                 boolean isTwoLevel) {
        this.mContext = context;
        addAllItem(optionNames, optionIds,isTwoLevel);
    }

    @Override
    public int getCount() {
        return mOptionNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptionNameList.get(position);
    }

    public List<String> getOptionNameList() {
        return mOptionNameList;
    }

    public List<String> getOptionIdList() {
        return mOptionIdList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_three_violations_name,
                    null);
            holder.optionNameTV = view.findViewById(R.id.tv_filter_name);

            view.setTag(holder);
        } else {


            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The text is set only for a non-null name; a null entry leaves whatever text the recycled
        // view already held.
        if (mOptionNameList.size() > 0 && mOptionNameList.get(position) != null) {
            holder.optionNameTV.setText(mOptionNameList.get(position));
        }

        return view;
    }

    private void addAllItem(String[] optionNames, String[] optionIds, boolean isTwoLevel) {

        if (optionNames != null) {
            // The names are copied into an ArrayList because the list from Arrays.asList is
            // fixed-size, and the add(0, …) below would throw on it.
            mOptionNameList = new ArrayList<>(Arrays.asList(optionNames));
            if (isTwoLevel) {
                mOptionNameList.add(0, "全部");
            }
        }

        if (optionIds != null) {
            mOptionIdList = new ArrayList<>();
            for (String optionId : optionIds) {
                mOptionIdList.add(optionId);
            }

            if (isTwoLevel) {
                // The id "-1" goes at index 0 to pair with the name label; for example, names
                // ["A","B"] and ids ["1","2"] in two-level mode become ["全部","A","B"] and
                // ["-1","1","2"].
                mOptionIdList.add(0, "-1");
            }
        }
    }

    class ViewHolder {
        TextView optionNameTV;

    }
}
