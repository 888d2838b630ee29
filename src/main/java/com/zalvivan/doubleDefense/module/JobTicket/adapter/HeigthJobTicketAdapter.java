/*
 * Renders work-at-height job tickets from the base adapter's list as cards showing number,
 * application date, site, time range, applicant, height and level. Each card also has a status
 * badge (mChecked) and an action button (mJobStatus). What those two show depends on three inputs:
 * the ticket's audit status, the display mode index fixed in the constructor, and the pass flag
 * isPass, which setPassStatus can change later. Taps on a card go to the listener, when one was
 * set before the row was bound.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.WorkAtHeightDetailBean;

/**
 * @desc 高处作业
 */
public class HeigthJobTicketAdapter extends BaseRecyclerAdapter<WorkAtHeightDetailBean,HeigthJobTicketAdapter.ItemViewHolder> {

    /**
     * Display mode: 9 hides the button and shows a pending label, 10 hides the button and shows
     * only passed or not passed from isPass, and any other value shows the button with the pending
     * label.
     */
    private int index ;
    /**
     * Only read in mode 10: 0 gives the orange "未通过" badge, any other value gives the green "已通过"
     * badge.
     */
    private int isPass ;
    private Context context;
    private OnItemChildrenClickListener mOnItemClickListener;
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        mOnItemClickListener = onItemChildrenClickListener;
    }

    public HeigthJobTicketAdapter(Context context, int index , int isPass) {
        super(context);
        this.context = context ;
        this.index = index ;
        this.isPass = isPass ;
    }

    /**
     * Rebinds every row, since in mode 10 each badge is derived from this flag.
     */
    public void setPassStatus(int isPass) {
        this.isPass = isPass;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_heigth_job_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // mList is the list held by BaseRecyclerAdapter.
        holder.build(position,mList.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        private View mItemView ;
        private TextView mTroubleshootNumber ;// 工单编号
        private TextView mChecked ;//审核状态
        private TextView mDateOfApplication ;//申请时间
        private TextView mWorkLocation ;//作业位置
        private TextView mWorkTime ;//工作时间
        private TextView mApplicant ;//申请人
        private TextView mWorkingHeight ;//工作高度
        private TextView mJobLevel ;//等级
        private Button mJobStatus ;//审核按钮

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView ;
            mTroubleshootNumber = itemView.findViewById(R.id.troubleshootNumber);
            mChecked = itemView.findViewById(R.id.checked);
            mApplicant = itemView.findViewById(R.id.applicant);
            mWorkLocation = itemView.findViewById(R.id.workLocation);
            mWorkTime = itemView.findViewById(R.id.workTime);
            mWorkingHeight = itemView.findViewById(R.id.workingHeight);
            mJobLevel = itemView.findViewById(R.id.jobLevel);
            mDateOfApplication = itemView.findViewById(R.id.dateOfApplication);
            mJobStatus = itemView.findViewById(R.id.jobStatus);
        }

        public void build(int position, WorkAtHeightDetailBean workAtHeightDetailBean) {

            // Status 1 labels the button "进入提交" and the badge "待提交", except in mode 10.
            if (workAtHeightDetailBean.getAuditStatus() == 1) {
                mJobStatus.setText("进入提交");
                // Statuses 1, 2, 3, 5, 6 and 7 share this shape: mode 9 hides the button, mode 10
                // hides it and shows the pass result, and other modes show it.
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    // Example: status 1 with index 10 and isPass 0 gives "未通过" in orange; with
                    // isPass 1 it gives "已通过" in green.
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
                    // The visibility is set back to VISIBLE here because a recycled view may have
                    // had the button hidden by an earlier row.
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else  if (workAtHeightDetailBean.getAuditStatus() == 2) {
                mJobStatus.setText("初审");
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
            } else if (workAtHeightDetailBean.getAuditStatus() == 3) {
                mJobStatus.setText("复审");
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
            } else if (workAtHeightDetailBean.getAuditStatus() == 4) {
                mJobStatus.setVisibility(View.GONE);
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
            } else if (workAtHeightDetailBean.getAuditStatus() == 5) {
                // Statuses 5 and 6 set the badge text, colour and background.
                mJobStatus.setText("进入修改");
                // Status 5 uses the "进入修改" button and the badge "初审未通过" in mode 9 and in the
                // default mode.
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
            } else if (workAtHeightDetailBean.getAuditStatus() == 6) {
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
            } else if (workAtHeightDetailBean.getAuditStatus() == 7) {
                mJobStatus.setText("提交复审");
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

            // For an audit status outside 1 to 7 no branch above runs, so the badge and button
            // keep what they showed for the row this view last held.
            mTroubleshootNumber.setText("编号："+workAtHeightDetailBean.getNumber());
            mDateOfApplication.setText(workAtHeightDetailBean.getApplicationDate());
            mWorkLocation.setText(workAtHeightDetailBean.getSite());
            // Each end of the range goes through splitTime; e.g. "12-34:56" loses its last three
            // characters to become "12-34" and then "12/34".
            mWorkTime.setText(splitTime(workAtHeightDetailBean.getStartTime())+"-"+splitTime(workAtHeightDetailBean.getEndTime()));
            mApplicant.setText(workAtHeightDetailBean.getApplicant());
            // The empty-string concatenation turns the height value into a string before it
            // reaches setText.
            mWorkingHeight.setText(""+workAtHeightDetailBean.getWorkingHeight());
            // Levels 1 to 4 map to the four grade labels; any other level leaves mJobLevel with
            // its previous text.
            if (workAtHeightDetailBean.getLevel() == 4) {
                mJobLevel.setText("特级高处作业");
            } else if (workAtHeightDetailBean.getLevel() == 1){
                mJobLevel.setText("一级高处作业");
            } else if (workAtHeightDetailBean.getLevel() == 2) {
                mJobLevel.setText("二级高处作业");
            } else if (workAtHeightDetailBean.getLevel() == 3) {
                mJobLevel.setText("三级高处作业");
            }

            // The click handler is attached at bind time, so a listener set later reaches a row
            // only after it is rebound.
            if (mOnItemClickListener != null ) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position , workAtHeightDetailBean);
                    }
                });
            }
        }
    }

    /**
     * Receives the adapter position and the bean of the tapped card.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, WorkAtHeightDetailBean bean);
    }

    /**
     * Drops the last three characters and replaces every "-" with "/". A null time throws
     * NullPointerException, and a string shorter than three characters throws
     * StringIndexOutOfBoundsException.
     */
    private String splitTime(String time) {
        return (time.substring(0, time.length() - 3)).replaceAll("-", "/");
    }
}
