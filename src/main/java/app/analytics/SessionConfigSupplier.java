package app.analytics;

import core.ReferrerSettings;

public final class SessionConfigSupplier implements ValueSupplier {

    /**
     * Stateless singleton; each get call rereads the setting rather than caching it.
     */
    public static final SessionConfigSupplier INSTANCE = new SessionConfigSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure the flag registry is loaded
        FlagState state = FlagRegistry.current;
        return ReferrerSettings.value();
    }
}
