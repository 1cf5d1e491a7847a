/*
 * Flattens a tree into the list a RecyclerView shows. collect walks depth first from the root,
 * adding each child of an expanded node before that child's shown descendants, so rows keep tree
 * order. The list is rebuilt whole after every click.
 */
package com.example.module.common.treeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the nodes of a tree whose parents are all expanded. A click on a node expands or collapses
 * its children and tells the callback of the choice.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TreeNode root;
    private final MyNodeViewFactory factory;
    private final TreeViewCallBack callBack;
    private final List<TreeNode> shown = new ArrayList<>();
    private TreeView treeView;

    public TreeViewAdapter(Context context, TreeNode root, MyNodeViewFactory factory, TreeViewCallBack callBack) {
        this.root = root;
        this.factory = factory;
        this.callBack = callBack;
        // The root itself is never added, only its descendants; a root that is not expanded gives
        // an empty list.
        collect(root);
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    private void collect(TreeNode node) {
        if (node.isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                shown.add(child);
                collect(child);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(factory.getNodeView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = shown.get(position);
        factory.bindView(holder.itemView, node);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before the rebuild because collect reads it; a collapsed
                // node's descendants drop out, but their own flags are kept for the next expand.
                node.setExpanded(!node.isExpanded());
                shown.clear();
                collect(root);
                notifyDataSetChanged();
                // The callback hears of every click, on a leaf or not, after the list has been
                // redrawn.
                callBack.onChannelClick(node);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
