/*
 * Decides how numbers read from a JsonReader become Number objects.
 */
package json;

import com.google.gson.stream.JsonReader;

public interface ToNumberStrategy {
    Number readNumber(JsonReader in);
}
