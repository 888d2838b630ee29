/*
 * Binds a list of HotWorkBean records into item_job_ticket rows, each with a status label, an
 * action button and the record's details. How a row looks depends on three inputs together: the
 * item's audit status (1 to 7), the adapter-wide index fixed at construction, and the adapter-wide
 * isPass flag, which setPassStatus can change later. When index is 10 the label follows isPass
 * rather than the item's own status, so changing isPass rebinds every row. A tap on a row goes to
 * the OnItemChildrenClickListener, but only on rows bound after that listener was set.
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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkBean;

/**
 * The data list (mList) and inflation context (mContext) come from BaseRecyclerAdapter. This class
 * adds only view creation, binding and the mode fields below.
 */
public class JobTicketAdapter extends BaseRecyclerAdapter<HotWorkBean, JobTicketAdapter.ItemViewHolder> {
    /**
     * This field is read when a row is bound, not when it is tapped. A row bound while it is null
     * gets no click handler until that row is bound again.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    private Context context;
    /**
     * Zero selects the 未通过 label in orange for index-10 rows, and any other value selects 已通过 in
     * green. The value is shared by all rows, not stored per item.
     */
    private int isPass;

    /**
     * Call this before the list is shown, or rebind afterwards. The handler in build is attached
     * only if this listener is already non-null at bind time.
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Fixed mode for the whole list. 9 hides the action button and labels the item's own status,
     * 10 hides the button and labels the isPass result, and any other value shows the button
     * (except for status 4).
     */
    private int index;

    public JobTicketAdapter(Context context, int index, int isPass) {
        super(context);
        this.context = context;
        this.index = index;
        this.isPass = isPass;
    }


    /**
     * notifyDataSetChanged is needed because isPass is read only inside build. Without it, rows
     * already on screen keep their old label until they are scrolled away and rebound.
     */
    public void setPassStatus(int isPass) {
        this.isPass = isPass;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row to parent itself. The parent is
        // still passed so the layout's own params are applied.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_job_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position passed here is captured by the click handler that build installs.
        holder.build(position, mList.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTroubleshootNumber;
        private TextView mChecked;
        private TextView mApplicationWorkshop;
        private TextView mDateOfApplication;
        private TextView mHotSpot;
        private TextView mHotTime;
        private TextView mHotType;
        private TextView mHotLevel;
        private TextView mHotPeople;
        private TextView mGuardian;
        /**
         * Shows the next action for the item. Its text is set per status, and its visibility is
         * set per mode below.
         */
        private Button mJobStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTroubleshootNumber = itemView.findViewById(R.id.troubleshootNumber);
            mChecked = itemView.findViewById(R.id.checked);
            mApplicationWorkshop = itemView.findViewById(R.id.applicationWorkshop);
            mDateOfApplication = itemView.findViewById(R.id.dateOfApplication);
            mHotSpot = itemView.findViewById(R.id.hotSpot);
            mHotTime = itemView.findViewById(R.id.hotTime);
            mHotType = itemView.findViewById(R.id.hotType);
            mHotLevel = itemView.findViewById(R.id.hotLevel);
            mHotPeople = itemView.findViewById(R.id.hotPeople);
            mGuardian = itemView.findViewById(R.id.guardian);
            mJobStatus = itemView.findViewById(R.id.jobStatus);
        }

        /**
         * Within statuses 1 to 7, every branch sets mChecked's text, color and background
         * together, so a recycled holder does not keep a color from another status. Example:
         * status 2 with index 10 and isPass 0 hides the button and shows 未通过 in orange. The same
         * item with index 3 shows 待初审 with a visible 初审 button. Statuses outside 1 to 7 touch
         * neither mChecked nor mJobStatus.
         */
        public void build(int position, HotWorkBean hotWorkBean) {
            if (hotWorkBean.getAuditStatus() == 1) {
                //待提交
                mJobStatus.setText("进入提交");
                // In index-9 mode rows carry no action, so the button is hidden and the label
                // names the item's own status.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {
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
                    // Visibility is set back to VISIBLE here because a recycled holder may last
                    // have shown a row that hid the button.
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (hotWorkBean.getAuditStatus() == 2) {
                //待初审
                mJobStatus.setText("初审");
                // Same three-way mode split as status 1, with 初审 as the button text and 待初审 as the
                // pending label.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待初审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {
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
            } else if (hotWorkBean.getAuditStatus() == 3) {
                //待复审
                mJobStatus.setText("复审");
                // Same mode split, with 复审 as the button text and 待复审 as the pending label.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待复审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {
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
            } else if (hotWorkBean.getAuditStatus() == 4) {
                //已通过
                mJobStatus.setVisibility(View.GONE);
                // Status 4 hides the button in every mode and never sets its text. Only index-10
                // mode can show 未通过 for it, through isPass.
                if (index == 10) {
                    if (isPass == 0) {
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
            } else if (hotWorkBean.getAuditStatus() == 5) {
                //初审未通过
                mJobStatus.setText("进入修改");
                // Statuses 5 and 6 share the button text 进入修改 and differ only in the pending
                // label.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("初审未通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {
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
            } else if (hotWorkBean.getAuditStatus() == 6) {
                //复审未通过
                mJobStatus.setText("进入修改");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("复审未通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {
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
            } else if (hotWorkBean.getAuditStatus() == 7) {
                //待提交复审
                mJobStatus.setText("提交复审");
                // Status 7 follows the same split, with 提交复审 on the button and 待提交复审 as the
                // pending label.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交复审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    if (isPass == 0) {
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

            // String concatenation turns a null number into the text "null" after the 编号： prefix
            // instead of throwing.
            mTroubleshootNumber.setText("编号：" + hotWorkBean.getNumber());
            mApplicationWorkshop.setText(hotWorkBean.getWorkshopName());
            mDateOfApplication.setText(hotWorkBean.getApplicationDate());
            mHotSpot.setText(hotWorkBean.getFireSite());
            // Both times must be non-null strings of at least three characters, or splitTime
            // throws. The range is shown as start-end with the last three characters of each cut
            // off.
            mHotTime.setText(splitTime(hotWorkBean.getStartTime()) + "-" + splitTime(hotWorkBean.getEndTime()));
            mHotType.setText(hotWorkBean.getHotWorkType());
            // Levels 1 to 3 map to fixed labels. Any other level leaves mHotLevel's text
            // unchanged.
            if (hotWorkBean.getLevel() == 1) {
                mHotLevel.setText("特殊动火");
            } else if (hotWorkBean.getLevel() == 2) {
                mHotLevel.setText("一级动火");
            } else if (hotWorkBean.getLevel() == 3) {
                mHotLevel.setText("二级动火");
            }
            mHotPeople.setText(hotWorkBean.getFiremanName());
            mGuardian.setText(hotWorkBean.getGuardianName());
            mApplicationWorkshop.setText(hotWorkBean.getWorkshopName());
            // The handler passes the position and bean captured at this bind. If the list changes
            // without a rebind, a tap reports the old pair.
            if (mOnItemClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, hotWorkBean);
                    }
                });
            }
        }
    }

    /**
     * Drops the last three characters and turns every hyphen into a slash, so "YYYY-MM-DD
     * hh:mm:ss" becomes "YYYY/MM/DD hh:mm". A single hyphen is a literal in the regex that
     * replaceAll takes. Input shorter than three characters throws
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    private String splitTime(String time) {
        return time.substring(0, time.length() - 3).replaceAll("-", "/");
    }


    /**
     * A single callback for a tap anywhere on a row. It receives the position and bean bound to
     * that row.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, HotWorkBean hotWorkBean);
    }

}
