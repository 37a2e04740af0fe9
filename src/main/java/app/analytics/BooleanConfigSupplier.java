package app.analytics;

import core.ServiceFlags;

public final class BooleanConfigSupplier implements ValueSupplier {

    /**
     * Stateless singleton; each get call rereads the flag rather than caching it.
     */
    public static final BooleanConfigSupplier INSTANCE = new BooleanConfigSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure the flag registry is loaded
        FlagState state = FlagRegistry.current;
        return ServiceFlags.booleanFlag();
    }
}
