/*
 * Unchecked, so JSON errors need no throws clauses; the constructors mirror RuntimeException's
 * message, message-and-cause and cause-only forms.
 */
package json;

/**
 * Base of the unchecked exceptions this package throws.
 */
public class JsonException extends RuntimeException {

    public JsonException(String msg) {
        super(msg);
    }

    public JsonException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonException(Throwable cause) {
        super(cause);
    }
}
