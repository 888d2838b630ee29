/*
 * Supplies option names as rows for a BaseAdapter-driven widget, optionally led by an "All" entry.
 * The constructor copies the name and ID arrays into lists. When requested, it inserts "全部" at the
 * head of the names and -1 at the head of the IDs, so index i in both lists refers to the same
 * option. getView shows only names; callers look up the chosen option's ID in getOptionIdList at
 * the selected position.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.adapter;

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
 * 安全检查评分
 */
public class InspectionRateNameAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mOptionNameList;
    private List<Integer> mOptionIdList;

    /**
     * Defaults to including the "All" entry.
     */
    public InspectionRateNameAdapter(Context context, String[] optionNameList, Integer[] optionIdList) {
        this(context, optionNameList, optionIdList, true);
    }

    /**
     * @param context        上下文
     * @param optionNameList 名称列表
     * @param optionIdList   ID列表
     * @param isNeedAll      是否需要【全部】选项
     */
    public InspectionRateNameAdapter(Context context, String[] optionNameList, Integer[] optionIdList, boolean isNeedAll) {
        this.mContext = context;
        addAllItem(optionNameList, optionIdList, isNeedAll);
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

    public List<Integer> getOptionIdList() {
        return mOptionIdList;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item ID; option IDs live in the separate ID list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        View view = null;
        // A recycled row keeps its view holder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_inspection_rate_name, null);

            viewHolder.optionNameTV = (TextView) view.findViewById(R.id.tv_filter_name);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mOptionNameList.size() > 0) {
            if (mOptionNameList.get(position) != null) {
                viewHolder.optionNameTV.setText(mOptionNameList.get(position));
            }
        }

        return view;
    }

    /**
     * @param optionNameList 选项名称
     * @param isNeedAll      是否需要【全部】选项
     */
    private void addAllItem(String[] optionNameList, Integer[] optionIdList, boolean isNeedAll) {
        if (optionNameList != null) {
            // Copied into a new ArrayList because the list from Arrays.asList is fixed-size and
            // would reject the insert at index 0.
            mOptionNameList = new ArrayList(Arrays.asList(optionNameList));
            if (isNeedAll) {
                mOptionNameList.add(0, "全部");
            }
        }

        if (optionIdList != null) {
            mOptionIdList = new ArrayList<>();
            for (Integer id : optionIdList) {
                mOptionIdList.add(id);
            }
            if (isNeedAll) {
                mOptionIdList.add(0, -1);
            }
        }
    }

    class ViewHolder {
        TextView optionNameTV;
    }

}
