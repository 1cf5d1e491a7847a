package com.example.module.common.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree shown by TreeViewAdapter: a value (shown as text), its level, a channel id,
 * and its children, shown while the node is expanded.
 */
public class TreeNode {
    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private int level;
    private int channelId;
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    /** The invisible root: its children are the top level, always shown. */
    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.setLevel(-1);
        root.expanded = true;
        return root;
    }

    public Object getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void addChild(TreeNode child) {
        children.add(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
