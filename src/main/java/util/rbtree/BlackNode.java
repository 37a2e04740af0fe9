/*
 * A black ValueNode; only getColor differs from RedNode, and ValueNode.create picks between the
 * two by colour.
 */
package util.rbtree;

public class BlackNode<K, V> extends ValueNode<K, V> {
    public BlackNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public Color getColor() {
        return Color.BLACK;
    }
}
