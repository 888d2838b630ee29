/*
 * A RecyclerView adapter that lists UserInfo names with checkboxes and tracks checked state in a
 * map keyed by list position, not in the views. The constructor seeds every position as unchecked.
 * A row click flips that position's entry, updates the checkbox and calls OnChecked. Callers read
 * the selection through getMap, which returns the live map, so changes made through it show up the
 * next time rows are bound.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执行部门列表
 */
public class DepartmentListAdapter extends RecyclerView.Adapter<DepartmentListAdapter.ViewHolder> {

    private Context mContext;

    private List<UserInfo> mList;
    /**
     * Position-to-checked map. It is the only record of selection, so recycled checkboxes are
     * always reset from it in build.
     */
    private HashMap<Integer, Boolean> maps = new HashMap<>();
    private OnItemChildrenClickListener mOnItemClickListener;

    private boolean isSelcet = false;


    /**
     * The list must be non-null here, because initMap iterates it directly.
     */
    public DepartmentListAdapter(Context context, List<UserInfo> list){
        this.mContext = context;
        this.mList = list;
        notifyDataSetChanged();
        initMap();
    }

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initMap() {
        // Seeds one false entry per position; for example, a three-item list gives {0=false,
        // 1=false, 2=false}.
        for (int i = 0; i < mList.size(); i++) {
            maps.put(i, false);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_department_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList==null? 0 :mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private CheckBox mUserSelectView;
        private TextView mNameView;
        private View mSnapView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserSelectView = itemView.findViewById(R.id.department_select);
            mNameView = itemView.findViewById(R.id.department_name);
            mSnapView = itemView.findViewById(R.id.snap);

        }
        public void build(int position, UserInfo info){
            mNameView.setText(info.getUserName());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the stored value first and then shows it in the checkbox, so the
                    // view follows the map and not the other way round.
                    maps.put(position, !maps.get(position));
                    mUserSelectView.setChecked(maps.get(position));
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.OnChecked();
                    }
                }
            });
            // Covers positions that have no entry, such as items added after construction, so the
            // unboxing in setChecked below does not meet a null.
            if (maps.get(position) == null) {
                maps.put(position, false);
            }
            mUserSelectView.setChecked(maps.get(position));
        }
    }

    /**
     * Returns the adapter's own map; entries stay keyed by position and are not rebuilt when the
     * list changes.
     */
    public Map<Integer, Boolean> getMap() {
        return maps;
    }
    public interface OnItemChildrenClickListener {
        void OnChecked();
    }
}
