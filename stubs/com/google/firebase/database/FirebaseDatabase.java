// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, not served): the
// server can't be had, so the database is a local JSON document. The Java system property
// "knowyourdevices.database" names its file.
package com.google.firebase.database;

public final class FirebaseDatabase {

    /**
     * The system property that holds the path of the JSON file.
     */
    static final String FILE_PROPERTY = "knowyourdevices.database";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The path is made of keys separated by slashes; a key into a list is the element's index.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
