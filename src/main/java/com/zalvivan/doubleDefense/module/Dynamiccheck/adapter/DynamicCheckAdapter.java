/*
 * Lists hidden-trouble records, each as a numbered card with location, risk area, out-of-control
 * performance, description and a picture grid. The adapter starts with no data and shows zero rows
 * until setDynamicCheckAdapter supplies a list and triggers a full refresh. Each bind fills the
 * card from its bean. It also reattaches a click handler that forwards the position and bean to
 * the listener set through setOnItemClickListener.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

/**
 * 隐患
 */
public class DynamicCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<DynamicCheckHiddenTroubleBean> mList;


    /**
     * Only the context is taken here; rows appear once a list is passed to setDynamicCheckAdapter.
     */
    public DynamicCheckAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference and redraws every row with notifyDataSetChanged; passing null
     * empties the view, since getItemCount then returns 0.
     */
    public void setDynamicCheckAdapter(List<DynamicCheckHiddenTroubleBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_check, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only ever creates this adapter's
        // ViewHolder.
        DynamicCheckHiddenTroubleBean dynamicCheckHiddenTroubleBean = mList.get(position);
        ((ViewHolder) holder).build(position, dynamicCheckHiddenTroubleBean);
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Inner class so it can reach the adapter's context and click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNumber;
        private TextView mRectificationStatus;
        private TextView mHazardousLocation;
        private TextView mRiskLocation;
        private TextView mOutOfControlPerformance;
        private TextView mDescriptionOfHiddenDangers;
        private GridViewForScrollView mHiddenDangerousPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNumber = (TextView) mItemView.findViewById(R.id.number);
            mRectificationStatus = (TextView) mItemView.findViewById(R.id.rectificationStatus);
            mHazardousLocation = (TextView) mItemView.findViewById(R.id.hazardousLocation);
            mRiskLocation = (TextView) mItemView.findViewById(R.id.riskLocation);
            mOutOfControlPerformance = (TextView) mItemView.findViewById(R.id.outOfControlPerformance);
            mDescriptionOfHiddenDangers = (TextView) mItemView.findViewById(R.id.descriptionOfHiddenDangers);
            mHiddenDangerousPicture = (GridViewForScrollView) mItemView.findViewById(R.id.hiddenDangerousPicture);
        }

        public void build(final int position, final DynamicCheckHiddenTroubleBean dynamicCheckHiddenTroubleBean) {
            // Numbers are shown one-based: position 0 reads "序号：1" and position 4 reads "序号：5".
            mNumber.setText("序号：" + (position + 1));
            // Every row shows the same status text, meaning pending report, whatever the bean
            // holds.
            mRectificationStatus.setText("待上报");
            mHazardousLocation.setText(dynamicCheckHiddenTroubleBean.getHiddenTroubleLocationName());
            mRiskLocation.setText(dynamicCheckHiddenTroubleBean.getRiskAreaName());
            mOutOfControlPerformance.setText(dynamicCheckHiddenTroubleBean.getOutOfControlPerformance());
            mDescriptionOfHiddenDangers.setText(dynamicCheckHiddenTroubleBean.getHiddenTroubleDescribe());
            // The picture grid is rebuilt through PhotoUtils from the bean's attachment value on
            // each bind.
            PhotoUtils.initPhotoDynamicCheckGridView(mContext, null, mHiddenDangerousPicture, dynamicCheckHiddenTroubleBean.getHiddenTroubleAttachment());


            // Reattached on each bind, so a tap reports this row's latest position and bean. The
            // listener is read at tap time, so setting it later still takes effect, and taps are
            // ignored while none is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(position, dynamicCheckHiddenTroubleBean);
                }
            });
        }
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DynamicCheckHiddenTroubleBean dynamicCheckHiddenTroubleBean);
    }

    /**
     * 点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
