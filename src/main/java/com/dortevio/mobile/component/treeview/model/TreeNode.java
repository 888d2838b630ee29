/*
 * Models one tree position: a fixed value, an ordered list of children, an expanded flag and the
 * view holder bound to it. After setViewHolder, the node and its holder point at each other, and
 * the holder's getView builds the row lazily from that node's value. AndroidTreeView reads the
 * children and expanded state, fills in the holder's child container and tree reference, and calls
 * toggle after each expand or collapse.
 */
package com.dortevio.mobile.component.treeview.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortevio.mobile.component.treeview.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：保存一个值和子节点，由 AndroidTreeView 用 BaseNodeViewHolder 显示。
 */
public class TreeNode {

    private final Object mValue;
    /**
     * Children keep insertion order; duplicates are kept as added.
     */
    private final List<TreeNode> mChildren = new ArrayList<>();
    /**
     * False by default. If it is already true when AndroidTreeView adds the node, the node is
     * expanded at once.
     */
    private boolean mExpanded;
    private BaseNodeViewHolder mViewHolder;

    /**
     * 不显示的根节点，它的子节点是树的第一层
     */
    public static TreeNode root() {
        // The root's value is null, and AndroidTreeView never builds a row for it.
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    /**
     * Appends nodes in argument order and returns this, so calls can be chained.
     */
    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes) {
            mChildren.add(node);
        }
        return this;
    }

    /**
     * Returns the list itself, so changes made through it change the tree.
     */
    public List<TreeNode> getChildren() {
        return mChildren;
    }

    public Object getValue() {
        return mValue;
    }

    /**
     * True for any node without children, including a fresh root.
     */
    public boolean isLeaf() {
        return mChildren.isEmpty();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    /**
     * Sets both directions of the link. The holder's node must be set before getView can build a
     * row.
     */
    public void setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        viewHolder.mNode = this;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * 节点的视图：子类实现 createNodeView，展开/收起时 toggle 被调用。
     * 子类需要一个 (Context) 构造方法，AndroidTreeView 按类创建它。
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected Context context;
        protected AndroidTreeView tView;
        /**
         * Null until TreeNode.setViewHolder runs, so getView must not be called before then.
         */
        private TreeNode mNode;
        private View mView;
        /**
         * Replaced each time AndroidTreeView adds this node, because every add creates a new
         * container.
         */
        private ViewGroup mNodeItemsView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        @SuppressWarnings("unchecked")
        public View getView() {
            // Built once and cached, so later calls return the same row view.
            if (mView == null) {
                // The value must be of type E; otherwise the call into createNodeView fails with a
                // ClassCastException.
                mView = createNodeView(mNode, (E) mNode.getValue());
            }
            return mView;
        }

        /**
         * 子节点的容器
         */
        public ViewGroup getNodeItemsView() {
            return mNodeItemsView;
        }

        public void setNodeItemsView(ViewGroup nodeItemsView) {
            mNodeItemsView = nodeItemsView;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        public void setTreeView(AndroidTreeView treeView) {
            tView = treeView;
        }

        /**
         * @param active true 为展开
         */
        public void toggle(boolean active) {
        }
    }
}
