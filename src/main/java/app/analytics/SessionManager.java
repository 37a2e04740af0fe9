/*
 * resetState and endSession each record only the latest name and timestamp, overwriting the
 * previous call. The names stay null and the timestamps -1 until the first call.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the stored app records and keeps the last session reset and end it was given.
 */
public class SessionManager {

    public final Storage storage = new Storage();
    public String resetName;
    public long resetTimestamp = -1;
    public String endedName;
    public long endedTimestamp = -1;

    public Storage getStorage() {
        return storage;
    }

    public static void resetState(SessionManager manager, String name, long timestamp) {
        manager.resetName = name;
        manager.resetTimestamp = timestamp;
    }

    public static void endSession(SessionManager manager, String name, long timestamp) {
        manager.endedName = name;
        manager.endedTimestamp = timestamp;
    }

    public static class Storage {
        /**
         * Keyed by app id: a later put for the same id replaces the record, and findApp then
         * returns the newer one.
         */
        public final Map<String, AppInfoRecord> apps = new HashMap<>();

        /**
         * The stored record of the app, or null.
         */
        public AppInfoRecord findApp(String appId) {
            return apps.get(appId);
        }
    }
}
