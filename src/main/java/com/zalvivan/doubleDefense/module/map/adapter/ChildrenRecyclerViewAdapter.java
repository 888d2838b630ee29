/*
 * Shows a flat list of strings as selectable rows, each with an icon picked by its row position
 * and by the group type passed to setData. setData copies the strings, records that type, rebuilds
 * a parallel list of per-row selection flags with every row selected, and redraws. Row clicks edit
 * those flags and report to the registered listener. The first click after setData selects just
 * the clicked row. Later clicks either clear a selected row or make an unselected row the only
 * selection. Each click ends with a full rebind, so rows are redrawn from the current flags.
 */
package com.zalvivan.doubleDefense.module.map.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;

import java.util.ArrayList;
import java.util.List;

public class ChildrenRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setData clears and refills it rather than keeping the caller's list,
     * so later edits to that list do not reach the adapter.
     */
    private List<String> mDataListTrees;
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    //子标题的存储器
    private List<Boolean> mChildrenItemStatus;


    /**
     * True right after the flags are rebuilt with every row selected. The next row click reads it
     * to replace the all-selected state with a single selection instead of clearing the clicked
     * row.
     */
    private boolean isFirst = false;


    /**
     * Chooses the icon set in onBindViewHolder and is passed back as the group argument of both
     * listener callbacks; only setData changes it.
     */
    private int GroupItem=0;


    public ChildrenRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mDataListTrees = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param dataListTrees
     */
    public void setData(List<String> dataListTrees,int type) {
        GroupItem=type;
        mDataListTrees.clear();
        mDataListTrees.addAll(dataListTrees);
        // The flags are sized from mDataListTrees, so they must be rebuilt after the list is
        // refilled, or onBindViewHolder would index a flag list of the old length.
        initChildrenItemStatus(-1);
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
     * 初始化子标题的存储器
     *
     * @param childPosition
     */
    private void initChildrenItemStatus(int childPosition) {
        //初始化
        mChildrenItemStatus = new ArrayList<>();
        // Every rebuild re-arms the first-click rule used by the row click listener.
        isFirst = true;
        // Builds one flag per row: -1 selects every row, and any other value selects only that
        // index. Example: three rows and childPosition 1 give false, true, false.
        for (int i = 0; i < mDataListTrees.size(); i++) {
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
        // Clears every flag except the one at childPosition, which keeps whatever the caller set,
        // so callers set it to true first.
        for (int i = 0; i < mDataListTrees.size(); i++) {
            if (childPosition != i) {
                mChildrenItemStatus.set(i, false);
            }
        }
    }


    /**
     * viewType is ignored and the same row layout is always inflated. Because getItemViewType
     * returns the position, RecyclerView pools holders per position and only reuses a holder for
     * the same row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.child_view_holder, parent, false);
        viewHolder = new SubItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.d("WDW=====",mDataListTrees.get(position));
        // onCreateViewHolder only creates SubItemViewHolder, so this cast holds for every row.
        SubItemViewHolder subHolder = (SubItemViewHolder) holder;
        subHolder.tvChildName.setText(mDataListTrees.get(position));
        // Selected rows get the highlight text color and a visible check icon. Unselected rows get
        // the muted color, and the icon is taken out of the layout with GONE.
        if (mChildrenItemStatus.get(position)) {
            subHolder.tvChildName.setTextColor(mContext.getResources().getColor(R.color.color_008bff));
            subHolder.cbSelectChild.setVisibility(View.VISIBLE);

        } else {
            subHolder.tvChildName.setTextColor(mContext.getResources().getColor(R.color.color_b4b4b4));
            subHolder.cbSelectChild.setVisibility(View.GONE);
        }
        // Icons are keyed by row position within the current GroupItem. Rows past the listed
        // positions show no icon.
        subHolder.cbElvChild.setImageDrawable(null);
        // A GroupItem of 3, or any value other than 0, 1, 2 and 4, matches no branch, so every row
        // keeps the cleared icon.
        if(GroupItem==0){
            Log.d("WDW=====","风险"+GroupItem);
            if (position == 0) {
               subHolder.cbElvChild.setImageResource(R.drawable.low_risk);
            } else if (position == 1) {
                subHolder.cbElvChild.setImageResource(R.drawable.general_risk);
            } else if (position == 2) {
                subHolder.cbElvChild.setImageResource(R.drawable.greater_risk);
            }else if (position == 3){
                subHolder.cbElvChild.setImageResource(R.drawable.significant_risk);
            }
        }else if(GroupItem==1){
            if (position == 0) {
                subHolder.cbElvChild.setImageResource(R.drawable.general_hidden_dangers);
            } else if (position == 1) {
                subHolder.cbElvChild.setImageResource(R.drawable.major_hidden_danger);
            }
        }else if (GroupItem==2){
            if (position == 0) {
                subHolder.cbElvChild.setImageResource(R.drawable.general_three_violations);
            } else if (position == 1) {
                subHolder.cbElvChild.setImageResource(R.drawable.three_major_violations);
            }else if (position == 2){
                subHolder.cbElvChild.setImageResource(R.drawable.major_three_violations);
            }
        }else if (GroupItem==4){
            if (position == 0) {
                subHolder.cbElvChild.setImageResource(R.drawable.gas_icon);
            } else if (position == 1) {
                subHolder.cbElvChild.setImageResource(R.drawable.carbon_icon);
            }else if (position == 2){
                subHolder.cbElvChild.setImageResource(R.drawable.temp_hum_icon);
            }
        }


        //设置了item的监听器，点击item则执行回调。
        subHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured when this row was bound. The first click
                        // after setData finds every row selected, so it keeps the clicked row
                        // selected and clears all others rather than toggling the clicked row off.
                        if(isFirst){
                            isFirst=false;
                            mChildrenItemStatus.set(position, true);
                            //对未设置状态后的子标题进行特殊处理
                            initChildrenItemStatusOne(GroupItem, position);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onChildrenSelectClick(GroupItem, position);
                            }
                        }else{
                            // Later clicks toggle. A selected row is cleared on its own, which can
                            // leave no row selected; an unselected row becomes the only selected
                            // one.
                            if (mChildrenItemStatus.get(position)) {
                                //取消子标题
                                mChildrenItemStatus.set(position, false);
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onChildrenNoSelectClick(GroupItem, position);
                                }
                            } else {
                                //选中子项
                                mChildrenItemStatus.set(position, true);
                                //对未设置状态后的子标题进行特殊处理
                                initChildrenItemStatusOne(GroupItem, position);
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onChildrenSelectClick(GroupItem, position);
                                }
                            }
                        }

                        // Full refresh because clearing the other flags can change any visible
                        // row, not just the clicked one, and it rebinds rows with fresh listeners.
                        notifyDataSetChanged();
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return mDataListTrees.size();
    }

    /**
     * Giving each position its own type is what keeps holders from moving between rows, as noted
     * at onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //view type根据position作区分
        return position;
    }

    /**
     * 子标题的viewHolder
     */
    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row: the name text, the type icon (cbElvChild) and the
         * selection marker (cbSelectChild).
         */
        RegularFontTextView tvChildName;
        ImageView cbElvChild,cbSelectChild;
        LinearLayout mChildView;

        SubItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tv_elv_childName);
            cbElvChild = itemView.findViewById(R.id.cb_elvChild);
            cbSelectChild = itemView.findViewById(R.id.select_icon);
            mChildView = itemView.findViewById(R.id.children);
        }
    }


    /**
     * Both callbacks receive the GroupItem from setData and the clicked row index. Select is sent
     * when a row becomes selected, and no-select when a selected row is cleared.
     */
    public interface onItemClickListener {

        void onChildrenSelectClick(int groupPosition, int childPosition);

        void onChildrenNoSelectClick(int groupPosition, int childPosition);
    }
}
