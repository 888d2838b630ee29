/*
 * Binds a list of CommonFuncItem to grid cells inflated from item_aq_work_task_more, each showing
 * a name, a background icon and a count badge. The adapter keeps the list reference it was given,
 * and a null list is reported as empty.
 */
package com.zalvivan.doubleDefense.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.bean.CommonFuncItem;

import java.util.List;

/**
 * 功能项宫格（GridView）：名称、图标，角标数大于 0 时显示
 */
public class FuncsItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommonFuncItem> mList;

    public FuncsItemAdapter(Context context, List<CommonFuncItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells come back with whatever the previous item set, which is why every view
        // below, including the badge visibility, is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task_more, parent, false);
        }
        CommonFuncItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getFunName());
        ((ImageView) convertView.findViewById(R.id.icon)).setBackgroundResource(item.getFunIconRes());
        TextView number = convertView.findViewById(R.id.numberOfTasks);
        // Only a positive count shows the badge; zero or a negative value hides it with GONE so it
        // takes no space in the cell.
        if (item.getNumberMsg() > 0) {
            number.setVisibility(View.VISIBLE);
            number.setText("" + item.getNumberMsg());
        } else {
            number.setVisibility(View.GONE);
        }
        return convertView;
    }
}
