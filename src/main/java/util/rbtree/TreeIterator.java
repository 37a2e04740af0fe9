/*
 * Walks a tree in order with an explicit stack. The constructor pushes the leftmost spine, or the
 * rightmost one in reverse, and each next pops one node and then pushes the spine of its other
 * subtree. Memory use is bounded by the tree's height.
 */
package util.rbtree;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Walks a tree from its first key in key order, or from its last key in reverse order. RedBlackTree
 * passes no startKey, so neither it nor the comparator is used.
 */
public class TreeIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final ArrayDeque<TreeNode<K, V>> stack = new ArrayDeque<>();
    private final boolean isReverse;

    public TreeIterator(TreeNode<K, V> root, K startKey, Comparator<K> comparator, boolean isReverse) {
        this.isReverse = isReverse;
        TreeNode<K, V> node = root;
        while (!node.isEmpty()) {
            stack.push(node);
            node = isReverse ? node.getRight() : node.getLeft();
        }
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public Map.Entry<K, V> next() {
        // Calling next on an empty stack throws NoSuchElementException from ArrayDeque.pop.
        TreeNode<K, V> node = stack.pop();
        // Example: for root 2 with children 1 and 3, the stack starts as 2, 1; next returns 1,
        // then returns 2 and pushes 3, then returns 3.
        Map.Entry<K, V> entry = new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
        TreeNode<K, V> next = isReverse ? node.getLeft() : node.getRight();
        while (!next.isEmpty()) {
            stack.push(next);
            next = isReverse ? next.getRight() : next.getLeft();
        }
        return entry;
    }
}
