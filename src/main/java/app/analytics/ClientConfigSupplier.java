package app.analytics;

import core.ClientSettings;

public final class ClientConfigSupplier implements ValueSupplier {

    /**
     * Stateless singleton; each get call rereads the setting rather than caching it.
     */
    public static final ClientConfigSupplier INSTANCE = new ClientConfigSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure the flag registry is loaded
        FlagState state = FlagRegistry.current;
        return ClientSettings.value();
    }
}
