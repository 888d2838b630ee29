/*
 * Supplies the rows of a drop-down list of levels, each row showing only the level's name. A new
 * row is inflated only when no view is offered for reuse. Its holder is kept in the view's tag so
 * that later calls skip the view lookup.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;

import java.util.List;

public class HotWorkLevelAdapter extends BaseAdapter {

    private Context mContext;
    private List<HiddenLevel> mList;
    private LayoutInflater inflater;

    public HotWorkLevelAdapter(Context mContext, List<HiddenLevel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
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
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout root's own layout params are not applied.
            convertView = inflater.inflate(R.layout.spiner_level_item_layout, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and reused views, so a reused view always shows the name at the
        // current position.
        viewHolder.tvName.setText(mList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        public TextView tvName;
    }
}
