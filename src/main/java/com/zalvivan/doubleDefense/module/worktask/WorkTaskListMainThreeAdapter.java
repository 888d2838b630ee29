/*
 * Binds each child section to a row that shows the child's name as a visible secondary heading
 * above a nested three-column grid of that child's function items, built with
 * WorkTaskGridMainAdapter. WorkTaskListMainAdapter uses it as the one-column inner list when a
 * top-level section has children. Only the child's name and function items are read; its own child
 * list is not shown, so nesting stops at this level. Grid clicks are passed up to the single
 * stored listener.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.bean.CommonFuncItem;
import com.zalvivan.doubleDefense.module.worktask.bean.WorkTaskMainBean;

public class WorkTaskListMainThreeAdapter extends BaseRecyclerAdapter<WorkTaskMainBean, WorkTaskListMainThreeAdapter.ViewHolderList> {

    private Context mContext;

    /**
     * Checked when a click happens, so a listener set after binding still receives the clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public WorkTaskListMainThreeAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderList(LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task_three_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderList holder, int position) {
        holder.build(position, mList.get(position));
    }

    class ViewHolderList extends RecyclerView.ViewHolder {
        private View mItemView;
        private MediumFontTextView mTitleView;
        private LinearLayout mSecondaryHeadingViewView;
        private MediumFontTextView mSecondaryHeading;
        private RecyclerView mRecyclerView;
        private ImageView mThemeIconView;

        /**
         * Only the nested list and the heading views are looked up here, which are the ones build
         * uses.
         */
        public ViewHolderList(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRecyclerView = itemView.findViewById(R.id.RecyclerView);
            mSecondaryHeadingViewView = itemView.findViewById(R.id.secondaryHeadingView);
            mSecondaryHeading = itemView.findViewById(R.id.secondaryHeading);
        }

        public void build(int position, WorkTaskMainBean item) {
            mSecondaryHeading.setText(item.getName());
            // Made visible on every bind, so the child's name shows above its grid whatever the
            // layout's default visibility is.
            mSecondaryHeadingViewView.setVisibility(View.VISIBLE);
            // Three spans to a row, with vertical scrolling turned off so the outer lists handle
            // it.
            GridLayoutManager llm = new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    // 禁用 RecyclerView 自带滚动
                    return false;
                }
            };
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            //设置GridView布局
            mRecyclerView.setLayoutManager(llm);
            WorkTaskGridMainAdapter mAdapter = new WorkTaskGridMainAdapter(mContext);
            // Guarded so a recycled holder keeps one divider instead of gaining one on each bind;
            // the tag keeps the first bound position.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new GridDivider(1, mContext.getResources().getColor(R.color.color_d5d5d5), 1));
                mRecyclerView.setTag(position);
            }
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setWorkTaskGridAdapter(item.getCommonFuncItemList());
            mAdapter.setOnItemClickListener(new WorkTaskGridMainAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, CommonFuncItem key) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, key);
                    }
                }
            });

        }
    }

    /**
     * The position is the one reported by the grid adapter, passed through unchanged.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CommonFuncItem item);
    }
}
