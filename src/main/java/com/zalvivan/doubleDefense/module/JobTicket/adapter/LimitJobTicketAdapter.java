/*
 * Binds a list of LimitSpaceDetailBen records to RecyclerView rows. Each row shows the record's
 * fields, a status label and an action button whose text and visibility depend on the record's
 * audit status. Two adapter-wide values set at construction, index and isPass, change every row.
 * For index 9 and 10 the button is hidden, and for index 10 the label shows only pass or fail from
 * isPass, whatever the audit status. onBindViewHolder hands each position and record to
 * ItemViewHolder.build, which fills the views, formats the time range through splitTime and wires
 * a row click to the listener from setOnItemChildrenClickListener; setPassStatus changes isPass
 * and redraws all rows.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;

public class LimitJobTicketAdapter extends BaseRecyclerAdapter<LimitSpaceDetailBen, LimitJobTicketAdapter.ItemViewHolder> {
    /**
     * Receives row clicks. build attaches a click handler only when this is non-null, so rows
     * bound while it is still null get no handler.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    private Context context;
    /**
     * Mode value that build reads for every row. Values 9 and 10 hide the action button; any other
     * value shows it for statuses 1, 2, 3, 5, 6 and 7.
     */
    private int index;
    /**
     * Pass flag read only when index is 10: 0 shows the not-passed label, and any other value
     * shows the passed label.
     */
    private int isPass;

    /**
     * 增加子条目点击事件监听器
     *
     * @param onItemChildrenClickListener 监听器
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        this.mOnItemClickListener = onItemChildrenClickListener;
    }

    /**
     * index has no setter, so it stays fixed for the adapter's life; isPass can change later only
     * through setPassStatus.
     */
    public LimitJobTicketAdapter(Context context, int index, int isPass) {
        super(context);
        this.context = context;
        this.index = index;
        this.isPass = isPass;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, so when index is 10 all labels switch
     * together between passed and not passed.
     */
    public void setPassStatus(int isPass) {
        this.isPass = isPass;
        notifyDataSetChanged();
    }


    /**
     * Every row uses the same layout whatever the viewType. It is inflated against parent without
     * attaching, so the parent's layout params apply and RecyclerView does the attaching.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_limit_job_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position is passed through so that the click callback can report it alongside the
        // record.
        holder.build(position, mList.get(position));
    }


    /**
     * Non-static inner class, so build reads the outer adapter's index, isPass, mContext and
     * listener directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTroubleshootNumber;
        private TextView mEmergencyEquipment;
        private TextView mMainRiskFactors;
        private TextView mMainMedium;
        private TextView mLimitedSpaceName;
        private TextView mWorkLocation;
        private TextView mOperatingUnit;
        private TextView mManagementUnit;
        private Button mJobStatus;
        private TextView mChecked;
        private TextView mWorkTime;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTroubleshootNumber = itemView.findViewById(R.id.troubleshootNumber);
            mEmergencyEquipment = itemView.findViewById(R.id.emergencyEquipment);
            mMainRiskFactors = itemView.findViewById(R.id.mainRiskFactors);
            mMainMedium = itemView.findViewById(R.id.mainMedium);
            mLimitedSpaceName = itemView.findViewById(R.id.limitedSpaceName);
            mWorkLocation = itemView.findViewById(R.id.workLocation);
            mOperatingUnit = itemView.findViewById(R.id.operatingUnit);
            mManagementUnit = itemView.findViewById(R.id.managementUnit);
            mJobStatus = itemView.findViewById(R.id.jobStatus);
            mChecked = itemView.findViewById(R.id.checked);
            mWorkTime = itemView.findViewById(R.id.workTime);

        }


        /**
         * The button text is chosen first from the audit status. Then the label's text, color and
         * background are chosen from index (and from isPass when index is 10), and finally the
         * detail fields and click handler are filled. Example: status 5 with index 3 shows the
         * button as 进入修改 and the label 初审未通过 in color_F59A23. The same record with index 10 and
         * isPass 1 hides the button and shows 已通过 in color_00BC70.
         */
        public void build(final int position, final LimitSpaceDetailBen limitSpaceDetailBen) {
            if (limitSpaceDetailBen.getAuditStatus() == 1) {//待提交
                mJobStatus.setText("进入提交");
                // Index 9 hides the button and labels the row with the pending step for this
                // status.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);

                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                } else {
                    mChecked.setText("待提交");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (limitSpaceDetailBen.getAuditStatus() == 2) {//待初审
                mJobStatus.setText("初审");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待初审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                } else {
                    mChecked.setText("待初审");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (limitSpaceDetailBen.getAuditStatus() == 3) {//待复审
                mJobStatus.setText("复审");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待复审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                } else {
                    mChecked.setText("待复审");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (limitSpaceDetailBen.getAuditStatus() == 4) {//已通过
                mJobStatus.setVisibility(View.GONE);
                if (index == 10) {
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }
                } else {
                    mChecked.setText("已通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                    mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                }
            } else if (limitSpaceDetailBen.getAuditStatus() == 5) {//初审未通过
                mJobStatus.setText("进入修改");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("初审未通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }
                } else {
                    mChecked.setText("初审未通过");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (limitSpaceDetailBen.getAuditStatus() == 6) {//复审未通过
                mJobStatus.setText("进入修改");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("复审未通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }
                } else {
                    mChecked.setText("复审未通过");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (limitSpaceDetailBen.getAuditStatus() == 7) {//待提交复审
                mJobStatus.setText("提交复审");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交复审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {//未通过
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    } else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                } else {
                    mChecked.setText("待提交复审");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            }

            // The detail fields are filled after the status branches, for every status. The number
            // gets a 编号： prefix.
            mTroubleshootNumber.setText("编号：" + limitSpaceDetailBen.getNumber());
            mEmergencyEquipment.setText(limitSpaceDetailBen.getEmergencyEquipment());
            mMainRiskFactors.setText(limitSpaceDetailBen.getMainRiskFactors());
            mMainMedium.setText(limitSpaceDetailBen.getMainMedia());
            mLimitedSpaceName.setText(limitSpaceDetailBen.getFiniteSpaceName());
            mWorkLocation.setText(limitSpaceDetailBen.getSite());
            mOperatingUnit.setText(limitSpaceDetailBen.getOperationUnit());
            mManagementUnit.setText(limitSpaceDetailBen.getManagementUnit());
            // Start and end times are each shortened by splitTime and joined with a hyphen, so
            // both must be non-null strings of at least three characters.
            mWorkTime.setText(splitTime(limitSpaceDetailBen.getStartTime()) + "-" + splitTime(limitSpaceDetailBen.getEndTime()));


            // 设置item点击事件监听器
            if (mOnItemClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, limitSpaceDetailBen);
                    }
                });
            }
        }
    }

    /**
     * 去掉末尾三个字符（秒），并把日期中的"-"换成"/"
     */
    private String splitTime(String dateTime) {
        // Drops the last three characters, then replaces every hyphen with a slash. A value shaped
        // yyyy-MM-dd HH:mm:ss loses :ss and becomes yyyy/MM/dd HH:mm. A null input, or one shorter
        // than three characters, makes this throw.
        String d = dateTime.substring(0, dateTime.length() - 3);
        return d.replaceAll("-", "/");
    }

    /**
     * Callback for whole-row taps. It receives the position passed to build and that row's record.
     */
    public interface OnItemChildrenClickListener {
        /**
         * 条目的子控件的点击事件
         * @param positon position
         */
        void onItemClick(int positon, LimitSpaceDetailBen detailBen);
    }

}
