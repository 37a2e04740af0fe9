/*
 * All fields start empty: the flag and initialized are false and sink is null until assigned.
 * sessionFlag can be set with compareAndSet.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The logger's persisted config: whether it is initialised, and the sink kept lines go to.
 */
public final class LoggerState {

    public final AtomicBoolean sessionFlag = new AtomicBoolean();
    public boolean initialized;
    public LogSink sink;

    public boolean isInitialized() {
        return initialized;
    }
}
