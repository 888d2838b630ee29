/*
 * Lists the control measures of a risk entry, one row per measure detail. The measure type name
 * goes in the title view and the detail name in the name view of the shared item_risk_control
 * layout. Rows map one to one to positions in the list given to the constructor, which is stored
 * without copying.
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

public class RiskMeasuresListAdapter extends RecyclerView.Adapter<RiskMeasuresListAdapter.ItemViewHolder> {

    /**
     * May be null. getItemCount then reports zero rows, so binding never reads it.
     */
    private List<RiskList.RiskControlMeasureTypeDetailBean> mList;
    private Context mContext;

    public RiskMeasuresListAdapter(Context context, List<RiskList.RiskControlMeasureTypeDetailBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false, because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_risk_control, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each bind rewrites both views, so a reused row shows nothing left over from its previous
        // measure.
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
         * Each name is written when non-empty. An empty value clears the text the view
         * already holds.
         */
        public void build(int position, RiskList.RiskControlMeasureTypeDetailBean data) {
            if (!DataUtils.isEmpty(data.getRiskControlMeasureTypeName())){
                mTitle.setText(data.getRiskControlMeasureTypeName());
            } else {
                mTitle.setText("");
            }
            if (!DataUtils.isEmpty(data.getRiskControlMeasureTypeDetailName())){
                mName.setText(data.getRiskControlMeasureTypeDetailName());
            } else {
                mName.setText("");
            }
        }
    }
}
