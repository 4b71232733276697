/*
 * Sorted map stored as an AVL tree, ordered by a comparator that is always NATURAL_ORDER here,
 * which treats keys as Comparable. find is the core: it descends from the root, and when asked to
 * create, it attaches a new leaf and calls rebalance upward from its parent. removeNode takes a
 * node out of the tree, replaces a node with two children by its in-order neighbour, and
 * rebalances upward from the old parent. Nodes are also linked into a ring through header:
 * removeNode can unlink them, and clear resets the ring to the header alone. Lookups treat null
 * keys as absent, and put rejects them.
 */
package app.util;

import sorting.NaturalOrder;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map backed by an AVL tree. Its nodes are also linked into a ring through the header node.
 */
public final class AvlTreeMap extends AbstractMap implements Serializable {
    public static final NaturalOrder NATURAL_ORDER = new NaturalOrder(5);
    public final Comparator comparator;
    public final TreeNode header;
    /**
     * Views are created on first call to keySet or entrySet and then reused.
     */
    public MapView keySetView;
    public MapView entrySetView;
    public TreeNode root;
    public int size = 0;
    /**
     * modCount rises on every insertion, removal and clear, but not when put only replaces a
     * value.
     */
    public int modCount = 0;

    public AvlTreeMap() {
        this.header = new TreeNode();
        this.comparator = NATURAL_ORDER;
    }

    /**
     * Java serialization writes a LinkedHashMap copy in place of this map, so neither the tree
     * structure nor the comparator is serialized.
     */
    private Object writeReplace() {
        return new LinkedHashMap(this);
    }

    // Looks up the node for the key; when create is set, a missing key is inserted.
    public final TreeNode find(Object key, boolean create) {
        int comparison;
        TreeNode nearest = this.root;
        // This identity check picks the path that casts the key to Comparable; a key that is not
        // Comparable then throws ClassCastException, which get, remove, containsKey and findEntry
        // catch.
        boolean naturalOrder = this.comparator == NATURAL_ORDER;
        Comparator comparator = this.comparator;
        if (nearest != null) {
            Comparable comparableKey = naturalOrder ? (Comparable) key : null;
            while (true) {
                Object nearestKey = nearest.key;
                // The sign of the last comparison is kept after the loop and decides which side of
                // nearest a new node goes on.
                comparison = comparableKey != null ? comparableKey.compareTo(nearestKey) : comparator.compare(key, nearestKey);
                if (comparison == 0) {
                    return nearest;
                }
                TreeNode child = comparison < 0 ? nearest.left : nearest.right;
                if (child == null) {
                    break;
                }
                nearest = child;
            }
        } else {
            // The tree is empty, so the new node will become the root.
            comparison = 0;
        }
        if (!create) {
            return null;
        }
        TreeNode header = this.header;
        TreeNode created;
        if (nearest == null) {
            // An empty tree runs no compareTo, so the Comparable check is made here; in a
            // non-empty tree the cast on the first step has already thrown.
            if (naturalOrder && !(key instanceof Comparable)) {
                throw new ClassCastException(key.getClass().getName() + " is not Comparable");
            }
            created = new TreeNode(nearest, key, header, header.prev);
            this.root = created;
        } else {
            created = new TreeNode(nearest, key, header, header.prev);
            if (comparison < 0) {
                nearest.left = created;
            } else {
                nearest.right = created;
            }
            // Rebalancing in insert mode starts at the new leaf's parent and stops at the first
            // rotation or at the first node whose height did not grow.
            rebalance(nearest, true);
        }
        this.size++;
        this.modCount++;
        return created;
    }

    /**
     * Returns the node only when both the key and the value match, comparing values with equals; a
     * null key or a key that cannot be compared gives null.
     */
    public final TreeNode findEntry(Map.Entry entry) {
        Object key = entry.getKey();
        TreeNode node;
        if (key != null) {
            try {
                node = find(key, false);
            } catch (ClassCastException e) {
                node = null;
            }
        } else {
            node = null;
        }
        if (node != null) {
            Object nodeValue = node.value;
            Object value = entry.getValue();
            if (nodeValue == value || (nodeValue != null && nodeValue.equals(value))) {
                return node;
            }
        }
        return null;
    }

    // Walks up from the given node restoring the AVL balance; after an insert the walk may stop early.
    public final void rebalance(TreeNode unbalanced, boolean insert) {
        for (TreeNode node = unbalanced; node != null; node = node.parent) {
            TreeNode left = node.left;
            TreeNode right = node.right;
            int leftHeight = left != null ? left.height : 0;
            int rightHeight = right != null ? right.height : 0;
            // A delta of -2 means right-heavy and +2 means left-heavy; any other value is within
            // the AVL limit of one.
            int delta = leftHeight - rightHeight;
            if (delta == -2) {
                TreeNode rightLeft = right.left;
                TreeNode rightRight = right.right;
                int rightRightHeight = rightRight != null ? rightRight.height : 0;
                int rightLeftHeight = rightLeft != null ? rightLeft.height : 0;
                int rightDelta = rightLeftHeight - rightRightHeight;
                // A single left rotation is used when the right child leans right, or is balanced
                // during a removal; otherwise a right-left double rotation is used. For example,
                // inserting 1, 2 and 3 in that order gives delta -2 at 1 and rightDelta -1 at 2,
                // so rotateLeft(1) makes 2 the root.
                if (rightDelta == -1 || (rightDelta == 0 && !insert)) {
                    rotateLeft(node);
                } else {
                    rotateRight(right);
                    rotateLeft(node);
                }
                // After an insertion, one rotation restores the subtree's earlier height, so no
                // ancestor needs to change.
                if (insert) {
                    return;
                }
            } else if (delta == 2) {
                TreeNode leftLeft = left.left;
                TreeNode leftRight = left.right;
                int leftRightHeight = leftRight != null ? leftRight.height : 0;
                int leftLeftHeight = leftLeft != null ? leftLeft.height : 0;
                int leftDelta = leftLeftHeight - leftRightHeight;
                if (leftDelta == 1 || (leftDelta == 0 && !insert)) {
                    rotateRight(node);
                } else {
                    rotateLeft(left);
                    rotateRight(node);
                }
                if (insert) {
                    return;
                }
            } else if (delta == 0) {
                node.height = leftHeight + 1;
                if (insert) {
                    return;
                }
            } else {
                node.height = Math.max(leftHeight, rightHeight) + 1;
                if (!insert) {
                    return;
                }
            }
        }
    }

    @Override
    public final void clear() {
        this.root = null;
        this.size = 0;
        this.modCount++;
        TreeNode header = this.header;
        header.prev = header;
        header.next = header;
    }

    @Override
    public final boolean containsKey(Object key) {
        TreeNode node;
        try {
            node = key != null ? find(key, false) : null;
        } catch (ClassCastException e) {
            node = null;
        }
        return node != null;
    }

    /**
     * With unlink false the node stays in the ring; the recursive call uses this to move the
     * replacement node within the tree only.
     */
    public final void removeNode(TreeNode node, boolean unlink) {
        if (unlink) {
            TreeNode prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
        }
        TreeNode left = node.left;
        TreeNode right = node.right;
        TreeNode originalParent = node.parent;
        if (left != null && right != null) {
            // Replace the node by its in-order neighbour from the taller subtree.
            TreeNode adjacent;
            if (left.height > right.height) {
                adjacent = left;
                while (adjacent.right != null) {
                    adjacent = adjacent.right;
                }
            } else {
                adjacent = right;
                while (adjacent.left != null) {
                    adjacent = adjacent.left;
                }
            }
            // The neighbour has at most one child, so this recursive call takes the simple path,
            // which rebalances and updates size and modCount once; that is why this branch returns
            // without doing so again.
            removeNode(adjacent, false);
            int leftHeight = 0;
            TreeNode nodeLeft = node.left;
            if (nodeLeft != null) {
                leftHeight = nodeLeft.height;
                adjacent.left = nodeLeft;
                nodeLeft.parent = adjacent;
                node.left = null;
            }
            int rightHeight = 0;
            TreeNode nodeRight = node.right;
            if (nodeRight != null) {
                rightHeight = nodeRight.height;
                adjacent.right = nodeRight;
                nodeRight.parent = adjacent;
                node.right = null;
            }
            // The neighbour's height is recomputed from the children it inherits, which were
            // already balanced under the removed node.
            adjacent.height = Math.max(leftHeight, rightHeight) + 1;
            replaceChild(node, adjacent);
            return;
        }
        if (left != null) {
            replaceChild(node, left);
            node.left = null;
        } else if (right != null) {
            replaceChild(node, right);
            node.right = null;
        } else {
            replaceChild(node, null);
        }
        // A null parent, meaning the root was removed, makes the rebalance loop do nothing.
        rebalance(originalParent, false);
        this.size--;
        this.modCount++;
    }

    /**
     * Puts replacement into node's slot under node's parent, or makes it the root when node had no
     * parent, and clears node's parent link.
     */
    public final void replaceChild(TreeNode node, TreeNode replacement) {
        TreeNode parent = node.parent;
        node.parent = null;
        if (replacement != null) {
            replacement.parent = parent;
        }
        if (parent != null) {
            if (parent.left == node) {
                parent.left = replacement;
            } else {
                parent.right = replacement;
            }
        } else {
            this.root = replacement;
        }
    }

    /**
     * Requires node.right to be non-null: that child becomes the subtree root, node becomes its
     * left child, and its old left subtree moves to node's right. Node's height is computed before
     * pivot's because pivot's height depends on it.
     */
    public final void rotateLeft(TreeNode node) {
        TreeNode left = node.left;
        TreeNode pivot = node.right;
        TreeNode pivotLeft = pivot.left;
        TreeNode pivotRight = pivot.right;
        node.right = pivotLeft;
        if (pivotLeft != null) {
            pivotLeft.parent = node;
        }
        replaceChild(node, pivot);
        pivot.left = node;
        node.parent = pivot;
        node.height = Math.max(left != null ? left.height : 0, pivotLeft != null ? pivotLeft.height : 0) + 1;
        pivot.height = Math.max(node.height, pivotRight != null ? pivotRight.height : 0) + 1;
    }

    /**
     * Mirror of rotateLeft: node.left must be non-null and becomes the subtree root, and its right
     * subtree moves to node's left.
     */
    public final void rotateRight(TreeNode node) {
        TreeNode pivot = node.left;
        TreeNode right = node.right;
        TreeNode pivotLeft = pivot.left;
        TreeNode pivotRight = pivot.right;
        node.left = pivotRight;
        if (pivotRight != null) {
            pivotRight.parent = node;
        }
        replaceChild(node, pivot);
        pivot.right = node;
        node.parent = pivot;
        node.height = Math.max(right != null ? right.height : 0, pivotRight != null ? pivotRight.height : 0) + 1;
        pivot.height = Math.max(node.height, pivotLeft != null ? pivotLeft.height : 0) + 1;
    }

    @Override
    public final Set entrySet() {
        MapView view = this.entrySetView;
        if (view != null) {
            return view;
        }
        MapView created = new MapView(this, 0);
        this.entrySetView = created;
        return created;
    }

    /**
     * A null key or a key that cannot be compared returns null instead of throwing.
     */
    @Override
    public final Object get(Object key) {
        Object value = null;
        TreeNode node = null;
        boolean comparableKey = true;
        try {
            node = key != null ? find(key, false) : null;
        } catch (ClassCastException e) {
            comparableKey = false;
        }
        if (comparableKey && node != null) {
            value = node.value;
        }
        return value;
    }

    @Override
    public final Set keySet() {
        MapView view = this.keySetView;
        if (view != null) {
            return view;
        }
        MapView created = new MapView(this, 1);
        this.keySetView = created;
        return created;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (key != null) {
            // For an existing key, find returns its node, so only the value is replaced and size
            // stays the same; for a new key, the previous value is null.
            TreeNode node = find(key, true);
            Object previous = node.value;
            node.value = value;
            return previous;
        }
        throw new NullPointerException("key == null");
    }

    @Override
    public final Object remove(Object key) {
        Object value = null;
        TreeNode node = null;
        boolean comparableKey = true;
        try {
            node = key != null ? find(key, false) : null;
        } catch (ClassCastException e) {
            comparableKey = false;
        }
        if (node != null) {
            removeNode(node, true);
        }
        if (comparableKey && node != null) {
            // The value is read after removeNode, which leaves it on the detached node.
            value = node.value;
        }
        return value;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
