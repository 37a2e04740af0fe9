/*
 * Tests the persistent sorted map that RedBlackTree builds: creating it from a map or a key list,
 * lookups and lowerKey. It also checks that put and remove return new maps while the old ones stay
 * as they were. A randomized run checks the red-black rules after every change. It then compares
 * the final keys in both directions with a java.util.TreeMap given the same changes.
 */
package util.rbtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.junit.Test;

public class RedBlackTreeTest {

    /**
     * This takes any Iterable of entries, so either a map or a descendingIterator reference can be
     * passed.
     */
    private static <K, V> List<K> keys(Iterable<Map.Entry<K, V>> map) {
        List<K> keys = new ArrayList<>();
        for (Map.Entry<K, V> entry : map) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    @Test
    public void fromMapIteratesInKeyOrderAndFindsKeys() {
        Map<Integer, String> values = new HashMap<>();
        // The keys reach the tree in HashMap order, so the sorted iteration is a real check.
        for (int key : new int[]{50, 10, 40, 20, 30}) {
            values.put(key, "v" + key);
        }
        PersistentSortedMap<Integer, String> map = RedBlackTree.fromMap(values, NaturalComparator.INSTANCE);

        assertEquals(Arrays.asList(10, 20, 30, 40, 50), keys(map));
        assertEquals("v30", map.get(30));
        assertNull(map.get(35));
        assertFalse(map.containsKey(35));
        // lowerKey gives the next smaller key present: 40 for 50, 20 for 30, and null for the
        // smallest key, 10.
        assertEquals(Integer.valueOf(40), map.lowerKey(50));
        assertEquals(Integer.valueOf(20), map.lowerKey(30));
        assertNull(map.lowerKey(10));
    }

    @Test(expected = IllegalArgumentException.class)
    public void lowerKeyOfAbsentKeyThrows() {
        // 2 lies between the keys but is not one of them, and lowerKey throws for a key that is
        // not in the map.
        RedBlackTree.fromMap(Map.of(1, "a", 3, "c"), NaturalComparator.INSTANCE).lowerKey(2);
    }

    @Test
    public void fromListSortsTheKeysAndMapsThemToValues() {
        List<String> keys = new ArrayList<>(Arrays.asList("c", "a", "b"));
        Map<String, Integer> values = Map.of("A", 1, "B", 2);
        // Each key's value is looked up by its upper-cased form: "b" finds "B" and so 2, while "c"
        // finds no "C".
        PersistentSortedMap<String, Integer> map = RedBlackTree.fromList(keys, values,
                String::toUpperCase, NaturalComparator.INSTANCE);

        // fromList sorts the caller's list in place.
        assertEquals(Arrays.asList("a", "b", "c"), keys);
        assertEquals(keys, keys(map));
        assertEquals(Integer.valueOf(2), map.get("b"));
        assertTrue(map.containsKey("c"));
        // A key whose translated form has no value is still present, mapped to null.
        assertNull(map.get("c"));
    }

    @Test
    public void putAndRemoveLeaveTheOldMapUnchanged() {
        PersistentSortedMap<Integer, String> map = RedBlackTree.fromMap(Map.of(1, "a", 2, "b"), NaturalComparator.INSTANCE);
        // Putting an existing key replaces its value in the new map only.
        PersistentSortedMap<Integer, String> added = map.put(3, "c").put(1, "z");
        PersistentSortedMap<Integer, String> removed = added.remove(2);

        assertEquals(Arrays.asList(1, 2), keys(map));
        assertEquals("a", map.get(1));
        assertEquals(Arrays.asList(1, 2, 3), keys(added));
        assertEquals("z", added.get(1));
        assertEquals(Arrays.asList(1, 3), keys(removed));
        // Removing an absent key hands back the same instance.
        assertTrue(removed.remove(2) == removed);
    }

    /** Returns the black height, failing on a red node with a red child or unequal black heights. */
    private static int blackHeight(TreeNode<Integer, Integer> node) {
        // Empty leaves count as one black level, so a black node with two empty children reports
        // 2.
        if (node.isEmpty()) {
            return 1;
        }
        // A red node may not have a red child.
        assertFalse(node.isRed() && (node.getLeft().isRed() || node.getRight().isRed()));
        int left = blackHeight(node.getLeft());
        // Both subtrees must report the same black height.
        assertEquals(left, blackHeight(node.getRight()));
        return left + (node.isRed() ? 0 : 1);
    }

    @Test
    public void staysBalancedAfterManyInsertsAndRemoves() {
        // A fixed seed repeats the same sequence on every run. Keys come from 0 to 999, so
        // duplicates overwrite and the starting map has at most 300 entries.
        Random random = new Random(7);
        TreeMap<Integer, Integer> expected = new TreeMap<>();
        for (int i = 0; i < 300; i++) {
            expected.put(random.nextInt(1000), i);
        }
        PersistentSortedMap<Integer, Integer> map = RedBlackTree.fromMap(expected, NaturalComparator.INSTANCE);
        for (int i = 0; i < 3000; i++) {
            int key = random.nextInt(1000);
            // One step in three puts and the others remove, so many removes hit absent keys.
            if (random.nextInt(3) == 0) {
                map = map.put(key, i);
                expected.put(key, i);
            } else {
                map = map.remove(key);
                expected.remove(key);
            }
            // The cast gives access to the root for the checks below. It fails if put or remove
            // ever returns another map type.
            TreeNode<Integer, Integer> root = ((RedBlackTree<Integer, Integer>) map).root;
            // The root must be black after every change.
            assertFalse(root.isRed());
            blackHeight(root);
        }
        assertEquals(new ArrayList<>(expected.keySet()), keys(map));
        // The method reference serves as an Iterable over the entries in reverse order.
        assertEquals(new ArrayList<>(expected.descendingKeySet()), keys(map::descendingIterator));
        assertEquals(expected.size(), map.size());
    }
}
