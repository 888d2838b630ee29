/*
 * Keeps the pending hidden-trouble reports in a list and binds each one to a row showing a
 * three-digit sequence number, its texts and its attachment photos. Rows pass edit and delete
 * taps, with their bound position, to a single OnItemClickListener. The owner then calls back into
 * the add, replace, delete and clear methods, which keep mList and the RecyclerView notifications
 * in step. Each row captures its position when it is bound, so a removal must rebind the rows
 * after it.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class HiddenTroubleReportAdapter extends RecyclerView.Adapter<HiddenTroubleReportAdapter.ItemViewHolder> {

    /**
     * getList hands out this live list, so direct changes to it skip change notifications. It
     * starts empty; setList may swap in another list, and getItemCount treats a null list as
     * empty.
     */
    private List<HiddenTroubleReport> mList;

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public HiddenTroubleReportAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public List<HiddenTroubleReport> getList() {
        return mList;
    }

    public void setList(List<HiddenTroubleReport> list) {
        this.mList = list;
    }

    /**
     * Appends at the end, so the new index is getItemCount() - 1; for example, index 2 when the
     * list already had 2 reports.
     */
    public void addHiddenTroubleReport(HiddenTroubleReport hiddenTroubleReport) {
        mList.add(hiddenTroubleReport);
        notifyItemInserted(getItemCount() - 1);
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    /**
     * Writes the report back at the index it carries, then clears that index so a later edit has
     * to stamp it again. The position must be non-null and within mList.
     */
    public void replaceHiddenTroubleReport(HiddenTroubleReport hiddenTroubleReport) {
        int position = hiddenTroubleReport.getPosition();
        hiddenTroubleReport.setPosition(null);
        mList.set(position, hiddenTroubleReport);
        notifyItemChanged(position);
    }

    /**
     * notifyItemRangeChanged rebinds every following row, so its sequence label and captured click
     * position shift down. With 5 reports and position 1 deleted, 4 remain and rows 1 to 3 rebind
     * (count 4 - 1 = 3).
     */
    public void deleteHiddenTrouble(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hidden_trouble_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, this.mList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    public interface OnItemClickListener {
        void onItemEditClick(int position, HiddenTroubleReport hiddenTroubleReport);

        void onItemDeleteClick(int position, HiddenTroubleReport hiddenTroubleReport);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView sequence;
        private TextView outOfControlPerformance;
        private TextView hiddenTroubleDescribe;
        private GridViewForScrollView gridViewForScrollView;

        private TextView editButton;

        private TextView deleteButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.sequence = itemView.findViewById(R.id.text_sequence);
            this.outOfControlPerformance = itemView.findViewById(R.id.outOfControlPerformance);
            this.hiddenTroubleDescribe = itemView.findViewById(R.id.hiddenTroubleDescribe);
            this.gridViewForScrollView = itemView.findViewById(R.id.gridViewForScrollView);

            this.editButton = itemView.findViewById(R.id.edit);

            this.deleteButton = itemView.findViewById(R.id.delete);
        }

        /**
         * Position is zero-based, so position 0 shows 序号：001 and position 11 shows 序号：012. The
         * listeners capture position and report at bind time, so they are correct only as long as
         * rows are rebound after structural changes.
         */
        public void build(final int position, final HiddenTroubleReport hiddenTroubleReport) {
            this.sequence.setText("序号：" + String.format("%03d", position + 1));

            this.outOfControlPerformance.setText(hiddenTroubleReport.getOutOfControlPerformance());
            this.hiddenTroubleDescribe.setText(hiddenTroubleReport.getHiddenTroubleDescribe());

            PhotoUtils.initHiddenTroubleReportView(mContext, null, this.gridViewForScrollView, hiddenTroubleReport.getHiddenTroubleAttachment());

            this.editButton.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemEditClick(position, hiddenTroubleReport);
                }
            });

            this.deleteButton.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDeleteClick(position, hiddenTroubleReport);
                }

            });
        }

    }

    /**
     * Empties the same list object the fragment sent and redraws every row.
     */
    public void clear() {
        this.mList.clear();
        notifyDataSetChanged();
    }

}
