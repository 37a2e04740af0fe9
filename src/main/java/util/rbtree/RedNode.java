package util.rbtree;

/**
 * A red ValueNode; only getColor differs from BlackNode, and ValueNode.create picks between the
 * two by colour.
 */
public class RedNode<K, V> extends ValueNode<K, V> {
    public RedNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public Color getColor() {
        return Color.RED;
    }
}
