package sync.operation;

import sync.core.Path;

import sync.snapshot.ChildKey;

/**
 * Class representing an operation that changes the data at a location. It comes either from
 * the user or from the server.
 *
 */
public abstract class Operation {

  public enum OperationType {
    Overwrite,
    Merge,
    AckUserWrite,
    ListenComplete
  }

  /** The type of the operation */
  public final OperationType operationType;
  /** The location where the operation occured */
  public final Path path;
  /** The source of the operation */
  public final OperationSource source;

  public Operation(OperationType operationType, OperationSource source, Path path) {
    this.operationType = operationType;
    this.source = source;
    this.path = path;
  }

  /**
   * @return the path
   */
  public Path getPath() {
    return this.path;
  }

  /**
   * @return the source
   */
  public OperationSource getSource() {
    return this.source;
  }

  /**
   * @return the operationType
   */
  public OperationType getOperationType() {
    return this.operationType;
  }

  /**
   * Returns this operation as seen from one child of its location. Callers must handle null, which
   * Merge returns for unaffected children.
   */
  public abstract Operation operationForChild(ChildKey childKey);
}
