package json;

/**
 * A node of a JSON tree: JsonObject, JsonPrimitive or JsonNull.
 */
public abstract class JsonValue {
}
