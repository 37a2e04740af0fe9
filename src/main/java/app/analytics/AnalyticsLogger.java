package app.analytics;

import android.util.Log;

/**
 * Prints analytics messages to logcat and hands warnings and errors to ErrorLogTask, which keeps
 * them in the log sink. The marker and version go into each kept line once they are set.
 */
public class AnalyticsLogger {

    public final AnalyticsHost host;
    public char marker = '\u0000';
    public long gmpVersion = -1;

    public AnalyticsLogger(AnalyticsHost host) {
        this.host = host;
    }

    public String getTag() {
        return "Analytics";
    }

    public static char getMarker(AnalyticsLogger logger) {
        return logger.marker;
    }

    public static void setMarker(AnalyticsLogger logger, char marker) {
        logger.marker = marker;
    }

    public static long getGmpVersion(AnalyticsLogger logger) {
        return logger.gmpVersion;
    }

    public static void setGmpVersion(AnalyticsLogger logger, long gmpVersion) {
        logger.gmpVersion = gmpVersion;
    }

    public AnalyticsLogHelper getVerboseLog() {
        return new AnalyticsLogHelper(this, Log.VERBOSE, false, false);
    }

    public AnalyticsLogHelper getErrorLog() {
        return new AnalyticsLogHelper(this, Log.ERROR, false, false);
    }

    public void log(int level, boolean isDebug, boolean isVerbose, String format, Object arg1, Object arg2, Object arg3) {
        Log.println(level, getTag(), formatMessage(false, format, arg1, arg2, arg3));
        if (level >= Log.WARN) {
            new ErrorLogTask(this, level, format, arg1, arg2, arg3).run();
        }
    }

    /**
     * The message followed by the non-null arguments: "format: arg1, arg2, arg3". The persisted
     * copy and the logcat one read the same.
     */
    public static String formatMessage(boolean persisted, String format, Object arg1, Object arg2, Object arg3) {
        StringBuilder sb = new StringBuilder(format == null ? "" : format);
        String separator = ": ";
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg != null) {
                sb.append(separator).append(arg);
                separator = ", ";
            }
        }
        return sb.toString();
    }
}
