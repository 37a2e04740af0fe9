/*
 * The contract of an immutable sorted map built on TreeNode. Entries come out in ascending order
 * through Iterable and in descending order through descendingIterator, and comparator() defines
 * that order. Every change returns a new map.
 */
package util.rbtree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Immutable sorted map: put and remove return a new map and leave this one unchanged.
 */
public abstract class PersistentSortedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public abstract boolean containsKey(K key);

    public abstract V get(K key);

    public abstract PersistentSortedMap<K, V> remove(K key);

    /**
     * Callers must keep the returned map; the receiver still holds the old contents.
     */
    public abstract PersistentSortedMap<K, V> put(K key, V value);

    public abstract K firstKey();

    public abstract K lastKey();

    public abstract int size();

    public abstract boolean isEmpty();

    public abstract void traverse(TreeNode.Visitor<K, V> visitor);

    public abstract Iterator<Map.Entry<K, V>> descendingIterator();

    public abstract K lowerKey(K key);

    public abstract Comparator<K> comparator();

    public static class Builder {
        /**
         * Maps an element of a key list to the key of the value map.
         */
        public interface KeyMapper<C, D> {
            D apply(C key);
        }

        /**
         * One raw lambda returns its argument unchanged, and identityMapper casts it to any type,
         * which holds because input and output are the same type.
         */
        private static final KeyMapper IDENTITY = key -> key;

        @SuppressWarnings("unchecked")
        public static <A> KeyMapper<A, A> identityMapper() {
            return IDENTITY;
        }
    }
}
