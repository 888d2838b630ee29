/*
 * Supplies the rows of the file-type dropdown, one FileType per row, showing only its name. Rows
 * are recycled through convertView, and a ViewHolder stored as the view's tag means the name view
 * is looked up once per inflated row.
 */
package com.zalvivan.doubleDefense.module.notice.studytask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.FileType;

import java.util.List;

public class FileTypeAdapter extends BaseAdapter {


    private Context mContext;

    // 数据
    private List<FileType> mList;

    private LayoutInflater inflater;


    public FileTypeAdapter(Context context, List<FileType> postList) {
        this.mContext = context;
        this.mList = postList;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.spiner_item_layout, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // Recycled rows were tagged when they were inflated, so this cast holds for views this
            // adapter created.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(mList.get(position).getFileTypeName());

        return convertView;
    }

    class ViewHolder {

        public TextView tvName;

    }
}
