/*
 * Shows groups of work-task entries. Each row has a title, a theme icon chosen by the group's
 * permission key, and the group's children laid out in a nested RecyclerView. build chooses the
 * nested layout by child count: more than two children go to a three-column grid driven by
 * WorkTaskGridAdapter, one or two go to a vertical list driven by WorkTaskLinearAdapter, and none
 * hides both nested lists. Taps on a child are forwarded to this adapter's listener with the
 * child's position within its group and the child entry. The row data mList comes from
 * BaseRecyclerAdapter.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.worktask.bean.workTaskBean;

public class WorkTaskListAdapter extends BaseRecyclerAdapter<workTaskBean, WorkTaskListAdapter.ViewHolderList> {
    private Context mContext;
    /**
     * Read when a nested child is tapped, not when the row is bound, so it can be set after
     * binding; while it is null, child taps are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public WorkTaskListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    public WorkTaskListAdapter.ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task, parent, false);
        return new WorkTaskListAdapter.ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(WorkTaskListAdapter.ViewHolderList holder, int i) {
        workTaskBean workTaskBean=mList.get(i);
        holder.build(i,workTaskBean);
    }

    class ViewHolderList extends RecyclerView.ViewHolder {
        private View mItemView;
        private RecyclerView mRecyclerView;
        private MediumFontTextView mTitleView;
        private ImageView mThemeIconView;
        /**
         * One row holds two nested lists: mRecyclerView hosts the grid and mRecyclerLineView hosts
         * the linear list. After build, at most one of them is visible.
         */
        private RecyclerView mRecyclerLineView;

        public ViewHolderList(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRecyclerView = itemView.findViewById(R.id.RecyclerView);
            mTitleView = itemView.findViewById(R.id.title);
            mThemeIconView = itemView.findViewById(R.id.theme_icon);
            mRecyclerLineView = itemView.findViewById(R.id.RecyclerView_line);
        }

        /**
         * Sets the title and theme icon first, then configures the nested list. A new layout
         * manager and adapter are created on every bind, so a recycled row never keeps the
         * previous group's children.
         */
        public void build(final int position, final workTaskBean workTaskBean) {
            mTitleView.setText(workTaskBean.getPermissionName());
            if(workTaskBean.getPermissionKey().equalsIgnoreCase("myTask")){//我的任务
                mThemeIconView.setBackground(mContext.getResources().getDrawable(R.drawable.mytask));
            } else if(workTaskBean.getPermissionKey().equalsIgnoreCase("taskManage")) {//任务管理
                mThemeIconView.setBackground(mContext.getResources().getDrawable(R.drawable.taskmanger));
            }else if(workTaskBean.getPermissionKey().equalsIgnoreCase("equipment")){//设备管理
                mThemeIconView.setBackground(mContext.getResources().getDrawable(R.drawable.equipment));
            }else if(workTaskBean.getPermissionKey().equalsIgnoreCase("noticeandfile")){//通知资料
                mThemeIconView.setBackground(mContext.getResources().getDrawable(R.drawable.notice_file));
            }else if(workTaskBean.getPermissionKey().equalsIgnoreCase("rectifyManagement")){//整改管理
                mThemeIconView.setBackground(mContext.getResources().getDrawable(R.drawable.rectify_management));
            }else if(workTaskBean.getPermissionKey().equalsIgnoreCase("riskLevelManagement")){//风险分级管控
                mThemeIconView.setBackground(mContext.getResources().getDrawable(R.drawable.risklevel_management));
            }else{
                // Clears the icon for unknown keys so that a recycled row does not keep another
                // group's theme icon.
                mThemeIconView.setBackground(null);
            }
            if (workTaskBean.getWorkTaskBeanList() != null && workTaskBean.getWorkTaskBeanList().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerLineView.setVisibility(View.GONE);
                // Example: five children give a three-column grid, with three in the first row and
                // two in the second. Two children go to the linear list instead.
                if (workTaskBean.getWorkTaskBeanList().size() > 2) {
                    // canScrollVertically returning false stops the nested grid from scrolling on
                    // its own, so its children stay fixed inside the outer row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止滑动
                            return false;
                        }
                    };
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    final WorkTaskGridAdapter adapter = new WorkTaskGridAdapter(mContext);
                    // build runs again each time a recycled holder is rebound, so the divider is
                    // added only when no decoration exists yet; otherwise dividers would stack up.
                    // The tag is set only in that first case, so it holds the position from the
                    // bind that added the divider.
                    if (mRecyclerView.getItemDecorationCount() == 0) {
                        mRecyclerView.addItemDecoration(new GridDivider(1, mContext.getResources().getColor(R.color.color_d5d5d5), 1));
                        mRecyclerView.setTag(position);
                    }
                    mRecyclerView.setAdapter(adapter);
                    adapter.setWorkTaskGridAdapter(workTaskBean.getWorkTaskBeanList());
                    adapter.setOnItemClickListener(new WorkTaskGridAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, workTaskBean workTaskBean) {
                            if(mOnItemClickListener!=null){
                                mOnItemClickListener.onItemClick(position,workTaskBean);
                            }
                        }
                    });

                } else {
                    // In the linear case the grid list is hidden and the line list shown; the grid
                    // case does the reverse, so each bind leaves only one nested list visible.
                    mRecyclerView.setVisibility(View.GONE);
                    mRecyclerLineView.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止滑动
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    mRecyclerLineView.setLayoutManager(linearLayoutManager);
                    final WorkTaskLinearAdapter adapter = new WorkTaskLinearAdapter(mContext);
                    // As with the grid, the divider is added only once per nested view, however
                    // many times the row is rebound.
                    if (mRecyclerLineView.getItemDecorationCount() == 0) {
                        mRecyclerLineView.addItemDecoration(new LineDividerItemDecoration(mContext, 1));
                    }
                    mRecyclerLineView.setAdapter(adapter);
                    adapter.setWorkTaskLinearAdapter(workTaskBean.getWorkTaskBeanList());
                    adapter.setOnItemClickListener(new WorkTaskLinearAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, workTaskBean workTaskBean) {
                            if(mOnItemClickListener!=null){
                                mOnItemClickListener.onItemClick(position,workTaskBean);
                            }
                        }
                    });
                }
            } else {
                // A null or empty child list hides both nested lists, leaving only the title and
                // the icon.
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerLineView.setVisibility(View.GONE);
            }

        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position, workTaskBean workTaskBean);
    }
}
