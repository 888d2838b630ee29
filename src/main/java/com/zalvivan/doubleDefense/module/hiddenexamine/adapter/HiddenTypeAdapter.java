/*
 * Adapts a list of HiddenTypeBean items for an AdapterView. It reports the list size (0 for a null
 * list), returns items by position and uses the position as the id. Each row is
 * spiner_level_item_layout with its TextView set to the item's getTypeName().
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTypeBean;

import java.util.List;

public class HiddenTypeAdapter extends BaseAdapter {
    private List<HiddenTypeBean> mList;
    private LayoutInflater inflater;
    private Context mContext;

    public HiddenTypeAdapter(Context mContext, List<HiddenTypeBean> list) {
        this.mContext = mContext;
        this.mList = list;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id does not follow its item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row's tag holds the ViewHolder created when it was first inflated, which
        // avoids repeated findViewById calls. The null inflate parent drops the XML root layout
        // params.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.spiner_level_item_layout, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(mList.get(position).getTypeName());
        return convertView;
    }

    class ViewHolder {
        public TextView tvName;// 名称
    }
}
