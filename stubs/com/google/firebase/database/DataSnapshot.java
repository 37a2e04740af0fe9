// Stand-in for the Firebase Realtime Database (not served): the value at a reference, as a tree of
// plain Map, List, String, Number and Boolean values (null when nothing is there).
package com.google.firebase.database;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
