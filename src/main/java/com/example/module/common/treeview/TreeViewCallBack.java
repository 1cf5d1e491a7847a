package com.example.module.common.treeview;

/**
 * Told which node of the tree the user chose.
 */
public interface TreeViewCallBack {
    void onChannelClick(TreeNode treeNode);
}
