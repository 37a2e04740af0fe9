package app.analytics;

import android.util.Log;

public final class ErrorLogTask implements Runnable {

    public final AnalyticsLogger owner;

    public final int level;
    public final String format;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ErrorLogTask(AnalyticsLogger owner, int level, String format, Object arg1, Object arg2, Object arg3) {
        this.owner = owner;
        this.level = level;
        this.format = format;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        LoggerState state = owner.host.getLoggerState();
        if (!state.isInitialized()) {
            Log.println(Log.ERROR, owner.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        if (AnalyticsLogger.getMarker(owner) == '\u0000') {
            if (owner.host.getConfig().useUppercaseMarker()) {
                owner.host.prepare();
                AnalyticsLogger.setMarker(owner, 'C');
            } else {
                owner.host.prepare();
                AnalyticsLogger.setMarker(owner, 'c');
            }
        }
        if (AnalyticsLogger.getGmpVersion(owner) < 0) {
            owner.host.getConfig().getGmpVersion();
            AnalyticsLogger.setGmpVersion(owner, 61000L);
        }
        char levelChar = "01VDIWEA?".charAt(level);
        char marker = AnalyticsLogger.getMarker(owner);
        long gmpVersion = AnalyticsLogger.getGmpVersion(owner);
        String message = AnalyticsLogger.formatMessage(true, format, arg1, arg2, arg3);
        StringBuilder sb = new StringBuilder(message.length() + 24);
        sb.append('2');
        sb.append(levelChar);
        sb.append(marker);
        sb.append(gmpVersion);
        sb.append(":");
        sb.append(message);
        message = sb.toString();
        if (message.length() > 1024) {
            message = message.substring(0, 1024);
        }
        LogSink logSink = state.sink;
        if (logSink != null) {
            logSink.write(message, 1L);
        }
    }
}
