/*
 * Binds a flat list of work-task entries into rows of the item_aq_work_task_list layout, one row
 * per entry. Callers pass a list to setWorkTaskLinearAdapter, which copies it into the adapter's
 * own list and triggers a full rebind. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, and the ViewHolder's build chooses the icon, title, pending-count text and
 * badge from the entry's permission key. A tap on a row reports the row's position and entry to
 * the listener registered through setOnItemClickListener, if one is set when the tap happens.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.worktask.bean.workTaskBean;

import java.util.ArrayList;
import java.util.List;

public class WorkTaskLinearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The adapter's own copy of the entries. It starts empty, is refilled only through
     * setWorkTaskLinearAdapter, and onBindViewHolder and getItemCount read it by position.
     */
    private List<workTaskBean> mList;
    private Context mContext;
    /**
     * Read when a tap happens, not when a row is bound, so a listener set after rows are bound
     * still receives their taps. While it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Starts with an empty list, so getItemCount is 0 and nothing is drawn until
     * setWorkTaskLinearAdapter is called. The context is kept for inflating rows and loading
     * drawables.
     */
    public WorkTaskLinearAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the contents rather than the list reference: clear then addAll copies the elements,
     * so later changes to the caller's list are not seen until this is called again. A null
     * argument makes addAll throw a NullPointerException after the old contents are already
     * cleared. notifyDataSetChanged makes RecyclerView rebind every visible row.
     */
    public void setWorkTaskLinearAdapter(List<workTaskBean> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies layout params for the inflated root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        workTaskBean workTaskBean = mList.get(position);
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.build(position, workTaskBean);
    }

    @Override
    public int getItemCount() {
        // Returns the entry count, or 0 when the list is null.
        return mList != null ? mList.size() : 0;
    }

    /**
     * An inner (non-static) class, so build can use the adapter's mContext and
     * mOnItemClickListener. Its views are looked up once in the constructor and reused on each
     * bind as RecyclerView recycles the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;
        private MediumFontTextView mTitleView, mNumberView;
        private LinearLayout mMsgView, mTaskNumberView;
        private RegularFontTextView mDestripView;

        /**
         * Each id must exist in item_aq_work_task_list; a missing id leaves its field null, and
         * build then fails when it touches that field.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.icon);
            mTitleView = itemView.findViewById(R.id.children_title);
            mNumberView = itemView.findViewById(R.id.examine_task_num);
            mMsgView = itemView.findViewById(R.id.examine_task_msg);
            mDestripView = itemView.findViewById(R.id.des);
            mTaskNumberView = itemView.findViewById(R.id.task_num);
        }

        /**
         * Picks one branch by the permission key, compared ignoring case, so "TASKAPPROVED" and
         * "taskApproved" take the same branch; the key must be non-null because equalsIgnoreCase
         * is called on it. Holders are recycled, so each branch sets the icon, the title and the
         * visibility of the count row and badge again instead of relying on the layout's defaults.
         * The counted branches share one pattern: show the count row, write the count and a
         * description, and show the badge only when the count is above zero.
         */
        public void build(final int position, final workTaskBean workTaskBean) {
            // Example: an approval count of 3 shows "3" with "个任务审核" and a visible badge. A count
            // of 0 shows "0" and leaves the badge INVISIBLE, which keeps its space so the row
            // layout does not shift.
            if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskApproved")) {//待审核
                // Set back to VISIBLE because a recycled holder may have had this row hidden by a
                // branch that uses GONE.
                mTaskNumberView.setVisibility(View.VISIBLE);
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.exam_task));
                mTitleView.setText(workTaskBean.getPermissionName());
                // Concatenating with "" turns the count into text; a bare int passed to setText
                // would select the resource-id overload instead.
                mNumberView.setText("" + workTaskBean.getApprovalTaskCount());
                mDestripView.setText("个任务审核");
                if (workTaskBean.getApprovalTaskCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskImplement")) {//待执行
                mTaskNumberView.setVisibility(View.VISIBLE);
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.implement_task));
                mTitleView.setText(workTaskBean.getPermissionName());
                mNumberView.setText("" + workTaskBean.getExecuteTaskCount());
                mDestripView.setText("个任务待执行");
                if (workTaskBean.getExecuteTaskCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskLook")) {//科室任务查看
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.query_task));
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskDistribute")) {//任务分发
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.distribute));
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskLaunch")) {//发起任务
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.task_launch));
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleNotice")) {//公告查看
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_notice));
                mTitleView.setText("公告查看");
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyNoticeCount());
                mDestripView.setText("个任务待检查");
                if (workTaskBean.getMyNoticeCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleShooting")) {//通知查看
                mTitleView.setText(workTaskBean.getPermissionName());
                // The number and the badge follow getMyNoticeCount(), the same count the
                // doubleNotice entry shows.
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_shooting));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyNoticeCount());
                mDestripView.setText("个通知待查看");
                if (workTaskBean.getMyNoticeCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleArchives")) {//资料查看
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_archives));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleStudy")) {//在线培训
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_study));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleDuty")) {//岗位责任查看
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_duty));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyFormList")) {//我的表单列表
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_my_form_list));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mNumberView.setText("" + workTaskBean.getMyCheckPlanCount());
                mDestripView.setText("个任务待检查");
                if (workTaskBean.getMyCheckPlanCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskDynamicList")) {//动态列表
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_dynamic_list));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyLookList")) {//我的查看列表
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_my_look_list));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyScreeningCount());
                mDestripView.setText("个任务待排查");
                if (workTaskBean.getMyScreeningCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskRiskCheckList")) {//隐患检查列表---我的 列表
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_risk_check_list));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyExamineCount());
                mDestripView.setText("个隐患待审核");
                if (workTaskBean.getMyExamineCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("dangersRectify")) {//待整改列表
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dangers_rectify));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyRectificationCount());
                mDestripView.setText("个任务待整改");
                if (workTaskBean.getMyRectificationCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("overseeList")) {//待督办列表
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.oversee_ist));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMySuperviseCount());
                mDestripView.setText("个任务待督办");
                if (workTaskBean.getMySuperviseCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("reviewList")) {//待复查列表
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.review_list));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyReviewCount());
                mDestripView.setText("个任务待复查");
                if (workTaskBean.getMyReviewCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("integral")) {//积分查询
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.integral));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyInform")) {//我的告知
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_my_inform));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("riskBill")) {//风险告知卡
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.risk_bill));
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("dangersIssueList")) {//待下发列表
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dangersissuelist));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mNumberView.setText("" + workTaskBean.getMyIssueCount());
                mDestripView.setText("个任务待下发");
                if (workTaskBean.getMyIssueCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("workTicketApp")) {//工作票
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.work_ticket_app));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mNumberView.setText("" + workTaskBean.getMyJobTicketCount());
                mDestripView.setText("个任务待处理");
                if (workTaskBean.getMyJobTicketCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskWarning")) {//超期预警列表
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_warning));
                mTaskNumberView.setVisibility(View.VISIBLE);
                mTitleView.setText(workTaskBean.getPermissionName());

                mNumberView.setText("" + workTaskBean.getOverTimeHidden());
                mDestripView.setText("个预警任务");
                if (workTaskBean.getOverTimeHidden() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyReportedList")) {//我的隐患上报
                mMsgView.setVisibility(View.INVISIBLE);
                mTaskNumberView.setVisibility(View.GONE);
                mTitleView.setText(workTaskBean.getPermissionName());
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_dynamic_list));
            } else {
                mTaskNumberView.setVisibility(View.GONE);
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.implement_task));
                mTitleView.setText(workTaskBean.getPermissionName());
                mNumberView.setText("" + workTaskBean.getExecuteTaskCount());
                mDestripView.setText("个任务待执行");
                if (workTaskBean.getExecuteTaskCount() > 0) {
                    mMsgView.setVisibility(View.VISIBLE);
                } else {
                    mMsgView.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener is attached on every bind and replaces the previous one. It captures
            // this bind's position and entry, and because a rebind after notifyDataSetChanged
            // attaches a new listener, the captured values follow the current data.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at tap time; if no listener is set, the tap does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, workTaskBean);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's position in this adapter's list and the entry bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, workTaskBean workTaskBean);
    }

}
