/*
 * Shows completed shift-handover records in a RecyclerView, one inflated row per
 * ShiftOverCompleteList item. onCreateViewHolder inflates the row layout and ViewHolder caches its
 * views. onBindViewHolder takes the item at that position from the base adapter's list, and
 * ViewHolder.build fills in the title, time, asset number and avatar. The adapter and its holders
 * share one context and one optional click listener, which build attaches to each row so that a
 * tap reports the row's position and item to OnItemClickListener.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShiftOverCompleteListAdapter extends BaseRecyclerAdapter<ShiftOverCompleteList, ShiftOverCompleteListAdapter.ViewHolder> {
   /**
    * Read when the click happens, not when the row is bound, so a listener set after rows are
    * bound still gets their clicks; while it is null, taps do nothing.
    */
   private OnItemClickListener mOnItemClickListener;
   /**
    * The same context handed to the base class; it is used both to inflate rows and as the scope
    * of every Glide request.
    */
   private Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public ShiftOverCompleteListAdapter(Context context) {
        super(context);
        this.mContext=context;
    }


    @Override
    public ShiftOverCompleteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, because RecyclerView attaches rows itself.
        return new ShiftOverCompleteListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shift_over_complete_list,parent,false));

    }

    @Override
    public void onBindViewHolder(ShiftOverCompleteListAdapter.ViewHolder holder, int position) {
        // mList is the item list held by BaseRecyclerAdapter, so position must be a valid index
        // into it.
        holder.build(position, mList.get(position));
    }

    /**
     * Declared as a non-static inner class so it can reach the adapter's listener and context
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private MediumFontTextView mShiftOverTitle;
        private CircleImageView mShiftOverUserImage;
        private RegularFontTextView mShiftOverTime;
        private RegularFontTextView mShiftOverNo;
        private LinearLayout mShiftOverStateLayout;
        private RegularFontTextView mShiftOverState;

        /**
         * Looks up the six child views once per inflated row, so a rebind on scroll only sets
         * values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mShiftOverTitle = (MediumFontTextView) mItemView.findViewById(R.id.complete_list_title);
            mShiftOverUserImage = (CircleImageView) mItemView.findViewById(R.id.complete_list_user_image);
            mShiftOverTime = (RegularFontTextView) mItemView.findViewById(R.id.complete_list_time);
            mShiftOverNo = (RegularFontTextView) mItemView.findViewById(R.id.complete_list_no);
            mShiftOverStateLayout = (LinearLayout) mItemView.findViewById(R.id.complete_list_state_layout);
            mShiftOverState = (RegularFontTextView) mItemView.findViewById(R.id.complete_list_state_view);
        }

        public void build(int position,ShiftOverCompleteList shiftOverCompleteList) {

            // Each bind replaces the previous listener with one that captures this bind's position
            // and item, so a tap on a recycled row reports the data it shows now.
            ViewHolder.this.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(position,shiftOverCompleteList);
                    }
                }
            });
            // Each field is set when it is non-null and cleared otherwise. The title appends a
            // fixed suffix to the creator name.
            if(shiftOverCompleteList.getCreateUserName()!=null){
                mShiftOverTitle.setText(shiftOverCompleteList.getCreateUserName()+"的交班");
            } else {
                mShiftOverTitle.setText("");
            }
            if(shiftOverCompleteList.getCreateTime()!=null){
                mShiftOverTime.setText(shiftOverCompleteList.getCreateTime());
            } else {
                mShiftOverTime.setText("");
            }

            if(shiftOverCompleteList.getEquipmentAssetsNo()!=null){
                mShiftOverNo.setText(shiftOverCompleteList.getEquipmentAssetsNo());
            } else {
                mShiftOverNo.setText("");
            }

            // When url is null, any pending load is cleared and the placeholder is shown. The
            // placeholder shows while the image loads, and the result is center-cropped into the
            // circular view.
            if(shiftOverCompleteList.getUrl() != null){
                Glide.with(mContext)
                        .load(shiftOverCompleteList.getUrl())
                        .placeholder(R.drawable.defualt_header)
                        .centerCrop()
                        .into(mShiftOverUserImage);
            } else {
                Glide.with(mContext).clear(mShiftOverUserImage);
                mShiftOverUserImage.setImageResource(R.drawable.defualt_header);
            }

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, ShiftOverCompleteList shiftOverCompleteList);
    }
}
