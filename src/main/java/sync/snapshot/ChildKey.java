/*
 * A value type: equality and hash follow the key string, so two ChildKey objects with the same
 * name find the same map entry.
 */
package sync.snapshot;

/**
 * The name of one child of a location.
 */
public final class ChildKey {
  public final String key;

  public ChildKey(String key) {
    this.key = key;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ChildKey && ((ChildKey) o).key.equals(key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
