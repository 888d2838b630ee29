/*
 * Lists patrol inspection work orders in a RecyclerView, built on a base recycler adapter that
 * supplies the context and the data list. Each row is inflated from one layout and filled by
 * ItemViewHolder.build. It sets the order number and deadline, plus a name whose prefix depends on
 * the order's role. It then shows either a confirm button or a finished/all count, depending on
 * the document state. One optional listener receives both row taps and confirm taps, and it must
 * be set before rows are bound.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionBean;

public class PatrolInspectionListAdapter extends BaseRecyclerAdapter<PatrolInspectionBean, PatrolInspectionListAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Serves two callbacks, row tap and confirm tap; it is checked once per bind, not at tap time.
     */
    private OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener;

    /**
     * 下级详情的点击事件
     */
    public void setOnItemChildrenDetailClickListener(OnItemChildrenDetailClickListener onItemChildrenDetailClickListener) {
        this.mOnItemChildrenDetailClickListener = onItemChildrenDetailClickListener;
    }

    public PatrolInspectionListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The int argument is the view type despite its name; all rows share one layout inflated with
     * the base class's mContext.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_patrol_instection, parent, false));
    }

    /**
     * Fetches the bean by adapter position from the list inherited from the base adapter.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * Holds the row's views, found once at creation; the confirm and count layouts are switched on
     * each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        private MediumFontTextView mPatrolNumberView; //巡检单编号
        private MediumFontTextView mPatrolNameView; //巡检名称
        private MediumFontTextView mPatrolPeriodView; //巡检截止日期

        private LinearLayout mPatrolTotalNumberLayoutView; //巡检数量view
        private RegularFontTextView mPatrolTotalNumberView; //巡检数量
        private LinearLayout mPatrolSureLayoutView; //巡检确认view


        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mPatrolNumberView = (MediumFontTextView) itemView.findViewById(R.id.patrol_number);
            mPatrolNameView = (MediumFontTextView) itemView.findViewById(R.id.patrol_name);
            mPatrolPeriodView = (MediumFontTextView) itemView.findViewById(R.id.patrol_period);
            mPatrolTotalNumberLayoutView = (LinearLayout) itemView.findViewById(R.id.patrol_total_number_layout);
            mPatrolTotalNumberView = (RegularFontTextView) itemView.findViewById(R.id.patrol_total_number);
            mPatrolSureLayoutView = (LinearLayout) itemView.findViewById(R.id.patrol_sure);
        }

        /**
         * 设置子项数据并初始化事件
         */
        public void build(final int position, PatrolInspectionBean patrolInspectionBean) {

            mPatrolNumberView.setText(patrolInspectionBean.getPollingListNo());
            mPatrolPeriodView.setText(patrolInspectionBean.getPollingDeadline());

            // Role "0" selects the category prefix and any other value selects the type prefix,
            // each followed by the type name; for example, role "0" with type name Pump shows the
            // category prefix then Pump.
            if (patrolInspectionBean.getPollingListRole().equalsIgnoreCase("0")) {
                mPatrolNameView.setText("设备分类-"+patrolInspectionBean.getTypeName());
            } else {
                mPatrolNameView.setText("设备类型-"+patrolInspectionBean.getTypeName());
            }

            // State 0 shows only the confirm button and any other state shows only the progress
            // count. Both visibilities are set in each branch because a recycled holder keeps the
            // previous row's visibility.
            if (patrolInspectionBean.getDocumentState() == 0) { //作业单是未确认的状态
                mPatrolSureLayoutView.setVisibility(View.VISIBLE);
                mPatrolTotalNumberLayoutView.setVisibility(View.GONE);

            } else {
                mPatrolSureLayoutView.setVisibility(View.GONE);
                mPatrolTotalNumberLayoutView.setVisibility(View.VISIBLE);
                // Progress as finished/all; for example, finish 3 and all 10 shows "3/10".
                mPatrolTotalNumberView.setText(patrolInspectionBean.getFinish() + "/" + patrolInspectionBean.getAll());
            }


            // The confirm handler is attached on every row, but only rows in state 0 make the
            // confirm layout visible to tap.
            if (mOnItemChildrenDetailClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildrenDetailClickListener.onItemClick(position, patrolInspectionBean);
                    }
                });

                mPatrolSureLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildrenDetailClickListener.onItemSure(position, patrolInspectionBean);
                    }
                });
            }

        }
    }

    /**
     * Each position is the adapter position captured at bind time, passed with that row's bean.
     */
    public interface OnItemChildrenDetailClickListener {
        void onItemClick(int position, PatrolInspectionBean itemBean); //点击子项

        void onItemSure(int position, PatrolInspectionBean itemBean); //点击确认
    }


}
