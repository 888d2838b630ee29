/*
 * List adapter for user search results, each row showing a user's name and mobile number. Callers
 * fill it with setList and empty it with clear; both trigger a redraw. Recycled rows reuse a
 * ViewHolder stored in the view tag, so findViewById runs once per inflated row.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchUserListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserInfo> mList;


    public SearchUserListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here on the next redraw.
     */
    public void setList(List<UserInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place; after setList this empties the very list the caller passed
     * in, not a copy.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a snapshot.
     */
    public List<UserInfo> getList(){
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only for a fresh row; a recycled convertView brings its
        // holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_aq_user_search_result, null);
            holder.nameTV = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.unitNameTv = (TextView) convertView
                    .findViewById(R.id.tv_unitName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        UserInfo u = mList.get(position);
        holder.nameTV.setText(u.getUserName());
        // The second text view shows the mobile number despite its field name.
        holder.unitNameTv.setText(u.getMobileNumber());

        return convertView;
    }

    class ViewHolder {
        TextView nameTV;
        TextView unitNameTv ;
    }

}
