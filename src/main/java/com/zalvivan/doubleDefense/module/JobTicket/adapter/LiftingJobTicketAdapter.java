/*
 * Renders lifting-operation records as RecyclerView rows, each showing a status label and an
 * action button whose text, colour and visibility come from the record's audit status combined
 * with the list source (index) and the pass flag (isPass). onCreateViewHolder inflates one row
 * layout, onBindViewHolder hands the item at that position from the inherited mList to
 * ItemViewHolder.build, and build fills every field and attaches a row click handler. index and
 * isPass are adapter-wide state read by every row during build, so changing isPass through
 * setPassStatus redraws all rows at once.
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
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;

public class LiftingJobTicketAdapter extends BaseRecyclerAdapter<LiftingOperationDetailBean, LiftingJobTicketAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Any value other than 9 or 10 falls through to the final else of each status branch, which is
     * the only path that makes the action button visible.
     */
    private int index;//用于区分列表来源（9是我的待办，10是我的已办）
    /**
     * Read only inside the index == 10 branches; 0 gives the orange "not passed" label and any
     * other value, not just 1, gives the green "passed" label.
     */
    private int isPass;//用于区分待办未审批已审批的通知，0未通过审批，1已通过审批

    /**
     * Stays null until setOnItemChildrenClickListener is called, and build checks it for null
     * before wiring clicks.
     */
    private OnItemChildrenClickListener mOnItemClickListener;

    /**
     * Must be set before rows are bound, because build only attaches the click handler when this
     * field is non-null at bind time; rows already on screen get the handler only after they are
     * bound again.
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemChildrenClickListener {
        /**
         * position is the adapter position captured when the row was bound, and
         * operationDetailBean is the record shown in that row.
         */
        void onItemClick(int position, LiftingOperationDetailBean operationDetailBean);
    }

    /**
     * index has no setter, so the list source chosen here holds for the adapter's whole life,
     * while isPass can later be changed through setPassStatus.
     */
    public LiftingJobTicketAdapter(Context context, int index,int isPass) {
        super(context);
        this.context = context;
        this.index = index;
        this.isPass = isPass;
    }

    public void setPassStatus(int isPass) {
        this.isPass = isPass;
        // Rebinds every row so the labels that depend on isPass are recomputed; without it, rows
        // already drawn would keep their old pass text and colours.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's root layout parameters be resolved.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lifting_job_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    /**
     * Declared as an inner, non-static class so build can read the adapter's index, isPass,
     * mOnItemClickListener and the inherited mContext directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTroubleshootNumber; //编号
        private TextView mChecked; //审核状态
        private Button mJobStatus;   //立即进入按键
        private TextView mLiftingLocation; //开始吊装地点
        private TextView mWorkTime; // 作业时段
        private TextView mLiftingWeight; // 吊装重量
        private TextView mLiftingTools; //吊装机具名称



        /**
         * Looks up the child views once per inflated row, so later binds only set values; each
         * cast assumes the row layout declares these ids with matching view types.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTroubleshootNumber = (TextView) itemView.findViewById(R.id.troubleshootNumber);
            mChecked = (TextView) itemView.findViewById(R.id.checked);
            mJobStatus = (Button) itemView.findViewById(R.id.jobStatus);
            mLiftingLocation = (TextView) itemView.findViewById(R.id.liftingLocation);
            mWorkTime = (TextView) itemView.findViewById(R.id.workTime);
            mLiftingWeight = (TextView) itemView.findViewById(R.id.liftingWeight);
            mLiftingTools = (TextView) itemView.findViewById(R.id.liftingTools);
        }

        /**
         * For audit status 1, 2, 3, 5, 6 or 7, the button text is set from the status, then index
         * picks the display: 9 hides the button and shows the pending label, 10 hides it and shows
         * passed or not passed from isPass, and any other index shows the button with the pending
         * label. For example, status 2, index 10 and isPass 1 sets the button to "初审" but hides it
         * and shows a green "已通过". A status outside 1 to 7 matches no branch, so the label and
         * button keep whatever this recycled holder showed last.
         */
        public void build(final int position, final LiftingOperationDetailBean liftingOperationDetailBean) {

            //状态(1.未提交、2.未审核、3.已审核、4.未通过 ,  5.初审未通过，6.复审未通过 7.提交复审 ),
            if (liftingOperationDetailBean.getAuditStatus() == 1) {
                // The button text is set before the index check, so it is in place even on the
                // paths that hide the button.
                mJobStatus.setText("进入提交");
                if(index == 9){//我的待办
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }else if(index == 10){//我的已办
                    mJobStatus.setVisibility(View.GONE);
                    // Only 0 counts as not passed here; every other isPass value takes the green
                    // passed styling.
                    if(isPass == 0){
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    }else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                }else {
                    // Reached only when index is neither 9 nor 10, making this the branch where
                    // the user can act on a record still awaiting submission.
                    mChecked.setText("待提交");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (liftingOperationDetailBean.getAuditStatus() == 2) {
                mJobStatus.setText("初审");
                if(index == 9){//我的待办
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待初审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }else if(index == 10){//我的已办
                    mJobStatus.setVisibility(View.GONE);
                    if(isPass == 0){
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    }else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                }else {
                    mChecked.setText("待初审");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (liftingOperationDetailBean.getAuditStatus() == 3) {
                mJobStatus.setText("复审");
                if(index == 9){//我的待办
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待复审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }else if(index == 10){//我的已办
                    mJobStatus.setVisibility(View.GONE);
                    if(isPass == 0){
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    }else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                }else {
                    mChecked.setText("待复审");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if(liftingOperationDetailBean.getAuditStatus() ==4){
                // Status 4 hides the button for every index and leaves its text unchanged, so no
                // action is offered for this status.
                mJobStatus.setVisibility(View.GONE);
                 // For status 4, only list 10 consults isPass; lists 9 and any other index always
                 // fall to the green passed label below.
                 if(index == 10){//我的已办
                     if(isPass == 0){
                         mChecked.setText("未通过");
                         mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                         mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                     }else {
                         mChecked.setText("已通过");
                         mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                         mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                     }
                 }else {
                     //未通过，做通过处理
                     mChecked.setText("已通过");
                     mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                     mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                 }
            } else if (liftingOperationDetailBean.getAuditStatus() == 5) {
                // Statuses 5 and 6 set text, colour and background.
                mJobStatus.setText("进入修改");
                // Statuses 5 and 6 share the button text "进入修改" and differ only in which failed
                // review stage the label names.
                if(index == 9){//我的待办
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("初审未通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }else if(index == 10){//我的已办
                    mJobStatus.setVisibility(View.GONE);
                    if(isPass == 0){
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    }else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                }else {
                    // As in the other statuses, only an index other than 9 or 10 makes the edit
                    // button visible next to the failed-review label.
                    mChecked.setText("初审未通过");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (liftingOperationDetailBean.getAuditStatus() == 6) {
                // Same button text as status 5; the label below names the second review stage
                // instead of the first.
                mJobStatus.setText("进入修改");
                if(index == 9){//我的待办
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("复审未通过");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }else if(index == 10){//我的已办
                    mJobStatus.setVisibility(View.GONE);
                    if(isPass == 0){
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    }else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                }else {
                    mChecked.setText("复审未通过");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            } else if (liftingOperationDetailBean.getAuditStatus() == 7) {
                // For status 7 the button text and the pending label both refer to submitting for
                // the second review.
                mJobStatus.setText("提交复审");
                if(index == 9){//我的待办
                    mJobStatus.setVisibility(View.GONE);
                    mChecked.setText("待提交复审");
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }else if(index == 10){//我的已办
                    mJobStatus.setVisibility(View.GONE);
                    if(isPass == 0){
                        mChecked.setText("未通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                        mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                    }else {
                        mChecked.setText("已通过");
                        mChecked.setTextColor(mContext.getResources().getColor(R.color.color_00BC70));
                        mChecked.setBackgroundResource(R.drawable.shape_ffe7fff5_bg);
                    }

                }else {
                    // Pending label and visible button, matching the pattern the other statuses
                    // use for an index outside 9 and 10.
                    mChecked.setText("待提交复审");
                    mJobStatus.setVisibility(View.VISIBLE);
                    mChecked.setTextColor(mContext.getResources().getColor(R.color.color_F59A23));
                    mChecked.setBackgroundResource(R.drawable.shape_fffff1e0_bg);
                }
            }

            //作业编号
            mTroubleshootNumber.setText("编号：" + liftingOperationDetailBean.getNumber());
            // The detail fields are written on every bind, after the status block, so a recycled
            // row never keeps another record's location, tool or weight.
            mLiftingLocation.setText(liftingOperationDetailBean.getHoistingLocation()); // 开始吊装地点
            mLiftingTools.setText(liftingOperationDetailBean.getToolName());  //吊装机具名称

            // Concatenating with an empty string turns the weight into its string form, so the
            // CharSequence overload of setText is used rather than one taking a number.
            mLiftingWeight.setText(liftingOperationDetailBean.getWeight()+""); // 吊装总重量
            // Both ends pass through splitTime, so a value shaped like yyyy-MM-dd HH:mm:ss shows
            // as yyyy/MM/dd HH:mm, and the two ends are joined by a hyphen.
            mWorkTime.setText(splitTime(liftingOperationDetailBean.getStartTime()) + "-" + splitTime(liftingOperationDetailBean.getEndTime()));

            // When no listener is registered at bind time, this block sets no click handler for
            // the row.
            if (mOnItemClickListener != null) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and liftingOperationDetailBean are the values captured when
                        // this row was bound.
                        mOnItemClickListener.onItemClick(position, liftingOperationDetailBean);
                    }
                });
            }
        }
    }


    /**
     * 去掉时间末尾的秒，并把日期分隔符"-"替换为"/"
     */
    private String splitTime(String time) {
        // Drops the last three characters, which for a value ending in ":ss" removes the seconds;
        // a null value throws NullPointerException, and one shorter than three characters throws
        // StringIndexOutOfBoundsException.
        String substring = time.substring(0, time.length() - 3);
        // replaceAll takes a regular expression, but a lone hyphen has no special meaning there,
        // so every hyphen in the date part becomes a slash while the colon in the time part is
        // left as it is.
        return substring.replaceAll("-", "/");
    }


}
