/*
 * Lists approval users in an AdapterView, one row per TaskApproval showing its approval user name
 * beside a delete icon. Tapping the icon passes the row position to a DeleteClickListener. The
 * adapter itself never removes anything from its list.
 */
package com.zalvivan.doubleDefense.module.taskaddition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskApproval;

import java.util.List;

public class TaskApprovalPersonAdapter extends BaseAdapter {

    private Context mContext;
    private List<TaskApproval> mList;

    public void setDeleteClickListener(DeleteClickListener mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }

    private DeleteClickListener mDeleteClickListener;

    public TaskApprovalPersonAdapter(Context context, List<TaskApproval> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here, unlike getCount: a null list or out-of-range position throws from
        // List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id shifts when items before it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when the AdapterView offers no recycled view; storing the holder as
            // the tag lets later calls skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_app_task_upload_person, null);
            holder.mPersonName = convertView.findViewById(R.id.iv_person_name);
            holder.deleteIV = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Re-set on every call because convertView may be recycled from another position; the
        // listener then reports the position this call bound.
        holder.deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDeleteClickListener) {
                    mDeleteClickListener.onDelete(position);
                }
            }
        });
        holder.mPersonName.setText(mList.get(position).getApprovalUserName());
        return convertView;
    }


    class ViewHolder {
        TextView mPersonName;
        ImageView deleteIV;
    }

    /**
     * Implemented by the caller of setDeleteClickListener; a tap with no listener set does
     * nothing.
     */
    public interface DeleteClickListener {
        void onDelete(int position);
    }
}
