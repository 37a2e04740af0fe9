package app.analytics;

import core.ServiceFlags;

public final class IntConfigSupplier implements ValueSupplier {

    /**
     * Stateless singleton; each get call rereads the flag rather than caching it.
     */
    public static final IntConfigSupplier INSTANCE = new IntConfigSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure the flag registry is loaded
        FlagState state = FlagRegistry.current;
        return ServiceFlags.intFlag();
    }
}
