/*
 * Tests operationForChild on each operation type. An operation whose path starts with the child
 * drops that key, and one at the empty path narrows its payload to the child. A Merge gives null
 * for a child it does not touch. Nodes are built from maps, and ImmutableTrees from a value plus
 * children, so each expected snapshot or subtree can be checked by identity.
 */
package sync.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import sync.core.CompoundWrite;
import sync.core.Path;
import sync.snapshot.ChildKey;
import sync.snapshot.Node;
import sync.utilities.ImmutableTree;

public class OperationTest {

    private static final ChildKey A = new ChildKey("a");
    private static final ChildKey B = new ChildKey("b");
    private static final ChildKey C = new ChildKey("c");

    /** A snapshot whose children are given by name; absent children are null. */
    private static Node node(Map<ChildKey, Node> children) {
        // The map's get serves as the Node's child lookup, so an absent child is null.
        return children::get;
    }

    private static <T> ImmutableTree<T> tree(T value, Map<ChildKey, ImmutableTree<T>> children) {
        return new ImmutableTree<>(value, children);
    }

    @Test
    public void overwriteNarrowsToTheChildOrItsSnapshotPart() {
        Node child = node(Collections.emptyMap());
        Node snapshot = node(Map.of(B, child));
        Operation op = new Overwrite(OperationSource.userSource, new Path(A, B), snapshot);

        // Path a/b seen from a becomes b, and the snapshot is the same object, not a part of it.
        Overwrite fromA = (Overwrite) op.operationForChild(A);
        assertEquals(B, fromA.getPath().getFront());
        assertTrue(fromA.getPath().popFront().isEmpty());
        assertSame(snapshot, fromA.getSnapshot());

        // At the empty path the overwrite takes the snapshot's B child, and the source is kept.
        Overwrite atRoot = (Overwrite) new Overwrite(OperationSource.serverSource, Path.getEmptyPath(), snapshot)
                .operationForChild(B);
        assertTrue(atRoot.getPath().isEmpty());
        assertSame(child, atRoot.getSnapshot());
        assertSame(OperationSource.serverSource, atRoot.getSource());
    }

    @Test
    public void mergeGivesNullForUntouchedChildAndNarrowsTheOthers() {
        Node written = node(Collections.emptyMap());
        // The write sets a value at A, nothing at B itself but a value at B/C, and nothing at C.
        Map<ChildKey, ImmutableTree<Node>> children = new HashMap<>();
        children.put(A, tree(written, Collections.emptyMap()));
        children.put(B, tree(null, Map.of(C, tree(written, Collections.emptyMap()))));
        CompoundWrite write = new CompoundWrite(tree(null, children));
        Merge merge = new Merge(OperationSource.userSource, Path.getEmptyPath(), write);

        // C is not in the write, so there is nothing to apply.
        assertNull(merge.operationForChild(C));
        // A has its own value, so it becomes a plain Overwrite of that snapshot.
        assertSame(written, ((Overwrite) merge.operationForChild(A)).getSnapshot());
        // B only has values below it, so it stays a Merge over B's subtree.
        Merge deeper = (Merge) merge.operationForChild(B);
        assertTrue(deeper.getPath().isEmpty());
        assertSame(written, ((Overwrite) deeper.operationForChild(C)).getSnapshot());
        assertNull(deeper.operationForChild(A));

        // A merge at path a gives null for any other first key. For a, it gives a Merge at the
        // empty path holding the very same write.
        Merge above = new Merge(OperationSource.userSource, new Path(A), write);
        assertNull(above.operationForChild(B));
        Merge atA = (Merge) above.operationForChild(A);
        assertTrue(atA.getPath().isEmpty());
        assertSame(write, atA.getChildren());
    }

    @Test
    public void mergeOfAWholeSnapshotOverwritesEachChildWithItsPart() {
        Node child = node(Collections.emptyMap());
        // Here the write's root holds a whole snapshot and has no children.
        CompoundWrite write = new CompoundWrite(tree(node(Map.of(C, child)), Collections.emptyMap()));
        Operation op = new Merge(OperationSource.userSource, Path.getEmptyPath(), write).operationForChild(C);
        // The child operation overwrites with the snapshot's C child.
        assertSame(child, ((Overwrite) op).getSnapshot());
    }

    @Test
    public void ackUserWriteAndListenCompleteNarrow() {
        ImmutableTree<Boolean> affected = tree(null, Map.of(B, tree(true, Collections.emptyMap())));
        // The write is acknowledged at path a, with B marked in the affected tree and revert set.
        AckUserWrite ack = new AckUserWrite(new Path(A), affected, true);

        // Seen from a, the path empties while the affected tree and the revert flag pass through
        // unchanged.
        AckUserWrite fromA = (AckUserWrite) ack.operationForChild(A);
        assertTrue(fromA.getPath().isEmpty());
        assertSame(affected, fromA.getAffectedTree());
        assertTrue(fromA.getRevert());
        // Asking for a child that is not the path's front fails an assertion rather than returning
        // null.
        assertThrows(AssertionError.class, () -> ack.operationForChild(B));
        AckUserWrite fromB = (AckUserWrite) fromA.operationForChild(B);
        // At the empty path, the affected tree narrows to B's subtree, whose value is TRUE.
        assertEquals(Boolean.TRUE, fromB.getAffectedTree().getValue());
        // Once the affected tree's root has a value, narrowing further returns the same object.
        assertSame(fromB, fromB.operationForChild(C));
        // A child absent from the affected tree gives an ack whose tree has no value, not null.
        assertNull(((AckUserWrite) fromA.operationForChild(C)).getAffectedTree().getValue());

        ListenComplete listen = new ListenComplete(OperationSource.serverSource, new Path(A, B));
        Operation fromListen = listen.operationForChild(A);
        assertEquals(B, fromListen.getPath().getFront());
        // ListenComplete pops a, then b, and at the empty path it keeps returning an empty path
        // for any child.
        assertTrue(fromListen.operationForChild(B).operationForChild(C).getPath().isEmpty());
    }

    @Test
    public void operationSourceAssertionsHold() {
        // A User source built with these arguments fails an assertion, and ListenComplete rejects
        // the user source.
        assertThrows(AssertionError.class, () -> new OperationSource(OperationSource.SourceType.User, null, true));
        assertThrows(AssertionError.class, () -> new ListenComplete(OperationSource.userSource, new Path(A)));
        OperationSource tagged = OperationSource.forServerTaggedQuery(null);
        // A null argument still gives a tagged server source.
        assertTrue(tagged.isTagged() && tagged.isServerSource());
    }
}
