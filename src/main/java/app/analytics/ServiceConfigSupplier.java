package app.analytics;

import core.SessionSettings;

public final class ServiceConfigSupplier implements ValueSupplier {

    /**
     * Stateless singleton; each get call rereads the setting rather than caching it.
     */
    public static final ServiceConfigSupplier INSTANCE = new ServiceConfigSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure the flag registry is loaded
        FlagState state = FlagRegistry.current;
        return SessionSettings.value();
    }
}
