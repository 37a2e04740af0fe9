package sync.operation;

import sync.core.Path;

import sync.utilities.ImmutableTree;
import sync.utilities.Utilities;

import sync.snapshot.ChildKey;

/**
 * Represents the acknowledgement of a user write.
 */
public class AckUserWrite extends Operation {

  /**
   * Whether the write is reverted
   */
  public final boolean revert;
  /**
   * A tree of the affected paths of the original write operation. This tree should not contain
   * overlapping affected paths.
   */
  public final ImmutableTree<Boolean> affectedTree;

  public AckUserWrite(Path path, ImmutableTree<Boolean> affectedTree, boolean revert) {
    super(OperationType.AckUserWrite, OperationSource.userSource, path);
    this.affectedTree = affectedTree;
    this.revert = revert;
  }

  @Override
  public Operation operationForChild(ChildKey child) {
    // With a non-empty path, the ack is narrowed by dropping the front key. Asking for any child
    // other than that front key fails the assertion.
    if (!this.path.isEmpty()) {
      Utilities.hardAssert(
          this.path.getFront().equals(child), "operationForChild called for unrelated child.");
      // affectedTree is passed along unchanged because it is rooted at the end of path, not at the
      // front key.
      return new AckUserWrite(this.path.popFront(), this.affectedTree, this.revert);
    } else if (this.affectedTree.getValue() != null) {
      Utilities.hardAssert(
          this.affectedTree.getChildren().isEmpty(),
          "affectedTree should not have overlapping affected paths.");
      // All child locations are affected as well; just return same operation.
      return this;
    } else {
      // The root of affectedTree has no value, so only the child's subtree of affected paths
      // carries over, now at an empty path.
      ImmutableTree<Boolean> childTree = this.affectedTree.subtree(new Path(child));
      return new AckUserWrite(Path.getEmptyPath(), childTree, this.revert);
    }
  }

  public ImmutableTree<Boolean> getAffectedTree() {
    return this.affectedTree;
  }

  public boolean getRevert() {
    return this.revert;
  }

  @Override
  public String toString() {
    return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }",
        getPath(), this.revert, this.affectedTree);
  }
}
