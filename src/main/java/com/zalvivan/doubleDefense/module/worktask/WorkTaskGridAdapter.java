/*
 * Backs a RecyclerView grid of work-task tiles, one per workTaskBean, and every tile uses the same
 * layout with a title, an icon and a count badge. The host passes a list to
 * setWorkTaskGridAdapter, which refills the adapter's own copy and redraws the grid. RecyclerView
 * then creates a ViewHolderMore for each visible tile and binds it by position. Binding picks the
 * title, icon and badge from the bean's permission key through case-insensitive string matches. It
 * also installs a click handler that passes the tile's position and bean to whatever listener the
 * adapter holds when the tap happens.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.worktask.bean.workTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared with the generic ViewHolder type, but onCreateViewHolder ignores viewType and only ever
 * creates ViewHolderMore, which is what lets onBindViewHolder cast without checking.
 */
public class WorkTaskGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional: tiles check it for null at tap time, so taps before a listener is set do nothing,
     * and a listener set after binding is still reached.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used both to inflate tile layouts and to fetch drawables while binding.
     */
    private Context mContext;
    /**
     * Created once in the constructor and refilled in place by setWorkTaskGridAdapter, so the
     * adapter always reads its own list rather than the caller's.
     */
    private List<workTaskBean> mList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Starts with an empty list, so the grid shows no tiles until setWorkTaskGridAdapter is
     * called.
     */
    public WorkTaskGridAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<workTaskBean>();
    }

    /**
     * Replaces all content. clear followed by addAll copies the caller's element references into
     * mList, so later changes to the caller's list do not reach the grid until this is called
     * again. notifyDataSetChanged then rebinds every visible tile instead of animating single
     * changes.
     */
    public void setWorkTaskGridAdapter(List<workTaskBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile uses the same item layout whatever viewType is. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        return new ViewHolderMore(
                LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so this lookup stays within
        // mList.
        workTaskBean bean = mList.get(position);
        ((ViewHolderMore) holder).build(position, bean);
    }

    @Override
    public int getItemCount() {
        // mList is assigned in the constructor and afterwards only cleared and refilled, so this
        // reports its size; an empty list gives zero tiles.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Receives the adapter position and bean captured when the tile was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, workTaskBean bean);
    }

    /**
     * An inner class rather than a static one, so it can read mContext and mOnItemClickListener
     * from its adapter.
     */
    class ViewHolderMore extends RecyclerView.ViewHolder {

        private View mItemView;
        /**
         * Filled with a fixed string for two keys and with the bean's permission name for every
         * other key.
         */
        private RegularFontTextView mTitleView;
        private ImageView mIconView;
        /**
         * Badge for a pending count. It is hidden for keys that carry no count, and for counts of
         * zero or less.
         */
        private RegularFontTextView mNumberOfTasks;


        /**
         * Looks up the three child views once, so every later bind of this recycled holder reuses
         * them.
         */
        public ViewHolderMore(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mIconView = itemView.findViewById(R.id.icon);
            mNumberOfTasks = itemView.findViewById(R.id.numberOfTasks);
        }

        /**
         * Title and icon come from two separate if/else chains over getPermissionKey. Both use
         * equalsIgnoreCase, so "TASKLOOK" matches "taskLook", and within each chain the first
         * match wins. Example: key "taskApproved" with an approval count of 3 gets the permission
         * name as title, the exam_task icon and a visible red badge reading 3. With a count of 0
         * the badge is hidden instead.
         */
        public void build(final int position, workTaskBean workTaskBean) {
            // This title chain runs before the icon chain and has no effect on which icon or badge
            // is chosen.
            if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleNotice")) {
                mTitleView.setText("公告查看");
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleDuty")) {
                // The newline splits this title over two lines inside the tile.
                mTitleView.setText(("一岗一单一档\n一奖惩"));
            } else {

                // Every key other than the two above uses the name carried by the bean.
                mTitleView.setText(workTaskBean.getPermissionName());
            }

            // Keys that carry no count show only an icon and set the badge to GONE. Setting it
            // each time matters because a recycled holder may have shown a badge for its previous
            // bean.
            if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskLook")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.query_task));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskDistribute")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.distribute));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskLaunch")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.task_launch));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("pollingMyTaskNow")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.polling_mytask_now));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("pollingMyTaskLook")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.polling_my_task_look));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("pollingSearchManagementEquipment")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.polling_search_management));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("shiftOverConfirm")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.shift_over_confirm));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("shiftOverManagement")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.shift_over_management));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("shiftOverReject")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.shift_over_reject));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("myReview")) {
                // myReview shows the same drawable as shiftOverReject.
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.shift_over_reject));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskApproved")) {
                // Keys that carry a count all follow one pattern: a count above zero shows the
                // badge with the number on a red circle, and anything else hides the badge. Each
                // key reads its own counter from the bean.
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.exam_task));
                if (workTaskBean.getApprovalTaskCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns the int into its decimal text, so
                    // 12 becomes "12". Passing a bare int to setText would instead be read as a
                    // string resource id.
                    mNumberOfTasks.setText("" + workTaskBean.getApprovalTaskCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("taskImplement")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.implement_task));
                if (workTaskBean.getExecuteTaskCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getExecuteTaskCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleNotice")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_notice));
                if (workTaskBean.getMyNoticeCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyNoticeCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleShooting")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_shooting));
                if (workTaskBean.getMyShootingCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyShootingCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleArchives")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_archives));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleStudy")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_study));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("doubleDuty")) {
                // doubleDuty likewise got its fixed two-line title earlier; here it only gets an
                // icon and no badge.
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.double_duty));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyFormList")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_my_form_list));
                // Badge count for this key comes from getMyCheckPlanCount. Further keys below read
                // their own getters in the same way, for example overseeList reads
                // getMySuperviseCount and reviewList reads getMyReviewCount.
                if (workTaskBean.getMyCheckPlanCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyCheckPlanCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskDynamicList")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_dynamic_list));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyLookList")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_my_look_list));
                if (workTaskBean.getMyScreeningCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyScreeningCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskRiskCheckList")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_risk_check_list));
                if (workTaskBean.getMyExamineCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyExamineCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("dangersRectify")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dangers_rectify));
                if (workTaskBean.getMyRectificationCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyRectificationCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("overseeList")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.oversee_ist));
                if (workTaskBean.getMySuperviseCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMySuperviseCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("reviewList")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.review_list));
                if (workTaskBean.getMyReviewCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyReviewCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("integral")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.integral));
                mNumberOfTasks.setVisibility(View.GONE);
            } else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyInform")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_my_inform));
                mNumberOfTasks.setVisibility(View.GONE);
            }else if (workTaskBean.getPermissionKey().equalsIgnoreCase("riskBill")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.risk_bill));
                mNumberOfTasks.setVisibility(View.GONE);
            }else if (workTaskBean.getPermissionKey().equalsIgnoreCase("dangersIssueList")) {
                // dangersIssueList and workTicketApp follow the same red-badge pattern, using
                // getMyIssueCount and getMyJobTicketCount.
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dangersissuelist));
                if (workTaskBean.getMyIssueCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyIssueCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            }
            else if (workTaskBean.getPermissionKey().equalsIgnoreCase("workTicketApp")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.work_ticket_app));
                if (workTaskBean.getMyJobTicketCount() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getMyJobTicketCount());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            }else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskMyReportedList")) {
                // hazardTaskMyReportedList reuses the hazardTaskDynamicList icon and shows no
                // badge.
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_dynamic_list));
                mNumberOfTasks.setVisibility(View.GONE);
            }else if (workTaskBean.getPermissionKey().equalsIgnoreCase("hazardTaskWarning")) {
                mIconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hazard_task_warning));
                // This warning key reads getOverTimeHidden and is the only badge drawn on a purple
                // circle rather than a red one.
                if (workTaskBean.getOverTimeHidden() > 0) {
                    mNumberOfTasks.setVisibility(View.VISIBLE);
                    mNumberOfTasks.setText("" + workTaskBean.getOverTimeHidden());
                    mNumberOfTasks.setBackground(mContext.getResources().getDrawable(R.drawable.shape_purple_circle_round));
                } else {
                    mNumberOfTasks.setVisibility(View.GONE);
                }
            }
            else if (workTaskBean.getPermissionKey().equalsIgnoreCase("postflowcard")) {
                // postflowcard shows only its icon, with the badge hidden.
                mIconView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_task_app_postflowcard));
                mNumberOfTasks.setVisibility(View.GONE);

            }
            // A new listener is set on every bind and replaces the one from the holder's previous
            // bean, so a tap reports the position and bean from the latest bind.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's listener field is read when the tap happens, not when the tile
                    // is bound.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, workTaskBean);
                    }
                }
            });
        }
    }
}
