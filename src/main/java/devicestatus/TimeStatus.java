/*
 * Compares the device clock with time fetched over NTP and grades the difference. check starts an
 * NtpTask on a background executor; the task queries the NTP host and then, on the UI thread,
 * passes the time to showOffset, which formats the offset and sets the level. A failed query
 * yields 0, which showOffset reports as an error.
 */
package devicestatus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.jalririo.knowyourdevices.R;

import app.camera.SntpClient;

import java.util.Calendar;
import java.util.Locale;

public class TimeStatus extends StatusCheck {
    public NtpTask ntpTask;

    public TimeStatus(Context context) {
        super(context);
        setTitle(R.string.time_title);
        // Starts at the pending level with an empty description until the first result arrives.
        setStatus(1, "");
    }

    public static long queryNtpTime(String ntpHost) {
        SntpClient ntpClient = new SntpClient();
        long result = 0;
        try {
            if (ntpClient.requestTime(ntpHost, 1000)) {
                // Advances the server time by the time elapsed since its reference point, giving
                // the current network time; any failure leaves 0.
                result = ntpClient.getNtpTime() + SystemClock.elapsedRealtime() - ntpClient.getNtpTimeReference();
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override public void stopRefresh() {
        super.stopRefresh();
        cancelTask(ntpTask);
    }

    @Override public void check() {
        ntpTask = new NtpTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ntpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        } else {
            ntpTask.execute(this);
        }
    }

    public void showOffset(long time) {
        Calendar deviceTime = Calendar.getInstance();
        Calendar ntpTime = Calendar.getInstance();
        ntpTime.setTimeInMillis(time);

        // Positive when the device clock is ahead of the network time.
        float delta = deviceTime.getTimeInMillis() - ntpTime.getTimeInMillis();

        int stringRes, recommendedStatus;
        long ntpMillis = ntpTime.getTimeInMillis();

        // a zero time means the NTP query failed
        if (ntpMillis == 0) {
            setStatus(3, context.getString(R.string.generic_check_error));
            return;
        }

        // More than 10 minutes off is an error shown in hours, more than 2 minutes is a warning in
        // minutes, and anything less is level 0 in seconds. For example, 150000 ms ahead gives 2.5
        // minutes at level 2.
        if (Math.abs(deviceTime.getTimeInMillis() - ntpTime.getTimeInMillis()) > 600000) {
            delta /= 3600000;
            stringRes = R.string.hours; recommendedStatus = 3;
        } else if (Math.abs(deviceTime.getTimeInMillis() - ntpTime.getTimeInMillis()) > 120000) {
            delta /= 60000;
            stringRes = R.string.minutes; recommendedStatus = 2;
        } else {
            delta /= 1000;
            stringRes = R.string.seconds; recommendedStatus = 0;
        }

        setStatus(recommendedStatus, context.getString(R.string.time_offset) + " " +
                String.format(Locale.getDefault(), "%.1f", delta) + " " + context.getString(stringRes));
    }

    public class NtpTask extends AsyncTask<TimeStatus, Void, Long> {
        public TimeStatus status;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(TimeStatus... args) {
            status = args[0];
            // The host comes from a system property when set; otherwise a default public pool is
            // used.
            return queryNtpTime(System.getProperty("knowyourdevices.ntp.host", "pool.ntp.org"));
        }

        @Override
        public void onPostExecute(Long result) {
            // hands the fetched time back to the check on the UI thread
            status.showOffset(result);
        }
    }
}
