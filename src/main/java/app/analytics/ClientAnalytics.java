/*
 * Records and metadata are kept by reference; nothing here copies them.
 */
package app.analytics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps config records by app in its store, and the records it dispatched with their metadata.
 */
public class ClientAnalytics {

    public final Store store = new Store();
    /**
     * Keeps insertion order. ConfigRecord has no equals of its own, so records are keyed by
     * identity. Dispatching the same record again replaces its metadata but keeps its first place.
     */
    public final Map<ConfigRecord, EventMetadata> dispatched = new LinkedHashMap<>();

    public static Store getStore(ClientAnalytics owner) {
        return owner.store;
    }

    /**
     * The record as the given metadata leaves it.
     */
    public ConfigRecord transform(ConfigRecord config, EventMetadata metadata) {
        // Builds a new record that carries only the metadata, so the result is never the instance
        // passed in.
        return new ConfigRecord(metadata);
    }

    public void dispatch(ConfigRecord record, EventMetadata metadata) {
        dispatched.put(record, metadata);
    }

    public static class Store {
        public final Map<String, ConfigRecord> configs = new HashMap<>();

        public void clear() {
            configs.clear();
        }

        public void load(ConfigRecord config, String appId) {
            // Holds one config per app id; loading again for the same id replaces the earlier
            // config.
            configs.put(appId, config);
        }
    }
}
