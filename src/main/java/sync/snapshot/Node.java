package sync.snapshot;

/**
 * The data at a location.
 */
public interface Node {
  /** The data at the given child of this location. */
  Node getImmediateChild(ChildKey childKey);
}
