/*
 * Lists RiskListModel entries as rows that show the risk area name, and forwards a tap on a row to
 * an OnItemClickListen callback. The adapter holds its own list: setData fills it, getItemCount
 * and onBindViewHolder read it, and each RecyclerViewHolder binds one entry.
 */
package com.zalvivan.doubleDefense.module.location.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.location.model.RiskListModel;

import java.util.ArrayList;
import java.util.List;

public class RiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Starts empty and is never null, so getItemCount returns zero before setData is called.
     */
    private List<RiskListModel> mDataList = new ArrayList<>();


    /**
     * Appends to the items already held instead of replacing them: calling it with 3 entries and
     * then with 2 shows 5 rows. notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(List<RiskListModel> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }


    public interface OnItemClickListen {
        void toDetail(int position, RiskListModel riskModel);
    }

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen clickObject) {
        this.mOnItemClickListen = clickObject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_risk,parent,false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mRiskNameView;


        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mRiskNameView = itemView.findViewById(R.id.risk_name);

        }

        public void build(int position, RiskListModel riskModel) {
            mRiskNameView.setText(riskModel.getRiskAreaName());
            // The click listener is set again on each bind, so the callback gets the position and
            // model of the current entry, not those of an entry the row held earlier.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, riskModel);
                    }
                }
            });
        }


    }
}
