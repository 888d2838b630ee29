/*
 * Lists the supervise users of a risk entry, one row each, with the supervising department in the
 * title view and the user name in the name view of item_risk_control. It fills its rows the same
 * way as the duty-user adapter, only over RiskList.SuperviseUserBean items. The list is kept as
 * passed in.
 */
package com.zalvivan.doubleDefense.module.risklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

import java.util.List;

public class RiskProtectionListAdapter extends RecyclerView.Adapter<RiskProtectionListAdapter.ItemViewHolder> {

    /**
     * A null list gives zero rows through getItemCount, so onBindViewHolder does not read it.
     */
    private List<RiskList.SuperviseUserBean> mList;
    private Context mContext;

    public RiskProtectionListAdapter(Context context, List<RiskList.SuperviseUserBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs only when RecyclerView has no spare holder to reuse. Otherwise an existing row is
        // rebound through onBindViewHolder.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_risk_control, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions run from 0 to size minus 1, and each maps straight to the list entry at that
        // index.
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitle;
        private TextView mName;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitle = (TextView) mItemView.findViewById(R.id.title);
            mName = (TextView) mItemView.findViewById(R.id.name);
        }

        /**
         * Each field is written when non-empty; an empty value clears the view's text.
         */
        public void build(int position, RiskList.SuperviseUserBean data) {
            if (!DataUtils.isEmpty(data.getDutySuperviseDepartmentName())){
                mTitle.setText(data.getDutySuperviseDepartmentName());
            } else {
                mTitle.setText("");
            }
            if (!DataUtils.isEmpty(data.getDutySuperviseUserName())){
                mName.setText(data.getDutySuperviseUserName());
            } else {
                mName.setText("");
            }
        }
    }
}
