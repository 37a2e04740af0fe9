/*
 * Runs a one-socket UDP responder on a daemon thread and points the client's system properties at
 * it. close() stops the thread by closing the socket, which makes receive throw, and removes both
 * properties again.
 */
package app.camera;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * A time server on 127.0.0.1 that the knowyourdevices.ntp.* settings point at while it is open:
 * answers with this machine's clock plus offsetMs at the given stratum (0: a kiss-o'-death), or
 * never (a negative stratum).
 */
public class SntpResponder implements AutoCloseable {
    public final DatagramSocket socket;

    public SntpResponder(long offsetMs, int stratum) throws Exception {
        // Port 0 lets the system pick a free port, which is then published through the port
        // property.
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("knowyourdevices.ntp.host", "127.0.0.1");
        System.setProperty("knowyourdevices.ntp.port", String.valueOf(socket.getLocalPort()));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[48];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                while (true) {
                    socket.receive(packet);
                    // A negative stratum swallows every request, so the client runs into its
                    // timeout.
                    if (stratum < 0) continue;
                    // The millisecond clock becomes NTP seconds by adding 2208988800, the seconds
                    // from 1900 to 1970, plus a 32-bit fraction: 500 ms gives 500 * 2^32 / 1000 =
                    // 2^31.
                    long now = System.currentTimeMillis() + offsetMs;
                    buffer[0] = 0x1c; // version 3, mode 4 (server)
                    buffer[1] = (byte) stratum;
                    // receive and transmit timestamps: seconds since 1900, then a 32-bit fraction
                    ByteBuffer.wrap(buffer, 32, 16).putInt((int) (now / 1000 + 2208988800L))
                            .putInt((int) (now % 1000 * 0x100000000L / 1000))
                            .putInt((int) (now / 1000 + 2208988800L))
                            .putInt((int) (now % 1000 * 0x100000000L / 1000));
                    // The reply reuses the received packet, which still carries the sender's
                    // address and port, so it goes back to the client.
                    socket.send(packet);
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        // Daemon, so a responder left open cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() {
        socket.close();
        System.clearProperty("knowyourdevices.ntp.host");
        System.clearProperty("knowyourdevices.ntp.port");
    }
}
