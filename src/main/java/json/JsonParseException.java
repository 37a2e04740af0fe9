/*
 * Exception for JSON parse failures, built from a message, a cause or both.
 */
package json;

public final class JsonParseException extends JsonException {

    public JsonParseException(String msg) {
        super(msg);
    }

    public JsonParseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
