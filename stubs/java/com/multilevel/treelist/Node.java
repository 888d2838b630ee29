// Stand-in for treelist (not served by any registry here): one row of the tree; nodes are linked by id / parent id (compared as strings).
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {

    private final Object id;
    private final Object pId;
    private final String name;
    private int level;
    private boolean expand;
    private boolean checked;
    private int icon = -1;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(Object id, Object pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public Object getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Expand/collapse drawable of a node with children, -1 for a leaf. */
    public int getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    Object getPId() {
        return pId;
    }

    int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }

    boolean isExpand() {
        return expand;
    }

    void setExpand(boolean expand) {
        this.expand = expand;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }

    Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    List<Node> getChildren() {
        return children;
    }

    boolean isLeaf() {
        return children.isEmpty();
    }
}
