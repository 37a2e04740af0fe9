/*
 * Periodically samples the device's total received bytes and feeds each delta, with the
 * milliseconds since the previous sample, to ConnectionClassManager.addBandwidth. start and stop
 * are reference counted. The first start queues a sample message on a dedicated handler thread,
 * and each handled message samples and requeues itself. The stop that brings the count to zero
 * cancels the queue and resets.
 */
package app.camera;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

import com.facebook.network.connectionclass.ConnectionClassManager;

public class TrafficMonitor {
    public final ConnectionClassManager listener;
    /**
     * Number of start calls not yet matched by a stop; sampling continues while it is above zero.
     */
    public AtomicInteger activeCount;
    public SampleHandler handler;

    /**
     * -1 means no baseline; the field is static, so every instance shares it.
     */
    public static long lastRxBytes = -1;
    public long lastSampleTime;


    /**
     * Holder-class idiom: the instance, and its handler thread, are created on the first
     * getInstance call.
     */
    public static TrafficMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public TrafficMonitor(ConnectionClassManager listener) {
        this.listener = listener;


        activeCount = new AtomicInteger();
        HandlerThread handlerThread = new HandlerThread("ParseThread");
        handlerThread.start();
        this.handler = new SampleHandler(handlerThread.getLooper());
    }


    /**
     * Reports the bytes received since the last sample, then drops the baseline so the first
     * sample after the next start only records a count.
     */
    public void reset() {
        sample();
        lastRxBytes = -1;
    }

    public void sample() {
        long elapsedRealtime;

        long totalRx = TrafficStats.getTotalRxBytes();

        // Example: readings of 10,000 then 60,000 bytes one second apart give addBandwidth(50,000,
        // about 1000). If getTotalRxBytes returns -1 (TrafficStats.UNSUPPORTED), the baseline
        // stays -1 and nothing is reported.
        long rxDelta = totalRx - lastRxBytes;

        // The first sample after a reset only records the byte count
        if (lastRxBytes >= 0) {
            synchronized (this) {
                elapsedRealtime = SystemClock.elapsedRealtime();
                this.listener.addBandwidth(rxDelta, elapsedRealtime - this.lastSampleTime);
                this.lastSampleTime = elapsedRealtime;
            }
        }
        lastRxBytes = totalRx;
    }

    public synchronized void start() {
        if (this.activeCount.getAndIncrement() == 0) {
            this.handler.scheduleSample();
            // Sets the start of the first interval; the handler thread waits on this lock until
            // start returns.
            this.lastSampleTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {

        if (this.activeCount.decrementAndGet() == 0) {
            this.handler.cancelSample();
            reset();
        }

    }

    public static class InstanceHolder {
        public static final TrafficMonitor INSTANCE;

        static {
            TrafficMonitor trafficMonitor;
            trafficMonitor = new TrafficMonitor(ConnectionClassManager.getInstance());
            INSTANCE = trafficMonitor;
        }
    }

    public class SampleHandler extends Handler {
        public SampleHandler(Looper looper) {
            super(looper);

        }

        public void scheduleSample() {
            sendEmptyMessage(1);
        }

        public void cancelSample() {
            removeMessages(1);

        }


        @Override
        public void handleMessage(Message msg) {

            if (msg.what != 1) {
                throw new IllegalArgumentException("Unknown what=" + msg.what);
            } else {
                // Each sample reschedules itself 1000 ms later, so sampling repeats about once a
                // second until stop. Locked against start and stop: a sample that comes after the
                // last stop, or beside a start's own message, neither samples nor reschedules.
                synchronized (TrafficMonitor.this) {
                    if (activeCount.get() > 0 && !hasMessages(1)) {
                        TrafficMonitor.this.sample();
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }

            }
        }

    }

}
