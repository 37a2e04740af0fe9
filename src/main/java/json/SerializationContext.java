package json;

/**
 * Handed to a JsonSerializer for the nested values of the object it serializes.
 */
public interface SerializationContext {
}
