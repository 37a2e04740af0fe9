/*
 * Implements a sorted map on red-black nodes. Lookups walk down from the root using the
 * comparator. put and remove get a changed root from the node operations and wrap it in a new tree
 * instead of reassigning this tree's root. Bulk construction goes through TreeBuilder, which sorts
 * the keys and assembles a balanced tree directly, without inserting keys one at a time. An empty
 * tree holds an empty node rather than a null root, and the search loops stop on that node.
 */
package util.rbtree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Sorted map backed by a red-black tree; put and remove return a new map.
 */
public class RedBlackTree<K, V> extends PersistentSortedMap<K, V> {
    public TreeNode<K, V> root;
    public Comparator<K> comparator;

    public RedBlackTree(TreeNode<K, V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    /**
     * Sorts the caller's keys list in place before building. Each value is found by mapping its
     * key through keyMapper into the map.
     */
    public static <A, B, C> RedBlackTree<A, C> fromList(List<A> keys, Map<B, C> values,
                                                        PersistentSortedMap.Builder.KeyMapper<A, B> keyMapper,
                                                        Comparator<A> comparator) {
        return TreeBuilder.build(keys, values, keyMapper, comparator);
    }

    /**
     * Copies the key set into a new list first, so sorting for the build leaves the map untouched.
     */
    public static <A, B> RedBlackTree<A, B> fromMap(Map<A, B> values, Comparator<A> comparator) {
        return TreeBuilder.build(new ArrayList<>(values.keySet()), values,
                PersistentSortedMap.Builder.identityMapper(), comparator);
    }

    /**
     * Builds the tree as a chain of spine nodes linked through their left children. Each spine
     * node has a complete all-black subtree of larger keys as its right child. root is the first
     * node appended, and last is the most recent one, to which the next node is hung.
     */
    public static class TreeBuilder<T, K, V> {
        public final List<T> items;
        public final Map<K, V> valuesByKey;
        public final PersistentSortedMap.Builder.KeyMapper<T, K> keyFunction;
        public ValueNode<T, V> root;
        public ValueNode<T, V> last;

        public TreeBuilder(List<T> items, Map<K, V> valuesByKey, PersistentSortedMap.Builder.KeyMapper<T, K> keyFunction) {
            this.items = items;
            this.valuesByKey = valuesByKey;
            this.keyFunction = keyFunction;
        }

        /**
         * build a tree from a list of keys and a map which contains a value for each key
         *
         * @param keys         list of keys, sorted in place
         * @param entries      map of values for keys
         * @param keyFunction  function which maps the list elements to keys of the map
         * @param comparator   comparator for keys
         * @return a tree which iterates over entries
         */
        public static <T, K, V> RedBlackTree<T, V> build(final List<T> keys,
                                                         final Map<K, V> entries,
                                                         PersistentSortedMap.Builder.KeyMapper<T, K> keyFunction,
                                                         final Comparator<T> comparator) {
            TreeBuilder<T, K, V> builder = new TreeBuilder<>(keys, entries, keyFunction);
            Collections.sort(keys, comparator);
            /**
             * Each step appends a black node, or a black and a red node, each
             * carrying a complete subtree of the keys to its right.
             */
            Iterator<Step> iterator = new BitIterable(keys.size()).iterator();

            /**
             * Keys are consumed from the right end of the sorted list.
             */
            int currentIndex = keys.size();

            while (iterator.hasNext()) {
                Step next = iterator.next();
                currentIndex -= next.size;
                if (next.isSingle) {
                    builder.appendNode(TreeNode.Color.BLACK, next.size, currentIndex);
                } else {
                    // The red node's right subtree has the same size as the black node's. Because
                    // red adds no black height, this pair holds one key more than a single step of
                    // that size.
                    builder.appendNode(TreeNode.Color.BLACK, next.size, currentIndex);
                    currentIndex -= next.size;
                    builder.appendNode(TreeNode.Color.RED, next.size, currentIndex);
                }
            }

            // With no keys, no step runs and root stays null, so the empty node is used in its
            // place.
            return new RedBlackTree<>(builder.root != null ? builder.root : EmptyNode.getInstance(), comparator);

        }

        /**
         * One spine level. size is a power of two: the keys used by one node, counting its right
         * subtree. isSingle being false means two nodes of that size.
         */
        public static class Step {
            public boolean isSingle;
            public int size;
        }

        public static class BitIterable implements Iterable<Step> {
            public final int maxBit;
            public long mask;

            public BitIterable(int size) {
                super();
                int actualSize = size + 1; // the step sizes come from the bits of size + 1
                // Example: 4 keys give actualSize 5 (binary 101), maxBit 2 and mask 1, the bits
                // below the top one. The steps are then size 2 single, since bit 1 is clear, and
                // size 1 pair, since bit 0 is set, using 2 + 1 + 1 = 4 keys.
                maxBit = (int) Math.floor(Math.log(actualSize) / Math.log(2));
                mask = Long.valueOf(actualSize) & ((long) (Math.pow(2, maxBit) - 1));
            }

            @Override
            public Iterator<Step> iterator() {
                return new Iterator<Step>() {
                    public int bit = maxBit - 1;

                    @Override
                    public boolean hasNext() {
                        return bit >= 0;
                    }

                    @Override
                    public Step next() {
                        final long bit = (mask & (1 << this.bit));
                        Step step = new Step();
                        step.isSingle = bit == 0;
                        step.size = (int) Math.pow(2, this.bit);
                        this.bit--;
                        return step;
                    }

                    @Override
                    public void remove() {

                    }
                };
            }
        }


        /**
         * Builds a complete all-black subtree of length keys starting at index, with the middle
         * key as the node. Here length is always 2^k - 1, so each half gets length / 2 keys.
         * Example: index 2 and length 3 make key 3 the node, with keys 2 and 4 as its leaves.
         */
        public final TreeNode<T, V> buildSubtree(int index, int length) {
            if (length == 0) {
                return EmptyNode.getInstance();
            } else if (length == 1) {
                T value = items.get(index);
                return new BlackNode<T, V>(value, valueOf(value), null, null);
            } else {
                int half = length / 2;
                int i = index + half;
                TreeNode<T, V> left = buildSubtree(index, half);
                TreeNode<T, V> right = buildSubtree(i + 1, half);
                T value = items.get(i);
                return new BlackNode<T, V>(value, valueOf(value), left, right);
            }
        }

        public final void appendNode(TreeNode.Color color, int size, int rightIndex) {
            // Despite its name, this subtree holds the keys after rightIndex and becomes the right
            // child. The left link is filled later, by the next node appended.
            TreeNode<T, V> left = buildSubtree(rightIndex + 1, size - 1);
            T keyAtTheNewNode = items.get(rightIndex);
            ValueNode<T, V> newNode;
            if (color == TreeNode.Color.RED) {
                newNode = new RedNode<T, V>(keyAtTheNewNode, valueOf(keyAtTheNewNode), null, left);
            } else {
                newNode = new BlackNode<T, V>(keyAtTheNewNode, valueOf(keyAtTheNewNode), null, left);
            }
            // For 4 keys, the steps yield key 2 as the root, with key 3 on its right, key 1 on its
            // left and a red key 0 below key 1.
            if (root == null) {
                root = newNode;
                last = newNode;
            } else {
                last.setLeft(newNode);
                last = newNode;
            }
        }


        public final V valueOf(T t) {
            return valuesByKey.get(keyFunction.apply(t));
        }
    }

    /**
     * Returns the node whose key compares equal, or null when the search reaches the empty node.
     */
    public final TreeNode<K, V> findNode(K key) {
        TreeNode<K, V> currentNode = root;
        while (!currentNode.isEmpty()) {
            int cmp = comparator.compare(key, currentNode.getKey());
            if (cmp < 0) {
                currentNode = currentNode.getLeft();
            } else if (cmp == 0) {
                return currentNode;
            } else {
                currentNode = currentNode.getRight();
            }
        }
        return null;
    }

    @Override
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        return new TreeIterator<>(root, null, comparator, true);
    }

    @Override
    public boolean containsKey(K key) {
        return findNode(key) != null;
    }

    @Override
    public V get(K key) {
        TreeNode<K, V> node = findNode(key);
        if (node != null) {
            return node.getValue();
        } else {
            return null;
        }
    }

    @Override
    public Comparator<K> comparator() {
        return comparator;
    }

    @Override
    public boolean isEmpty() {
        return root.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new TreeIterator<>(root, null, comparator, false);
    }

    @Override
    public K firstKey() {
        return root.getMin().getKey();
    }

    @Override
    public K lastKey() {
        return root.getMax().getKey();
    }

    /**
     * Returns the greatest key smaller than key, or null when key is the smallest; key itself must
     * be present. Example: for a root 2 with children 1 and 3, lowerKey(3) goes right from 2,
     * finds 3 with no left subtree and returns 2.
     */
    @Override
    public K lowerKey(K key) {
        TreeNode<K, V> node = root;
        TreeNode<K, V> rightParent = null;
        while (!node.isEmpty()) {
            int cmp = comparator.compare(key, node.getKey());
            if (cmp == 0) {
                if (!node.getLeft().isEmpty()) {
                    TreeNode<K, V> predecessor = node.getLeft();
                    while (!predecessor.getRight().isEmpty()) {
                        predecessor = predecessor.getRight();
                    }
                    return predecessor.getKey();
                }
                // Without a left subtree the predecessor is the last node
                // at which the search went right
                if (rightParent != null) {
                    return rightParent.getKey();
                } else {
                    return null;
                }
            } else if (cmp < 0) {
                node = node.getLeft();
            } else {
                rightParent = node;
                node = node.getRight();
            }
        }
        // Reached only when the search falls off the tree, which means key is not in the map.
        throw new IllegalArgumentException("Couldn't find predecessor key of non-present key: " + key);
    }

    @Override
    public void traverse(TreeNode.Visitor<K, V> visitor) {
        root.traverse(visitor);
    }

    @Override
    public int size() {
        return root.size();
    }

    @Override
    public PersistentSortedMap<K, V> put(K key, V value) {
        // The result of the node-level insert is copied with color BLACK, which keeps the
        // red-black rule that the root is black.
        return new RedBlackTree<K, V>(root.insert(key, value, comparator).copy(null, null, TreeNode.Color.BLACK, null, null), comparator);
    }

    @Override
    public PersistentSortedMap<K, V> remove(K key) {
        // An absent key returns this same instance, and no new tree is allocated. A present key is
        // searched twice: once here and once in the node removal.
        if (!containsKey(key)) {
            return this;
        } else {
            return new RedBlackTree<K, V>(root.remove(key, comparator).copy(null, null, TreeNode.Color.BLACK, null, null), comparator);
        }
    }
}
