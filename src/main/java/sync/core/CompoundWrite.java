/*
 * Wraps an ImmutableTree of written nodes and answers what those writes say about a location below
 * it. childCompoundWrite walks down the tree until it finds a written node or runs out of path. If
 * it finds one, the rest of the path is followed inside that node's data, and otherwise the
 * subtree is returned as it is.
 */
package sync.core;

import java.util.Collections;

import sync.snapshot.ChildKey;
import sync.snapshot.Node;
import sync.utilities.ImmutableTree;

/**
 * A set of writes at paths below one location, as a tree of the nodes written.
 */
public final class CompoundWrite {
  private final ImmutableTree<Node> writeTree;

  public CompoundWrite(ImmutableTree<Node> writeTree) {
    this.writeTree = writeTree;
  }

  public boolean isEmpty() {
    // A tree with neither a value nor children holds no writes at all.
    return writeTree.getValue() == null && writeTree.getChildren().isEmpty();
  }

  /** The node written at this location itself, or null. */
  public Node getCompleteNode() {
    return writeTree.getValue();
  }

  /**
   * The writes as seen from the given relative path. A node written at or above the path
   * covers it, and its part at the path becomes the complete node.
   */
  public CompoundWrite childCompoundWrite(Path path) {
    ImmutableTree<Node> tree = writeTree;
    Path rest = path;
    // Example: with a write at /a and the path /a/b/c, the loop stops at a with rest /b/c, and the
    // node is then descended through b and c.
    while (tree.getValue() == null && !rest.isEmpty()) {
      tree = tree.subtree(new Path(rest.getFront()));
      rest = rest.popFront();
    }
    if (tree.getValue() == null) {
      // No covering write was found, so the result keeps only the writes below the path, or is
      // empty when there are none.
      return new CompoundWrite(tree);
    }
    Node node = tree.getValue();
    for (; !rest.isEmpty(); rest = rest.popFront()) {
      node = node.getImmediateChild(rest.getFront());
    }
    // The result holds just the derived node, with no child writes.
    return new CompoundWrite(new ImmutableTree<Node>(node, Collections.<ChildKey, ImmutableTree<Node>>emptyMap()));
  }

  @Override
  public String toString() {
    return "CompoundWrite{" + writeTree + "}";
  }
}
