/*
 * Supplies a TypeAdapter for a requested type, given a JsonContext.
 */
package json;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(JsonContext context, TypeToken<T> type);
}
