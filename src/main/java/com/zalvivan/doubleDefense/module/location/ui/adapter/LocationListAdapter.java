/*
 * Shows LocationInfo entries as rows that hold only the location name, and reports a tap on a row
 * to an optional listener. The item list and context come from BaseRecyclerAdapter.
 * onCreateViewHolder inflates a row, onBindViewHolder hands that row its item, and
 * ItemViewHolder.build fills in the name and wires the click.
 */
package com.zalvivan.doubleDefense.module.location.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.location.bean.LocationInfo;

public class LocationListAdapter extends BaseRecyclerAdapter<LocationInfo, LocationListAdapter.ItemViewHolder> {


    public LocationListAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LocationInfo item);
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_aq_location_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.build(position, mList.get(position));
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLocationLayout;
        private TextView locationNameTV;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mLocationLayout = itemView.findViewById(R.id.layout_location);
            locationNameTV = itemView.findViewById(R.id.tv_location_name);
        }

        public void build(int position, LocationInfo locationInfo) {
            // The listener is replaced on every bind and captures the position and item of this
            // bind, so a recycled row never reports the item it held before.
            mLocationLayout.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, locationInfo);
                }
            });

            // An empty or null name sets the text to "" explicitly, or a recycled row would keep
            // showing the name of its previous item.
            if (!TextUtils.isEmpty(locationInfo.getLocationName())) {
                locationNameTV.setText(locationInfo.getLocationName());
            } else {
                locationNameTV.setText("");
            }
        }
    }
}
