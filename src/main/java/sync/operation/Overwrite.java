/*
 * Operation that replaces the whole value at a path with one snapshot node.
 */
package sync.operation;

import sync.core.Path;

import sync.snapshot.ChildKey;
import sync.snapshot.Node;

/**
 * Represents a complete overwrite of the data at a path
 *
 */
public class Overwrite extends Operation {

  public final Node snapshot;

  public Overwrite(OperationSource source, Path path, Node snapshot) {
    super(OperationType.Overwrite, source, path);
    this.snapshot = snapshot;
  }

  /**
   * At the target path the snapshot narrows to the child's own node. Above it, the first path
   * segment is dropped and the full snapshot kept, without checking the child against that
   * segment.
   */
  @Override
  public Operation operationForChild(ChildKey child) {
    if (this.path.isEmpty()) {
      return new Overwrite(this.source, Path.getEmptyPath(), this.snapshot.getImmediateChild(child));
    } else {
      return new Overwrite(this.source, this.path.popFront(), this.snapshot);
    }
  }

  public Node getSnapshot() {
    return this.snapshot;
  }

  @Override
  public String toString() {
    return String.format("Overwrite { path=%s, source=%s, snapshot=%s }",
        getPath(), getSource(), this.snapshot);
  }
}
