/*
 * Each location has an optional value and a read-only map of children. subtree follows a Path
 * through the child maps and never returns null. The constructor wraps the given map in an
 * unmodifiable view rather than copying it.
 */
package sync.utilities;

import java.util.Collections;
import java.util.Map;

import sync.core.Path;
import sync.snapshot.ChildKey;

/**
 * A tree with an optional value at each location, keyed by child keys.
 */
public final class ImmutableTree<T> {
  private final T value;
  private final Map<ChildKey, ImmutableTree<T>> children;

  public ImmutableTree(T value, Map<ChildKey, ImmutableTree<T>> children) {
    this.value = value;
    this.children = Collections.unmodifiableMap(children);
  }

  /** The value at this location, or null. */
  public T getValue() {
    return value;
  }

  public Map<ChildKey, ImmutableTree<T>> getChildren() {
    return children;
  }

  /** The tree at the given relative path; empty when nothing is stored there. */
  public ImmutableTree<T> subtree(Path relativePath) {
    ImmutableTree<T> tree = this;
    // The walk stops at the first missing key, and that miss becomes a fresh empty tree.
    for (Path path = relativePath; tree != null && !path.isEmpty(); path = path.popFront()) {
      tree = tree.children.get(path.getFront());
    }
    // The empty tree has a null value and no children, which CompoundWrite.isEmpty treats as no
    // writes.
    return tree != null ? tree : new ImmutableTree<T>(null, Collections.<ChildKey, ImmutableTree<T>>emptyMap());
  }

  @Override
  public String toString() {
    return "ImmutableTree { value=" + value + ", children=" + children + " }";
  }
}
