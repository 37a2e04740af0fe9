/*
 * An immutable list of child keys. popFront copies the remaining keys into a new Path, so each
 * step of a walk allocates one, and the empty path is a single shared instance.
 */
package sync.core;

import java.util.Arrays;

import sync.snapshot.ChildKey;

/**
 * A location as the child keys that lead to it from the root.
 */
public final class Path {
  private static final Path EMPTY_PATH = new Path();

  private final ChildKey[] keys;

  /**
   * The varargs array is stored as given, without a copy.
   */
  public Path(ChildKey... keys) {
    this.keys = keys;
  }

  public static Path getEmptyPath() {
    return EMPTY_PATH;
  }

  public boolean isEmpty() {
    return keys.length == 0;
  }

  /** The first key, or null for the empty path. */
  public ChildKey getFront() {
    return isEmpty() ? null : keys[0];
  }

  /** This path without its first key. */
  public Path popFront() {
    return isEmpty() ? this : new Path(Arrays.copyOfRange(keys, 1, keys.length));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (ChildKey key : keys) {
      sb.append('/').append(key);
    }
    // The empty path prints as a single slash, and the keys a and b print as /a/b.
    return isEmpty() ? "/" : sb.toString();
  }
}
