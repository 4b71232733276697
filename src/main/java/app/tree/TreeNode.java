/*
 * Node of a labeled tree with a parent link, a child list and an expanded flag.
 */
package app.tree;

import java.util.ArrayList;

public final class TreeNode {
    public final ArrayList children;
    public boolean expanded;
    public int index;
    public final String label;
    public TreeNode parent;
    public final int type;

    public TreeNode(String label, int type, int index) {
        this.label = label;
        this.type = type;
        this.index = index;
        this.children = new ArrayList();
    }

    public final int getDepth() {
        // A root has depth 0, and each parent link above a node adds 1.
        return this.parent == null ? 0 : this.parent.getDepth() + 1;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Expanding a node collapses only its direct children, whose own children keep their
        // flags; collapsing a node leaves its children unchanged.
        if (expanded) {
            for (TreeNode child : (ArrayList<TreeNode>) this.children) {
                child.setExpanded(false);
            }
        }
    }
}
