/*
 * Binds a logger to a fixed level and fixed debug and verbose flags, giving callers four
 * shorthands for zero to three message arguments. Every method makes the same single logger call
 * and fills the unused argument slots with null, so all messages from one helper share its level
 * and flags.
 */
package app.analytics;

public final class AnalyticsLogHelper {

    public final AnalyticsLogger logger;
    public final int level;
    public final boolean isDebug;
    public final boolean isVerbose;

    public AnalyticsLogHelper(AnalyticsLogger logger, int level, boolean isDebug, boolean isVerbose) {
        this.logger = logger;
        this.level = level;
        this.isDebug = isDebug;
        this.isVerbose = isVerbose;
    }

    public final void log(String format) {
        logger.log(level, isDebug, isVerbose, format, null, null, null);
    }

    public final void logWithArg(String format, Object arg1) {
        logger.log(level, isDebug, isVerbose, format, arg1, null, null);
    }

    public final void logWithTwoArgs(String format, Object arg1, Object arg2) {
        logger.log(level, isDebug, isVerbose, format, arg1, arg2, null);
    }

    public final void logWithThreeArgs(String format, Object arg1, Object arg2, Object arg3) {
        logger.log(level, isDebug, isVerbose, format, arg1, arg2, arg3);
    }
}
