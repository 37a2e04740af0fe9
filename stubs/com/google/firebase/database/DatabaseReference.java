// Stand-in for the Firebase Realtime Database (not served): a path into the local JSON document named
// by the system property "knowyourdevices.database". The document is read when a listener is added,
// and the value at the path is handed to it on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class DatabaseReference {

    /**
     * Objects become Maps, arrays Lists, whole numbers Longs and other numbers Doubles.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * With no file set, or no file at that path, nothing is delivered. A file that can't be read
     * or parsed reaches onCancelled.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || !new File(fileName).exists()) {
            return listener;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Object document;
            try (Reader reader = Files.newBufferedReader(new File(fileName).toPath(), StandardCharsets.UTF_8)) {
                document = GSON.fromJson(reader, Object.class);
            } catch (IOException | JsonParseException e) {
                listener.onCancelled(new DatabaseError("Cannot read " + fileName + ": " + e.getMessage()));
                return;
            }
            listener.onDataChange(new DataSnapshot(valueAt(document)));
        });
        return listener;
    }

    /**
     * Walks the path's keys from the root; a key that is missing gives null.
     */
    private Object valueAt(Object document) {
        Object value = document;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (value instanceof Map) {
                value = ((Map<?, ?>) value).get(key);
            } else {
                return null;
            }
        }
        return value;
    }
}
