/*
 * An immutable pair of a client name and the ConfigFetchListener meant to receive that client's
 * fetched config.
 */
package core;

import app.analytics.ConfigFetchListener;

/**
 * A named remote-config client and the listener its fetched config goes to.
 */
public final class RemoteConfigClient {

    public final String name;
    public final ConfigFetchListener listener;

    public RemoteConfigClient(String name, ConfigFetchListener listener) {
        this.name = name;
        this.listener = listener;
    }
}
