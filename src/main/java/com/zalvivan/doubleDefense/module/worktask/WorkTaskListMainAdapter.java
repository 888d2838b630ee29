/*
 * Binds each top-level work-task section to a row that shows its name as a title and holds a
 * nested RecyclerView that never scrolls on its own. If the section has child sections, the nested
 * list is a one-column grid run by WorkTaskListMainThreeAdapter over those children. Otherwise it
 * is a three-column grid run by WorkTaskGridMainAdapter over the section's own function items.
 * Clicks from either nested adapter are passed up to the single listener stored here.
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

public class WorkTaskListMainAdapter extends BaseRecyclerAdapter<WorkTaskMainBean, WorkTaskListMainAdapter.ViewHolderList> {

    private Context mContext;

    /**
     * Read when a click happens, not when the nested listeners are created in build, so a listener
     * set after rows are bound still receives their clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public WorkTaskListMainAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView attaches the view itself.
        return new ViewHolderList(LayoutInflater.from(mContext).inflate(R.layout.item_aq_work_task_main, parent, false));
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

        public ViewHolderList(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRecyclerView = itemView.findViewById(R.id.RecyclerView);
            mTitleView = itemView.findViewById(R.id.title);
            mThemeIconView = itemView.findViewById(R.id.theme_icon);
            mSecondaryHeadingViewView = itemView.findViewById(R.id.secondaryHeadingView);
            mSecondaryHeading = itemView.findViewById(R.id.secondaryHeading);
        }

        public void build(int position, WorkTaskMainBean item) {
            mTitleView.setText(item.getName());

            // A child list that is non-null and non-empty selects the one-column layout of child
            // sections; a null or empty list falls through to the three-column grid of this
            // section's own items.
            if (item.getWorkTaskMainBeanList() != null && item.getWorkTaskMainBeanList().size() > 0) {
                // The secondary heading row stays hidden in both branches of this adapter; the
                // child adapter shows a heading for each child instead.
                mSecondaryHeadingViewView.setVisibility(View.GONE);
                // Each pass rebuilds the layout manager and adapter and hands over the whole child
                // list again, so what remains after the loop is the last pass's setup; with three
                // children the heading text ends as the third child's name.
                for (int i = 0; i < item.getWorkTaskMainBeanList().size(); i++) {
                    mSecondaryHeading.setText(item.getWorkTaskMainBeanList().get(i).getName());
                    // One span gives each child section a full-width row, stacked vertically, and
                    // turning off vertical scrolling leaves the scrolling to the outer list.
                    GridLayoutManager llm = new GridLayoutManager(mContext, 1) {
                        @Override
                        public boolean canScrollVertically() {
                            // 禁用 RecyclerView 自带滚动
                            return false;
                        }
                    };
                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                    //设置GridView布局
                    mRecyclerView.setLayoutManager(llm);
                    WorkTaskListMainThreeAdapter mAdapter = new WorkTaskListMainThreeAdapter(mContext);
                    // A divider is added only when none exists, so a recycled holder does not gain
                    // another one on each bind; because of this the tag records the position of
                    // the first bind only.
                    if (mRecyclerView.getItemDecorationCount() == 0) {
                        mRecyclerView.addItemDecoration(new GridDivider(1, mContext.getResources().getColor(R.color.color_d5d5d5), 1));
                        mRecyclerView.setTag(position);
                    }
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setList(item.getWorkTaskMainBeanList());
                    mAdapter.setOnItemClickListener(new WorkTaskListMainThreeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, CommonFuncItem key) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(position, key);
                            }
                        }
                    });
                }
            } else {
                mSecondaryHeadingViewView.setVisibility(View.GONE);
                // Three spans lay the section's function items out three to a row.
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
                // The same guard as in the other branch, so a holder recycled between the two
                // layouts keeps a single divider.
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
    }

    /**
     * The position is the one reported by the nested adapter, passed on unchanged, so it is an
     * index inside the nested list, not this adapter's row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CommonFuncItem item);
    }
}
