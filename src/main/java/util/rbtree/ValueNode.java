/*
 * Implements left-leaning red-black insert and delete on immutable nodes, rebalancing the rebuilt
 * path with fixUp on the way back up. Colour is fixed by the node's class, so recolouring a node
 * means creating a fresh RedNode or BlackNode. Removal pushes a red link ahead of the search with
 * moveRedLeft and moveRedRight, so the node that is finally unlinked is never a lone black node.
 */
package util.rbtree;

import java.util.Comparator;

/**
 * A node holding an entry: the node logic of a left-leaning red-black tree. Every operation
 * builds new nodes along the changed path; the only mutation is setLeft, used by
 * RedBlackTree.TreeBuilder while it links the nodes it has just made.
 */
public abstract class ValueNode<K, V> implements TreeNode<K, V> {
    public final K key;
    public final V value;
    public TreeNode<K, V> left;
    public final TreeNode<K, V> right;

    /**
     * A null child stands for the empty node.
     */
    public ValueNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        this.key = key;
        this.value = value;
        this.left = left == null ? EmptyNode.<K, V>getInstance() : left;
        this.right = right == null ? EmptyNode.<K, V>getInstance() : right;
    }

    public abstract Color getColor();

    public void setLeft(TreeNode<K, V> left) {
        this.left = left;
    }

    public static <K, V> ValueNode<K, V> create(Color color, K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        return color == Color.RED ? new RedNode<K, V>(key, value, left, right) : new BlackNode<K, V>(key, value, left, right);
    }

    @Override
    public ValueNode<K, V> copy(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right) {
        // Passing an EmptyNode is the way to clear a child, since a null argument keeps the
        // current one.
        return create(color == null ? getColor() : color, key == null ? this.key : key,
                value == null ? this.value : value, left == null ? this.left : left,
                right == null ? this.right : right);
    }

    @Override
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        // Descends by the comparator; an equal key replaces the entry, so a duplicate key never
        // increases size().
        int cmp = comparator.compare(key, this.key);
        ValueNode<K, V> n;
        if (cmp < 0) {
            n = copy(null, null, null, left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            // built directly so that a null value replaces the old one
            n = create(getColor(), key, value, left, right);
        } else {
            n = copy(null, null, null, null, right.insert(key, value, comparator));
        }
        // fixUp runs at every level on the way back and can leave this node red, even at the root.
        // Example: inserting 3 below a black 2 whose left child 1 is red gives two red children,
        // and colorFlip turns 1 and 3 black and 2 red.
        return n.fixUp();
    }

    @Override
    public TreeNode<K, V> remove(K key, Comparator<K> comparator) {
        ValueNode<K, V> n = this;
        if (comparator.compare(key, n.key) < 0) {
            // Before moving left, make sure the left child or its left child is red, so the
            // recursive call never starts at a black node with no red link.
            if (!n.left.isEmpty() && !n.left.isRed() && !n.left.getLeft().isRed()) {
                n = n.moveRedLeft();
            }
            n = n.copy(null, null, null, n.left.remove(key, comparator), null);
        } else {
            if (n.left.isRed()) {
                // A red left link is rotated to the right, so a match can be handled on the right
                // side with a red link ready there.
                n = n.rotateRight();
            }
            if (!n.right.isEmpty() && !n.right.isRed() && !n.right.getLeft().isRed()) {
                // The same borrowing as on the left, mirrored, so the right descent also has a red
                // link.
                n = n.moveRedRight();
            }
            if (comparator.compare(key, n.key) == 0) {
                // In a valid left-leaning tree, a node with no right child at this point also has
                // no left child, so it simply disappears.
                if (n.right.isEmpty()) {
                    return EmptyNode.getInstance();
                }
                TreeNode<K, V> smallest = n.right.getMin();
                // Otherwise the node takes its successor's key and value, keeps its own colour,
                // and the successor is cut from the right subtree.
                n = create(n.getColor(), smallest.getKey(), smallest.getValue(), n.left,
                        ((ValueNode<K, V>) n.right).removeMin());
            } else {
                n = n.copy(null, null, null, null, n.right.remove(key, comparator));
            }
        }
        // A missing key still goes through the rebalancing steps and returns a new tree with the
        // same entries.
        return n.fixUp();
    }

    /**
     * Removes the leftmost entry of this subtree, using the same red-borrowing as remove's left
     * branch.
     */
    private TreeNode<K, V> removeMin() {
        if (left.isEmpty()) {
            return EmptyNode.getInstance();
        }
        ValueNode<K, V> n = this;
        if (!n.left.isRed() && !n.left.getLeft().isRed()) {
            n = n.moveRedLeft();
        }
        n = n.copy(null, null, null, ((ValueNode<K, V>) n.left).removeMin(), null);
        return n.fixUp();
    }

    /**
     * Three repairs in order: rotate a lone red right link to the left, rotate two reds in a row
     * on the left to the right, then flip colours when both children are red. Each step can create
     * the condition the next one checks, so the order matters.
     */
    private ValueNode<K, V> fixUp() {
        ValueNode<K, V> n = this;
        if (n.right.isRed() && !n.left.isRed()) {
            n = n.rotateLeft();
        }
        if (n.left.isRed() && n.left.getLeft().isRed()) {
            n = n.rotateRight();
        }
        if (n.left.isRed() && n.right.isRed()) {
            n = n.colorFlip();
        }
        return n;
    }

    private ValueNode<K, V> moveRedLeft() {
        // After the flip both children are red; if the right child's left child is red too, two
        // rotations lift it to the top and a second flip splits the result.
        ValueNode<K, V> n = colorFlip();
        if (n.right.getLeft().isRed()) {
            n = n.copy(null, null, null, null, ((ValueNode<K, V>) n.right).rotateRight());
            n = n.rotateLeft();
            n = n.colorFlip();
        }
        return n;
    }

    private ValueNode<K, V> moveRedRight() {
        // After the flip, if the left child's left child is red, a right rotation and a second
        // flip move one red link to the right.
        ValueNode<K, V> n = colorFlip();
        if (n.left.getLeft().isRed()) {
            n = n.rotateRight();
            n = n.colorFlip();
        }
        return n;
    }

    /**
     * The old right child becomes the top and keeps this node's colour, and this node becomes its
     * red left child, taking over the right child's former left subtree.
     */
    private ValueNode<K, V> rotateLeft() {
        ValueNode<K, V> newLeft = create(Color.RED, key, value, left, right.getLeft());
        return (ValueNode<K, V>) right.copy(null, null, getColor(), newLeft, null);
    }

    /**
     * The mirror of rotateLeft: the old left child becomes the top, and this node becomes its red
     * right child holding the left child's former right subtree.
     */
    private ValueNode<K, V> rotateRight() {
        ValueNode<K, V> newRight = create(Color.RED, key, value, left.getRight(), right);
        return (ValueNode<K, V>) left.copy(null, null, getColor(), null, newRight);
    }

    private ValueNode<K, V> colorFlip() {
        // EmptyNode.copy ignores the colour, so a flip never turns an empty child red.
        TreeNode<K, V> newLeft = left.copy(null, null, flip(left), null, null);
        TreeNode<K, V> newRight = right.copy(null, null, flip(right), null, null);
        return copy(null, null, flip(this), newLeft, newRight);
    }

    private static Color flip(TreeNode<?, ?> node) {
        return node.isRed() ? Color.BLACK : Color.RED;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isRed() {
        return getColor() == Color.RED;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public TreeNode<K, V> getLeft() {
        return left;
    }

    @Override
    public TreeNode<K, V> getRight() {
        return right;
    }

    @Override
    public TreeNode<K, V> getMin() {
        // The recursion depth is the tree's height, which stays logarithmic while the tree is
        // balanced.
        return left.isEmpty() ? this : left.getMin();
    }

    @Override
    public TreeNode<K, V> getMax() {
        return right.isEmpty() ? this : right.getMax();
    }

    @Override
    public int size() {
        // Counts by visiting every node, so each call takes time linear in the size.
        return left.size() + 1 + right.size();
    }

    @Override
    public void traverse(Visitor<K, V> visitor) {
        // Left subtree, then this entry, then the right subtree, so the visitor sees keys in
        // ascending order.
        left.traverse(visitor);
        visitor.visitEntry(key, value);
        right.traverse(visitor);
    }
}
