/*
 * Shows a list of UnitBean rows in a RecyclerView, inflating item_unit_list for each row and
 * binding the unit name, its first character as an initial, and a spacer view. build shows the
 * spacer only when the row's parent serial number matches the unit serial number held by
 * BaseApplication, ignoring case. Taps pass the row position and its bean to a listener set
 * through setOnItemChildrenClickListener. That listener may be set after binding, because the
 * click handler reads the field only when a tap happens.
 */
package com.zalvivan.doubleDefense.module.statistics.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.statistics.group.bean.UnitBean;

import java.util.HashMap;
import java.util.List;

public class UnitListAdapter extends RecyclerView.Adapter<UnitListAdapter.ViewHolder> {

    private Context mContext;
    private List<UnitBean> mList;
    private OnItemChildrenClickListener mOnItemClickListener;

    private HashMap<Integer, Boolean> maps = new HashMap<>();

    public UnitListAdapter(Context context, List<UnitBean> names) {
        this.mContext = context;
        this.mList = names;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_unit_list, parent, false));
    }


    public void setOnItemChildrenClickListener(OnItemChildrenClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemChildrenClickListener {
        void OnChecked(int position, UnitBean unitBean);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameView, mFirstNameView, mBlankView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.department_name);
            mFirstNameView = itemView.findViewById(R.id.firstName);
            mBlankView = itemView.findViewById(R.id.blank);
        }

        public void build(final int position, UnitBean unitBean) {
            // The spacer is shown only for direct children of the current unit: with a current
            // unit SN of "A1", a row whose parent SN is "a1" shows it and a row with "B2" hides
            // it.
            if (!BaseApplication.getInstance().getUnitSN().equalsIgnoreCase(unitBean.getParentSn())) {
                mBlankView.setVisibility(View.GONE);
            } else {
                mBlankView.setVisibility(View.VISIBLE);
            }
            mNameView.setText(unitBean.getUnitName());
            // Uses the first character as an initial, so each unit name must be non-empty.
            mFirstNameView.setText((unitBean.getUnitName()).substring(0, 1));
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps on a row do nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnChecked(position,unitBean);
                    }
                }
            });
        }
    }
}
