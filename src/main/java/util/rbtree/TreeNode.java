package util.rbtree;

import java.util.Comparator;

/**
 * A node of RedBlackTree. Nodes are immutable; insert, remove and copy return new nodes.
 */
public interface TreeNode<K, V> {
    enum Color {
        RED,
        BLACK
    }

    /**
     * Called for each entry, in key order.
     */
    interface Visitor<K, V> {
        void visitEntry(K key, V value);
    }

    /**
     * A null argument keeps this node's key, value, colour or child.
     */
    TreeNode<K, V> copy(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right);

    /**
     * The comparator gives the order; an equal key replaces the entry instead of adding one.
     */
    TreeNode<K, V> insert(K key, V value, Comparator<K> comparator);

    TreeNode<K, V> remove(K key, Comparator<K> comparator);

    boolean isEmpty();

    boolean isRed();

    K getKey();

    V getValue();

    TreeNode<K, V> getLeft();

    TreeNode<K, V> getRight();

    /**
     * getMin and getMax follow the left or right links to the end; on an empty node they return
     * that empty node.
     */
    TreeNode<K, V> getMin();

    TreeNode<K, V> getMax();

    int size();

    void traverse(Visitor<K, V> visitor);
}
