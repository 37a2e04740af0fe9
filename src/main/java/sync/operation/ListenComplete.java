/*
 * Operation marking that a listen at a path has completed; the constructor asserts that its source
 * is not a user source.
 */
package sync.operation;

import sync.core.Path;

import sync.utilities.Utilities;

import sync.snapshot.ChildKey;

/**
 * Represents that the given event was a complete listen query
 *
 */
public class ListenComplete extends Operation {

  public ListenComplete(OperationSource source, Path path) {
    super(OperationType.ListenComplete, source, path);

    Utilities.hardAssert(
        !source.isUserSource(), "Can't have a listen complete from a user source");
  }

  @Override
  public Operation operationForChild(ChildKey child) {
    if (this.path.isEmpty()) {
      return new ListenComplete(this.source, Path.getEmptyPath());
    } else {
      return new ListenComplete(this.source, this.path.popFront());
    }
  }

  @Override
  public String toString() {
    return String.format("ListenComplete { path=%s, source=%s }",
        getPath(), getSource());
  }
}
