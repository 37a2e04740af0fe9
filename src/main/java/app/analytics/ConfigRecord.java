/*
 * Has no equals or hashCode, so two records with the same metadata stay distinct.
 */
package app.analytics;

/**
 * A config record, tagged with the metadata it was made for (null for none).
 */
public final class ConfigRecord {

    public final EventMetadata metadata;

    public ConfigRecord(EventMetadata metadata) {
        this.metadata = metadata;
    }
}
