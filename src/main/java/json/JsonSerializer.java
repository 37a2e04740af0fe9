/*
 * Converts a value of type T into a JsonValue tree.
 */
package json;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    JsonValue serialize(T src, Type typeOfSrc, SerializationContext context);
}
