/*
 * A JSON object whose members keep insertion order in a LinkedTreeMap; equality and hashing follow
 * the member map.
 */
package json;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonValue {
    public final LinkedTreeMap<String, JsonValue> members = new LinkedTreeMap<>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            // Quick win
            return true;
        }
        return obj instanceof JsonObject && ((JsonObject) obj).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

    public void add(String propertyName, JsonValue value) {
        // Null values are stored as JsonNull, and a repeated name replaces the earlier value.
        members.put(propertyName, value == null ? JsonNull.INSTANCE : value);
    }

    public Set<Map.Entry<String, JsonValue>> entrySet() {
        return members.entrySet();
    }
}
