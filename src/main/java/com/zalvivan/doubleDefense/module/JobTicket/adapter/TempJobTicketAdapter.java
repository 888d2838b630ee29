/*
 * Lists temporary-electricity job tickets, showing each ticket's audit status as a coloured label
 * with an optional action button, plus its number, site, dates, operating unit, applicant and work
 * period. Three inputs decide the label and button: the ticket's audit status, the list mode index
 * fixed in the constructor, and the isPass flag. setPassStatus can change isPass and then rebinds
 * every row. Rows come from mList held by BaseRecyclerAdapter, and a row click forwards the ticket
 * to the registered listener.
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
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;

public class TempJobTicketAdapter extends BaseRecyclerAdapter<TemporaryElectricityDetailBean, TempJobTicketAdapter.ItemViewHolder> {

    /**
     * Read when a row is bound; a listener set after binding reaches existing rows only once they
     * are bound again.
     */
    private OnItemChildrenClickListener mOnItemClickListener;
    private Context context;
    /**
     * index selects the display mode: 9 and 10 hide the action button, 10 takes its label from
     * isPass, and any other value shows the button for statuses that have one. isPass is read only
     * in mode 10, where 0 gives the not-passed label and any other value gives the passed label.
     */
    private int index, isPass;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener listener) {
        mOnItemClickListener = listener;
    }


    public TempJobTicketAdapter(Context context, int index, int isPass) {
        super(context);
        this.context = context;
        this.index = index;
        this.isPass = isPass;

    }

    /**
     * Rebinds every row because, in mode 10, isPass sets the label of all rows at once.
     */
    public void setPassStatus(int isPass) {
        this.isPass = isPass;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext from the base adapter, not the context field set in the
        // constructor.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_temp_job_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * Drops the last three characters and turns every hyphen into a slash, so "1-2-3 4:5:66"
     * becomes "1/2/3 4:5". The input must be non-null and at least three characters long, or
     * substring throws.
     */
    private String splitTime(String time) {
        time = time.substring(0, time.length() - 3);
        return time.replaceAll("-", "/");
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        private TextView mTroubleshootNumber,
                mOperatingUnit,
                mWorkLocation,
                mApplicant,
                mDateOfApplication,
                mWorkTime,
                mChecked;
        private Button mJobStatus;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mTroubleshootNumber = itemView.findViewById(R.id.troubleshootNumber);
            mChecked = itemView.findViewById(R.id.checked);
            mDateOfApplication = itemView.findViewById(R.id.dateOfApplication);
            mJobStatus = itemView.findViewById(R.id.jobStatus);
            mApplicant = itemView.findViewById(R.id.applicant);
            mOperatingUnit = itemView.findViewById(R.id.operatingUnit);
            mWorkTime = itemView.findViewById(R.id.workTime);
            mWorkLocation = itemView.findViewById(R.id.workLocation);
        }


        /**
         * Audit statuses 1 to 7 each set the button text and status label. Orange text on the
         * fff1e0 background marks states still pending or failed, and green text on the e7fff5
         * background marks passed. Statuses outside 1 to 7 skip this block, so the label and
         * button keep whatever a recycled view last showed.
         */
        public void build(final int position, final TemporaryElectricityDetailBean temporaryElectricityDetailBean) {
            // Status 1, awaiting submission: mode 9 hides the button and shows the pending label,
            // mode 10 shows pass or fail from isPass, and any other mode shows the pending label
            // with the button visible.
            if (temporaryElectricityDetailBean.getAuditStatus() == 1) {
                mJobStatus.setText("进入提交");
                if (index == 9) {
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                } else if (index == 10) {
                    mJobStatus.setVisibility(View.GONE);
                    // In mode 10 the label ignores the ticket's own status and uses the
                    // adapter-wide isPass, so every row in that mode shows the same result.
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
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (temporaryElectricityDetailBean.getAuditStatus() == 2) {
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
            } else if (temporaryElectricityDetailBean.getAuditStatus() == 3) {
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
            } else if (temporaryElectricityDetailBean.getAuditStatus() == 4) {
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
            } else if (temporaryElectricityDetailBean.getAuditStatus() == 5) {
                mJobStatus.setText("进入修改");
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
            } else if (temporaryElectricityDetailBean.getAuditStatus() == 6) {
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
            } else if (temporaryElectricityDetailBean.getAuditStatus() == 7) {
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

            // Shown with a fixed label prefix before the ticket number.
            mTroubleshootNumber.setText("编号：" + temporaryElectricityDetailBean.getNumber());

            mWorkLocation.setText(temporaryElectricityDetailBean.getSite());

            mDateOfApplication.setText(temporaryElectricityDetailBean.getApplicationDate());

            mOperatingUnit.setText(temporaryElectricityDetailBean.getOperationUnit());

            mApplicant.setText(temporaryElectricityDetailBean.getApplicant());

            // Start and end are joined by a hyphen after splitTime has turned their own hyphens
            // into slashes, so the separator stays unambiguous, e.g. "1/2/3 4:5-1/2/3 6:7".
            mWorkTime.setText(splitTime(temporaryElectricityDetailBean.getStartTime()) + "-" + splitTime(temporaryElectricityDetailBean.getEndTime()));


            // The click handler is attached only if a listener exists at bind time, and it reports
            // the position captured at bind rather than the current adapter position.
            if (mOnItemClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, temporaryElectricityDetailBean);
                    }
                });
            }
        }

    }

    /**
     * Receives the bound position and the ticket bean of the clicked row.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, TemporaryElectricityDetailBean simpleJobTicketBean);
    }
}
