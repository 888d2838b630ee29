/*
 * Shows past inspection records as RecyclerView rows, each with the equipment name and its first
 * character, the model, the start time and the record number. onBindViewHolder hands the row index
 * and HistoryTask to build. build also installs a click handler that reports both values to the
 * listener set through setOnItemClickListener. A null field skips its setText call, so that view
 * keeps the text it already had.
 */
package com.zalvivan.doubleDefense.module.tasksearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;

public class HistoryTaskAdapter extends BaseRecyclerAdapter<HistoryTask, HistoryTaskAdapter.ViewHolder> {
    /**
     * 点击监听事件
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;

    /**
     * 说明: 设置点击监听事件
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 构造
     *
     * @param context 上下文
     */
    public HistoryTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout parameters.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_history_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mList is the item list kept by BaseRecyclerAdapter.
        holder.build(position, mList.get(position));
    }

    /**
     * ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 设备名称首字
         */
        private MediumFontTextView mHistoryNameStar;

        /**
         * 设备名称
         */
        private MediumFontTextView mHistoryName;

        /**
         * 规格型号
         */
        private RegularFontTextView mHistoryModel;

        /**
         * 巡检单时间
         */
        private RegularFontTextView mHistoryTime;

        /**
         * 巡检单号
         */
        private RegularFontTextView mHistoryNumber;

        /**
         * itemView
         */
        private View mItemView;

        /**
         * 构造
         *
         * @param itemView
         */
        public ViewHolder(View itemView) {
            // Each view is found once here and reused across binds.
            super(itemView);
            this.mItemView = itemView;
            this.mHistoryNameStar = (MediumFontTextView) mItemView.findViewById(R.id.history_equipment_star_name);
            this.mHistoryName = (MediumFontTextView) mItemView.findViewById(R.id.history_equipment_name);
            this.mHistoryModel = (RegularFontTextView) mItemView.findViewById(R.id.history_equipment_model);
            this.mHistoryTime = (RegularFontTextView) mItemView.findViewById(R.id.history_equipment_time);
            this.mHistoryNumber = (RegularFontTextView) mItemView.findViewById(R.id.history_equipment_number);
        }

        /**
         * 说明: ViewHolder展开数据
         *
         * @param position 索引位置
         * @param data     巡检单数据
         */
        public void build(final int position, final HistoryTask data) {
            // A new click handler replaces the old one on every bind and captures this position
            // and item. The listener field is read when the click happens, so a listener set after
            // binding still receives it, and with no listener the click does nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(position, data);
                    }
                }
            });

            //设备名称
            if (data.getEquipmentName() != null) {
                // The name and its initial are set only when the name is non-null.
                mHistoryName.setText(data.getEquipmentName());
                // This takes the first character of the name, so "ABC" shows "A". An empty name
                // shows an empty string.
                mHistoryNameStar.setText(data.getEquipmentName().substring(0,
                        Math.min(1, data.getEquipmentName().length())));
            }

            //规格型号
            if (data.getSpecifications() != null)
                mHistoryModel.setText(data.getSpecifications());

            //巡检时间
            if (data.getPollingStartTime() != null)
                mHistoryTime.setText(data.getPollingStartTime());

            //巡检单号
            if (data.getPollingListNo() != null)
                mHistoryNumber.setText(data.getPollingListNo());
        }
    }

    /**
     * 点击回调事件
     */
    public interface OnItemClickListener {
        /**
         * 说明: 处理项的点击事件
         *
         * @param pos  点击的位置
         * @param data 列表数据
         */
        void onItemClick(int pos, HistoryTask data);
    }
}
