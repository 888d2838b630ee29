/*
 * Shows equipment records (PatrolInquiry) as RecyclerView rows with a name, a one-character
 * initial, type, asset number, brand and specification. onBindViewHolder passes each item and its
 * position to the holder's build. build clears every text view, fills the fields that are not null
 * and sets a click handler. Taps are forwarded to an optional OnItemClickListener with the bound
 * position and item.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;

public class PatrolInquiryListAdapter extends BaseRecyclerAdapter<PatrolInquiry, PatrolInquiryListAdapter.PatrolInquiryViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, PatrolInquiry item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private Context mContext;

    public PatrolInquiryListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed for the layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_patrol_quiry, parent, false);
        return new PatrolInquiryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * An inner class, so build can reach the adapter's listener field.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private MediumFontTextView mEquipmentNameStar,mEquipmentName,mEquipmentTitle;
        private RegularFontTextView mEquipmentNumber,mEquipmentBrand,mEquipmentModel;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mEquipmentNameStar = mItemView.findViewById(R.id.equipment_name_star);
            mEquipmentName = mItemView.findViewById(R.id.equipment_name);
            mEquipmentTitle = mItemView.findViewById(R.id.equipment_title);
            mEquipmentNumber = mItemView.findViewById(R.id.equipment_number);
            mEquipmentBrand = mItemView.findViewById(R.id.equipment_brand);
            mEquipmentModel = mItemView.findViewById(R.id.equipment_model);
        }

        public void build(final int position, final PatrolInquiry patrolInquiry) {
            // Set again on every bind. The listener field is read at tap time, so a listener set
            // after binding still takes effect.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, patrolInquiry);
                    }
                }
            });
            // All six fields are blanked before filling, so a recycled holder never shows another
            // record's value when a field is null.
            mEquipmentName.setText("");
            mEquipmentNameStar.setText("");
            mEquipmentTitle.setText("");
            mEquipmentNumber.setText("");
            mEquipmentBrand.setText("");
            mEquipmentModel.setText("");
            if (patrolInquiry.getEquipmentName()!=null){
                mEquipmentName.setText(patrolInquiry.getEquipmentName());
                // The initial needs a non-empty name, because substring(0,1) throws on an empty
                // string. Example: the name "Pump 3" gives the initial "P".
                if (!patrolInquiry.getEquipmentName().isEmpty()) {
                    mEquipmentNameStar.setText(patrolInquiry.getEquipmentName().substring(0,1));
                }
            }
            if (patrolInquiry.getTypeName()!=null){
                mEquipmentTitle.setText(patrolInquiry.getTypeName());
            }
            // The asset number goes to the number view, and the brand and specifications go to the
            // brand and model views.
            if (patrolInquiry.getEquipmentAssetsNo()!=null){
                mEquipmentNumber.setText(patrolInquiry.getEquipmentAssetsNo());
            }
            if (patrolInquiry.getEquipmentBrand()!=null){
                mEquipmentBrand.setText(patrolInquiry.getEquipmentBrand());
            }
            if (patrolInquiry.getSpecifications()!=null){
                mEquipmentModel.setText(patrolInquiry.getSpecifications());
            }
        }
    }
}
