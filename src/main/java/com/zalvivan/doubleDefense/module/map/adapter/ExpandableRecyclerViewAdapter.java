/*
 * Flattens a list of groups, each a title with string sub-items, into one RecyclerView list in
 * which an open group's header is followed by its sub-item rows. One flag per group marks it open
 * and highlighted, and one flag per sub-item of the open group marks it selected.
 * getItemStatusByPosition derives each row's view type, group index and sub-item index from these
 * flags, so getItemCount, getItemViewType and onBindViewHolder must agree with them. setData opens
 * the first group with all its sub-items selected. Header clicks close the open group or open
 * another in its place; sub-item clicks change selection and call the listener.
 */
package com.zalvivan.doubleDefense.module.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.map.bean.DataListTree;
import com.zalvivan.doubleDefense.module.map.bean.ItemStatus;

import java.util.ArrayList;
import java.util.List;

public class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter {
    private List<DataListTree<String, String>> mDataListTrees;
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    //标题的存储器
    private List<Boolean> mGroupItemStatus;
    //子标题的存储器
    private List<Boolean> mChildrenItemStatus;


    /**
     * Set whenever the child flags are rebuilt. The next sub-row click then selects only the
     * clicked row instead of toggling it.
     */
    private boolean isFirst = false;


    public ExpandableRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mDataListTrees = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param dataListTrees
     */
    public void setData(List<DataListTree<String, String>> dataListTrees) {
        mDataListTrees.clear();
        mDataListTrees.addAll(dataListTrees);
        // Both flag lists are sized from the new data, so they are rebuilt after the refill. The
        // child flags are built for group 0, the group opened here, so the list needs at least one
        // group.
        initGroupItemStatus();
        initChildrenItemStatus(0, -1);
        notifyDataSetChanged();
    }

    /**
     * 设置item监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 初始化标题的存储器
     */
    private void initGroupItemStatus(RegularFontTextView tvGroupName) {
        //初始化
        mGroupItemStatus = new ArrayList<>();
        // Closes every group. The expand handler calls this before opening the clicked group, so
        // at most one group is ever open.
        for (int i = 0; i < mDataListTrees.size(); i++) {
            mGroupItemStatus.add(false);
        }
    }


    /**
     * 初始化标题的存储器
     */
    private void initGroupItemStatus() {
        //初始化
        mGroupItemStatus = new ArrayList<>();
        // Opens only the first group. Example: three groups give true, false, false.
        for (int i = 0; i < mDataListTrees.size(); i++) {
            if (i == 0) {
                mGroupItemStatus.add(true);
            } else {
                mGroupItemStatus.add(false);
            }
        }
    }

    /**
     * 初始化子标题的存储器
     *
     * @param groupPosition
     */
    private void initChildrenItemStatus(int groupPosition, int childPosition) {
        //初始化
        mChildrenItemStatus = new ArrayList<>();
        // Re-arms the first-click rule for sub rows.
        isFirst = true;
        // One flag per sub-item of groupPosition: -1 selects all of them, and any other index
        // selects only that one. This list always belongs to the group opened last.
        for (int i = 0; i < mDataListTrees.get(groupPosition).getSubItem().size(); i++) {
            //放入对应group的子标题的数据
            if (childPosition == -1) {
                mChildrenItemStatus.add(true);
            } else {
                if (childPosition == i) {
                    mChildrenItemStatus.add(true);
                } else {
                    mChildrenItemStatus.add(false);
                }
            }


        }
    }

    /**
     * 初始化子标题的存储器
     *
     * @param groupPosition
     * @param childPosition
     */
    private void initChildrenItemStatusOne(int groupPosition, int childPosition) {
        // Clears every flag of the group except childPosition, which keeps the value the caller
        // set.
        for (int i = 0; i < mDataListTrees.get(groupPosition).getSubItem().size(); i++) {
            if (childPosition != i) {
                mChildrenItemStatus.set(i, false);
            }
        }
    }

    /**
     * 通过position获取itemStatus
     *
     * @param position position
     * @return itemStatus
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus itemStatus = new ItemStatus();
        //先计算当前状态下包含group因素的position
        int realPosition = 0;
        int i;
        // realPosition is the adapter position of group i's header: each header adds 1, and an
        // open group also adds its sub-item count. A match makes the row a header. Overshooting
        // means the row lies among the previous group's sub rows, and its index is position minus
        // that group's first sub-row position. Example: groups of 2 and 3 sub-items with group 0
        // open; position 2 passes group 0 (realPosition 3), then 3 > 2 gives group 0, sub index 2
        // - (3 - 2) = 1.
        for (i = 0; i < mGroupItemStatus.size(); i++) {
            //相等说明该位置为标题
            if (realPosition == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(i);
                break;
            } else if (realPosition > position) {
                itemStatus.setViewType(1);
                itemStatus.setGroupItemIndex(i - 1);
                //计算子标题之间的偏移量
                itemStatus.setSubItemIndex(
                        position - (realPosition - mDataListTrees.get(i - 1).getSubItem().size()));
                break;
            }
            realPosition++;
            //如果标题被选中
            if (mGroupItemStatus.get(i)) {
                realPosition += mDataListTrees.get(i).getSubItem().size();
            }

        }
        //如果离开了for循环，则处理末尾子标题的情况
        if (i >= mGroupItemStatus.size()) {
            itemStatus.setViewType(1);
            itemStatus.setGroupItemIndex(i - 1);
            itemStatus.setSubItemIndex(
                    position - (realPosition - mDataListTrees.get(i - 1).getSubItem().size()));
        }
        return itemStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only yields 0 for headers and 1 for sub rows, matching these two
        // layouts.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.group_view_holder, parent, false);
            viewHolder = new GroupItemViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.child_view_holder, parent, false);
            viewHolder = new SubItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The mapping is recomputed from the current flags on every bind, so it follows the latest
        // open or closed state.
        ItemStatus itemStatus = getItemStatusByPosition(position);
        DataListTree<String, String> dataListTree = mDataListTrees.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            GroupItemViewHolder groupHolder = (GroupItemViewHolder) holder;
            groupHolder.tvGroupName.setText(dataListTree.getGroupItem());
            int groupPosition = itemStatus.getGroupItemIndex();
            // Header icons are chosen by group index 0 to 5, and each of these branches hides the
            // line view.
            if (groupPosition == 0) {
                groupHolder.ivGoToChildLv.setImageResource(R.drawable.risk);
                groupHolder.mLine.setVisibility(View.GONE);
            } else if (groupPosition == 1) {
                groupHolder.ivGoToChildLv.setImageResource(R.drawable.hidden_danger);
                groupHolder.mLine.setVisibility(View.GONE);
            } else if (groupPosition == 2) {
                groupHolder.ivGoToChildLv.setImageResource(R.drawable.three_violations);
                groupHolder.mLine.setVisibility(View.GONE);
            } else if (groupPosition == 3) {
                groupHolder.ivGoToChildLv.setImageResource(R.drawable.monitoring_equipment);
                groupHolder.mLine.setVisibility(View.GONE);
            } else if (groupPosition == 4) {
                groupHolder.ivGoToChildLv.setImageResource(R.drawable.environmental);
                groupHolder.mLine.setVisibility(View.GONE);
            } else if (groupPosition == 5) {
                groupHolder.ivGoToChildLv.setImageResource(R.drawable.four_color_diagram);
                groupHolder.mLine.setVisibility(View.GONE);
            }


            // The open group gets the highlight background, and closed groups get a transparent
            // one.
            if (mGroupItemStatus.get(groupPosition)) {
                groupHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_305BDBF6));
            } else {
                groupHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }

            groupHolder.itemView.setOnClickListener(view -> {
                //选中就释放
                if (mGroupItemStatus.get(groupPosition)) {
                    // The flag is cleared before the removal is announced, so getItemCount already
                    // returns the smaller count.
                    mGroupItemStatus.set(groupPosition, false);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onGroupNoSelectClick(groupPosition);
                    }
                    groupHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    // Closing removes only this group's sub rows, which sit right after the
                    // header. Example: a header at adapter position 3 with 3 sub-items removes
                    // positions 4 to 6.
                    notifyItemRangeRemoved(groupHolder.getAdapterPosition() + 1, dataListTree.getSubItem().size());
                } else {
                    // Opening closes every other group first, which can remove or shift rows
                    // anywhere in the list, so this path ends with a full refresh instead of a
                    // range insert. The child flags are then rebuilt for this group with every
                    // sub-item selected.
                    initGroupItemStatus(groupHolder.tvGroupName);

                    mGroupItemStatus.set(groupPosition, true);
                    initChildrenItemStatus(groupPosition, -1);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onGroupSelectClick(groupPosition);
                    }
                    groupHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_305BDBF6));
                    notifyDataSetChanged();
                }

            });
        } else if (itemStatus.getViewType() == 1) {
            // The sub index picks both the text and the selection flag. The flag list belongs to
            // the open group, the only one whose sub rows are listed.
            SubItemViewHolder subHolder = (SubItemViewHolder) holder;
            subHolder.tvChildName.setText(dataListTree.getSubItem().get(itemStatus.getSubItemIndex()));
            int finalPosition = itemStatus.getSubItemIndex();
            if (mChildrenItemStatus.get(finalPosition)) {
                subHolder.tvChildName.setTextColor(mContext.getResources().getColor(R.color.color_008bff));


            } else {
                subHolder.tvChildName.setTextColor(mContext.getResources().getColor(R.color.color_b4b4b4));

            }

            int groupPosition = itemStatus.getGroupItemIndex();
            subHolder.cbElvChild.setImageDrawable(null);
            // Sub-item icons exist only for groups 0, 1 and 2. Rows of other groups, and indices
            // past the listed ones, show the cleared icon.
            if (groupPosition == 0) {
                if (finalPosition == 0) {
                    subHolder.cbElvChild.setImageResource(R.drawable.low_risk);
                } else if (finalPosition == 1) {
                    subHolder.cbElvChild.setImageResource(R.drawable.general_risk);
                } else if (finalPosition == 2) {
                    subHolder.cbElvChild.setImageResource(R.drawable.greater_risk);
                }else if (finalPosition==3){
                    subHolder.cbElvChild.setImageResource(R.drawable.significant_risk);
                }
            } else if (groupPosition == 1) {
                if (finalPosition == 0) {
                    subHolder.cbElvChild.setImageResource(R.drawable.general_hidden_dangers);
                } else if (finalPosition == 1) {
                    subHolder.cbElvChild.setImageResource(R.drawable.major_hidden_danger);
                }
            } else if (groupPosition == 2) {
                if (finalPosition == 0) {
                    subHolder.cbElvChild.setImageResource(R.drawable.general_three_violations);
                } else if (finalPosition == 1) {
                    subHolder.cbElvChild.setImageResource(R.drawable.three_major_violations);
                }else if (finalPosition == 2){
                    subHolder.cbElvChild.setImageResource(R.drawable.major_three_violations);
                }
            }


            //设置了item的监听器，点击item则执行回调。
            subHolder.itemView.setOnClickListener(
                    view -> {
                        // The first click after a rebuild turns the all-selected state into a
                        // single selection on the clicked row. Later clicks either clear a
                        // selected row on its own or make an unselected row the only selection.
                        if(isFirst){
                            isFirst=false;
                            mChildrenItemStatus.set(finalPosition, true);
                            //对未设置状态后的子标题进行特殊处理
                            initChildrenItemStatusOne(itemStatus.getGroupItemIndex(), finalPosition);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onChildrenSelectClick(itemStatus.getGroupItemIndex(), finalPosition);
                            }

                        }else{
                            if (mChildrenItemStatus.get(finalPosition)) {
                                //取消子标题
                                mChildrenItemStatus.set(finalPosition, false);
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onChildrenNoSelectClick(itemStatus.getGroupItemIndex(), finalPosition);
                                }
                            } else {
                                //选中子项
                                mChildrenItemStatus.set(finalPosition, true);
                                //对未设置状态后的子标题进行特殊处理
                                initChildrenItemStatusOne(itemStatus.getGroupItemIndex(), finalPosition);
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onChildrenSelectClick(itemStatus.getGroupItemIndex(), finalPosition);
                                }
                            }
                        }

                        // Full refresh because clearing the other flags can change any visible sub
                        // row.
                        notifyDataSetChanged();
                    }
            );
        }

    }

    @Override
    public int getItemCount() {
        //列表中条目数量为标题数量加上被打开标题下子标题的数量
        int size = mGroupItemStatus.size();
        if (size == 0) {
            return 0;
        } else {
            int itemCnt = 0;
            // Counts one row per header plus the sub rows of each open group. Example: groups of 2
            // and 3 sub-items with only group 0 open give 1 + 2 + 1 = 4 rows.
            for (int i = 0; i < mDataListTrees.size(); i++) {
                itemCnt++;
                if (mGroupItemStatus.get(i)) {
                    itemCnt += mDataListTrees.get(i).getSubItem().size();
                }
            }
            return itemCnt;
        }
    }

    /**
     * Each call walks the group flags from the start through getItemStatusByPosition.
     */
    @Override
    public int getItemViewType(int position) {
        //view type根据position作区分
        return getItemStatusByPosition(position).getViewType();
    }

    /**
     * 标题的viewHolder
     */
    static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated header: the title text, the group icon, the container and
         * the line view hidden in onBindViewHolder.
         */
        RegularFontTextView tvGroupName;
        ImageView ivGoToChildLv;
        LinearLayout GroupLv;
        View mLine;

        GroupItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_groupName);
            ivGoToChildLv = itemView.findViewById(R.id.iv_goToChildLV);
            GroupLv = itemView.findViewById(R.id.groupLv);
            mLine = itemView.findViewById(R.id.line);
        }
    }

    /**
     * 子标题的viewHolder
     */
    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Selection shows only through the text color; no selection marker view is looked up here.
         */
        RegularFontTextView tvChildName;
        ImageView cbElvChild;
        LinearLayout mChildView;

        SubItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tv_elv_childName);
            cbElvChild = itemView.findViewById(R.id.cb_elvChild);
            mChildView = itemView.findViewById(R.id.children);
        }
    }


    /**
     * The group callbacks report closing and opening with the group index. The children callbacks
     * report selection changes with the group index and the sub-item index within that group.
     */
    public interface onItemClickListener {

        void onGroupNoSelectClick(int groupPosition);

        void onGroupSelectClick(int groupPosition);

        void onChildrenSelectClick(int groupPosition, int childPosition);

        void onChildrenNoSelectClick(int groupPosition, int childPosition);
    }
}
