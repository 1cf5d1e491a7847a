package com.example.module.common.treeview;

import android.content.Context;

/**
 * A tree as its adapter shows it: the root, the context and the factory of the nodes' rows.
 */
public class TreeView {
    final TreeNode root;
    final Context context;
    final MyNodeViewFactory factory;

    public TreeView(TreeNode root, Context context, MyNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }
}
