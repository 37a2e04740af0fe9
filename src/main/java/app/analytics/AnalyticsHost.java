/*
 * Bundles the shared objects that analytics classes reach through their host reference: one
 * Config, one LoggerState and one AnalyticsLogger per host. It also holds an on/off switch and a
 * clock that can be replaced.
 */
package app.analytics;

/**
 * What the analytics classes run in: their logger, settings, persisted logger state and clock.
 */
public class AnalyticsHost {

    public final Config config = new Config();
    public final LoggerState loggerState = new LoggerState();
    /**
     * Built after config and loggerState, so both already exist when the logger receives this host
     * while the host is still being constructed.
     */
    public final AnalyticsLogger logger = new AnalyticsLogger(this);
    public boolean enabled = true;
    /**
     * Defaults to wall-clock milliseconds; assigning another Clock changes the time that every
     * later getClock caller reads.
     */
    public Clock clock = System::currentTimeMillis;

    public AnalyticsLogger getLogger() {
        return logger;
    }

    public Config getConfig() {
        return config;
    }

    public LoggerState getLoggerState() {
        return loggerState;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Clock getClock() {
        return clock;
    }

    /**
     * Called before the logger picks its marker; this host has nothing to set up.
     */
    public void prepare() {
    }

    public interface Clock {
        long now();
    }

    public static class Config {
        public boolean idleTrackingEnabled;
        public boolean uppercaseMarker;

        public boolean isIdleTrackingEnabled() {
            return idleTrackingEnabled;
        }

        public boolean useUppercaseMarker() {
            return uppercaseMarker;
        }

        /**
         * The measurement version that logs and app info carry.
         */
        public long getGmpVersion() {
            return 61000L;
        }
    }
}
