package com.google.firebase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local database stand-in: the value at a path of the JSON file, or onCancelled for a bad file. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseReferenceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What a listener received: each value, or "cancelled". */
    private final List<Object> received = new ArrayList<>();

    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            received.add(snapshot.getValue());
        }

        @Override
        public void onCancelled(DatabaseError error) {
            received.add("cancelled");
        }
    };

    @After
    public void clearDatabase() {
        System.clearProperty("knowyourdevices.database");
    }

    private void useDatabase(String json) throws Exception {
        File file = folder.newFile("db.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("knowyourdevices.database", file.getPath());
    }

    private Object valueAt(String path) {
        received.clear();
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(listener);
        // Delivered on the main thread, once it runs.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void walksTheSlashSeparatedPathThroughObjectsAndLists() throws Exception {
        useDatabase("{\"a\": {\"b\": [7, {\"c\": \"x\", \"d\": 2.5, \"e\": true}]}}");
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("c", "x");
        inner.put("d", 2.5);
        inner.put("e", true);
        assertEquals(Arrays.asList(7L, inner), valueAt("a/b"));
        assertEquals(7L, valueAt("a/b/0"));
        assertEquals("x", valueAt("/a/b/1/c/"));
        assertNull(valueAt("a/missing"));
        assertNull(valueAt("a/b/2"));
        assertNull(valueAt("a/b/1/c/deeper"));
    }

    @Test
    public void anUnreadableFileReachesOnCancelledAndNoFileDeliversNothing() throws Exception {
        useDatabase("{\"a\": [1, ");
        FirebaseDatabase.getInstance().getReference("a").addValueEventListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancelled"), received);

        received.clear();
        System.clearProperty("knowyourdevices.database");
        FirebaseDatabase.getInstance().getReference("a").addValueEventListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
    }
}
