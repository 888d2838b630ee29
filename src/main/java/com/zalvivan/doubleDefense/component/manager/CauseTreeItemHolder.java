/*
 * Builds the row view for one department node of a tree: an icon, the department name and an
 * expand arrow. Tapping the arrow asks the owning tree view to toggle that node, and the tree's
 * toggle callback swaps the arrow image. The arrow view is stored in a field by createNodeView for
 * that purpose, so toggle relies on createNodeView having run first.
 */
package com.zalvivan.doubleDefense.component.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevio.mobile.component.treeview.model.TreeNode;
import com.zalvivan.doubleDefense.R;

/**
 * 部门树的一行：展开箭头、图标、部门名称。点箭头展开/收起下级，点其余部分交给树的点击监听。
 */
public class CauseTreeItemHolder extends TreeNode.BaseNodeViewHolder<CauseTreeItemHolder.IconTreeItem> {

    private ImageView mArrowView;

    public CauseTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        // Inflated without a parent view; the tree view attaches the returned row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cause_tree, null, false);
        ((ImageView) view.findViewById(R.id.iv_tree_icon)).setImageResource(value.icon);
        ((TextView) view.findViewById(R.id.tv_tree_name)).setText(value.departmentName);
        mArrowView = (ImageView) view.findViewById(R.id.iv_tree_arrow);
        // 叶子节点没有下级，箭头占位但不显示
        mArrowView.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        mArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTreeView().toggleNode(node);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An active node shows tree_ex, an inactive one tree_ec.
        mArrowView.setImageResource(active ? R.drawable.tree_ex : R.drawable.tree_ec);
    }

    /**
     * Value attached to each tree node and handed to createNodeView: icon resource, department
     * serial and department name.
     */
    public static class IconTreeItem {
        public int icon;
        public String departmentSn;
        public String departmentName;

        public IconTreeItem(int icon, String departmentSn, String departmentName) {
            this.icon = icon;
            this.departmentSn = departmentSn;
            this.departmentName = departmentName;
        }
    }
}
