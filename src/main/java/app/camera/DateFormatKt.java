/*
 * Formats an epoch-millisecond timestamp in the dd MMM yyyy HH:mm:ss z pattern, returning "xx" if
 * any step throws.
 */
package app.camera;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatKt {
    public static final String formatDate(long timestamp) {
        String formattedDate;
        try {
            String datePattern = "dd MMM yyyy HH:mm:ss z";
            // No locale or time zone is passed, so month names and the zone come from the device
            // defaults.
            SimpleDateFormat sdf = new SimpleDateFormat(datePattern);

            long millis = timestamp;
            Date date = new Date(millis);

            String formatted = sdf.format(date);
            formattedDate = formatted;
            Intrinsics.checkNotNullExpressionValue(formattedDate, "{\n        @SuppressLint(\u2026sdf.format(netDate)\n    }");
        } catch (Exception e) {
            String exception = "xx";
            formattedDate = exception;

        }
        return formattedDate;
    }
}
