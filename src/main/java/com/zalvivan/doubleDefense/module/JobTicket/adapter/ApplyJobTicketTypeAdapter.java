/*
 * Shows a list of ticket type names in a RecyclerView and highlights at most one row, the one
 * whose position equals singleSelected. A tap does not move the highlight itself. It tells the
 * listener the tapped position, its bean, and whether that row was not already the highlighted
 * one. The caller then calls setPosition to choose the new highlight, which rebinds every row.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApplyJobTickerTypeBean;

import java.util.List;

public class ApplyJobTicketTypeAdapter extends RecyclerView.Adapter<ApplyJobTicketTypeAdapter.ViewHolder> {
    private Context mContext;

    private List<ApplyJobTickerTypeBean> mList;
    private OnItemChildrenClickListener mOnItemClickListener;

    /**
     * Holds the highlighted row's position; -1 matches no adapter position, so no row is
     * highlighted until setPosition is called.
     */
    private int singleSelected = -1 ;

    public interface OnItemChildrenClickListener {
        void onItemClick(int position, ApplyJobTickerTypeBean bean , boolean isAddCheck);
    }


    public ApplyJobTicketTypeAdapter(Context context, List<ApplyJobTickerTypeBean> list){
        mContext = context;
        mList = list;
    }

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        mOnItemClickListener = onItemChildrenClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return mList == null ? 0 : mList.size() ;
    }

    /**
     * Rebinds all rows because the old highlighted row must be repainted white as well as the new
     * one being drawn selected.
     */
    public void setPosition(int position) {
        this.singleSelected = position ;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_apply_job_ticket, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private TextView mNameTv ;
        private RelativeLayout  mRelativeLayout ;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView ;
            mRelativeLayout = mItemView.findViewById(R.id.layout_rl);
            mNameTv = mItemView.findViewById(R.id.name);
        }

        public void build(int position, ApplyJobTickerTypeBean applyJobTickerTypeBean) {
            // The bound position is stored as the view's tag so the click handler can compare it
            // with singleSelected at click time.
            mItemView.setTag(position);
            if (singleSelected == (position)) {
                mRelativeLayout.setBackgroundResource(R.drawable.shape_apply_job_select);
                mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.aq_color_black));
            } else {
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_aeaeae));
            }

            // The name is only written when non-empty; otherwise the TextView keeps whatever text
            // it already holds.
            if (!DataUtils.isEmpty(applyJobTickerTypeBean.getName())) {
                mNameTv.setText(applyJobTickerTypeBean.getName());
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    if (mOnItemClickListener != null ){
                        // isAddCheck is false for a tap on the row already highlighted and true
                        // otherwise; e.g. with singleSelected 2, tapping row 2 sends false and
                        // tapping row 0 sends true.
                        if(singleSelected == (index)) {
                            mOnItemClickListener.onItemClick(position,applyJobTickerTypeBean ,false);
                        } else {
                            mOnItemClickListener.onItemClick(position,applyJobTickerTypeBean ,true);
                        }
                        // Runs only when a listener is set, and redraws with singleSelected
                        // unchanged unless the listener called setPosition.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
