/*
 * Shows the equipment rows of one patrol inspection in a RecyclerView, built on a base recycler
 * adapter that supplies the context and the data list. onCreateViewHolder inflates the single row
 * layout. onBindViewHolder takes the bean at that position from the inherited list and hands it to
 * ItemViewHolder.build, which fills the text views. One optional listener receives row taps
 * together with the bound position and bean, and it must be set before rows are bound.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;

public class PatrolInspectionDetailListAdapter extends BaseRecyclerAdapter<PatrolInspectionDetailBean, PatrolInspectionDetailListAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Read when each row is bound, so rows bound before it is set get no click handler until they
     * are bound again.
     */
    private OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener;

    /**
     * 下级详情的点击事件
     */
    public void setOnItemChildrenDetailClickListener(OnItemChildrenDetailClickListener onItemChildrenDetailClickListener) {
        this.mOnItemChildrenDetailClickListener = onItemChildrenDetailClickListener;
    }

    /**
     * Passes the context to the base adapter; onCreateViewHolder inflates rows with the base
     * class's mContext.
     */
    public PatrolInspectionDetailListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The int argument is the view type RecyclerView passes, despite its name; every row uses the
     * same layout.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_patrol_instection_detail, parent, false));
    }


    /**
     * Looks up the bean in the inherited list by adapter position, so the position must be within
     * the list the base adapter counts.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    /**
     * Finds the row's child views once at creation, so binding only sets values on them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView; //子项布局
        private MediumFontTextView mPatrolNumberView; //编号
        private MediumFontTextView mPatrolNameView; //名称
        private MediumFontTextView mPatrolSpecificationView; //规格
        private MediumFontTextView mPatrolAreaView; //地区
        private RegularFontTextView mPatrolingView; //巡检中
        private ImageView mFinshView;
        private MediumFontTextView mPositionView; //第几条

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mPatrolNumberView = (MediumFontTextView) itemView.findViewById(R.id.patrol_number);
            mPatrolNameView = (MediumFontTextView) itemView.findViewById(R.id.patrol_name);
            mPatrolSpecificationView = (MediumFontTextView) itemView.findViewById(R.id.patrol_specification);
            mPatrolAreaView = (MediumFontTextView) itemView.findViewById(R.id.patrol_area);
            mPatrolingView = (RegularFontTextView) itemView.findViewById(R.id.patroling);
            mFinshView = (ImageView) itemView.findViewById(R.id.finsh);
            mPositionView = (MediumFontTextView) itemView.findViewById(R.id.patrol_index);

        }

        /**
         * Rewrites the row's texts on each bind because a recycled holder still shows the previous
         * row's values.
         */
        public void build(final int position, PatrolInspectionDetailBean patrolInspectionDetailBean) {
            // Row numbers are one-based: position 0 shows 1.
            mPositionView.setText(String.valueOf(position + 1));
            mPatrolNumberView.setText(patrolInspectionDetailBean.getEquipmentAssetsNo());
            mPatrolNameView.setText(patrolInspectionDetailBean.getEquipmentName());
            mPatrolSpecificationView.setText(patrolInspectionDetailBean.getSpecifications());
            mPatrolAreaView.setText(patrolInspectionDetailBean.getLocation());

            // Progress is the label followed by finished/all; for example, finish 2 and all 5
            // gives the label then "2/5".
            mPatrolingView.setText("巡检中    " + patrolInspectionDetailBean.getFinish() + "/" + patrolInspectionDetailBean.getAll());

            // While a listener is set, the handler is replaced on every bind, so a tap reports the
            // position and bean captured for the row currently shown.
            if (mOnItemChildrenDetailClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildrenDetailClickListener.onItemClick(position, patrolInspectionDetailBean);
                    }
                });
            }
        }
    }

    /**
     * Callback for row taps; the position is the adapter position captured when the row was bound.
     */
    public interface OnItemChildrenDetailClickListener {
        void onItemClick(int position, PatrolInspectionDetailBean patrolInspectionDetailBean);
    }
}
