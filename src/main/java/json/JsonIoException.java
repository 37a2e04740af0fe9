/*
 * Only the cause constructor exists, so the message comes from the wrapped exception.
 */
package json;

/**
 * An IOException met while reading or writing JSON, rethrown unchecked.
 */
public final class JsonIoException extends JsonException {

    public JsonIoException(Throwable cause) {
        super(cause);
    }
}
