/*
 * Builds the tree with a stack of open objects and one pending name. name sets the pending name,
 * and the next value or beginObject is added under it to the object on top of the stack. With no
 * object open, a value becomes the result instead. get returns that result once every object is
 * closed.
 */
package bind;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Objects;

import json.JsonNull;
import json.JsonObject;
import json.JsonPrimitive;
import json.JsonValue;

/**
 * A JsonWriter that builds a tree of this package's JsonValue types instead of text. The tree
 * has no array value, so beginArray and jsonValue fail with an IOException.
 */
public final class JsonTreeWriter extends JsonWriter {
    /**
     * JsonWriter needs a Writer. This one throws on any text that reaches it, which is how the
     * calls not overridden here fail.
     */
    private static final Writer UNWRITABLE = new Writer() {
        @Override
        public void write(char[] buffer, int offset, int length) throws IOException {
            throw new IOException("JsonTreeWriter writes no text");
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    private final ArrayDeque<JsonObject> open = new ArrayDeque<>();
    private String pendingName;
    private JsonValue product = JsonNull.INSTANCE;

    public JsonTreeWriter() {
        super(UNWRITABLE);
    }

    /**
     * Returns the value written, or JsonNull when nothing was.
     */
    public JsonValue get() {
        if (!open.isEmpty()) {
            throw new IllegalStateException("Unclosed object");
        }
        return product;
    }

    private JsonTreeWriter put(JsonValue value) {
        if (pendingName != null) {
            open.peek().add(pendingName, value);
            pendingName = null;
        } else if (open.isEmpty()) {
            // A second top-level value replaces the first: value("a") followed by value("b")
            // leaves "b".
            product = value;
        } else {
            throw new IllegalStateException("Value without a name");
        }
        return this;
    }

    @Override
    public JsonWriter beginObject() {
        JsonObject object = new JsonObject();
        // The object is attached to its parent before the push; pushing first would make put add
        // the object into itself.
        put(object);
        open.push(object);
        return this;
    }

    @Override
    public JsonWriter endObject() {
        // Also refuses when a name is still waiting for its value, as in name("a") followed by
        // endObject.
        if (open.isEmpty() || pendingName != null) {
            throw new IllegalStateException("No object to end");
        }
        open.pop();
        return this;
    }

    @Override
    public JsonWriter name(String name) {
        Objects.requireNonNull(name, "name == null");
        // Two names in a row, or a name at top level, throw, so each name pairs with exactly one
        // value.
        if (open.isEmpty() || pendingName != null) {
            throw new IllegalStateException("Name outside an object");
        }
        pendingName = name;
        return this;
    }

    @Override
    public JsonWriter value(String value) {
        // A null string is stored as JsonNull, not as a primitive.
        return value == null ? nullValue() : put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter value(boolean value) {
        return put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter value(Boolean value) {
        return value == null ? nullValue() : put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter value(float value) {
        return put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter value(double value) {
        return put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter value(long value) {
        return put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter value(Number value) {
        return value == null ? nullValue() : put(new JsonPrimitive(value));
    }

    @Override
    public JsonWriter nullValue() {
        return put(JsonNull.INSTANCE);
    }
}
