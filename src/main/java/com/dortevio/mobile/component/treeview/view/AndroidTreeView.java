/*
 * Turns a TreeNode tree into nested vertical LinearLayouts inside a ScrollView. Rows are built for
 * the root's children and, on demand, for the children of expanded nodes. addNode gives each node
 * a holder, creating one from the default class if needed, wraps its row with a hidden child
 * container and wires the click. expandNode rebuilds that container from the node's children each
 * time, while collapseNode only hides it; both set the node flag and call the holder's toggle.
 * use2dScroll is read only in getView, and the other settings whenever nodes are added, expanded
 * or clicked.
 */
package com.dortevio.mobile.component.treeview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dortevio.mobile.component.treeview.model.TreeNode;

/**
 * 把 TreeNode 树显示成可展开/收起的纵向列表。根节点本身不显示；
 * 每层子节点放在用 containerStyle 样式(如左内边距缩进)创建的容器里。
 */
public class AndroidTreeView {

    private final Context mContext;
    private final TreeNode mRoot;
    /**
     * Passed as the style resource for each child container; 0 applies no style.
     */
    private int containerStyle = 0;
    /**
     * Needs a public (Context) constructor and is used only for nodes with no holder. If it is
     * null when needed, addNode throws a RuntimeException.
     */
    private Class<? extends TreeNode.BaseNodeViewHolder> defaultViewHolderClass;
    private TreeNode.TreeNodeClickListener nodeClickListener;
    private boolean mUseDefaultAnimation = false;
    private boolean use2dScroll = false;
    private boolean enableAutoToggle = true;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    /**
     * 展开时子节点淡入
     */
    public void setDefaultAnimation(boolean defaultAnimation) {
        this.mUseDefaultAnimation = defaultAnimation;
    }

    /**
     * 同时可横向滚动
     */
    public void setUse2dScroll(boolean use2dScroll) {
        this.use2dScroll = use2dScroll;
    }

    public void setDefaultContainerStyle(int style) {
        containerStyle = style;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
        defaultViewHolderClass = viewHolder;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        nodeClickListener = listener;
    }

    /**
     * 点击节点时是否同时展开/收起；关闭后只能由 ViewHolder 调 toggleNode
     */
    public void setUseAutoToggle(boolean enableAutoToggle) {
        this.enableAutoToggle = enableAutoToggle;
    }

    /**
     * Builds a new hierarchy on every call. Holders keep their cached row views, so addNode
     * detaches each row from its old parent before reusing it.
     */
    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        if (use2dScroll) {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
            horizontalScrollView.addView(content);
            scrollView.addView(horizontalScrollView);
        } else {
            scrollView.addView(content);
        }
        // The root gets no row of its own; its children form the first level.
        for (TreeNode node : mRoot.getChildren()) {
            addNode(content, node);
        }
        return scrollView;
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    /**
     * The node must already have been added, since its holder and container come from addNode.
     */
    public void expandNode(TreeNode node) {
        node.setExpanded(true);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        ViewGroup container = holder.getNodeItemsView();
        // Clearing first makes each expand rebuild the child rows, so children added to the model
        // since the last expand appear.
        container.removeAllViews();
        for (TreeNode child : node.getChildren()) {
            // A child that is itself marked expanded is expanded in turn inside addNode, so whole
            // expanded branches are restored.
            addNode(container, child);
        }
        container.setVisibility(View.VISIBLE);
        if (mUseDefaultAnimation) {
            // Starts fully transparent and fades to opaque over 200 ms.
            container.setAlpha(0f);
            container.animate().alpha(1f).setDuration(200).start();
        }
        holder.toggle(true);
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        // The child rows stay in the container while hidden; the next expand discards and rebuilds
        // them.
        holder.getNodeItemsView().setVisibility(View.GONE);
        holder.toggle(false);
    }

    private void addNode(ViewGroup container, final TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            try {
                // Holders are created by reflection from the default class, using its (Context)
                // constructor.
                holder = defaultViewHolderClass.getConstructor(Context.class).newInstance(mContext);
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate class " + defaultViewHolderClass, e);
            }
            node.setViewHolder(holder);
        }
        // Refreshed on every add, so the holder refers to the tree view that added it most
        // recently.
        holder.setTreeView(this);

        LinearLayout nodeLayout = new LinearLayout(mContext);
        nodeLayout.setOrientation(LinearLayout.VERTICAL);
        View nodeView = holder.getView();
        // A view can have only one parent, and the cached row may still sit in a layout from an
        // earlier build.
        if (nodeView.getParent() != null) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        nodeLayout.addView(nodeView);
        // A fresh container on each add, hidden until expandNode runs; it replaces the holder's
        // previous container.
        LinearLayout itemsView = new LinearLayout(mContext, null, 0, containerStyle);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        itemsView.setVisibility(View.GONE);
        nodeLayout.addView(itemsView);
        holder.setNodeItemsView(itemsView);

        // Replaces any click listener the holder set on its row view in createNodeView.
        nodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the toggle, so it sees the node's state from before the
                // click.
                if (nodeClickListener != null) {
                    nodeClickListener.onClick(node, node.getValue());
                }
                if (enableAutoToggle) {
                    toggleNode(node);
                }
            }
        });
        container.addView(nodeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Restores nodes that are already marked expanded, for example when getView is called
        // again.
        if (node.isExpanded()) {
            expandNode(node);
        }
    }
}
