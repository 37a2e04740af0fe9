/*
 * Tests the package's own JSON tree types and TypeAdapter, using Gson's streaming JsonReader and
 * JsonWriter for input and output. It covers how JsonObject stores null and compares objects, and
 * how JsonPrimitive compares numbers. It also covers how nullSafe handles null around an adapter,
 * and how toJsonTree turns what an adapter writes into a JsonObject tree.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import org.junit.Test;

public class JsonTest {

    @Test
    public void jsonObjectStoresNullAsJsonNullAndComparesByMembers() {
        JsonObject a = new JsonObject();
        // Members are added in opposite orders and with int against long, so equality has to
        // ignore both insertion order and the Java number type.
        a.add("x", null);
        a.add("n", new JsonPrimitive(1));
        JsonObject b = new JsonObject();
        b.add("n", new JsonPrimitive(1L));
        b.add("x", JsonNull.INSTANCE);

        // This reads the members map directly: adding null stores the JsonNull singleton, which is
        // why a equals b.
        assertSame(JsonNull.INSTANCE, a.members.get("x"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Adding an existing name replaces its value, so 2 against 1 makes the objects differ.
        b.add("n", new JsonPrimitive(2));
        assertNotEquals(a, b);
    }

    @Test
    public void jsonPrimitiveComparesNumbersByValue() {
        // Integral values compare by numeric value and hash the same whatever their boxed type. 1
        // also equals 1.0 and NaN equals NaN, but a number never equals the string "5".
        assertEquals(new JsonPrimitive(5), new JsonPrimitive(5L));
        assertEquals(new JsonPrimitive(5).hashCode(), new JsonPrimitive(5L).hashCode());
        assertEquals(new JsonPrimitive(BigInteger.valueOf(7)), new JsonPrimitive((byte) 7));
        assertEquals(new JsonPrimitive(1), new JsonPrimitive(1.0));
        assertEquals(new JsonPrimitive(Double.NaN), new JsonPrimitive(Float.NaN));
        assertNotEquals(new JsonPrimitive(5), new JsonPrimitive(6L));
        assertNotEquals(new JsonPrimitive(5), new JsonPrimitive("5"));
        // A string primitive still converts with getAsInt.
        assertEquals(12, new JsonPrimitive("12").getAsInt());
    }

    /** Fails if it is ever called, so nullSafe must handle null without it. */
    private static final TypeAdapter<String> STRICT = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Upper-casing makes the output show that this adapter ran. A null value would throw
            // here.
            out.value(value.toUpperCase());
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Lower-casing shows that this adapter read the value. A JSON null is not a string, so
            // nextString would fail on it.
            return in.nextString().toLowerCase();
        }
    };

    @Test
    public void nullSafeHandlesNullWithoutTheWrappedAdapter() throws IOException {
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.beginArray();
        // The wrapper writes null itself; only "a" reaches the adapter, and it comes out as "A".
        STRICT.nullSafe().write(writer, null);
        STRICT.nullSafe().write(writer, "a");
        writer.endArray();
        assertEquals("[null,\"A\"]", text.toString());

        JsonReader reader = new JsonReader(new StringReader("[null,\"B\"]"));
        reader.beginArray();
        // The null token is consumed and returned as null, then "B" is read back as "b".
        // END_DOCUMENT shows that nothing was left unread.
        assertNull(STRICT.nullSafe().read(reader));
        assertEquals("b", STRICT.nullSafe().read(reader));
        reader.endArray();
        assertEquals(JsonToken.END_DOCUMENT, reader.peek());
    }

    @Test
    public void toJsonTreeBuildsThisPackagesTree() {
        TypeAdapter<String> adapter = new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                // size is written through the long overload, and inner's none is written as a JSON
                // null.
                out.beginObject().name("name").value(value).name("size").value(value.length());
                out.name("inner").beginObject().name("none").nullValue().endObject().endObject();
            }

            @Override
            public String read(JsonReader in) {
                throw new UnsupportedOperationException();
            }
        };
        JsonObject inner = new JsonObject();
        inner.add("none", null);
        JsonObject expected = new JsonObject();
        expected.add("name", new JsonPrimitive("abc"));
        expected.add("size", new JsonPrimitive(3));
        expected.add("inner", inner);

        // The tree equals one built by hand because null became JsonNull and the written 3
        // compares by value with the int 3.
        assertEquals(expected, adapter.toJsonTree("abc"));
        assertEquals(new JsonPrimitive("A"), STRICT.toJsonTree("a"));
        // A null value passed through nullSafe becomes the JsonNull singleton.
        assertSame(JsonNull.INSTANCE, STRICT.nullSafe().toJsonTree(null));
    }
}
