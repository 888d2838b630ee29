/*
 * Lists hidden troubles found by an inspection, each row showing location, risk area,
 * out-of-control behaviour and description, plus a nested five-column grid of attachment pictures
 * driven by AttachmentGridAdapter. Rows come from setList or addData into a list this adapter
 * creates itself. Taps on a row and taps on a picture both go to one OnItemClickListener, through
 * onItemClick and toJumpShowImg respectively. Every bind rebuilds the nested grid's layout manager
 * and adapter, so a holder shows only the attachments of the row it is currently bound to.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;
import com.zalvivan.doubleDefense.module.worktask.GridDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患排查任务：隐患排查列表
 */

public class InspectionHiddenAdapter extends RecyclerView.Adapter<InspectionHiddenAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Created lazily by setList or addData. getList hands out this same list, so edits made
     * through it change what the adapter shows after the next notify.
     */
    private List<InspectionTaskDetailItemBean.HiddenTroubleBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public InspectionHiddenAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given elements into the owned list after clearing it, so later changes to the
     * caller's list do not reach the adapter. An empty list leaves zero rows.
     */
    public void setList(List<InspectionTaskDetailItemBean.HiddenTroubleBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(InspectionTaskDetailItemBean.HiddenTroubleBean item) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    public List<InspectionTaskDetailItemBean.HiddenTroubleBean> getList() {
        return mList;
    }

    /**
     * Only empties the list; no notify call is made here.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inspection_hidden, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.mHiddenDangerSite.setText(mList.get(position).getHiddenTroubleLocationName());
        viewHolder.mRiskPoint.setText(mList.get(position).getRiskAreaName());
        viewHolder.mOutOfControlPerformance.setText(mList.get(position).getOutOfControlPerformance());
        viewHolder.mDescriptionOfHiddenDangers.setText(mList.get(position).getHiddenTroubleDescribe());
        // Vertical scrolling is turned off so the picture grid lays out all its rows inside the
        // outer item instead of scrolling on its own. Five pictures fit per row, so eight
        // attachments take two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewHolder.mListOfHiddenPictures.setLayoutManager(gridLayoutManager);
        // A fresh inner adapter on each bind means no attachment list or click listener from the
        // holder's previous row carries over.
        AttachmentGridAdapter attachmentGridAdapter = new AttachmentGridAdapter(mContext);
        // Item decorations stack with each addItemDecoration call, and a holder is rebound many
        // times; the count check keeps exactly one divider per grid.
        if (viewHolder.mListOfHiddenPictures.getItemDecorationCount() == 0) {
            viewHolder.mListOfHiddenPictures.addItemDecoration(new GridDivider(2, mContext.getResources().getColor(R.color.white)));
        }
        viewHolder.mListOfHiddenPictures.setAdapter(attachmentGridAdapter);
        attachmentGridAdapter.setAttachmentGridAdapter(mList.get(position).getHiddenTroubleAttachment());
        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the position at tap time instead of the bind-time one, so the reported
                    // index matches the row's current place even after items have shifted without
                    // a rebind.
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        attachmentGridAdapter.setOnItemClickListener(new AttachmentGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean hiddenTroubleAttachmentBean) {
                if (mOnItemClickListener != null) {
                    // Here position is the picture's index inside the inner grid, not the index of
                    // the hidden trouble row that contains it.
                    mOnItemClickListener.toJumpShowImg(position, hiddenTroubleAttachmentBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenDangerSite;
        private TextView mOutOfControlPerformance;
        private TextView mRiskPoint;
        private TextView mDescriptionOfHiddenDangers;
        private RecyclerView mListOfHiddenPictures;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mHiddenDangerSite = mItemView.findViewById(R.id.hiddenDangerSite);
            mOutOfControlPerformance = mItemView.findViewById(R.id.outOfControlPerformance);
            mDescriptionOfHiddenDangers = mItemView.findViewById(R.id.descriptionOfHiddenDangers);
            mListOfHiddenPictures = mItemView.findViewById(R.id.listOfHiddenPictures);
            mRiskPoint = mItemView.findViewById(R.id.riskPoint);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final int position);

        void toJumpShowImg(final int position, final InspectionTaskDetailItemBean.HiddenTroubleBean.HiddenTroubleAttachmentBean hiddenTroubleAttachmentBean);
    }
}
