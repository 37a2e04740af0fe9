/*
 * Estimates connection quality by downloading a page in the background while a traffic monitor
 * runs, then reading the bandwidth class from ConnectionClassManager once a timeout elapses. check
 * resets the retry count and calls startPingCheck, which starts the monitor and the download and
 * schedules resetAndRefresh on the handler. That method stops the monitor and calls refresh, which
 * starts another cycle while the class is still unknown or else shows the result. The pingTask,
 * refreshTask, monitoring and retryCount fields carry this state between cycles.
 */
package devicestatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.camera.TrafficMonitor;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.jalririo.knowyourdevices.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class NetworkQualityStatus extends StatusCheck implements ConnectionClassManager.ConnectionClassStateChangeListener {
    public PingTask pingTask;
    public long timeoutMs = 3000, retryDelayMs =
            100000;
        /**
         * With 8 retries, an unknown class allows up to 9 cycles (about 27 seconds at 3000 ms
         * each) before UNKNOWN is shown.
         */
        public int maxRetries = 8, retryCount = 0;
    /** True from TrafficMonitor's start until the delayed read stops it. */
    public boolean monitoring;

    public NetworkQualityStatus(Context context) {
        super(context);
        setTitle(R.string.network_quality_title);
    }

    private void resetAndRefresh() {
        // Clears the flag before stopping, so a later stopRefresh does not stop the monitor a
        // second time.
        monitoring = false;
        TrafficMonitor.getInstance().stop();
        refresh();
    }

    /**
     * Also cancels the download and unregisters this listener, so nothing keeps running after the
     * stop. A later startRefresh then runs check() again, not the delayed read.
     */
    @Override public void stopRefresh() {
        // Must run before refreshTask is cleared, since the parent removes the pending callback by
        // that reference.
        super.stopRefresh();
        // The removed delayed read would have stopped the traffic monitor, so it is stopped here.
        if (monitoring) {
            monitoring = false;
            TrafficMonitor.getInstance().stop();
        }
        refreshTask = null;
        cancelTask(pingTask);
        ConnectionClassManager nqm = ConnectionClassManager.getInstance();
        nqm.remove(this);
    }

    @Override public void check() {
        retryCount = 0;
        startPingCheck();
    }

    public void refresh() {
        ConnectionQuality quality =
                ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
        // Only an unknown class is retried; any known class, or unknown once retries run out, is
        // shown at once.
        if (quality == ConnectionQuality.UNKNOWN) {
            if (retryCount < maxRetries) {
                retryCount++;
                startPingCheck();
                return;
            }
        }
        showQuality(quality);
    }

    public void startPingCheck() {
        ConnectionQuality quality;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Without a connected active network, no measurement is attempted and UNKNOWN is shown
        // directly.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            ConnectionClassManager nqm = ConnectionClassManager.getInstance();
            nqm.register(this);

            TrafficMonitor.getInstance().start();
            monitoring = true;

            // A download still running from an earlier cycle is reused rather than started twice.
            if (pingTask == null || pingTask.getStatus() ==
                    AsyncTask.Status.FINISHED || pingTask.isCancelled()) {
                pingTask = new PingTask();
                // The URL can be overridden through a system property; otherwise a default page is
                // fetched.
                pingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, System.getProperty("knowyourdevices.network.url", "https://www.facebook.com"));
            }

            // Replaces the parent's runnable, so the pending handler task is this cycle's read of
            // the quality rather than check.
            refreshTask = () -> NetworkQualityStatus.this.resetAndRefresh();

            handler.postDelayed(refreshTask, timeoutMs);

            setStatusFromResource(1, R.string.checking);
        } else {
            quality = ConnectionQuality.UNKNOWN;
            showQuality(quality);
        }
    }

    public void showQuality(ConnectionQuality quality) {
            // Starts at 2, so UNKNOWN and any unlisted value keep the warning level.
            int stringRes, status =
                    2;

        // POOR and MODERATE both warn, with different texts; GOOD and EXCELLENT report level 0.
        switch (quality) {
            case POOR:
                status = 2;
                stringRes = R.string.network_quality_poor;
                break;
            case MODERATE:
                status = 2;
                stringRes = R.string.network_quality_warning;
                break;
            case GOOD:
            case EXCELLENT:
                status = 0;
                stringRes = R.string.network_quality_ok;
                break;
            case UNKNOWN:
            default:
                stringRes = R.string.network_quality_unknown;
                break;
        }
        setStatusFromResource(status, stringRes);
    }

    @Override
        public void onBandwidthStateChange(ConnectionQuality quality) {
            // the quality is read when the delayed refresh runs
        }

        public class PingTask extends AsyncTask<String, Void, Void> {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(String... params) {
                String url = params[0];

                for (int i = 0; i < 1; i++) {
                    try {
                        URL no = new URL(url);
                        URLConnection urlc = no.openConnection();
                        // Caching is off, so the bytes come over the network rather than from a
                        // local cache.
                        urlc.setUseCaches(false);
                        urlc.connect();
                        InputStream is = urlc.getInputStream();
                        try {
                            byte[] buffer = new byte[1024];

                            // The body is read and discarded in 1 KB chunks because only the
                            // transfer matters; any IOException ends the attempt silently.
                            while (is.read(buffer) != -1) {
                            }
                        } finally {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                }
                return null;
            }
        }
    }
