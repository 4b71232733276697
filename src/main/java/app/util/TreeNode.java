/*
 * Acts as both an AVL tree node (parent, left, right, height) and a link in a circular doubly
 * linked ring whose sentinel is the header from the no-argument constructor. As a Map.Entry, a
 * node is handed out directly by entry iteration, and equals and hashCode follow that contract.
 */
package app.util;

import java.util.Map;

/** A node of AvlTreeMap: a tree node and, through next/prev, a link of the header ring. */
public final class TreeNode implements Map.Entry {
    public TreeNode parent;
    public TreeNode left;
    public TreeNode right;
    public TreeNode next;
    public TreeNode prev;
    public final Object key;
    public Object value;
    /**
     * A new leaf starts at 1.
     */
    public int height;

    /** The header: an empty ring. */
    public TreeNode() {
        this.key = null;
        // A header that points to itself is an empty ring; walks stop on returning to it.
        this.next = this;
        this.prev = this;
    }

    /** A leaf linked into the ring between prev and next. */
    public TreeNode(TreeNode parent, Object key, TreeNode next, TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices the node between prev and next, which must be adjacent; header.prev and header
        // append it last.
        prev.next = this;
        next.prev = this;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        // A null key or value matches only null.
        return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                && (value == null ? other.getValue() == null : value.equals(other.getValue()));
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, as the Map.Entry contract requires.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
