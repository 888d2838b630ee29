/*
 * Shows planned inspection lists as RecyclerView rows. Each row has a title built from the list's
 * role and type name, progress as finished over total (finish 3 and all 10 show "3/10"), the list
 * number, the start time and the deadline. onBindViewHolder passes the row index and PlanningTask
 * to build, which also sets a click handler that reports them to the listener from
 * setOnItemClickListener. Any null field, or a role other than 0 or 1, skips that setText call and
 * leaves the view's existing text.
 */
package com.zalvivan.doubleDefense.module.tasksearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.tasksearch.bean.PlanningTask;

public class PlanningTaskAdapter extends BaseRecyclerAdapter<PlanningTask, PlanningTaskAdapter.ViewHolder> {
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
    public PlanningTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent
        // supplies the layout parameters.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_planning_task, parent, false));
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
         * 巡检单名称
         */
        private MediumFontTextView mPlanningTaskName;

        /**
         * 完成进度
         */
        private RegularFontTextView mPlanningTaskTotalNumber;

        /**
         * 巡检单号
         */
        private RegularFontTextView mPlanningTaskNumber;

        /**
         * 开始时间
         */
        private RegularFontTextView mPlanningTaskTime;

        /**
         * 结束时间
         */
        private RegularFontTextView mPlanningTaskEndTime;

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
            this.mPlanningTaskName = (MediumFontTextView) mItemView.findViewById(R.id.planning_task_name);
            this.mPlanningTaskTotalNumber = (RegularFontTextView) mItemView.findViewById(R.id.planning_task_total_number);
            this.mPlanningTaskNumber = (RegularFontTextView) mItemView.findViewById(R.id.planning_task_number);
            this.mPlanningTaskTime = (RegularFontTextView) mItemView.findViewById(R.id.planning_task_time);
            this.mPlanningTaskEndTime = (RegularFontTextView) mItemView.findViewById(R.id.planning_task_end_time);
        }

        /**
         * 说明: ViewHolder展开数据
         *
         * @param position 索引位置
         * @param data     巡检单数据
         */
        public void build(final int position, final PlanningTask data) {
            // The handler is replaced on every bind and captures this position and item. The
            // listener is read only at click time, and a null listener makes the click do nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(position, data);
                    }
                }
            });

            //巡检单配置
            if (data.getTypeName() != null && data.getPollingListRole() != null) {
                // The title needs both the type name and the role to be non-null. The role string
                // is parsed with DataUtils.paseInt: 1 gives a title like 设备类型-name, and 0 gives
                // 设备分类-name.
                switch (DataUtils.paseInt(data.getPollingListRole())) {
                    //1按设备类型
                    case 1:
                        mPlanningTaskName.setText("设备类型-" + data.getTypeName());
                        break;
                    //0按设备分类
                    case 0:
                        mPlanningTaskName.setText("设备分类-" + data.getTypeName());
                        break;
                    // Any other parsed role leaves the title text as it was.
                    default:
                        break;
                }
            }

            //巡检单号
            if (data.getPollingListNo() != null)
                mPlanningTaskNumber.setText(data.getPollingListNo());

            //开始时间
            if (data.getPollingStartTime() != null)
                mPlanningTaskTime.setText(data.getPollingStartTime());

            //结束时间
            if (data.getPollingDeadline() != null)
                mPlanningTaskEndTime.setText(data.getPollingDeadline());

            //总进度
            if (data.getAll() != null && data.getFinish() != null)
                mPlanningTaskTotalNumber.setText(data.getFinish() + "/" + data.getAll());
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
        void onItemClick(int pos, PlanningTask data);
    }
}
