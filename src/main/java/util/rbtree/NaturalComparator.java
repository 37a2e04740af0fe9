package util.rbtree;

import java.util.Comparator;

/**
 * Default comparator for classes that implement
 * Comparable.
 *
 * @param <A> the type to compare.
 */
public class NaturalComparator<A extends Comparable<A>> implements Comparator<A> {
    /**
     * One raw instance serves every type because compare keeps no state.
     */
    public static NaturalComparator INSTANCE = new NaturalComparator();

    @Override
    public int compare(A o1, A o2) {
        return o1.compareTo(o2);
    }

    /**
     * clazz is never read; it only fixes T for the caller.
     */
    public static <T extends Comparable<T>> NaturalComparator<T> getInstance(Class<T> clazz) {
        return INSTANCE;
    }
}
