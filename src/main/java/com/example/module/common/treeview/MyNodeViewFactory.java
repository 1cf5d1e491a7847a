/*
 * Builds and fills the rows TreeViewAdapter shows: getNodeView inflates an empty row, and bindView
 * fills a new or recycled row from one node.
 */
package com.example.module.common.treeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.R;

/**
 * The row of a tree node: its value as text, indented by its level (0, 1, 2).
 */
public class MyNodeViewFactory {

    public View getNodeView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_node, parent, false);
    }

    public void bindView(View view, TreeNode node) {
        TextView nameTv = (TextView) view.findViewById(R.id.node_name_view);
        float density = view.getResources().getDisplayMetrics().density;
        // The left padding is 16 dp plus 20 dp per level, in pixels; level 2 at density 3 gives
        // (16+40)*3 = 168 px, and the other paddings are kept.
        nameTv.setPadding((int) ((16 + 20 * node.getLevel()) * density), nameTv.getPaddingTop(),
                nameTv.getPaddingRight(), nameTv.getPaddingBottom());
        nameTv.setText(String.valueOf(node.getValue()));
    }
}
