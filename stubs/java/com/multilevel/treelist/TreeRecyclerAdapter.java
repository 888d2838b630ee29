// Stand-in for treelist (not served by any registry here): a RecyclerView adapter over a flat list of Nodes shown as a tree;
// tapping a row with children expands or collapses it, rows are indented by depth.
package com.multilevel.treelist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected RecyclerView mTree;
    /** Every node, depth first. */
    private final List<Node> allNodes = new ArrayList<>();
    /** The nodes whose ancestors are all expanded, in display order. */
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        buildTree(datas, defaultExpandLevel);
    }

    private void buildTree(List<Node> datas, int defaultExpandLevel) {
        Map<String, Node> byId = new HashMap<>();
        for (Node node : datas) {
            byId.put(String.valueOf(node.getId()), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = byId.get(String.valueOf(node.getPId()));
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        for (Node root : roots) {
            addDepthFirst(root, 0, defaultExpandLevel);
        }
        refreshVisible();
    }

    private void addDepthFirst(Node node, int level, int defaultExpandLevel) {
        node.setLevel(level);
        node.setExpand(level < defaultExpandLevel);
        allNodes.add(node);
        for (Node child : node.getChildren()) {
            addDepthFirst(child, level + 1, defaultExpandLevel);
        }
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
            }
            if (isShown(node)) {
                visibleNodes.add(node);
            }
        }
    }

    private static boolean isShown(Node node) {
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            if (!p.isExpand()) {
                return false;
            }
        }
        return true;
    }

    /** Expands a collapsed row with children, or collapses an expanded one. */
    public void expandOrCollapse(int position) {
        Node node = visibleNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    /** Checks or unchecks the node and everything below it. */
    public void setChecked(Node node, boolean checked) {
        checkDown(node, checked);
        notifyDataSetChanged();
    }

    private static void checkDown(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            checkDown(child, checked);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Node node = visibleNodes.get(position);
        int indent = (int) (20 * mContext.getResources().getDisplayMetrics().density) * node.getLevel();
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(),
                holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                expandOrCollapse(current);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
