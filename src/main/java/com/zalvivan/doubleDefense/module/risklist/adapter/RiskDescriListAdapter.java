/*
 * Lists the hazard-source descriptions of a risk entry, one description per row, in the title view
 * of the shared item_risk_control layout. The caller's list is held as given, and a null list
 * yields no rows.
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

public class RiskDescriListAdapter extends RecyclerView.Adapter<RiskDescriListAdapter.ItemViewHolder> {

    private List<RiskList.SourceOfDangerDescriptionBean> mList;
    private Context mContext;

    public RiskDescriListAdapter(Context context, List<RiskList.SourceOfDangerDescriptionBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_risk_control, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads it.
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        /**
         * Only the title view is looked up. The layout's name view keeps whatever it had when
         * inflated.
         */
        private TextView mTitle;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitle = (TextView) mItemView.findViewById(R.id.title);
        }

        /**
         * The description is written only when non-empty; otherwise the title is cleared.
         */
        public void build(int position, RiskList.SourceOfDangerDescriptionBean data) {
            if (!DataUtils.isEmpty(data.getDescription())){
                mTitle.setText(data.getDescription());
            } else {
                mTitle.setText("");
            }
        }
    }
}
