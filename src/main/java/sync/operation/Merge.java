package sync.operation;

import sync.core.CompoundWrite;
import sync.core.Path;

import sync.snapshot.ChildKey;

public class Merge extends Operation {

  public final CompoundWrite children;

  public Merge(OperationSource source, Path path, CompoundWrite children) {
    super(OperationType.Merge, source, path);
    this.children = children;
  }

  @Override
  public Operation operationForChild(ChildKey child) {
    // At the merge target the write is split per child. The result is null when the child is
    // untouched, an Overwrite when the child is fully written, and a deeper Merge otherwise.
    if (this.path.isEmpty()) {
      CompoundWrite childTree = this.children.childCompoundWrite(new Path(child));
      if (childTree.isEmpty()) {
        // This child is unaffected
        return null;
      } else if (childTree.getCompleteNode() != null) {
        // We have a snapshot for the child in question.  This becomes an
        // overwrite of the child.
        return new Overwrite(this.source, Path.getEmptyPath(), childTree.getCompleteNode());
      } else {
        // This is a merge at a deeper level
        return new Merge(this.source, Path.getEmptyPath(), childTree);
      }
    } else if (this.path.getFront().equals(child)) {
      // Still above the target, so children stay as they are and only the front key is consumed.
      return new Merge(this.source, this.path.popFront(), this.children);
    } else {
      // The child is not on the path of the operation
      return null;
    }
  }

  public CompoundWrite getChildren() {
    return this.children;
  }

  @Override
  public String toString() {
    return String.format("Merge { path=%s, source=%s, children=%s }",
        getPath(), getSource(), this.children);
  }
}
