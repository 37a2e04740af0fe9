package util.rbtree;

import java.util.Comparator;

/**
 * The leaf below every node; black, holds no entry.
 */
public class EmptyNode<K, V> implements TreeNode<K, V> {
    /**
     * One raw instance serves every pair of type arguments, which works because it stores no K or
     * V.
     */
    private static final EmptyNode INSTANCE = new EmptyNode();

    @SuppressWarnings("unchecked")
    public static <K, V> EmptyNode<K, V> getInstance() {
        return INSTANCE;
    }

    @Override
    public TreeNode<K, V> copy(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right) {
        // All arguments are ignored, so recolouring or relinking an empty child leaves it black
        // and empty.
        return this;
    }

    @Override
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        // Insertion at a leaf makes a red node with empty children; fixUp on the way back up
        // restores the tree's shape.
        return new RedNode<K, V>(key, value, null, null);
    }

    @Override
    public TreeNode<K, V> remove(K key, Comparator<K> comparator) {
        // Removing from an empty subtree finds nothing, so the same empty node comes back.
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public TreeNode<K, V> getLeft() {
        return this;
    }

    @Override
    public TreeNode<K, V> getRight() {
        return this;
    }

    @Override
    public TreeNode<K, V> getMin() {
        return this;
    }

    @Override
    public TreeNode<K, V> getMax() {
        return this;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public void traverse(Visitor<K, V> visitor) {
    }
}
