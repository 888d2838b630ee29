/*
 * Shows the inspection checklist from CheckListBean items held by BaseRecyclerAdapter, mapping
 * control-level and status codes to labels and colours. Two actions go out through
 * OnItemChildrenClickListener: a tap on the data-source view calls onCheck, and a tap on the
 * status label of a status-3 item calls ClickEffectiveTask. ModifyStatus lets the caller move one
 * item to status 1 and redraw just that row. The rebind that follows also removes the row's
 * status-3 click handler.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.CheckListBean;

import java.util.List;

/**
 * 排查清单
 */

public class MyCheckListAdapter extends BaseRecyclerAdapter<CheckListBean, MyCheckListAdapter.ItemViewHolder> {
    private Context context;
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyCheckListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 修改为排查中状态
     *
     * @param position
     */
    public void ModifyStatus(int position) {
        // Changes the bean inside the shared list, then notifyItemChanged rebinds only this row so
        // its label switches to the in-progress text. The position must be a valid index into the
        // list.
        mList.get(position).setStatus(1);
        notifyItemChanged(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_check_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mControlClassification;//管控分级：
        private TextView mChecked;//排查
        private TextView mRiskFactors;//风险因素
        private TextView mRiskDescription;//风险描述
        private TextView mControlFocus;//管控侧重点
        private TextView mDataSources;//数据来源：

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mControlClassification = mItemView.findViewById(R.id.controlClassification);
            mChecked = mItemView.findViewById(R.id.checked);
            mRiskFactors = mItemView.findViewById(R.id.riskFactors);
            mRiskDescription = mItemView.findViewById(R.id.riskDescription);
            mControlFocus = mItemView.findViewById(R.id.controlFocus);
            mDataSources = mItemView.findViewById(R.id.dataSources);
        }

        public void build(final int position, final CheckListBean bean) {
            // Levels 0 to 3 map to the enterprise, department (project), team and post labels; any
            // other value leaves the text from the holder's previous bind.
            if (bean.getControlClassification() == 0) {
                mControlClassification.setText("管控分级 企业级");
            } else if (bean.getControlClassification() == 1) {
                mControlClassification.setText("管控分级 部门(项目)");
            } else if (bean.getControlClassification() == 2) {
                mControlClassification.setText("管控分级 班组");
            } else if (bean.getControlClassification() == 3) {
                mControlClassification.setText("管控分级 岗位");
            }

            // Clears any handler left by an earlier status-3 row bound into this holder, so only
            // items currently at status 3 respond to taps on the label.
            mChecked.setOnClickListener(null);
            if (bean.getStatus() == 0) {
                mChecked.setText("待排查");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_008bff));
                mChecked.setBackgroundResource(R.drawable.shape_ffe9f5ff_bg);
            } else if (bean.getStatus() == 1) {
                mChecked.setText("排查中");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_008bff));
                mChecked.setBackgroundResource(R.drawable.shape_ffe9f5ff_bg);
            } else if (bean.getStatus() == 2) {
                mChecked.setText("已排查");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
            } else if (bean.getStatus() == 3) {
                mChecked.setText("点击生效");
                mChecked.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
                mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                // Position and bean are captured at bind time. The listener is looked up at tap
                // time, so one registered later still receives the event.
                mChecked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.ClickEffectiveTask(position, bean);
                        }
                    }
                });
            }

            mRiskFactors.setText(bean.getSourceOfDangerName());
            mRiskDescription.setText(bean.getRiskDescription());
            mControlFocus.setText(bean.getControlsEmphasis());
            // Unlike the status handler, this one is attached only when a listener already exists
            // at bind time, and it is not cleared at the start of the bind.
            if (mOnItemClickListener != null) {
                mDataSources.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onCheck(position, bean);
                    }
                });
            }
        }
    }


    /**
     * 分割风险描述类目
     *
     * @param list
     * @return
     */
    private String splitDescription(List<CheckListBean.SourceOfDangerDescriptionBean> list) {
        // Joins the descriptions with commas and no trailing separator: descriptions a, b and c
        // give a,b,c, a single item gives just its text, and an empty list gives an empty string.
        // Whether a comma is added depends on the buffer length, so if the first description is
        // empty, the second is appended without a leading comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append("," + list.get(i).getDescription());
            } else {
                stringBuffer.append(list.get(i).getDescription());
            }
        }
        return stringBuffer.toString();
    }

    public interface OnItemChildrenClickListener {
        void onCheck(final int position, final CheckListBean bean);

        void ClickEffectiveTask(final int position, final CheckListBean bean);

    }
}
