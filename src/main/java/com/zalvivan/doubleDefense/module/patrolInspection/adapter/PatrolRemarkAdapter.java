/*
 * Lists the notes of a patrol item, numbers them and offers edit and delete actions on each note.
 * It extends RecyclerView.Adapter directly and keeps its own list, which setPatrolRemarkAdapter
 * replaces before redrawing all rows. Each row is inflated from one layout. ItemViewHolder.build
 * writes the numbered label and the note text, then wires row, edit and delete taps to one
 * optional listener, which must be set before rows are bound.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PatrolRemarkAdapter extends RecyclerView.Adapter<PatrolRemarkAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Starts empty; the setter can make it null, which getItemCount treats as zero rows.
     */
    private List<PatrolPolingDetailBean.EquipmentPollingItemNoteBean> mEquipmentPollingItemNoteBean; //备注列表
    private OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener;

    /**
     * 下级详情的点击事件
     */
    public void setOnItemChildrenDetailClickListener(OnItemChildrenDetailClickListener onItemChildrenDetailClickListener) {
        this.mOnItemChildrenDetailClickListener = onItemChildrenDetailClickListener;
    }

    /**
     * Stores the caller's list reference itself, so the caller's later edits to that list appear
     * only after another notify call. notifyDataSetChanged rebinds all visible rows.
     */
    public void setPatrolRemarkAdapter(List<PatrolPolingDetailBean.EquipmentPollingItemNoteBean> mPatrolInspecRemarkBean) {
        this.mEquipmentPollingItemNoteBean = mPatrolInspecRemarkBean;
        notifyDataSetChanged();
    }

    /**
     * Starting with an empty list lets the adapter be attached before data arrives and report zero
     * rows.
     */
    public PatrolRemarkAdapter(Context context) {
        super();
        this.context = context;
        this.mEquipmentPollingItemNoteBean = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context stored by the constructor, not the parent's, inflates each row.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patrol_detail_children_remark, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position must be below getItemCount; with a null list the count is 0, so no bind
        // reaches this lookup.
        holder.build(position, mEquipmentPollingItemNoteBean.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mEquipmentPollingItemNoteBean == null ? 0 : mEquipmentPollingItemNoteBean.size();

    }


    /**
     * Caches the label, note text and the edit and delete buttons of one row, found once at
     * creation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mRemarkNumView; //描述序号
        private RegularFontTextView mModificationView; //修改
        private RegularFontTextView mDelectView; //删除

        private RegularFontTextView mRemarkView; //描述内容


        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRemarkNumView = (RegularFontTextView) itemView.findViewById(R.id.remark_num);
            mModificationView = (RegularFontTextView) itemView.findViewById(R.id.modification);
            mDelectView = (RegularFontTextView) itemView.findViewById(R.id.delect);
            mRemarkView = (RegularFontTextView) itemView.findViewById(R.id.remark);

        }

        /**
         * 设置子项数据与初始化事件
         */
        public void build(final int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean patrolInspecRemarkBean) {

            // Labels are one-based; for example, position 0 becomes 描述1.
            mRemarkNumView.setText("描述" + (position + 1));
            mRemarkView.setText(patrolInspecRemarkBean.getPollingItemNoteContent());

            // All three handlers depend on the listener being set at bind time, and edit and
            // delete pass the same captured position and bean as a row tap.
            if (mOnItemChildrenDetailClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildrenDetailClickListener.onItemClick(position, patrolInspecRemarkBean);
                    }
                });

                mModificationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildrenDetailClickListener.onItemEditClick(position, patrolInspecRemarkBean);
                    }
                });

                mDelectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemChildrenDetailClickListener.onItemDeletClick(position, patrolInspecRemarkBean);
                    }
                });
            }
        }

    }

    /**
     * Callbacks for row tap, edit and delete, each given the adapter position at bind time and
     * that row's note bean.
     */
    public interface OnItemChildrenDetailClickListener {
        void onItemClick(int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean data);

        void onItemEditClick(int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean data);

        void onItemDeletClick(int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean data);
    }

}
