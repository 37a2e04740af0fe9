/*
 * The private constructor keeps INSTANCE the only value, so an identity comparison detects JSON
 * null.
 */
package json;

/**
 * The JSON null value; there is only one.
 */
public final class JsonNull extends JsonValue {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }
}
