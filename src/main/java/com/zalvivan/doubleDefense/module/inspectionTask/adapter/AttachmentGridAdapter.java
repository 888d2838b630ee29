/*
 * Shows a hidden trouble's attachments as image thumbnails. A list passed to
 * setAttachmentGridAdapter is bound row by row, and each ViewHolderMore loads the attachment URL
 * with Glide into its icon. A tap on the icon goes to the registered OnItemClickListener with the
 * row position and its attachment bean. The list and the listener can each be set at any time,
 * because both are read only when a row is bound or tapped.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;

import java.util.List;

public class AttachmentGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until setAttachmentGridAdapter is called; getItemCount reports zero rows in that state
     * rather than failing.
     */
    private List<InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean> mList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public AttachmentGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Holds the caller's list reference as given, then redraws every row with a full data-set
     * change.
     */
    public void setAttachmentGridAdapter(List<InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentGridAdapter.ViewHolderMore(LayoutInflater.from(mContext).inflate(R.layout.item_inspection_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean hiddenTroubleAttachmentBean = mList.get(position);
        ((AttachmentGridAdapter.ViewHolderMore) holder).build(position, hiddenTroubleAttachmentBean);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolderMore extends RecyclerView.ViewHolder {
        private ImageView mIconView;
        private View mItemView;

        public ViewHolderMore(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.icon);
        }


        /**
         * The position and bean are captured when the row is bound. The listener field is read
         * only at tap time, so a listener registered after binding still receives clicks, and a
         * tap does nothing while none is set.
         */
        public void build(final int position, final InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean hiddenTroubleAttachmentBean) {
            Glide.with(mContext).load(hiddenTroubleAttachmentBean.getUrl()).into(mIconView);
            mIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, hiddenTroubleAttachmentBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final int position, final InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean hiddenTroubleAttachmentBean);
    }
}
