/*
 * Shows the notes of a SpotCheckDetails item as a numbered list, each row with its note text and
 * edit and delete actions. The adapter starts with an empty list, and setPatrolRemarkAdapter swaps
 * in a new list and refreshes all rows. Taps on the row, the edit view and the delete view go to
 * the three OnItemChildrenDetailClickListener methods with the bound position and note.
 */
package com.zalvivan.doubleDefense.module.spotcheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;

import java.util.ArrayList;
import java.util.List;

public class SpotCheckRemarkAdapter extends RecyclerView.Adapter<SpotCheckRemarkAdapter.ItemViewHolder> {

    private Context context;
    private List<SpotCheckDetails.EquipmentPollingItemNote> mEquipmentPollingItemNoteBean;
    private OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener;

    public void setOnItemChildrenDetailClickListener(OnItemChildrenDetailClickListener onItemChildrenDetailClickListener){
        this.mOnItemChildrenDetailClickListener = onItemChildrenDetailClickListener;
    }

    /**
     * Stores the given list by reference; null is accepted and shows zero rows.
     */
    public void setPatrolRemarkAdapter(List<SpotCheckDetails.EquipmentPollingItemNote> equipmentPollingItemNoteBean){
        this.mEquipmentPollingItemNoteBean = equipmentPollingItemNoteBean;
        notifyDataSetChanged();
    }

    public SpotCheckRemarkAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount returns 0 before any list is supplied.
        this.mEquipmentPollingItemNoteBean = new ArrayList<>();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patrol_detail_children_remark, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.build(i, mEquipmentPollingItemNoteBean.get(i));
    }

    @Override
    public int getItemCount() {
        return mEquipmentPollingItemNoteBean == null ? 0 : mEquipmentPollingItemNoteBean.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mRemarkNumView;
        private RegularFontTextView mRemarkView, mModificationView, mDelectView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRemarkNumView = (RegularFontTextView) itemView.findViewById(R.id.remark_num);
            mModificationView = (RegularFontTextView) itemView.findViewById(R.id.modification);
            mDelectView = (RegularFontTextView) itemView.findViewById(R.id.delect);
            mRemarkView = (RegularFontTextView) itemView.findViewById(R.id.remark);
        }


        /**
         * The listener is checked at bind time: rows bound before
         * setOnItemChildrenDetailClickListener get no click handlers until they are rebound, and a
         * rebind with a listener replaces the old handlers.
         */
        public void build(int position, SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean) {
            // Labels are one-based: position 0 shows "描述1".
            mRemarkNumView.setText("描述" + (position + 1));
            mRemarkView.setText(equipmentPollingItemNoteBean.getPollingItemNoteContent());
            if (mOnItemChildrenDetailClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured at bind, and the note object is passed
                        // along with it, so the caller gets both without looking the note up.
                        mOnItemChildrenDetailClickListener.onItemClick(position,equipmentPollingItemNoteBean);
                    }
                });
                mModificationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemChildrenDetailClickListener.onItemEditClick(position,equipmentPollingItemNoteBean);
                    }
                });
                mDelectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemChildrenDetailClickListener.onItemDeletClick(position, equipmentPollingItemNoteBean);
                    }
                });
            }
        }
    }

    /**
     * Each callback receives the row index and its note; onItemClick fires for a tap on the row,
     * onItemEditClick for the modification view and onItemDeletClick for the delete view.
     */
    public interface OnItemChildrenDetailClickListener {
        void onItemClick(int pos,SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean);
        void onItemDeletClick(int pos,SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean);
        void onItemEditClick(int pos,SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean);
    }
}
